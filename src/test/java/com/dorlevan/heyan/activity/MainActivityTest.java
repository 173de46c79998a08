/*
 * Robolectric tests for the main screen. launch starts the app the way the launcher would, and the
 * other test classes reuse it. The tests check the three-page pager, its tab bar, the title and
 * the tab colours, and the first back press.
 */
package com.dorlevan.heyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlevan.heyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as the host does. */
    public static MainActivity launch() throws ClassNotFoundException {
        // The launcher class is read from the manifest, so the cast to MainActivity fails if a
        // different activity is declared as the launcher. Idling the main looper runs work posted
        // during setup before any test reads the screen.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnLoveTalkAndSwitchesPagesBothWays() throws Exception {
        MainActivity activity = launch();
        TextView title = activity.findViewById(R.id.tv_title);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RadioGroup tabs = activity.findViewById(R.id.rg_group);
        // The pager opens on page 0 of 3, titled and coloured for the love tab.
        assertEquals("Love art", title.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTabColours(activity, R.id.rb_tab_love);

        activity.findViewById(R.id.rb_tab_look).performClick();
        assertEquals("emoji", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTabColours(activity, R.id.rb_tab_look);

        activity.findViewById(R.id.rb_tab_test).performClick();
        assertEquals("test", title.getText().toString());
        assertEquals(2, pager.getCurrentItem());
        assertTabColours(activity, R.id.rb_tab_test);

        // Moving the pager directly must also move the checked tab, the title and the colours, so
        // the link works in both directions.
        pager.setCurrentItem(0);
        assertEquals(R.id.rb_tab_love, tabs.getCheckedRadioButtonId());
        assertEquals("Love art", title.getText().toString());
        assertTabColours(activity, R.id.rb_tab_love);
    }

    /**
     * Exactly the selected tab must use star_color and the other two text_color; for example, with
     * rb_tab_look selected, the love and test tabs must show text_color.
     */
    private static void assertTabColours(MainActivity activity, int selected) {
        int star = activity.getResources().getColor(R.color.star_color);
        int text = activity.getResources().getColor(R.color.text_color);
        for (int id : new int[]{R.id.rb_tab_love, R.id.rb_tab_look, R.id.rb_tab_test}) {
            RadioButton tab = activity.findViewById(id);
            assertEquals(id == selected ? star : text, tab.getCurrentTextColor());
        }
    }

    @Test
    public void firstBackPressAsksForASecond() throws Exception {
        MainActivity activity = launch();
        // onKeyDown returning true means the back key was consumed, and one press must leave the
        // activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
