/*
 * Shows a list of videos read from a web page that is loaded in a hidden WebView. onCreateView
 * binds the views, loads homeUrl with JavaScript on and registers a bridge object under the name
 * "JS". loadVideoLinks injects a script that classifies each entry on the page and passes parallel
 * arrays back to Getlink. On the UI thread, Getlink fills a slider with up to five entries from
 * the first non-empty batch and appends the remaining kept entries to the RecyclerView adapter.
 * The public fields (binding, loading flags, counters, handlers) are shared with the listener and
 * client objects that are built with this fragment.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import app.ads.AdGate;
import app.data.AppExecutors;
import app.data.FavoriteVideo;
import app.data.LatestViewModel;
import app.databinding.VideoListBinding;
import app.handlers.BottomSheetDismissListener;
import app.handlers.MenuItemClickListener;
import app.handlers.PurchaseSheetClickListener;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.ui.DialogHelper;
import app.util2.ShareUtils;
import app.video.VideoPageAdapter;
import app.video.VideoSectionAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

/**
 * Handles actions from list rows (ItemActionListener) and the request to show the remove-ads sheet
 * (AdsDialogListener).
 */
public class LatestFragment2 extends Fragment implements ItemActionListener, AdsDialogListener {
    /**
     * Set in onCreateView only after every required view is found; if one is missing, an exception
     * is thrown before anything reads the binding.
     */
    public VideoListBinding binding;
    /**
     * Static, so every instance shares the same page URL and query; both are passed on as extras
     * when an item is opened.
     */
    public static String homeUrl = "", searchQuery = "";;
    /**
     * Holds the slider entries: the first five or fewer kept entries of the first non-empty batch.
     * It also serves as the set of items removed from that batch before the rest go to the list.
     */
    public ArrayList<VideoItem> videos;
    public VideoPageAdapter adapter;
    public boolean loading = false;
    /**
     * Starts true; Getlink sets both this and loading to false after each non-empty batch.
     */
    public boolean loadingMore = true;
    /**
     * fallbackHandler exists only while a retry after an empty batch is pending or has run. It is
     * kept in a field so that a later non-empty batch or onDestroyView can cancel the retry.
     */
    public Handler handler,fallbackHandler;
    public LatestViewModel viewModel;
    public FavoriteVideosDatabase favoritesDb;
    /**
     * The list adapter's size, captured at the start of each batch before new rows are added; it
     * is read only by the log line at the end of Getlink.
     */
    public int  itemCount = 0;
    /**
     * False until the first non-empty batch has filled the slider. After that, every batch skips
     * the slider, starts reading at totalCount and goes entirely to the list.
     */
    public boolean sliderReady = false;
    /**
     * Number of entries Getlink has read, kept or not; the page sends them all again each time.
     */
    public int totalCount = 0;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LatestFragment2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getInt("column-count");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflate the layout and bind its views; the first missing view fails the bind
        View view = inflater.inflate(R.layout.fragment_latest_list, container, false);
        // Each step stores the ID it is about to look up before searching. When a lookup returns
        // null, the chain stops with missingId naming that view, and missingId becomes 0 only
        // after the binding is built. Example: without a progress bar in the layout, missingId
        // stays R.id.progressBar and the exception names that resource.
        int missingId = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBar != null) {
            missingId = R.id.btnGetUrl;
            Button btnGetUrl = (Button) ViewBindings.findChildViewById(view, R.id.btnGetUrl);
            if (btnGetUrl != null) {
                missingId = R.id.cardSlider;
                CardView cardSlider = (CardView) ViewBindings.findChildViewById(view, R.id.cardSlider);
                if (cardSlider != null) {
                    missingId = R.id.latestWebView;
                    WebView latestWebView = (WebView) ViewBindings.findChildViewById(view, R.id.latestWebView);
                    if (latestWebView != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.recyclerLatest;
                            RecyclerView recyclerLatest = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerLatest);
                            if (recyclerLatest != null) {
                                missingId = R.id.videoSlider;
                                SliderView videoSlider = (SliderView) ViewBindings.findChildViewById(view, R.id.videoSlider);
                                if (videoSlider != null) {
                                    // The root view is cast to CoordinatorLayout, so the layout's
                                    // root must be one, or this throws ClassCastException.
                                    binding = new VideoListBinding((CoordinatorLayout) view, appBar, btnGetUrl,
                                            cardSlider, latestWebView, progressBar, recyclerLatest, videoSlider);
                                    missingId = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (missingId != 0) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Stays up until Getlink receives a non-empty batch or the view is destroyed; both paths
        // call DialogHelper.dismissDialog.
        DialogHelper.showDialog(requireContext(), false);


        // Initialize video list
        videos = new ArrayList<>();

        // Configure WebView
        binding.latestWebView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        // The injected extraction script and its call back through the bridge both need JavaScript
        // enabled.
        binding.latestWebView.getSettings().setJavaScriptEnabled(true);
        // The name "JS" must match the script's JS.Getlink call and the removal in onDestroyView.
        binding.latestWebView.addJavascriptInterface(new MyJavaScriptInterface(requireContext()), "JS");

        binding.latestWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of reusing stored
        // responses.
        binding.latestWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);



        // Set WebViewClient and WebChromeClient
        binding.latestWebView.setWebViewClient(new WebPageClient(this));
        binding.latestWebView.setWebChromeClient(new WebChromeClientBase(this, requireActivity()));

        // Load URL
        binding.latestWebView.loadUrl(homeUrl);



        viewModel = new ViewModelProvider(this).get(LatestViewModel.class);
        // PopupLookupTask reads this database off the main thread when an item's popup is
        // requested.
        favoritesDb = FavoriteVideosDatabase.getInstance(requireContext());

        Context context = requireContext();
        RecyclerView recyclerView = binding.recyclerLatest;
        // A vertical, non-reversed list; the same layout manager is given to the paging scroll
        // listener below, so both measure positions the same way.
        LinearLayoutManager lLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lLayout);

        // Set up the adapter
        adapter = new VideoPageAdapter(context, this);
        // Row heights and item count change as batches arrive, so the size is not declared fixed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        binding.btnGetUrl.setOnClickListener(new WebViewClickListener(this));
        // Set up pagination scroll listener
        binding.recyclerLatest.addOnScrollListener(new PagingScrollListener(this, lLayout));


        return view;
    }

    /**
     * Items that are not a VideoItem, and action strings not matched below, are ignored. The
     * "favorites" and "unfavorite" branches only show a toast here.
     */
    @Override
    public void onItemAction(String action, View view, Object item) {
        if(item instanceof VideoItem){
            VideoItem videoItem =(VideoItem)item;
            if(action.equals("open"))
            {
               //if link is a playlist
                if(videoItem.type ==2)
                {
                    // The script assigns type 2 to entries whose span says "videos" or whose link
                    // contains "playlist", and for these the key is the whole link, so they open
                    // the playlist screen.
                    startActivity(new Intent(requireActivity(), PlayListActivity.class)
                            .putExtra("data", videoItem).putExtra("search", searchQuery)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                else {
                    // Every other type opens the player, which also receives homeUrl.
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity
                    // in the task and drops any activities above it.
                    startActivity(new Intent(requireActivity(), VideoPlayerActivity.class)
                            .putExtra("data", videoItem).putExtra("url", homeUrl)
                            .putExtra("search", searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }else if(action.equals("favorites"))
            {
                Toast.makeText(requireContext(), "Added To Favorite Videos", Toast.LENGTH_SHORT).show();
            }else if(action.equals("unfavorite"))
            {
                Toast.makeText(requireContext(), "Removed From Favorite Videos", Toast.LENGTH_SHORT).show();

            }else if(action.equals("share"))
            {
                ShareUtils.shareApp(requireContext());

            }else if(action.equals("whatsapp"))
            {
                ShareUtils.shareToPackage(requireContext(), "", "whatsapp");
            }else if(action.equals("popup"))
            {
                // The item is copied into a FavoriteVideo first. If the database has no record for
                // its key, this copy becomes the menu's subject with isFavorite false.
                FavoriteVideo video = new FavoriteVideo(videoItem.title, videoItem.key, videoItem.type);
                // The database query runs on the disk executor. PopupLookupTask then posts a
                // PopupResultRunnable to the main thread, and that runnable calls showPopupMenu,
                // because the menu must be built on the main thread.
                AppExecutors.getInstance().diskIO.execute(new PopupLookupTask(this,videoItem, view,video));

            }
        }
    }
    /**
     * Static, so the fragment is passed in explicitly; isFavorite chooses the favorite item's icon
     * and title and is also handed to the click listener.
     */
    public static void showPopupMenu(LatestFragment2 MoviesFragment, View view, FavoriteVideo video, boolean isFavorite) {

        String videoUrl = "https://m.youtube.com/watch?v="+video.key;
        PopupMenu popup = new PopupMenu(MoviesFragment.requireContext(), view);

        // Reflection finds PopupMenu's private field "mPopup" and calls setForceShowIcon(true) on
        // its helper so that item icons are drawn. Any exception is caught and printed, and the
        // menu then shows without icons.
        try {
            java.lang.reflect.Field[] fields = popup.getClass().getDeclaredFields();
            for (java.lang.reflect.Field field : fields) {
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
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        // Change text dynamically based on favorite status
        MenuItem favoriteItem = popup.getMenu().findItem(R.id.favorite);
        Drawable wrapped =  DrawableCompat.wrap(
                ResourcesCompat.getDrawable(MoviesFragment.getResources(), R.drawable.download_icon, null));
        // The download icon is wrapped before tinting so the tint applies to this copy and follows
        // the app's text color.
        DrawableCompat.setTint(wrapped, MoviesFragment.requireContext().getResources().getColor(R.color.textColor));

        popup.getMenu().findItem(R.id.download).setIcon(wrapped);
        // Download stays visible only for type 0 videos, and only while AdGate.getDownloadMode() is
        // nonzero.
        if(AdGate.getDownloadMode()==0 || video.type >=1) {
            popup.getMenu().findItem(R.id.download).setVisible(false);
        }
        // The favorites database result decides this choice: a record found by key gives the
        // remove variant, and no record gives the add variant.
        if (isFavorite) {
            // If the video is already in favorites, show "Remove From Favorites"
            favoriteItem.setIcon(R.drawable.ic_lheart_c);
            favoriteItem.setTitle("Remove From Favorites");
        } else {
            // If the video is not in favorites, show "Add To Favorites"
            favoriteItem.setIcon(R.drawable.ic_heart);
            favoriteItem.setTitle("Add To Favorites");
        }

        // Set click listeners for menu items
        popup.setOnMenuItemClickListener(new MenuItemClickListener( MoviesFragment, isFavorite, video, videoUrl));
        // Show the popup menu
        popup.show();
    }

    /**
     * The sheet's buttons are looked up after setContentView. Both must exist in
     * dialog_remove_ads, because a missing one makes its setOnClickListener call throw.
     */
    @Override
    public void showRemoveAdsDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_remove_ads);
        Button btnLater = bottomSheetDialog.findViewById(R.id.btnLater);
        Button btnPurchase = bottomSheetDialog.findViewById(R.id.btnPurchase);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
        btnPurchase.setOnClickListener(new PurchaseSheetClickListener(this,bottomSheetDialog));
        btnLater.setOnClickListener(new BottomSheetDismissListener( bottomSheetDialog, 3));
    }


    /**
     * Results arrive asynchronously through the bridge's Getlink, not through this call; the
     * evaluation callback is null. The fragment argument must be non-null, otherwise
     * requireNonNull throws before any script runs. Any mode other than "mobile" runs a script
     * that reads elements with id video-title, taking each title attribute and each href minus its
     * first 32 characters.
     */
    public static void loadVideoLinks(LatestFragment2 fragment, WebView webView, String mode) {
        Objects.requireNonNull(fragment);

        // In mobile mode, every anchor whose first child element is an h4 yields its inner HTML as
        // the title, its href minus the first 30 characters as the key, and type 0. A first span
        // containing "watching" gives 1, "videos" gives 2 with the full link as key, and "Movies"
        // gives 3. If the grandparent's first child has a span, only "LIVE" text there matters
        // (type 1); otherwise a "playlist" link gives 2, or a "no_thumbnail" image gives 4. A
        // "Preview" badge then gives 3, and "shorts" in the link gives 5 last. Example: a "videos"
        // entry whose link contains "shorts" ends as 5.
        webView.evaluateJavascript(
                mode.equals("mobile") ?
                        " var lk = document.getElementsByTagName('a'); " +
                                "var nameArray = []; " +
                                "var keyArray = []; " +
                                "var videoTypeArray = []; " +
                                "for (var i=0; i<lk.length; i++){ " +
                                "if(lk[i].firstElementChild != null && (lk[i].firstElementChild.tagName == 'h4'|| lk[i].firstElementChild.tagName == 'H4')) { " +
                                "var nametext = lk[i].children[0].innerHTML; " +
                                "var cleanlink = lk[i].href; " +
                                "var key = cleanlink.substr(30);" +
                                "var videoType = 0;" +
                                "if(lk[i].getElementsByTagName('span')[0] != null){" +
                                "    if(lk[i].getElementsByTagName('span')[0].innerText.includes('watching'))" +
                                "    {"  +
                                "        videoType = 1;" +
                                "    }" +
                                "    else if(lk[i].getElementsByTagName('span')[0].innerText.includes('videos'))" +
                                "    {" +
                                "        videoType = 2;" +
                                "        key = cleanlink;" +
                                "    }"+
                                "else if(lk[i].getElementsByTagName('span')[0].innerText.includes('Movies'))" +
                                "    {" +
                                "        videoType = 3;" +
                                "    }"+
                                "}" +
                                "if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('span').length > 0)" +
                                "        {" +
                                "            if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('span')[0].innerText.includes('LIVE'))" +
                                "    {" +
                                "        videoType = 1;" +
                                "    }" +
                                "        }" +
                                "    else if(cleanlink.includes('playlist'))" +
                                "    {" +
                                "        videoType = 2;" +
                                "        key = cleanlink;" +
                                "    }" +
                                "    else if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('img').length > 0)" +
                                "        {" +
                                "             if(lk[i].parentElement.parentElement.firstElementChild.getElementsByTagName('img')[0].src.includes('no_thumbnail'))" +
                                "     {" +
                                "         videoType = 4;" +
                                "     }" +
                                "        }" +
                                "if(lk[i].getElementsByTagName('ytm-badge')[0] != null){" +
                                "if(lk[i].getElementsByTagName('ytm-badge')[0].innerText.includes('Preview'))" +
                                "    {" +
                                "        videoType = 3;" +
                                "    }" +
                                "}" +
                                "if(cleanlink.includes('shorts'))" +
                                "{" +
                                "videoType = 5;" +
                                "}" +
                                " nameArray.push(nametext); " +
                                "keyArray.push(key); " +
                                "videoTypeArray.push(videoType); " +
                                "} " +
                                "}; " +
                                "JS.Getlink(nameArray,keyArray,videoTypeArray,'mobile'); "
                        :
                        " var lk = document.querySelectorAll('#video-title'); " +
                                "var nameArray = []; " +
                                "var keyArray = []; " +
                                "for (var i=0; i<lk.length; i++){ " +
                                "var nametext = lk[i].title; " +
                                "var cleanlink = lk[i].href; " +
                                "var key = cleanlink.substr(32); " +
                                "nameArray.push(nametext); " +
                                "keyArray.push(key); " +
                                "}; " +
                                "JS.Getlink(nameArray,keyArray,'desktop'); ",
                null
        );

        // Passing true jumps to the bottom of the page rather than down by one page.
        webView.pageDown(true);
    }

    /**
     * Cancels any pending retry before the WebView is destroyed, so the retry cannot run against a
     * destroyed WebView. The bridge is removed and the dialog dismissed in case no batch ever
     * arrived.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
        }

        if (fallbackHandler != null) {
            fallbackHandler.removeCallbacks(null);
            fallbackHandler.removeCallbacksAndMessages(null);
        }
        binding.latestWebView.removeJavascriptInterface("JS");
        binding.latestWebView.destroy();
        DialogHelper.dismissDialog();
    }
    /**
     * A non-static inner class, so Getlink reads and writes this fragment's fields directly.
     */
    public class MyJavaScriptInterface {

        public MyJavaScriptInterface(Context context) {

        }

        /**
         * Bridge methods are called on a WebView background thread, so all work is posted to the
         * UI thread. requireActivity throws if the fragment is no longer attached. The three
         * arrays are parallel and indexed by the same k.
         */
        @JavascriptInterface
        public void Getlink(String[] nameArray, String[] keyArray, int [] videoType, String from
        ) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty batch schedules a retry instead of touching the list. A non-empty
                    // batch first cancels any retry that is still pending.
                    if (nameArray.length != 0) {

                        ArrayList<VideoItem> sliderList = new ArrayList<>();
                       if(fallbackHandler != null )
                       {
                           fallbackHandler.removeCallbacksAndMessages(null);
                       }


                        itemCount = adapter.getItemCount();
                        // Types 3 and above are dropped. Example: a first batch of 10 entries with
                        // 8 kept leaves totalCount at 10, so the next batch starts reading at index
                        // 10.
                        for (int k = sliderReady ? totalCount : 0; k < nameArray.length; k++) {
                            if (videoType[k] < 3) {
                                sliderList.add(new VideoItem(nameArray[k], keyArray[k], videoType[k]));
                            }
                            Log.d("videoType", " er " + videoType[k] + "     " + keyArray[k] + "     " + nameArray[k]);
                        }
                        totalCount = nameArray.length;

                        // Only the first non-empty batch reaches this block. Example: with 8
                        // entries kept, the first 5 go to the slider and the other 3 stay in
                        // sliderList for the list.
                        if (!sliderReady) {
                            Random random = new Random();
                            if (sliderList.size() > 0) {
                                for (int k = 0; k < 5 && k < sliderList.size(); k++) {
                                    videos.add(sliderList.get(k));
                                }
                            }
                            // This local VideoSectionAdapter shadows the field adapter inside the
                            // block. The addItems call after the block goes to the field, which is
                            // the list adapter.
                            VideoSectionAdapter adapter = new VideoSectionAdapter(requireContext(), videos, searchQuery);
                      binding.videoSlider.setAutoCycleDirection(0);
                            binding.videoSlider.setSliderAdapter(adapter);
                            // If the first batch kept no entries, the slider is hidden and stays
                            // hidden, because later batches never reach this block.
                            if(adapter.getItemCount() > 0)
                            {
                                binding.videoSlider.setVisibility(View.VISIBLE);
                            }else{
                                binding.videoSlider.setVisibility(View.GONE);
                            }


                 binding.videoSlider.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
                 binding.videoSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    binding.videoSlider.setAutoCycleDirection(2);
                 binding.videoSlider.setIndicatorSelectedColor(Color.WHITE);
                 binding.videoSlider.setIndicatorUnselectedColor(Color.GRAY);
                binding.videoSlider.setScrollTimeInSec(4); //set customized scroll time in seconds
                 binding.videoSlider.setAutoCycle(true);
                  // restart the auto cycle
                  binding.videoSlider.startAutoCycle();

                            // Set before the removal so that every later batch takes the paging
                            // path and starts reading at totalCount.
                            sliderReady = true;
                            Set<VideoItem> expensiveSet = new HashSet<>(videos);

                            // The slider entries are the same objects as those in sliderList, so
                            // removeAll drops them even if VideoItem compares by identity. The
                            // list then starts with the entries after them.
                            sliderList.removeAll(expensiveSet);
                        }
                        if (videos != null) {

                            // Appends this batch's kept entries after the rows already shown;
                            // earlier entries are not re-added because reading started at the old
                            // totalCount.
                            adapter.addItems(sliderList);


                            Log.d("sliderList", "is:->" + videos + "\n" + sliderList.size());
                        }
                        // Clearing both flags and hiding the progress bar ends the current load,
                        // so the next scroll to the end can start another one.
                        loadingMore = false;
                        loading = false;
                        binding.progressBar.setVisibility(View.INVISIBLE);

                        DialogHelper.dismissDialog();
                        Log.d("resultWebHtml", from + " " + itemCount + " " + sliderList.size() + " " + nameArray.length + " " + keyArray.length);
                    } else {

                        // Reruns the mobile extraction 2000 ms later. If the page keeps yielding
                        // nothing, each empty batch schedules another retry, so retries repeat
                        // every 2 seconds until entries appear or the view is destroyed.
                        fallbackHandler = new Handler(Looper.getMainLooper());
                        fallbackHandler.postDelayed(() -> {
                            loadVideoLinks(LatestFragment2.this, binding.latestWebView, "mobile");
                        },2000);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause its extra processing while the fragment is not in the foreground;
        // onResume reverses this.
        binding.latestWebView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.latestWebView.onResume();

    }

}
