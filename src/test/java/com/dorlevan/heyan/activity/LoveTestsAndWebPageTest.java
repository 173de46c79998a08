/*
 * Robolectric tests for the test tab and the web page screen. The first clicks each of the
 * nineteen images on the test tab and checks the intent it starts. The second builds
 * WebViewActivity with a single extra and checks the loaded address, JavaScript, link handling,
 * the progress bar and the back button.
 */
package com.dorlevan.heyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.view.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LoveTestsAndWebPageTest {

    @Test
    public void eachTestImageOpensTheWebPageWithItsOwnKeyAndAddress() throws Exception {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(R.id.rb_tab_test).performClick();
        Set<String> addresses = new HashSet<>();
        // Images img_url3 to img_url21 are looked up by resource name, 21 - 3 + 1 = 19 of them;
        // each must send exactly one extra, keyed url plus its own number.
        for (int n = 3; n <= 21; n++) {
            View image = main.findViewById(main.getResources().getIdentifier("img_url" + n, "id", main.getPackageName()));
            image.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getExtras().size());
            String address = started.getStringExtra("url" + n);
            assertTrue(address, address.startsWith("https://www.xinli001.com/ceshi/"));
            addresses.add(address);
        }
        // The set drops duplicates, so a size of 19 means no two images share an address.
        assertEquals(19, addresses.size());
    }

    @Test
    public void webPageLoadsItsAddressShowsProgressAndClosesOnBack() {
        String address = "https://www.xinli001.com/ceshi/1169";
        Intent intent = new Intent().putExtra("url3", address);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        X5WebView x5 = page.findViewById(R.id.mX5WebView);
        // Under test the x5 view's inner view is a system WebView, so its shadow can report what
        // was loaded and which clients are set.
        WebView system = (WebView) x5.getView();
        ShadowWebView shadow = shadowOf(system);
        assertEquals(address, shadow.getLastLoadedUrl());
        assertTrue(system.getSettings().getJavaScriptEnabled());
        // A result of false means the link stays in this view instead of being handed elsewhere.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(system, "https://www.xinli001.com/ceshi/938"));

        ProgressBar progress = page.findViewById(R.id.progressBar1);
        // Progress below 100 shows the bar at that value; 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(system, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(system, 100);
        assertEquals(View.GONE, progress.getVisibility());

        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
