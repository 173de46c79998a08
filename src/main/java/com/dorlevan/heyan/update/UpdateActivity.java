/*
 * Shows an update prompt whose title, description and download address arrive as intent extras put
 * there by jump. onCreate inflates the layout, fills the two text views from the extras and routes
 * both buttons to onClick. The update button hands the address to whatever the system resolves for
 * ACTION_VIEW, and cancel finishes the screen.
 */
package com.dorlevan.heyan.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorlevan.heyan.R;

/**
 * 版本更新提示: 更新按钮把下载地址交给系统打开, 取消按钮关闭
 */
public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These extra keys are shared by jump and by the reads in initView and onClick; changing one
     * side alone leaves the screen without its data.
     */
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String URL = "url";

    public static void jump(Context context, String title, String description, String url) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(DESCRIPTION, description);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();
        setListener();
    }

    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_description = findViewById(R.id.tv_description);
        tv_title.setText(getIntent().getStringExtra(TITLE));
        tv_description.setText(getIntent().getStringExtra(DESCRIPTION));
    }

    public void setListener() {
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids are handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_update:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra(URL))));
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
