/*
 * Replacement for the pull-to-refresh layout, which is not served. It holds one content view:
 * pulling the content down past a threshold while it is at its top starts a refresh, which lasts
 * until finishRefresh(). The content follows the finger at half its distance and springs back on
 * release.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float THRESHOLD_DP = 60;
    private static final long AUTO_REFRESH_DELAY = 400;

    private final int touchSlop;
    private final float threshold;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * This replacement has no pull-up gesture (no caller loads more), so there is nothing to switch.
     */
    @Override
    public void setEnableLoadmore(boolean enable) {
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh shortly after the call, so that a listener set right after it is the one
     * told.
     */
    @Override
    public void autoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, AUTO_REFRESH_DELAY);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    private void startRefresh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return enableRefresh && !refreshing && event.getY() - downY > touchSlop
                    && !content().canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = Math.max(0, event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
                content().animate().translationY(0);
                if (pulled > threshold) {
                    startRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content().animate().translationY(0);
                break;
        }
        return true;
    }
}
