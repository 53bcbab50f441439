/*
 * Hosts the main screen: a bottom bar with two tabs, the sticker pack list and the settings, each
 * swapped into a container by a FragNavController. onCreate binds the layout and toolbar and
 * builds both root fragments before the controller asks for them. It then seeds the shared sticker
 * pack container, loads a banner ad for users without a subscription, sets up logging and requests
 * a messaging token. Tab changes flow from the bar's listener into the controller, and the
 * controller's own switches go back through the bar, which keeps the two in step.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.controller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.BaseActivity;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.databinding.ActivityDashboardBinding;
import com.taltavio.wisdomtextstickers.fiturbaru.base.BaseFragment;
import com.taltavio.wisdomtextstickers.fiturbaru.manage.cache.PrefManager;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.StickerPacksContainer;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.StickerPacksManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.hypertrack.hyperlog.HyperLog;
import com.ncapdevi.fragnav.FragNavController;

public class DashboardActivity extends BaseActivity implements BaseFragment.FragmentNavigation,
        FragNavController.TransactionListener,
        FragNavController.RootFragmentListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These indexes are the bottom bar positions, the controller's tab indexes and the cases in
     * getRootFragment. All three must agree, and the controller is told there are 2 roots.
     */
    final private int INDEX_MYWORK = 0,
            INDEX_SETTINGS = 1;

    private FragNavController mNavController;
    private StickerPackListFragment stickerPackListFragment;
    private SettingFragment settingFragment;

    ActivityDashboardBinding binding;

    private InterstitialAd mInterstitialAd;
    public static final String EXTRA_STICKER_PACK_LIST_DATA = "sticker_pack_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

        // The toolbar has to be set as the action bar first, or the later getSupportActionBar call
        // would return null.
        setSupportActionBar(binding.include.toolbarMain);
        // The root fragments must exist before initBottomNavigation builds the controller, because
        // the controller gets them from getRootFragment.
        initFragment();
        initClickAction();

        getSupportActionBar().setDisplayShowTitleEnabled(false);


        initBottomNavigation(savedInstanceState);

        // Stores the pack list read through StickerPacksManager in a static container that other
        // screens reach, with two empty strings for its other fields. The log line below reads the
        // packs a second time.
        StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(this));

        Log.d(TAG, "onCreate: size " + new Gson().toJson(StickerPacksManager.getStickerPacks(this)));

        if (!new PrefManager(getContext()).isSubscribed()) {
            loadAd();
        }

        HyperLog.initialize(this);
        HyperLog.setLogLevel(Log.VERBOSE);

        getFirebaseID();
    }

    /**
     * The token request is asynchronous. On failure it logs the exception and returns. On success
     * the token is read but only a message is logged, and nothing is stored.
     */
    private void getFirebaseID() {
       FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d(TAG, "onComplete: token received");

                    }
                });
    }

    private void loadAd() {
        // The initialization listener has no body, and the banner request below is sent without
        // waiting for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView2.loadAd(adRequest);

    }
    /**
     * Returns true only if the connectivity service exists, an active network is reported, and
     * that network is available. Every other case ends in false. The application context is used,
     * so any Context can be passed.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initClickAction() {
        binding.include.aboutUsIV.setOnClickListener(view -> {
            // The dialog shows itself from its constructor, so no show call follows.
            new AboutUsDialog(new MaterialDialog.Builder(DashboardActivity.this), this);
        });
    }

    private void initFragment() {

        this.stickerPackListFragment = StickerPackListFragment.newInstance();
        this.settingFragment = SettingFragment.newInstance();

    }

    @Override
    public void onRefresh() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    private void initBottomNavigation(Bundle savedInstanceState) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, displayMetrics);
        // rootFragmentListener(this, 2) makes the controller ask getRootFragment for indexes 0 and
        // 1. The switchController sends tab switches started by the controller to the bottom bar,
        // and the bar's listener then does the real switch.
        mNavController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.container)
                .transactionListener(this)
                .rootFragmentListener(this, 2)
                .popStrategy(1)
                .switchController((index, transitionOptions) -> binding.bottomBar.selectTabAtPosition(index))
                .build();


        // Only on a fresh start is the first tab chosen explicitly. On recreation the controller
        // restores its own state from the bundle.
        if (savedInstanceState == null) {
            binding.bottomBar.selectTabAtPosition(INDEX_MYWORK);
        }

        // The flag savedInstanceState == null makes the listener fire for the current tab at once
        // only on a fresh start. This avoids a second switch after a restore.
        binding.bottomBar.setOnTabSelectListener(tabId -> {
            switch (tabId) {
                case R.id.bb_menu_mywork:
                    mNavController.switchTab(INDEX_MYWORK);
                    binding.include.titleToolbar.setText("Wisdom Stickers Maker");

                    break;

                case R.id.bb_menu_settings:
                    mNavController.switchTab(INDEX_SETTINGS);
                    binding.include.titleToolbar.setText("Settings");

                    break;
            }
        }, savedInstanceState == null);

        // Tapping the tab that is already selected pops that tab back to its root fragment.
        binding.bottomBar.setOnTabReselectListener(tabId -> mNavController.clearStack());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mNavController != null) {
            // Saves the navigation stacks so the builder in onCreate can rebuild them from the
            // same bundle.
            mNavController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // Guarded because fragments may call this before initBottomNavigation has created the
        // controller.
        if (mNavController != null) {
            mNavController.pushFragment(fragment);
        }
    }

    @Override
    public void clearStackFragment() {
        if (mNavController != null) {
            mNavController.clearStack();
        }
    }

    @Override
    public void switchTab(int index) {
        // Selecting through the bar fires its tab listener, which then switches the controller and
        // sets the title. Both paths therefore meet in one place.
        binding.bottomBar.selectTabAtPosition(index);
    }


    @Override
    public void onTabTransaction(Fragment fragment, int index) {
        // If we have a backstack, show the back button
        if (getSupportActionBar() != null && mNavController != null) {
            // The up arrow shows only when the current tab has fragments pushed above its root.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mNavController.isRootFragment());
        }
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        // If we have a backstack, show the back button
        if (getSupportActionBar() != null && mNavController != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mNavController.isRootFragment());
        }
    }

    @Override
    public Fragment getRootFragment(int index) {
        // Returns the instances made in initFragment. Any index other than 0 or 1 throws
        // IllegalStateException.
        switch (index) {
            case INDEX_MYWORK:
                return stickerPackListFragment;
            case INDEX_SETTINGS:
                return settingFragment;
        }
        throw new IllegalStateException("Need to send an index that we know");
    }

}
