/*
 * Robolectric tests for the app's first screen, which is always reached through launch. launch
 * resolves the launcher activity from the manifest the way a home screen would. The tests check
 * the dashboard's toolbar, bottom bar, default tab and pack list, and that startup prepares the
 * sticker pack container and the log level. They also check that a banner ad is requested unless
 * the subscribed preference is set, and how isNetworkAvailable reads the active network. The first
 * test also renders the window into target/screen.png.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdView;
import com.hypertrack.hyperlog.HyperLog;
import com.taltavio.wisdomtextstickers.fiturbaru.manage.cache.PrefManager;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.DashboardActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.StickerPackListFragment;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.StickerPacksManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** The app's start, from the manifest's launcher intent; writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /** The manifest's launcher activity, started as the launcher would. */
    public static DashboardActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        // The component's class is loaded by name and cast to DashboardActivity, so a manifest
        // whose launcher points at any other activity fails here with a ClassCastException.
        Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible, so its
        // views are laid out by the time the tests inspect them.
        return (DashboardActivity) Robolectric.buildActivity(activityClass, launcher).setup().get();
    }

    @Test
    public void startShowsToolbarBottomBarAndPackListAndWritesScreen() throws Exception {
        DashboardActivity activity = launch();

        assertTrue(activity.findViewById(R.id.include) instanceof androidx.appcompat.widget.Toolbar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aboutUsIV).getVisibility());
        assertEquals("Wisdom Stickers Maker", ((android.widget.TextView) activity.findViewById(R.id.titleToolbar)).getText().toString());
        // The bottom bar holds exactly two tabs, and the pack list tab is the one selected at
        // start.
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.bottomBar)).getChildCount());
        assertTrue(activity.findViewById(R.id.bb_menu_mywork).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StickerPackListFragment);
        assertNotNull(activity.findViewById(R.id.stickerPackRV));
        assertNotNull(StickerPacksManager.stickerPacksContainer);
        assertEquals(Log.VERBOSE, HyperLog.getLogLevel());

        assertTrue("banner ad requested", ((AdView) activity.findViewById(R.id.adView2)).isLoading());
        // The token request is only observable through the log line written under the
        // DashboardActivity tag.
        assertTrue("messaging token asked for", ShadowLog.getLogsForTag("DashboardActivity").stream()
                .anyMatch(item -> item.msg.startsWith("Fetching FCM registration token")));
        View decor = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its width and height size the bitmap; the file
        // goes into a target directory under the working directory.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void subscriberGetsNoBannerAd() throws Exception {
        // commit writes synchronously, so the flag is already set when launch starts the activity
        // and it reads the preference during startup.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(PrefManager.KEY_IS_SUBSCRIBED, true).commit();
        DashboardActivity activity = launch();
        assertFalse(((AdView) activity.findViewById(R.id.adView2)).isLoading());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveAvailableNetwork() throws Exception {
        DashboardActivity activity = launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default shadow connectivity service reports a connected network.
        assertTrue(activity.isNetworkAvailable(activity));
        // An active network that is disconnected counts as unavailable, and so does having no
        // active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertFalse(activity.isNetworkAvailable(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable(activity));
    }
}
