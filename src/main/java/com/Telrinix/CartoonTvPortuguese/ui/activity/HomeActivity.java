/*
 * The home screen: a toolbar with search and a game entry, the drawer menu, the navigation host
 * pages and a banner ad. onCreate copies string resources into the static remoteConfig and wires
 * the drawer toggle, the reload button and the menu handler. One HomeMenuHandler serves both as
 * the drawer item listener and as the receiver of the app update check. setSearchQuery copies the
 * section key into static fields of four page classes. On each resume, when ads apply,
 * HomeAdRefreshTask is posted on a new main-thread handler, which calls removeIronSourceBanner to
 * put a fresh banner in bannerContainer.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.ads.AdGate;
import app.handlers.DrawerLockListener;
import app.handlers.HomeAdRefreshTask;
import app.handlers.HomeBannerListener;
import app.handlers.HomeMenuHandler;
import app.ui.DialogClickListener;
import app.ui.ViewClickListener;
import app.ui.handlers.FavoritesFragment;
import app.ui.handlers.LatestFragment2;
import app.ui.handlers.MoviesFragment;
import app.ui.handlers.TrendingFragment;
import app.util2.PurchaseManager;
import app.util2.ShareUtils;
import app.util2.StorageUtils;

/**
 * Home screen: toolbar with search and game, the drawer menu, the tab pages of LatestFragment in
 * the navigation host, and the banner.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Values the drawer and the Telegram dialog read, set from the settings values in onCreate.
     */
    public static class RemoteConfig {
        /**
         * Both fields stay empty strings until a HomeActivity's onCreate fills them from
         * resources.
         */
        public String wallpaperUrl = "";
        public String telegramUsername = "";
    }

    /**
     * Static, so the last onCreate's values are what every reader sees, even after that activity
     * is gone.
     */
    public static RemoteConfig remoteConfig = new RemoteConfig();
    public static boolean flag;
    public DrawerLayout drawerLayout;
    public Menu navMenu;
    public FrameLayout bannerContainer;
    /**
     * Two flags for the banner refresh; onCreate sets index 1 before onResume first posts
     * HomeAdRefreshTask.
     */
    public final boolean[] bannerShown = new boolean[2];
    public IronSourceBannerLayout ironSourceBanner;
    public Handler handler;
    /**
     * Starts as "latest" until setSearchQuery stores another key.
     */
    public String searchQuery = "latest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        remoteConfig.wallpaperUrl = getString(R.string.wallpaper_url);
        remoteConfig.telegramUsername = getString(R.string.telegram_username);
        bannerShown[1] = true;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        // The toggle puts the drawer button in the toolbar; as a drawer listener it follows the
        // drawer's state, and syncState makes its icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        findViewById(R.id.btnReload).setOnClickListener(new ViewClickListener(this));
        bannerContainer = findViewById(R.id.bannerContainer);

        NavigationView navigationView = findViewById(R.id.navView);
        navMenu = navigationView.getMenu();
        // The same handler instance is registered here and as the update-info success listener
        // below.
        HomeMenuHandler menuHandler = new HomeMenuHandler(this, 0);
        navigationView.setNavigationItemSelectedListener(menuHandler);
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost);
        navHost.getNavController().addOnDestinationChangedListener(new DrawerLockListener(this));

        // The update check runs asynchronously; menuHandler gets its result only if the request
        // succeeds.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(menuHandler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus closes the keyboard once a search is sent.
                searchView.clearFocus();
                // The query is URL-encoded and appended to the search_url string; for example "tom
                // & jerry" becomes "tom%20%26%20jerry". The extra "from" tells the receiver the
                // search came from home.
                startActivity(new Intent(HomeActivity.this, SearchFragment.class)
                        .putExtra("from", "home").putExtra("search", getString(R.string.search_url) + Uri.encode(query)));
                // False lets the SearchView also run its default submit behaviour after this
                // listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_game) {
            startActivity(new Intent(this, GameActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The section key the pages pass on as "search" when they open a video.
    public void setSearchQuery(String query) {
        // Static fields let the pages read the key without a reference to this activity. It must
        // be called before a page opens a video if that video is to carry the new key.
        searchQuery = query;
        LatestFragment2.searchQuery = query;
        TrendingFragment.searchQuery = query;
        MoviesFragment.searchTerm = query;
        FavoritesFragment.searchQuery = query;
    }

    public void reload() {
        // recreate destroys this instance (running onDestroy) and runs onCreate again on a new
        // one.
        recreate();
    }

    public void openTelegram() {
        // Join is handled by DialogClickListener; Cancel has no listener, so it only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Telegram")
                .setMessage("Join our Telegram channel.")
                .setPositiveButton("Join", new DialogClickListener(this))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void openRemoveAds() {
        // Once purchased, nothing happens. Otherwise the flow launches at once when the billing
        // client reports ready, or after a connection is made when it is not.
        if (!AdGate.isPurchased()) {
            if (PurchaseManager.initBillingClient(this).isReady()) {
                PurchaseManager.launchPurchaseFlow(this);
            } else {
                PurchaseManager.connectAndLaunchPurchase(this);
            }
        }
    }

    // Loads a new banner into the container; HomeAdRefreshTask calls it after destroying the old one.
    public static void removeIronSourceBanner(HomeActivity activity) {
        activity.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // Index 0 puts the banner before any other child, at full width and content height.
        activity.bannerContainer.addView(activity.ironSourceBanner, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.ironSourceBanner.setBannerListener(new HomeBannerListener(activity));
        IronSource.loadBanner(activity.ironSourceBanner, activity.getString(R.string.banner_list));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // StorageUtils gets the result and the activity so it can carry on the action that needed
        // the permission.
        StorageUtils.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler each resume; onPause clears only this one's queue.
        handler = new Handler(Looper.getMainLooper());
        // Same three conditions as the other screens: network up, ads setting not "enable", not
        // purchased.
        if (ShareUtils.isNetworkAvailable() && !AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased()) {
            handler.post(new HomeAdRefreshTask(this));
            IronSource.onResume(this);
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        IronSource.onPause(this);
        // Pending refresh tasks are dropped, so no banner is loaded while the screen is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // handler is first set in onResume, so it is null if the activity is destroyed before it
        // ever resumed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        IronSource.destroyBanner(ironSourceBanner);
        // The banner view is destroyed first and then taken out of the container.
        bannerContainer.removeView(ironSourceBanner);
        super.onDestroy();
    }
}
