/*
 * Robolectric tests for the version check the app runs on start, against a local update server.
 * startServer loads the server's settings, overrides the latest version and channel status, starts
 * it on a free port and sets the proxy properties to that port. tearDown closes the server and
 * clears the properties so no later test inherits them. startedWithin polls for whatever activity
 * the app starts.
 */
package com.dorlevan.heyan.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.activity.MainActivityTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Properties;

import updateserver.UpdateServer;

/**
 * The version check at start, against the update server replacement from stubs/, which the
 * app reaches over TLS through https.proxyHost/https.proxyPort under the address it names.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private ServerSocket server;

    private void startServer(String latestVersion, String channelStatus) throws Exception {
        Properties settings = UpdateServer.load("stubs/update-server/update-server.properties");
        settings.setProperty("latest_version", latestVersion);
        settings.setProperty("app_channel_status", channelStatus);
        // Port 0 lets the system pick a free port, which getLocalPort reads back.
        server = UpdateServer.start(0, settings);
        pointAppAt(server.getLocalPort());
    }

    private static void pointAppAt(int port) {
        // These are system-wide properties, so they apply to every HTTPS connection made
        // afterwards in this JVM until cleared.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The activity that the app starts within the time given, or null. */
    private static Intent startedWithin(Activity activity, long millis) throws InterruptedException {
        // Polls on wall-clock time because the reply arrives on a network thread; each round idles
        // the main looper so a callback posted there can run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void olderVersionOpensTheUpdateScreenWhichHandsTheAddressOn() throws Exception {
        // Latest 1.0.3 against the installed 1.0.2, with status "2", is the case that opens the
        // update screen.
        startServer("1.0.3", "2");
        Intent started = startedWithin(MainActivityTest.launch(), 10000);
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
        // The title and description come from the server's reply through the intent extras.
        assertEquals("New version 1.0.3", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Version 1.0.3 is out for com.dorlevan.heyan on channel dorlevan; you have 1.0.2.",
                ((TextView) update.findViewById(R.id.tv_description)).getText().toString());

        // Update must hand the server's download address to an ACTION_VIEW intent unchanged.
        update.findViewById(R.id.btn_update).performClick();
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://version.update-host.example/download/com.dorlevan.heyan-1.0.3.apk", view.getDataString());

        update.findViewById(R.id.btn_cancel).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void currentVersionOrAnotherChannelStatusOpensNothing() throws Exception {
        // Equal versions open nothing, and neither does a newer version when the channel status is
        // not "2"; each case waits 3 seconds to show that nothing starts.
        startServer("1.0.2", "2");
        assertNull(startedWithin(MainActivityTest.launch(), 3000));
        // Closed here because startServer overwrites the field, and tearDown closes only the
        // server the field holds.
        server.close();

        startServer("1.0.3", "1");
        assertNull(startedWithin(MainActivityTest.launch(), 3000));
    }

    @Test
    public void noServerOpensNothing() throws Exception {
        // Binding port 0 and stopping at once yields a local port with nothing listening, so the
        // check's connection fails.
        HttpServer closed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = closed.getAddress().getPort();
        closed.stop(0);
        pointAppAt(port);
        Activity main = MainActivityTest.launch();
        assertNull(startedWithin(main, 3000));
        // A failed check must leave the main screen running.
        assertTrue(!main.isFinishing());
    }
}
