/*
 * Robolectric tests for the first page of the main screen: the dated article pane and its change
 * button, the speech tab whose titles animate away before a dialog of advice appears, and the two
 * text layers that open longer articles. Each test starts from MainActivityTest.launch and reads
 * views by id through the text helper.
 */
package com.dorlevan.heyan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.activity.MainActivityTest;
import com.dorlevan.heyan.activity.TextOneActivity;
import com.dorlevan.heyan.activity.TextTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LoveTalkFragmentTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void articlePaneShowsTodayAndChangeStepsThroughAllFiftyThenWraps() throws Exception {
        Activity main = MainActivityTest.launch();
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // seven characters; for example, Wednesday is 4 and picks index 3.
        String week = "日一二三四五六".substring(today.get(Calendar.DAY_OF_WEEK) - 1, today.get(Calendar.DAY_OF_WEEK));
        // MONTH is zero-based, hence the +1; the expected text is year/month/day, two spaces, then
        // the weekday.
        assertEquals(today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                + today.get(Calendar.DAY_OF_MONTH) + "  周" + week, text(main, R.id.tv_date));

        String first = text(main, R.id.tv_content);
        assertTrue(first.startsWith("If a flower represents a romance"));
        Set<String> seen = new HashSet<>();
        seen.add(first);
        // 49 clicks plus the first text give 50 shown texts; 50 distinct entries mean no text
        // repeats within a cycle, and the 51st text must be the first again.
        for (int click = 1; click < 50; click++) {
            main.findViewById(R.id.tv_change).performClick();
            seen.add(text(main, R.id.tv_content));
        }
        assertEquals(50, seen.size());
        main.findViewById(R.id.tv_change).performClick();
        assertEquals(first, text(main, R.id.tv_content));
    }

    @Test
    public void speechTitleShattersThenShowsItsAdviceAndComesBackWhenClosed() throws Exception {
        Activity main = MainActivityTest.launch();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("话术", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, main.findViewById(R.id.ly_article).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_speech).getVisibility());

        View title = main.findViewById(R.id.tv_3);
        // Frames follow the clock, so the animation takes its real time.
        ShadowChoreographer.setPaused(true);
        title.performClick();
        // At 500 ms the title is mid-fade: still visible, partly transparent, and no dialog is
        // showing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertTrue(title.getAlpha() < 1f);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Another 600 ms, 1100 in all, passes the end of the animation: the title is hidden and
        // the advice dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, title.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("突发尴尬解决方案", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_advice)).getText().toString().startsWith("1.你发个自拍"));

        // Closing the dialog must restore the title to fully visible at alpha 1.
        dialog.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(1f, title.getAlpha(), 0f);

        // Switching back to tab 0 swaps the two panes again.
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_article).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ly_speech).getVisibility());
    }

    @Test
    public void textLayersOpenTheLongArticlesWhoseBackButtonCloses() throws Exception {
        Activity main = MainActivityTest.launch();
        // These arrays run in parallel: layer n must start screens[n], whose content begins with
        // starts[n].
        int[] layers = {R.id.ly_text1, R.id.ly_text2};
        Class<?>[] screens = {TextOneActivity.class, TextTwoActivity.class};
        String[] starts = {"How to prepare for a successful date?", "Many boys feel"};
        for (int n = 0; n < 2; n++) {
            main.findViewById(layers[n]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[n].getName(), started.getComponent().getClassName());
            // Robolectric records the started intent without launching it, so the intent is fed to
            // a new controller by hand.
            Activity text = Robolectric.buildActivity(screens[n].asSubclass(Activity.class), started).setup().get();
            assertTrue(text(text, R.id.tv_content).startsWith(starts[n]));
            text.findViewById(R.id.img_back).performClick();
            assertTrue(text.isFinishing());
        }
    }
}
