/*
 * Robolectric tests for the dashboard's navigation, where each bottom-bar tab keeps its own
 * fragment stack, shown in the container view. The toolbar title follows the tab, and the up arrow
 * follows the stack depth. The root fragment gets the activity as its FragmentNavigation, which
 * can push a fragment, clear back to the root or switch tab. Reselecting the current tab also
 * returns it to its root, and the selected tab survives recreation. The last test checks that each
 * about-us row starts its own view intent.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.StartTest;
import com.taltavio.wisdomtextstickers.TestSupport;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.DashboardActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.SettingFragment;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.StickerPackListFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Tabs and fragment navigation, the about-us dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    private static Fragment shown(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(DashboardActivity activity) {
        return ((TextView) activity.findViewById(R.id.titleToolbar)).getText().toString();
    }

    /**
     * The up arrow counts as shown when the DISPLAY_HOME_AS_UP bit is set in the action bar's
     * display options; a push sets it and a return to the root clears it.
     */
    private static boolean upArrow(DashboardActivity activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void tabsSwitchRootFragmentAndTitle() throws Exception {
        DashboardActivity activity = StartTest.launch();
        activity.findViewById(R.id.bb_menu_settings).performClick();
        assertTrue(shown(activity) instanceof SettingFragment);
        assertEquals("Settings", title(activity));

        activity.findViewById(R.id.bb_menu_mywork).performClick();
        assertTrue(shown(activity) instanceof StickerPackListFragment);
        assertEquals("Wisdom Stickers Maker", title(activity));
        assertNotNull(activity.findViewById(R.id.stickerPackRV));
    }

    @Test
    public void fragmentNavigationPushesClearsAndSwitches() throws Exception {
        DashboardActivity activity = StartTest.launch();
        // The navigation handed to the root fragment is the activity itself.
        BaseFragment.FragmentNavigation navigation = ((BaseFragment) shown(activity)).mFragmentNavigation;
        assertSame(activity, navigation);
        assertFalse(upArrow(activity));

        SettingFragment pushed = SettingFragment.newInstance();
        navigation.pushFragment(pushed);
        assertSame(pushed, shown(activity));
        assertTrue(upArrow(activity));
        navigation.clearStackFragment();
        assertTrue(shown(activity) instanceof StickerPackListFragment);
        assertFalse(upArrow(activity));

        // Reselecting the current tab pops it back to its root.
        navigation.pushFragment(SettingFragment.newInstance());
        activity.findViewById(R.id.bb_menu_mywork).performClick();
        assertTrue(shown(activity) instanceof StickerPackListFragment);
        assertFalse(upArrow(activity));

        // Tab index 1 is the settings tab, which the selected state of its bottom-bar view
        // confirms.
        navigation.switchTab(1);
        assertTrue(shown(activity) instanceof SettingFragment);
        assertEquals("Settings", title(activity));
        assertTrue(activity.findViewById(R.id.bb_menu_settings).isSelected());
    }

    @Test
    public void recreatedActivityKeepsItsTab() throws Exception {
        // Built from the class rather than the launcher intent so that the controller can recreate
        // the activity, which saves and restores its state.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        controller.get().findViewById(R.id.bb_menu_settings).performClick();
        // Recreation must restore both the settings fragment and the tab selection from saved
        // state, not fall back to the pack list.
        controller.recreate();
        DashboardActivity activity = controller.get();
        assertTrue(shown(activity) instanceof SettingFragment);
        assertEquals("Settings", title(activity));
        assertTrue(activity.findViewById(R.id.bb_menu_settings).isSelected());
        // The restored stacks go on working.
        activity.findViewById(R.id.bb_menu_mywork).performClick();
        assertTrue(shown(activity) instanceof StickerPackListFragment);
    }

    @Test
    public void aboutUsRowsOpenTheirOwnLinks() throws Exception {
        DashboardActivity activity = StartTest.launch();
        activity.findViewById(R.id.aboutUsIV).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Set<String> links = new HashSet<>();
        for (int row : new int[]{R.id.discordLL, R.id.facebookLL, R.id.twitterLL, R.id.gmailLL, R.id.webLL, R.id.privacyLL}) {
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            // getNextStartedActivity hands out started intents in order, so each row's intent is
            // read right after its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            links.add(started.getDataString());
        }
        // Six distinct data strings show that no two rows open the same link, and one of them is a
        // mailto link.
        assertEquals(6, links.size());
        assertTrue(links.contains("mailto:contact@appmaker.example"));
    }
}
