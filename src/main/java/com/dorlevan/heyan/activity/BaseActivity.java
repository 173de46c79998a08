/*
 * Base for the app's screens: its setContentView inflates the layout and then runs the subclass
 * hooks initView, initData and setListener in that order. Every subclass also inherits a relaxed
 * StrictMode VM policy and TCAgent start-up. It also hides the keyboard on touches outside the
 * focused EditText, requires two back presses to exit, reuses one Toast and throttles clicks. Its
 * permission helper reports to one stored PermissionListener.
 */
package com.dorlevan.heyan.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlevan.heyan.listener.PermissionListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Time of the last click that fastClick let through; it is static, so one throttle is shared
     * by all BaseActivity instances.
     */
    private static long lastClick;
    /**
     * Created on first use and then reused with new text, so its duration stays whatever the
     * creating call chose: after showShortToast has created it, showLongToast still shows briefly.
     */
    public Toast toast;

    /**
     * 适配android7.0FileUriExposedException
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The hooks run only after inflation, so findViewById inside initView finds the views; a
        // subclass that calls setContentView gets all three hooks without calling them itself.
        initView();
        initData();
        setListener();
    }


    /**
     * 初始化控件
     */
    public abstract void initView();



    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 显示短时间的toast
     */
    public void showShortToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 显示长时间的toast
     */
    public void showLongToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(BaseActivity.this, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 防止快速点击,快速点击返回true,否则返回false
     */
    public boolean fastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClick;
        // Within 1000 ms it reports a fast click and leaves lastClick alone: with lastClick at
        // 5000, a click at 5800 returns true, and one at 6200 returns false and moves lastClick to
        // 6200.
        if (timeD <= 1000) {
            return true;
        }
        lastClick = time;
        return false;
    }

    /**
     * 软键盘消失
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showInputMethod() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down may hide the keyboard; v is null when nothing has focus, which
        // isShouldHideInput treats as keep, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's views first and reach onTouchEvent only if no view
        // consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private static final int PERMISSION_REQUESTCODE = 100;

    /**
     * Set by each requestRunPermisssion call; a newer request replaces it, so only the latest
     * caller hears the result.
     */
    private PermissionListener mListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            // Exit needs a second press within 2000 ms: a press at t shows the hint and records t,
            // a press at t+1500 exits, and one at t+2500 shows the hint again.
            if ((System.currentTimeMillis() - lastClickTime) > 2000) {


                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                lastClickTime = System.currentTimeMillis();

            } else {

                finish();
                System.exit(0);
                super.onBackPressed();


            }

            // Consuming the back key in both branches keeps super.onKeyDown from ever handling it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only for a focused EditText touched outside its window rectangle; edges count as
     * outside because the comparisons are strict. An EditText at (100, 200) sized 300 by 50 spans
     * x 100 to 400 and y 200 to 250, so a touch at (150, 260) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Per instance and starting at 0, so the first back press always shows the hint.
     */
    private long lastClickTime;

    /**
     * Asks the system only for permissions not yet granted; if none remain, including for an empty
     * array, onGranted runs synchronously before this method returns.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener mListener) {
        this.mListener = mListener;

        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(permission);
            }

        }

        if (!permissionList.isEmpty()) {

            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {

            mListener.onGranted();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUESTCODE) {

            // Empty results, which the system delivers when the request is interrupted, call
            // neither listener method.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // Results line up with permissions by index; onGranted fires only if nothing was
                // denied, otherwise onDenied receives every denied name.
                for (int i = 0; i < grantResults.length; i++) {

                    final int result = grantResults[i];
                    String permission = permissions[i];

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }

                if (deniedPermissions.isEmpty()) {

                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPermissions);
                }

            }

        }

    }


}
