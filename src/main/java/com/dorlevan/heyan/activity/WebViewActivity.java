/*
 * Shows one web address in an embedded browser view, with a progress bar and a back button.
 * onCreate reads the address from the launching Intent into the url field, looks up the views,
 * wires the back button and then starts loading; the chrome client attached afterwards drives the
 * progress bar from load progress. The order matters: initData must fill url before loadUrl reads
 * it, and initView must fill the view fields before setListener and loadUrl use them, or those
 * fields would still be null.
 */
package com.dorlevan.heyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private X5WebView mX5WebView;
    /**
     * Starts as an empty string, so loadUrl still receives a non-null value when the Intent
     * carries none of the expected extras.
     */
    private String url="";

    private ProgressBar progressBar1;
    private ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initData();
        initView();
        setListener();
        loadUrl();
    }

    /**
     * Loading begins before the chrome client is attached; its progress callbacks then hide the
     * bar at 100 and otherwise show it with the current value, so a callback of 40 shows the bar
     * filled to 40.
     */
    private void loadUrl() {
        mX5WebView.loadUrl(url);
        mX5WebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar1.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void setListener() {
        img_back.setOnClickListener(this);
    }

    /**
     * Checks the extras url1 through url21 in that order and keeps the first that is not null, so
     * an Intent carrying both url3 and url7 would load the url3 value; with none of them present,
     * url keeps its empty default.
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("url1") != null) {
            url = intent.getStringExtra("url1");
        } else if (intent.getStringExtra("url2") != null)
            url = intent.getStringExtra("url2");
        else if (intent.getStringExtra("url3") != null)
            url = intent.getStringExtra("url3");
        else if (intent.getStringExtra("url4") != null)
            url = intent.getStringExtra("url4");
        else if (intent.getStringExtra("url5") != null)
            url = intent.getStringExtra("url5");
        else if (intent.getStringExtra("url6") != null)
            url = intent.getStringExtra("url6");
        else if (intent.getStringExtra("url7") != null)
            url = intent.getStringExtra("url7");
        else if (intent.getStringExtra("url8") != null)
            url = intent.getStringExtra("url8");
        else if (intent.getStringExtra("url9") != null)
            url = intent.getStringExtra("url9");
        else if (intent.getStringExtra("url10") != null)
            url = intent.getStringExtra("url10");
        else if (intent.getStringExtra("url11") != null)
            url = intent.getStringExtra("url11");
        else if (intent.getStringExtra("url12") != null)
            url = intent.getStringExtra("url12");
        else if (intent.getStringExtra("url13") != null)
            url = intent.getStringExtra("url13");
        else if (intent.getStringExtra("url14") != null)
            url = intent.getStringExtra("url14");
        else if (intent.getStringExtra("url15") != null)
            url = intent.getStringExtra("url15");
        else if (intent.getStringExtra("url16") != null)
            url = intent.getStringExtra("url16");
        else if (intent.getStringExtra("url17") != null)
            url = intent.getStringExtra("url17");
        else if (intent.getStringExtra("url18") != null)
            url = intent.getStringExtra("url18");
        else if (intent.getStringExtra("url19") != null)
            url = intent.getStringExtra("url19");
        else if (intent.getStringExtra("url20") != null)
            url = intent.getStringExtra("url20");
        else if (intent.getStringExtra("url21") != null)
            url = intent.getStringExtra("url21");
    }


    /**
     * The findViewById results land in the fields that setListener and loadUrl dereference, so
     * this has to run before either of them.
     */
    public void initView() {
        img_back=findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        progressBar1 = findViewById(R.id.progressBar1);
        mX5WebView = findViewById(R.id.mX5WebView);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; tapping it closes this activity and returns to the
        // screen that started it.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
