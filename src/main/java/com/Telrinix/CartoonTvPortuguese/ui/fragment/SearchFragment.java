/*
 * Shows search results taken from a WebView page as a native list. onCreate loads the search URL
 * into a WebView with a "JS" bridge. runScraperScript collects the page's links and returns them
 * through JsInterface.Getlink, which appends only unseen entries to the adapter, or schedules a
 * rescan after two seconds when none came back. Item actions open a player or playlist screen,
 * share, or start a background favorites lookup (PopupLoader, then PopupCallback) that ends in
 * showVideoPopup. A submitted query relaunches this activity with a rebuilt URL. The lifecycle
 * methods manage the ad banner, pending handlers and the WebView.
 */
package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.res.ResourcesCompat;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.BaseActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.util2.ShareUtils;
import app.util2.StorageUtils;

import app.ui.DialogHelper;

import androidx.core.graphics.drawable.DrawableCompat;

import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;

import app.model.VideoItem;

import app.handlers.BottomSheetDismissListener;
import app.handlers.MenuItemClickListener;
import app.handlers.PurchaseSheetClickListener;

import app.ui.handlers.SearchBannerListener;
import app.ui.handlers.SearchBannerRefresher;
import app.ui.handlers.SearchButtonListener;
import app.ui.handlers.SearchChromeClient;
import app.ui.handlers.SearchScrollListener;
import app.ui.handlers.SearchWebViewClient;

import binding.FragmentSearchBinding;

import app.video.VideoPageAdapter;

import app.data.AppExecutors;
import app.data.FavoriteVideo;
import app.data.LatestViewModel;

import app.ads.AdGate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs as an activity, implementing ItemActionListener for result actions and AdsDialogListener
 * for the remove-ads sheet.
 */
public class SearchFragment extends BaseActivity implements ItemActionListener, AdsDialogListener {
    /**
     * Created in setupBanner and destroyed in onDestroy when AdGate reports no purchase.
     */
    public IronSourceBannerLayout bannerLayout;
    public FragmentSearchBinding binding;
    public FrameLayout bannerContainer;
    public VideoPageAdapter resultsAdapter;
    public FavoriteVideosDatabase favoritesDatabase;
    /**
     * retryHandler is replaced on each empty scrape and cleared when results arrive or on destroy;
     * pendingHandler is only cleared here in onDestroy, if set.
     */
    public Handler pendingHandler, retryHandler;
   /**
    * Replaced with a fresh main-looper handler on every onResume; onPause and onDestroy drop its
    * queued callbacks when no purchase is recorded.
    */
   public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * All eight entries are set to true in onCreate.
     */
    public final boolean[] flags = new boolean[8];
    /**
     * Full search URL; the part before the first "=" is reused as the prefix for new queries and
     * passed to the player screens.
     */
    public String searchUrl = "";
    public static final int INITIAL_INDEX = 0;
    public LatestViewModel viewModel;
    /**
     * Both this and loadingMore are reset to false by Getlink once a non-empty result list
     * arrives.
     */
    public boolean searching = false;
    public boolean loadingMore = false;

    /**
     * Adapter size just before the latest batch was appended.
     */
    public int previousCount = 0;
    /**
     * Count of page entries already consumed; the script rescans the whole page each time, so
     * Getlink starts reading at this index to skip entries it has already seen.
     */
    public int loadedCount = 0;

    /**
     * Bridge object exposed to page JavaScript under the name "JS"; its Context argument is not
     * kept.
     */
    public class JsInterface {
        public JsInterface(Context c) {

        }

        /**
         * WebView calls bridge methods on a background thread, so the body is moved to the UI
         * thread before touching the adapter or handlers. Only entries with a type below 3 are
         * listed; types 3, 4 and 5 from the script are counted but dropped.
         */
        @JavascriptInterface
        public void Getlink(String[] list, String[] keyList, int[] videoType, String keyword) {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list.length != 0) {

                    ArrayList<VideoItem> items = new ArrayList<>();

                    // Results arrived, so any rescan still queued from an earlier empty answer is
                    // cancelled.
                    if (retryHandler != null) {
                        retryHandler.removeCallbacksAndMessages(null);
                    }

                    previousCount = resultsAdapter.getItemCount();

                    // Example: a first call with 20 entries reads indices 0 to 19; after
                    // scrolling, a call with 35 entries starts at loadedCount 20 and reads only 20
                    // to 34.
                    for (int i = loadedCount; i < list.length; i++) {
                        if (videoType[i] < 3) {

                            items.add(new VideoItem(list[i], keyList[i], videoType[i]));
                        }
                        Log.d("videoType", " er " + videoType[i] + "     " + keyList[i] + "     " + list[i]);
                    }

                    // Every entry read is counted, kept or not.
                    loadedCount = list.length;
                    resultsAdapter.addItems(items);
                    loadingMore = false;
                    searching = false;
                    // Closes the loading dialog opened in onCreate.
                    DialogHelper.dismissDialog();
                    Log.d("resultWebHtml", keyword + " " + previousCount + " " + items.size() + " " + list.length + " " + keyList.length);

                } else {
                    // Nothing found yet: run the scraper again after a short delay
                    retryHandler = new Handler(Looper.getMainLooper());
                    // Each empty answer queues one rescan after 2000 ms, so polling continues
                    // until the page yields links or onDestroy clears the handler.
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runScraperScript(SearchFragment.this, binding.webView, "mobile");
                        }

                    }, 2000);

                }
            }
        });

        }
    }

    public SearchFragment() {

    }

    /**
     * Dispatches on the action string and ignores objects that are not VideoItem. "favorites" and
     * "unfavorite" only show a toast here; the stored change is not made in this method.
     */
    @Override
    public void onItemAction(String action, View view, Object object) {
        if (object instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) object;

            if (action.equals("open")) {
                // Example: for ".../results?search_query=cats" the prefix
                // ".../results?search_query" is passed as "search".
                String[] separated = searchUrl.split("=");
                // Type 2 entries (a 'videos' label or playlist link in the scraper) open
                // PlayListActivity; every other kept type opens VideoPlayerActivity.
                if (videoItem.type == 2) {
                    Intent intent4 = new Intent(SearchFragment.this, PlayListActivity.class).putExtra("data", videoItem)
                            .putExtra("search", separated[0]);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);

                } else {
                    Intent intent = new Intent(SearchFragment.this, VideoPlayerActivity.class).putExtra("data", videoItem)
                            .putExtra("search", separated[0]);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }

            } else if (action.equals("favorites")) {
                Toast.makeText(this, "Added To Favorite Videos", Toast.LENGTH_SHORT).show();
            } else if (action.equals("unfavorite")) {
                Toast.makeText(this, "Removed From Favorite Videos", Toast.LENGTH_SHORT).show();
            } else if (action.equals("share")) {
                ShareUtils.shareApp(this);

            } else if (action.equals("whatsapp")) {
                ShareUtils.shareToPackage(this, "", "whatsapp");

            } else if (action.equals("popup")) {
                // A candidate favorite is built from the item so the popup has something to save
                // when the database has no row for its key. The lookup runs on the disk executor
                // because it reads the database.
                FavoriteVideo favoriteVideo = new FavoriteVideo(videoItem.title, videoItem.key, videoItem.type);
                AppExecutors.getInstance().diskIO.execute(new PopupLoader(SearchFragment.this, videoItem, view, favoriteVideo));
            }

        }

    }

    /**
     * The sheet is shown first, then its buttons are wired; they are found on the dialog because
     * they live in its content view.
     */
    @Override
    public void showRemoveAdsDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_remove_ads);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
        Button btnLater = bottomSheetDialog.findViewById(R.id.btnLater);

        Button btnPurchase = bottomSheetDialog.findViewById(R.id.btnPurchase);
        btnPurchase.setOnClickListener(new PurchaseSheetClickListener(this, bottomSheetDialog));

        btnLater.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 5));

    }

    /**
     * Request code 2000 is handled only above SDK Q, where all-files access is checked: if
     * granted, the download folder is created, otherwise access is requested again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (Environment.isExternalStorageManager()) {
                    StorageUtils.createDownloadFolder(SearchFragment.this);
                } else {
                    StorageUtils.requestStoragePermission(SearchFragment.this);
                }
            }
        }
    }

    /**
     * Steps back through the WebView's history first; with no history left it finishes and calls
     * AppExit.exitApp.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else {
            finish();
            AppExit.exitApp();
        }
    }

    /**
     * The window goes full screen in landscape and returns to normal in portrait.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    /**
     * The binding is inflated before anything else because every later step reads views from it.
     * The WebView is set up and loads before the list and database exist; those are only touched
     * once results or taps arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        if (getIntent() != null) {
            getIntent().getStringExtra("from");
            searchUrl = getIntent().getStringExtra("search");

            // Without a "search" extra, the default results URL with an empty query is used.
            if (searchUrl == null) {
                searchUrl = "https://www.youtube.com/results?search_query=";
            }
        }
        Log.d("searchUrl", searchUrl);

        flags[0] = true;
        flags[1] = true;
        flags[2] = true;
        flags[3] = true;
        flags[4] = true;
        flags[5] = true;
        flags[6] = true;
        flags[7] = true;
        // The loading dialog stays up until Getlink receives results or the activity is destroyed.
        DialogHelper.showDialog(this, false);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        bannerContainer = binding.bannerContainer;
        String gameUrl = searchUrl;

        binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // The name "JS" must match the JS.Getlink call in runScraperScript. It is added before
        // loadUrl because WebView exposes injected objects only to pages loaded after they are
        // added.
        binding.webView.addJavascriptInterface(new JsInterface(this), "JS");
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // No cache, so each launch fetches fresh results.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webView.setWebViewClient(new SearchWebViewClient(this));
        binding.webView.setWebChromeClient(new SearchChromeClient(this, this));

        binding.webView.loadUrl(gameUrl);

        viewModel = new ViewModelProvider(this).get(LatestViewModel.class);
        favoritesDatabase = FavoriteVideosDatabase.getInstance(this);

        // A vertical, non-reversed list; the same manager instance is handed to
        // SearchScrollListener below.
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, 1, false);
        binding.recyclerView.setLayoutManager(layoutManager2);

        resultsAdapter = new VideoPageAdapter(SearchFragment.this, this);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(resultsAdapter);

        binding.searchButton.setOnClickListener(new SearchButtonListener(this));
        binding.recyclerView.addOnScrollListener(new SearchScrollListener(this, layoutManager2));

    }

    // Collects titles, keys and types of the results on the page and hands them to the "JS" bridge
    public static void runScraperScript(SearchFragment activity, WebView webView, String type) {
         // The mobile script scans every link whose first child is an h4. It takes the h4 text as
         // the title and 11 characters of the href from offset 30 as the key. It then types the
         // entry: 1 for 'watching' or LIVE, 2 for a 'videos' label or playlist link (the key
         // becomes the whole link), 3 for 'Movies' or a Preview badge, 4 for no thumbnail, 5 for
         // shorts, else 0. Later checks override earlier ones, so a shorts link always ends as 5.
         webView.evaluateJavascript(type.equals("mobile")?" var lk = document.getElementsByTagName('a'); var nameArray = []; var keyArray = []; var videoTypeArray = []; for (var i=0; i<lk.length; i++){ if(lk[i].firstElementChild != null && (lk[i].firstElementChild.tagName == 'h4'|| lk[i].firstElementChild.tagName == 'H4')) { var nametext = lk[i].children[0].innerHTML; var cleanlink = lk[i].href; var key = cleanlink.substr(30, 11);var videoType = 0;if(lk[i].getElementsByTagName('span')[0] != null){    if(lk[i].getElementsByTagName('span')[0].innerText.includes('watching'))    {        videoType = 1;    }    else if(lk[i].getElementsByTagName('span')[0].innerText.includes('videos'))    {        videoType = 2;        key = cleanlink;    }else if(lk[i].getElementsByTagName('span')[0].innerText.includes('Movies'))    {        videoType = 3;    }}if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('span').length > 0)        {            if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('span')[0].innerText.includes('LIVE'))    {        videoType = 1;    }        }    else if(cleanlink.includes('playlist'))    {        videoType = 2;        key = cleanlink;    }    else if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('img').length > 0)        {             if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('img')[0].src.includes('no_thumbnail'))     {         videoType = 4;     }        }if(lk[i].getElementsByTagName('ytm-badge')[0] != null){if(lk[i].getElementsByTagName('ytm-badge')[0].innerText.includes('Preview'))    {        videoType = 3;    }}if(cleanlink.includes('shorts')){videoType = 5;} nameArray.push(nametext); keyArray.push(key); videoTypeArray.push(videoType); } }; JS.Getlink(nameArray,keyArray,videoTypeArray,'mobile'); ":" var lk = document.querySelectorAll('#video-title'); var nameArray = []; var keyArray = []; for (var i=0; i<lk.length; i++){ var nametext = lk[i].title; var cleanlink = lk[i].href; var key = cleanlink.substr(32); nameArray.push(nametext); keyArray.push(key); }; JS.Getlink(nameArray,keyArray,'desktop'); ", null);


        // evaluateJavascript is asynchronous, so this scroll to the bottom is issued before the
        // script's result comes back.
        webView.pageDown(true);
    }

    /**
     * Hides the action_game item and shows the search box already expanded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_game).setVisible(false);
        String[] separated = searchUrl.split("=");
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.onActionViewExpanded();
        // Prefills the box with the current query, decoded. It is empty when the URL has no "=".
        searchView.setQuery(separated.length > 1 ? Uri.decode(separated[1]) : "", false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting does not search in place: it starts a new SearchFragment with the rebuilt
            // URL and finishes this one, so onCreate rebuilds the WebView and list.
            public boolean onQueryTextSubmit(String query) {
                searchView.setIconified(true);
                searchView.clearFocus();
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    public boolean onClose() {
                        return false;
                    }
                });
                String[] separated = searchUrl.split("=");

                // The new URL keeps the current prefix and replaces everything after the first "="
                // with the typed query, encoded so that "&" or "#" stay in it.
                String searchUrl = separated[0] + "=" + Uri.encode(query);

                // Example: prefix ".../results?search_query" with query "tom & jerry" gives
                // ".../results?search_query=tom%20%26%20jerry". This local searchUrl shadows the
                // field, which keeps its old value.
                searchView.setQuery("", false);
                Intent intent = new Intent(SearchFragment.this, SearchFragment.class).putExtra("from", "home").putExtra("search", searchUrl);
                // finish() below removes the current screen, so repeated searches do not stack
                // copies.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SearchFragment.this.finish();

                Log.d("searchUrlClick", searchUrl);
                searchView.onActionViewCollapsed();
                return false;
            }


            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return true;
    }

    /**
     * Pending retries are cancelled first so a queued rescan cannot reach the WebView after
     * destroy() below.
     */
    @Override
    public void onDestroy() {
        if (pendingHandler != null) {
            pendingHandler.removeCallbacksAndMessages(null);
        }

        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
            // mainHandler exists from construction, so this branch does not rely on onResume.
            if (!AdGate.isPurchased()) {
                mainHandler.removeCallbacksAndMessages(null);
                IronSource.destroyBanner(bannerLayout);
            if (bannerContainer != null) {
                bannerContainer.removeView(bannerLayout);
            }
        }

        // The bridge is detached before destroy so page script can no longer call Getlink on this
        // activity.
        binding.webView.removeJavascriptInterface("JS");
        binding.webView.removeAllViews();
        binding.webView.destroy();
        DialogHelper.dismissDialog();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the WebView and, when no purchase is recorded, the ad SDK, and drops mainHandler's
     * queued callbacks.
     */
    public void onPause() {
        binding.webView.onPause();
            if (!AdGate.isPurchased()) {
                IronSource.onPause(this);
                mainHandler.removeCallbacksAndMessages(null);
            }
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StorageUtils.createDownloadFolder(SearchFragment.this);
            } else {
                StorageUtils.requestStoragePermission(SearchFragment.this);
            }
        }
    }

    /**
     * A new mainHandler is made on every resume. The banner refresher is posted and the ad
     * container shown only with a network, an ads setting other than "enable", and no purchase. A
     * purchase hides the container; other cases leave it as it was.
     */
    public void onResume() {
        super.onResume();
        binding.webView.onResume();

        mainHandler = new Handler(Looper.getMainLooper());

        if (ShareUtils.isNetworkAvailable()) {

            if (!AdGate.getAdsSetting().equals("enable")) {

                if (!AdGate.isPurchased()) {

                    mainHandler.post(new SearchBannerRefresher(SearchFragment.this));


                    IronSource.onResume(this);
                    binding.adContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * videoItem is either the stored favorite or the one built in onItemAction. videoExist sets
     * the favorite item's icon and label and is passed on to MenuItemClickListener with the watch
     * URL made from the key.
     */
    public static void showVideoPopup(SearchFragment activity, View view, FavoriteVideo videoItem, boolean videoExist) {
        String url = "https://m.youtube.com/watch?v=" + videoItem.key;



        PopupMenu popup = new PopupMenu(activity, view);


        // Force the popup menu to show its item icons
        try {
            // Reflection finds the private mPopup helper and calls setForceShowIcon on it; any
            // failure is printed and ignored, so the popup still opens, only without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater()
                .inflate(R.menu.popup_menu, popup.getMenu());

        MenuItem favoritaMenuItem = popup.getMenu().findItem(R.id.favorite);

        // The download icon is wrapped and tinted with textColor before being set on its menu
        // item.
        Drawable saveImage =
                DrawableCompat.wrap(ResourcesCompat.getDrawable(activity.getResources(),
                        R.drawable.download_icon, null));
        DrawableCompat.setTint(saveImage, activity.getResources().getColor(R.color.textColor));

        popup.getMenu().findItem(R.id.download).setIcon(saveImage);

        // Download is offered only when the download mode is not 0 and the entry type is 0; any
        // type of 1 or more hides it.
        if (AdGate.getDownloadMode() == 0 || videoItem.type >= 1) popup.getMenu().findItem(R.id.download).setVisible(false);
        if (videoExist) {
            favoritaMenuItem.setIcon(R.drawable.ic_lheart_c);
            favoritaMenuItem.setTitle("Remove From Favorites");
        } else {
            favoritaMenuItem.setIcon(R.drawable.ic_heart);
            favoritaMenuItem.setTitle("Add To Favorites");
        }


        popup.setOnMenuItemClickListener(new MenuItemClickListener(activity, videoExist, videoItem, url));

        popup.show();

    }

    /**
     * Creates a standard banner and inserts it first in bannerContainer at full width and wrap
     * height. The listener is attached before loadBanner so it receives the load result; the load
     * uses the name held in R.string.banner_list.
     */
    public static void setupBanner(SearchFragment activity) {
activity. bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.  bannerContainer.addView(activity.     bannerLayout, 0, layoutParams);
         activity.    bannerLayout.setBannerListener(new SearchBannerListener(activity));
                 IronSource.loadBanner(activity.bannerLayout, activity.getString(R.string.banner_list));

    }

}
