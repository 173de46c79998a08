/*
 * Runs the main screen: a ViewPager holds three fragment pages, and a RadioGroup tab bar follows
 * it both ways. A swipe checks the matching radio button, and a tab check moves the pager, sets
 * the title and recolours the tab labels. onCreate inflates the layout, which through BaseActivity
 * already runs initView, initData and setListener. It then fires an asynchronous update check,
 * binds views again, builds the pager, attaches the tab listener and starts the X5 web kernel.
 * Views must be bound before initFragment and changePage run, since both use them.
 */
package com.dorlevan.heyan.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.fragments.LoveTalkFragment;
import com.dorlevan.heyan.fragments.LoveTestFragment;
import com.dorlevan.heyan.fragments.SisterExpressionFragment;
import com.dorlevan.heyan.retrofits.RetrofitFactory;
import com.dorlevan.heyan.update.UpdateActivity;
import com.dorlevan.heyan.update.UpdateBean;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面(fragment页面切换)
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Fixed page order: indexes 0, 1 and 2 match the tabs rb_tab_love, rb_tab_look and rb_tab_test
     * in onPageSelected and changePage.
     */
    private List<Fragment> fragmentList = new ArrayList<>(); //存放fragment的集合
    private ViewPager view_pager;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private RadioGroup rg_group; //radiogroup
    private RadioButton rb_tab_love;
    private RadioButton rb_tab_look;
    private RadioButton rb_tab_test;
    private TextView tv_title;
    private String apkUrl;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order does not matter for this call because it only enqueues a request whose answer
        // arrives later.
        checkAppVersion();

        // initView already ran inside setContentView; this second call binds the same views again
        // and resets the title.
        initView();

        initFragment(); //初始化fragment相关

        // setListener already ran and is empty here; the pager and tab listeners are attached in
        // initFragment and changePage.
        setListener();

        changePage(); //切换fragment页面

        initX5WebView();

    }

    private void checkAppVersion() {

        try {
            try {
                // Gathers what the version check sends: the installed version name, the package
                // name, and the TD_CHANNEL_ID entry from the application meta-data.
                String appVersionName = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName);
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // If the manifest has no application meta-data, metaData is null, the resulting
                // exception lands in the outer catch, and no check is sent.
                String channel = appInfo.metaData.getString("TD_CHANNEL_ID");
                // The request goes to a fixed absolute URL rather than BASE_URL and runs
                // asynchronously, so its callback comes back after onCreate has finished.
                RetrofitFactory.getInstance().createRetrofitservice().checkAppVersion("https://version.update-host.example/checkAppVersion",
                        getApplicationContext().getPackageName(),appVersionName,channel).enqueue(new Callback<UpdateBean>() {
                    @Override
                    public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {

                        //1000：需要更新
                        if (response.body() != null && response.body().getCode() == 1000) {

                            if (response.body().getData().getApp_channel_status().equals("2")){

                                UpdateActivity.jump(MainActivity.this,response.body().getData().getTitle(),response.body()
                                        .getData().getDescription(),
                                        response.body().getData().getApp_download_url());
                            }


                        }

                    }

                    @Override
                    public void onFailure(Call<UpdateBean> call, Throwable t) {

                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the three pages once and keeps them in fragmentList, so the adapter hands out the
     * same instances instead of creating new ones.
     */
    private void initFragment() {
        LoveTalkFragment loveTalkFragment = new LoveTalkFragment();
        SisterExpressionFragment sisterExpressionFragment = new SisterExpressionFragment();
        LoveTestFragment loveTestFragment = new LoveTestFragment();

        fragmentList.add(loveTalkFragment);
        fragmentList.add(sisterExpressionFragment);
        fragmentList.add(loveTestFragment);
        //创建fragmentadapter对象
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // With three pages and a limit of 3, no page is torn down when it is off screen, so each
        // fragment keeps its state across swipes.
        view_pager.setOffscreenPageLimit(3); //预加载
        view_pager.setAdapter(fragmentPagerAdapter);
        view_pager.setCurrentItem(0); //跳转到首页 默认选择0
        // Colours tab 0 directly because the RadioGroup listener from changePage is not attached
        // yet at this point.
        changeTextColor(0);

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a radio button fires the changePage listener, which moves the pager to
                // the page already shown. When a tap started the change, re-checking the already
                // checked button does not fire the listener again, so the two listeners do not
                // loop.
                switch (position) {
                    case 0:
                        rg_group.check(R.id.rb_tab_love);
                        break;
                    case 1:
                        rg_group.check(R.id.rb_tab_look);
                        break;
                    case 2:
                        rg_group.check(R.id.rb_tab_test);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * radiogroup切换时同步viewpager页面
     */
    private void changePage() {
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab sets its title, moves the pager to the page at the same index as in
                // fragmentList and recolours the labels; any other id changes nothing.
                switch (checkedId) {
                    case R.id.rb_tab_love:
                        tv_title.setText("Love art");
                        view_pager.setCurrentItem(0);
                        changeTextColor(0);
                        break;
                    case R.id.rb_tab_look:
                        tv_title.setText("emoji");
                        view_pager.setCurrentItem(1);
                        changeTextColor(1);
                        break;
                    case R.id.rb_tab_test:
                        tv_title.setText("test");
                        view_pager.setCurrentItem(2);
                        changeTextColor(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 改变radiobutton字体颜色
     */
    private void changeTextColor(int taabIndex) {
        // Highlights the selected label in star_color and resets the other two to text_color;
        // indexes other than 0, 1 and 2 leave all colours as they are.
        switch (taabIndex) {
            case 0:
                rb_tab_love.setTextColor(getResources().getColor(R.color.star_color));
                rb_tab_look.setTextColor(getResources().getColor(R.color.text_color));
                rb_tab_test.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case 1:
                rb_tab_love.setTextColor(getResources().getColor(R.color.text_color));
                rb_tab_look.setTextColor(getResources().getColor(R.color.star_color));
                rb_tab_test.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case 2:
                rb_tab_love.setTextColor(getResources().getColor(R.color.text_color));
                rb_tab_look.setTextColor(getResources().getColor(R.color.text_color));
                rb_tab_test.setTextColor(getResources().getColor(R.color.star_color));
                break;
            default:
                break;
        }
    }

    /**
     * Called first from BaseActivity.setContentView and again from onCreate; both calls bind the
     * same views.
     */
    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        view_pager = findViewById(R.id.view_pager);
        rg_group = findViewById(R.id.rg_group);
        rb_tab_love = findViewById(R.id.rb_tab_love);
        rb_tab_look = findViewById(R.id.rb_tab_look);
        rb_tab_test = findViewById(R.id.rb_tab_test);

        // Matches the title that changePage sets for tab 0, the page shown at start.
        tv_title.setText("Love art");
    }

    /**
     * 初始化x5内核
     */
    private void initX5WebView() {
        // X5 set-up is asynchronous; this callback only logs whether the kernel loaded, and
        // onCoreInitFinished does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
