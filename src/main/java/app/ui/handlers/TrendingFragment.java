/*
 * Shows a list of videos scraped from a web page loaded in an embedded WebView, and routes taps on
 * those items to player, playlist, share and favorites actions. onCreateView builds the binding,
 * loads the page URL taken from the fragment arguments and registers JsBridge under the name JS.
 * injectScrapeScript runs a script in the page that walks its links and calls JS.Getlink with
 * parallel arrays of titles, keys and type codes. Getlink switches to the UI thread and appends
 * only the entries past offset to the adapter; an empty result schedules the script again two
 * seconds later through retryHandler. The item popup looks up the favorite record on a disk
 * executor, then builds the menu on the main looper.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdGate;
import app.data.AppExecutors;
import app.data.FavoriteVideo;
import app.data.LatestViewModel;
import app.databinding.MoviesBinding;
import app.handlers.MenuItemClickListener;
import app.handlers.PurchaseSheetClickListener;
import app.handlers.BottomSheetDismissListener;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.util2.ShareUtils;
import app.video.VideoPageAdapter;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

/**
 * Acts as the ItemActionListener for the list adapter and as the AdsDialogListener for the
 * remove-ads sheet. Scraped batches arrive through the inner JsBridge, which writes this
 * instance's fields directly.
 */
public class TrendingFragment extends Fragment implements ItemActionListener, AdsDialogListener {
    /**
     * Static, so it is shared by every instance; it is passed unchanged as the "search" extra to
     * both activities opened from a list item.
     */
    public static String searchQuery = "";
    /**
     * Static and overwritten by each instance created with arguments. It is the page loaded into
     * the WebView and is passed to the player as the "url" extra.
     */
    public static String pageUrl;
    public MoviesBinding binding;
    public LatestViewModel viewModel;
    public VideoPageAdapter adapter;
    private List<VideoItem> allVideos = new ArrayList<>();
    public boolean isLoading = false;
    public boolean isLoadingMore = false;
    /**
     * Adapter item count taken just before a batch is appended; in this code it is only logged.
     */
    public int totalCount = 0;
    /**
     * Number of script-returned links already consumed, so a later call, which repeats the whole
     * page, only adds the tail.
     */
    public int offset = 0;
    /**
     * Nothing in this code posts to it; onDestroyView still clears any pending callbacks on it.
     */
    public Handler handler;
    /**
     * Holds the two-second retry scheduled when the script finds no links. It is cleared when
     * links arrive and when the view is destroyed.
     */
    public Handler retryHandler;
    public FavoriteVideosDatabase database;
    public TrendingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments pageUrl keeps whatever an earlier instance stored, which may still
            // be null.
            pageUrl = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trending, container, false);
        // Each required child is looked up in turn; the id being looked up is reported if it is missing
        int missingId = R.id.btnGetUrl;
        Button btnGetUrl = (Button) ViewBindings.findChildViewById(root, R.id.btnGetUrl);
        if (btnGetUrl != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.recyclerTrending;
                RecyclerView recyclerTrending = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerTrending);
                if (recyclerTrending != null) {
                    missingId = R.id.trendingWebView;
                    WebView trendingWebView = (WebView) ViewBindings.findChildViewById(root, R.id.trendingWebView);
                    if (trendingWebView != null) {
                        // Built only after all four children were found, so every binding field
                        // used below is non-null.
                        binding = new MoviesBinding((ConstraintLayout) root, btnGetUrl, progressBar, recyclerTrending, trendingWebView);
                        viewModel = new ViewModelProvider(this).get(LatestViewModel.class);
                        database = FavoriteVideosDatabase.getInstance(requireContext());
                        String url = pageUrl;
                        // A fixed mobile browser user-agent is sent, so the page is requested as
                        // it would be on a phone, the layout the "mobile" script variant walks.
                        binding.trendingWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
                        binding.trendingWebView.getSettings().setJavaScriptEnabled(true);
                        // The interface has to be registered before loadUrl so the loaded page can
                        // see the JS object that the injected script calls.
                        binding.trendingWebView.addJavascriptInterface(new JsBridge(requireContext()), "JS");
                        binding.trendingWebView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                        // Each load goes to the network instead of the cache.
                        binding.trendingWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        binding.trendingWebView.setWebViewClient(new HomeWebViewClient(this));
                        binding.trendingWebView.setWebChromeClient(new HomeChromeClient(this,requireActivity()));
                        binding.trendingWebView.loadUrl(url);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                        binding.recyclerTrending.setLayoutManager(layoutManager);
                        adapter = new VideoPageAdapter(requireContext(), this);
                        binding.recyclerTrending.setHasFixedSize(false);

                        binding.recyclerTrending.setAdapter(adapter);
                        binding.btnGetUrl.setOnClickListener(new HomeButtonListener(this));
                        binding.recyclerTrending.addOnScrollListener(new HomeScrollListener(this,layoutManager));
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when one of the four children is missing; missingId names the first one not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * A non-static inner class, so its callback can reach the adapter, binding, offset and
     * handlers of the enclosing fragment. The constructor's argument is not stored.
     */
    public class JsBridge {
        public JsBridge(Context activity) {

        }

        /**
         * WebView calls bridge methods on its own background thread, which is why the body is
         * posted to the UI thread before it touches the adapter or views. requireActivity throws
         * if the fragment is no longer attached. The loop indexes link and videoType with the
         * bounds of name, so all three arrays must have the same length.
         */
        @JavascriptInterface
        public void Getlink(String[] name, String[] link, int[] videoType,String type) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(name.length != 0)
                    {
                        List<VideoItem> newVideos = new ArrayList<>();
                        // A batch arrived, so a retry that is still pending is cancelled.
                        if(retryHandler != null)
                            retryHandler.removeCallbacksAndMessages(null);
                        totalCount = adapter.getItemCount();

                        // The script returns every matching link on the page each time, so indices
                        // below offset are skipped. offset then moves to the number of links read.
                        for (int i = offset; i < name.length; i++) {
                            // Only types 0, 1 and 2 are listed. Types the script sets to 3, 4 or 5
                            // are dropped here, and they still count in offset.
                            if (videoType[i] < 3)
                                newVideos.add(new VideoItem(name[i], link[i], videoType[i]));

                        }
                        // Example: the first call returns 20 links, so indices 0 to 19 are read
                        // and offset becomes 20. The next call returns 35, so only 20 to 34 are
                        // read and offset becomes 35. A call with 15 links after that adds nothing
                        // and sets offset to 15.
                        offset = name.length;

                        // تحديث الأدابتر

                        // تحديث الواجهة
                        adapter.addItems(newVideos);
                        // Both loading flags are cleared and the progress bar is hidden only after
                        // a non-empty batch; an empty one leaves them as they were.
                        isLoadingMore = false;
                        isLoading = false;
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        Log.d("resultWebHtml",""+type+" "+totalCount+" "+newVideos.size()+" "+name.length+" "+link.length);
                    }
                    else{
                        // Each empty result builds a new handler and replaces the reference, so
                        // the script runs again every two seconds until links come back or the
                        // view is destroyed.
                        retryHandler = new Handler(Looper.getMainLooper());
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                injectScrapeScript(TrendingFragment.this,binding.trendingWebView,"mobile");

                            }
                        },2000);
                    }
                }
            });

        }
    }
    /**
     * The "mobile" script keeps only anchors whose first child is an h4 element. It takes that
     * child's HTML as the title and the href from index 30 on as the key. Type codes are set in
     * order, and later checks override earlier ones: span text "watching" gives 1, "videos" gives
     * 2 with the full href as key, "Movies" gives 3. Then a "LIVE" span in the grandparent's first
     * child gives 1; when that child has no span, a "playlist" href gives 2 and a "no_thumbnail"
     * image gives 4. A "Preview" badge gives 3, and "shorts" in the href always ends at 5.
     */
    public static void injectScrapeScript(TrendingFragment fragment, WebView webView,String type){
        webView.evaluateJavascript(type.equals("mobile") ? " var lk = document.getElementsByTagName('a'); var nameArray = []; var keyArray = []; var videoTypeArray = [];" +
                " for (var i=0; i<lk.length; i++){" +
                " if(lk[i].firstElementChild != null && (lk[i].firstElementChild.tagName == 'h4'" +
                "|| lk[i].firstElementChild.tagName == 'H4')) {" +
                " var nametext = lk[i].children[0].innerHTML;" +
                " var cleanlink = lk[i].href;" +
                " var key = cleanlink.substr(30);" +
                "var videoType = 0;" +
                "if(lk[i].getElementsByTagName('span')[0] != null){" +
                "    if(lk[i].getElementsByTagName('span')[0].innerText.includes('watching'))" +
                "    {" +
                "        videoType = 1;" +
                "    }" +
                "    else if(lk[i].getElementsByTagName('span')[0].innerText.includes('videos'))" +
                "    {" +
                "        videoType = 2;" +
                "        key = cleanlink;" +
                "    }else if(lk[i].getElementsByTagName('span')[0].innerText.includes('Movies'))" +
                "    {" +
                "        videoType = 3;" +
                "    }" +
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
                "if(cleanlink.includes('shorts')){videoType = 5;}" +
                " nameArray.push(nametext);" +
                " keyArray.push(key);" +
                " videoTypeArray.push(videoType);" +
                " }" +
                " }; JS.Getlink(nameArray,keyArray,videoTypeArray,'mobile'); "  :
                " var lk = document.querySelectorAll('#video-title'); var nameArray = []; var keyArray = []; for (var i=0; i<lk.length; i++){ var nametext = lk[i].title; var cleanlink = lk[i].href; var key = cleanlink.substr(32); nameArray.push(nametext); keyArray.push(key); }; JS.Getlink(nameArray,keyArray,'desktop'); ",null);
        // Runs right after the script is queued, moving the WebView to the bottom of its content;
        // evaluateJavascript returns without waiting for the script.
        webView.pageDown(true);
    }
    @Override
    public void showRemoveAdsDialog() {
        // A cancelable bottom sheet; touching outside it or pressing back dismisses it.
        final BottomSheetDialog dialog = new BottomSheetDialog(
                requireContext(),R.style.BottomSheetDialogTheme);

        dialog.setContentView(R.layout.dialog_remove_ads);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


// ربط العناصر
        Button btnLater = dialog.findViewById(R.id.btnLater);
        Button btnPurchase = dialog.findViewById(R.id.btnPurchase);

        btnPurchase.setOnClickListener(new PurchaseSheetClickListener(this,dialog));
        btnLater.setOnClickListener(new BottomSheetDismissListener(dialog,6));
    }

    @Override
    public void onItemAction(String action, View view, Object data) {
        if (data instanceof VideoItem) {
            VideoItem video = (VideoItem) data;
            if(action.equals("open"))
            {
                // Type 2 entries open the playlist screen and every other type opens the player.
                // Given the filter in Getlink, that leaves types 0 and 1 for the player.
                if(video.type == 2)
                    startActivity(new Intent(requireActivity(),PlayListActivity.class).putExtra("data",(VideoItem) data).putExtra("search",searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                else
                    startActivity(new Intent(requireActivity(),VideoPlayerActivity.class).putExtra("data",(VideoItem) data).putExtra("url",pageUrl).putExtra("search",searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }else if(action.equals("favorites"))
                Toast.makeText(requireContext(),"Added To Favorite Videos",Toast.LENGTH_SHORT).show();
            else if(action.equals("unfavorite"))
                Toast.makeText(requireContext(),"Removed From Favorite Videos",Toast.LENGTH_SHORT).show();
            else if(action.equals("share"))
            {
                // Shares the app itself, not the tapped video.
                ShareUtils.shareApp(requireContext());
            }else if(action.equals("whatsapp"))
                ShareUtils.shareToPackage(requireContext(),"","whatsapp");
            else if(action.equals("popup"))
            {
                FavoriteVideo videoItem = new FavoriteVideo(video.title,video.key,video.type);
                // The favorites lookup runs on the disk executor so the query stays off the main
                // thread; the result is posted back to the main looper because the popup has to be
                // built there.
                AppExecutors.getInstance().diskIO.execute(new Runnable() {
                    @Override
                    public void run() {
                        FavoriteVideo videoExist = database.favoriteDao().findByKey(video.key);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if(videoExist != null)
                                {
                                    // A stored record is passed with exist true so the menu offers
                                    // removal. Otherwise a new record built from the list item is
                                    // passed with exist false.
                                    showPopupMenu(TrendingFragment.this,view,videoExist,true);
                                    Log.d("videoExist",videoExist.title);
                                }else
                                {
                                    showPopupMenu(TrendingFragment.this,view,videoItem,false);
                                    Log.d("videoExistN","null");
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * Builds the per-item menu. The URL handed to the click listener is the fixed watch prefix
     * followed by the record's key.
     */
    public static void showPopupMenu(TrendingFragment fragment,View view, FavoriteVideo videoExist,boolean exist) {
        String url = "https://m.youtube.com/watch?v="+videoExist.key;

        PopupMenu popup = new PopupMenu(fragment.requireContext(), view);
        try {
            // PopupMenu hides item icons by default. The private mPopup helper is found by
            // reflection and its setForceShowIcon(true) is called; any failure is printed, and the
            // menu is still shown, just without forced icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());

        MenuItem favoriteItem = popup.getMenu().findItem(R.id.favorite);


        // The download icon is wrapped and tinted with textColor before it is set on the menu
        // item.
        Drawable icon_download =  DrawableCompat.wrap(ResourcesCompat.getDrawable(fragment.getResources(),R.drawable.download_icon, null));
        DrawableCompat.setTint(
                icon_download,
                fragment.requireContext().getResources().getColor(R.color.textColor)
        );

        popup.getMenu().findItem(R.id.download).setIcon(icon_download);

        // Download stays visible only when AdGate.getDownloadMode() is non-zero and the item's type is 0.
        // In every other case it is hidden.
        if (AdGate.getDownloadMode() != 0 && videoExist.type < 1)
        {

        }else
        {
            popup.getMenu().findItem(R.id.download).setVisible(false);
        }

        // The favorite entry's icon and title switch with exist, and the same flag goes to
        // MenuItemClickListener so the tap adds or removes to match.
        if(exist)
        {
            favoriteItem.setIcon(R.drawable.ic_lheart_c);
            favoriteItem.setTitle("Remove From Favorites");
        }else
        {
            favoriteItem.setIcon(R.drawable.ic_heart);
            favoriteItem.setTitle("Add To Favorites");
        }
        popup.setOnMenuItemClickListener(new MenuItemClickListener(fragment,exist,videoExist,url));
        // عرض الـ PopupMenu
        popup.show();
    }


    @Override
    public void onDestroyView() {
        // Pending retries are cancelled first so no queued script runs against the WebView after
        // the bridge is removed and the WebView is destroyed.
        super.onDestroyView();
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        if(retryHandler != null)
            retryHandler.removeCallbacksAndMessages(null);
        binding.trendingWebView.removeJavascriptInterface("JS");
        binding.trendingWebView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView along with the fragment.
        binding.trendingWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.trendingWebView.onResume();
    }
}
