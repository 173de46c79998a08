/*
 * WebView subclass that, when inflated, turns on JavaScript and installs a plain WebViewClient so
 * clicked links load inside this view.
 */
package com.dorlevan.heyan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * x5内核的WebView: 开启JavaScript, 页面内的链接在本控件内打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(new WebViewClient());
        getSettings().setJavaScriptEnabled(true);
    }
}
