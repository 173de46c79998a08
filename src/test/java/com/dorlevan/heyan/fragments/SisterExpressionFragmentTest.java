/*
 * Robolectric tests for the sticker page: a stack of cards whose set reloads on open and on each
 * pull, swipes that fade and remove the top card, and the save button that downloads a sticker,
 * asks for storage permissions and copies the file into the public Pictures directory. Time moves
 * by idling the main looper for set spans, and touches are built by hand as MotionEvents.
 * Downloads go through a Glide loader that downloadsGive installs and restoreDownloads replaces
 * after each test. Tests whose work runs on download threads poll with waitUntil.
 */
package com.dorlevan.heyan.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;
import com.dorlevan.heyan.R;
import com.dorlevan.heyan.activity.MainActivity;
import com.dorlevan.heyan.activity.MainActivityTest;
import com.gongwen.marqueen.SimpleMarqueeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SisterExpressionFragmentTest {

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within the span, moving the shadow clock forward by
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity openStickers() throws Exception {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(R.id.rb_tab_look).performClick();
        return main;
    }

    /** The first item's card, which the stack draws last. */
    private static View topCard(RecyclerView cards) {
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    private static String marquee(View card) {
        SimpleMarqueeView marquee = card.findViewById(R.id.simpleMarquee);
        // The marquee's current view is taken to be a TextView that holds the type line.
        return ((TextView) marquee.getCurrentView()).getText().toString();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event of one gesture shares downTime; eventTime is now, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void cardsShowTheSetRefreshedOnOpenAndOnEachPull() throws Exception {
        MainActivity main = openStickers();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        View top = topCard(cards);
        assertEquals("current type: lover's prattle ", marquee(top));
        ImageView sticker = top.findViewById(R.id.iv_avatar);
        // A Glide Request kept as the view's tag shows a load is in progress, and the loading
        // drawable is the placeholder shown meanwhile.
        assertTrue(sticker.getTag() instanceof Request);
        assertEquals(R.drawable.loading, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        // The refresh started on open empties the stack; two seconds later the next set shows.
        idle(400);
        assertEquals(0, cards.getAdapter().getItemCount());
        assertEquals(0, cards.getChildCount());
        idle(2000);
        assertEquals("Refresh the success", ShadowToast.getTextOfLatestToast());
        // The refilled set holds 10 cards, and its first card's type is the one after lover's
        // prattle.
        assertEquals(10, cards.getAdapter().getItemCount());
        // Only the new set's swipe helper is attached; the old one went with the old set.
        assertEquals(1, cards.getItemDecorationCount());
        View marquee = topCard(cards).findViewById(R.id.simpleMarquee);
        assertEquals("current type: greet sb.", marquee(topCard(cards)));
        // Robolectric's windows count as hidden, and a ViewFlipper flips only in a shown one.
        marquee.dispatchWindowVisibilityChanged(View.VISIBLE);
        // After 3000 ms of idling the flipper has moved on to its second line, the pull hint.
        idle(3000);
        assertEquals("Dropdown toggle type~", marquee(topCard(cards)));

        View refreshLayout = main.findViewById(R.id.refreshLayout);
        // Each pull advances one type; after greet sb. the order is cross-talk, Please forgive me,
        // flirt, then back to lover's prattle, so five types cycle.
        String[] next = {"cross-talk", "Please forgive me", "flirt", "lover's prattle "};
        for (String type : next) {
            long down = SystemClock.uptimeMillis();
            // Above the cards, so no card takes the touch.
            touch(refreshLayout, down, MotionEvent.ACTION_DOWN, 100, 5);
            // The first move carries the layout into the drag, and the second pulls 295 px below
            // the start, which the test relies on to be far enough to refresh on release.
            touch(refreshLayout, down, MotionEvent.ACTION_MOVE, 100, 60);
            touch(refreshLayout, down, MotionEvent.ACTION_MOVE, 100, 300);
            touch(refreshLayout, down, MotionEvent.ACTION_UP, 100, 300);
            // 100 ms after release the set is already cleared; the refill arrives about 2000 ms
            // later, as it does on open.
            idle(100);
            assertEquals(0, cards.getAdapter().getItemCount());
            assertEquals(0, cards.getChildCount());
            idle(2000);
            assertEquals("current type: " + type, marquee(topCard(cards)));
        }
    }

    @Test
    public void leavingWhileTheSetReloadsDropsTheRefill() {
        // No tab is switched here, because the sticker refresh starts with the activity itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The refresh on open has emptied the stack; its refill is due two seconds later.
        idle(400);
        // Tearing the screen down within the two-second window must drop the pending refill, so no
        // success toast follows.
        screen.pause().stop().destroy();
        idle(2000);
        assertFalse(ShadowToast.showedToast("Refresh the success"));
    }

    @Test
    public void swipingFadesTheTopCardAndRemovesItUntilTheSameSetReturns() throws Exception {
        MainActivity main = openStickers();
        // 2400 ms covers the refresh on open, so the stack holds a fresh set of 10.
        idle(2400);
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        // left counts the cards still in the stack, from 10 down to 1.
        for (int left = 10; left > 0; left--) {
            View top = topCard(cards);
            // Touches start at the top card's centre; for example, a card at left 40 with width
            // 400 gives x = 240.
            float x = top.getLeft() + top.getWidth() / 2f;
            float y = top.getTop() + top.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            touch(cards, down, MotionEvent.ACTION_DOWN, x, y);
            idle(10);
            // A small 20 px move comes first, then a drag by the full list width, so the card ends
            // far off to the right.
            touch(cards, down, MotionEvent.ACTION_MOVE, x + 20, y);
            idle(10);
            touch(cards, down, MotionEvent.ACTION_MOVE, x + cards.getWidth(), y);
            idle(10);
            // Robolectric draws no frames: draw the one the screen would while the card is dragged.
            cards.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            // The fade must show during the drag, before release.
            assertTrue(top.getAlpha() < 1f);
            touch(cards, down, MotionEvent.ACTION_UP, x + cards.getWidth(), y);
            idle(1000);
            // The last swipe empties the set and brings a set back, so the count is not checked
            // for it.
            if (left > 1) {
                assertEquals(left - 1, cards.getAdapter().getItemCount());
            }
        }
        // After the tenth swipe the same set of 10 returns with the same type, whereas a pull
        // advances the type.
        assertEquals("Refresh can change data", ShadowToast.getTextOfLatestToast());
        assertEquals(10, cards.getAdapter().getItemCount());
        assertEquals("current type: greet sb.", marquee(topCard(cards)));
    }

    /** Keeps the main looper running until the condition holds, while other threads work. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms idle plus 20 ms sleep, about 20 seconds, run before the
        // final assert fails; the sleep gives background threads real time.
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A relative path resolves against the working directory, so these tests must run from the
     * module root.
     */
    private static final String STICKER_FILE = "src/main/res/drawable/loading.png";

    /**
     * Glide's own way to change its network layer: a download at original size gets these bytes, or
     * fails if null; the cards' images fail to load, as with no network.
     */
    private static void downloadsGive(final byte[] sticker) {
        // Registering a factory for GlideUrl to InputStream replaces Glide's network loader for
        // the whole app, not only for this screen.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return (url, width, height) -> new DataFetcher<InputStream>() {
                    @Override
                    public InputStream loadData(Priority priority) throws IOException {
                        // Only the width is checked: a request with SIZE_ORIGINAL width gets the
                        // bytes whatever its height.
                        if (sticker == null || width != Target.SIZE_ORIGINAL) {
                            throw new IOException("no network");
                        }
                        return new ByteArrayInputStream(sticker);
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public String getId() {
                        return url.toStringUrl();
                    }

                    @Override
                    public void cancel() {
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Glide outlives a test: give it its network layer back and forget what it downloaded. */
    @After
    public void restoreDownloads() throws InterruptedException {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Registering the stock HttpUrl factory again undoes downloadsGive.
        glide.register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
        // clearDiskCache has to run off the main thread, so it runs on a new thread, and join
        // waits for it to finish before the next test.
        Thread clear = new Thread(glide::clearDiskCache);
        clear.start();
        clear.join();
    }

    @Test
    public void savingWithThePermissionsPutsTheDownloadedStickerInTheAlbum() throws Exception {
        byte[] sticker = Files.readAllBytes(Paths.get(STICKER_FILE));
        downloadsGive(sticker);
        // Both permissions are granted up front, so the save needs no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openStickers();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        topCard(cards).findViewById(R.id.img_download).performClick();
        // The toast appears on the click, while the copy finishes on another thread; a path saved
        // by the scanner shows that it has ended.
        assertEquals("Save to album", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The file must land directly in the public Pictures directory and match the served bytes
        // exactly.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertArrayEquals(sticker, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFailedDownloadIsToldAndNeitherAsksNorSaves() throws Exception {
        // With every download failing, the save must report failure and never reach the permission
        // request.
        downloadsGive(null);
        MainActivity main = openStickers();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        topCard(cards).findViewById(R.id.img_download).performClick();
        waitUntil(() -> ShadowToast.showedToast("Save failed"));
        // No permission request is recorded, so the failure is reported before any permission is
        // asked for.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void refusedPermissionsAreEachToldAndNothingIsSaved() throws Exception {
        downloadsGive(Files.readAllBytes(Paths.get(STICKER_FILE)));
        MainActivity main = openStickers();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        topCard(cards).findViewById(R.id.img_download).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Permissions are asked for only after the download, which runs on another thread, so the
        // test polls for the request.
        waitUntil(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Both requested permissions are answered as denied, in the same order as
        // requestedPermissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(10);
        // Each denied permission gets its own toast: the message with the permission name
        // appended.
        assertTrue(ShadowToast.showedToast("Permission is allowed before saving" + Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(ShadowToast.showedToast("Permission is allowed before saving" + Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
