package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ads.AdGate;
import app.data.AppExecutors;
import app.data.FavoriteVideo;
import app.data.LatestViewModel;
import app.databinding.MoviesBinding;
import app.handlers.BottomSheetDismissListener;
import app.handlers.MenuItemClickListener;
import app.handlers.PurchaseSheetClickListener;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.ui.ViewClickListener;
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

public class MoviesFragment extends Fragment implements ItemActionListener, AdsDialogListener {

    public MoviesBinding binding;
    public VideoPageAdapter adapter;
    public LatestViewModel viewModel;

    // Utility objects
    public FavoriteVideosDatabase favoritesDb;
    public Handler webHandler;
    public Handler linkHandler;

    public static String searchTerm = "";

    // Pagination and state tracking
    private final List<VideoItem> loadedItems = new ArrayList<>();

    public boolean loading = false;
    public boolean loadingMore= false;

    public int resultCount = 0;
    public int videoOffset = 0;

    public static String startUrl;

    public MoviesFragment() {
        // Required empty constructor
    }


    /**
     * Displays the popup menu with the download and favorite options for a video.
     *
     * <p>This method constructs a {@link PopupMenu} with options based on the provided video and
     * its favorite status. The download option is hidden when {@link AdGate} reports zero or the
     * video's value is at least one, and the favorite option shows whether the video will be added
     * to or removed from the favorites.</p>
     *
     * @param fragment The {@link MoviesFragment} showing the menu.
     * @param view     The {@link View} to anchor the popup menu to.
     * @param video    The {@link FavoriteVideo} object representing the video.
     * @param favorite A boolean indicating whether the video is marked as a favorite.
     */
    public static void showPopupMenu(MoviesFragment fragment, View view, FavoriteVideo video, boolean favorite) {
        // Watch URL handed to the menu's click listener
        String videoUrl = "https://m.youtube.com/watch?v=" + video.key;

        // Initialize PopupMenu and force it to show item icons
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

        // Retrieve menu items
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.favorite);

        Drawable icon = DrawableCompat.wrap(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.download_icon, null));
        DrawableCompat.setTint(icon, fragment.requireContext().getResources().getColor(R.color.textColor));

        popupMenu.getMenu().findItem(R.id.download).setIcon(icon);

        if (AdGate.getDownloadMode() == 0 || video.type >= 1) {
            popupMenu.getMenu().findItem(R.id.download).setVisible(false);
        }

        if (favorite) {
            menuItem.setIcon(R.drawable.ic_lheart_c);
            menuItem.setTitle("Remove From Favorites");
        } else {
            menuItem.setIcon(R.drawable.ic_heart);
            menuItem.setTitle("Add To Favorites");
        }

        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(fragment,favorite,video,videoUrl));
        popupMenu.show();
    }


    /**
     * A helper class that checks if a video is already marked as a favorite in the database.
     * It runs on an executor from {@link AppExecutors}, and then shows the appropriate
     * popup menu on the UI thread depending on the result.
     */
    private class FavoriteCheck implements Runnable {
        private final MoviesFragment fragment;
        private final VideoItem video;
        private final FavoriteVideo favorite;
        private final View view;

        /**
         * Constructs a new FavoriteCheck instance.
         *
         * @param fragment The {@link MoviesFragment} invoking the check.
         * @param video    The {@link VideoItem} object to be checked for favorites.
         * @param view     The anchor view for the popup menu.
         * @param favorite The {@link FavoriteVideo} object shown when the video is not a favorite yet.
         */
        FavoriteCheck(MoviesFragment fragment, VideoItem video, View view, FavoriteVideo favorite) {
            this.fragment = fragment;
            this.video = video;
            this.view = view;
            this.favorite = favorite;
        }

        @Override
        public void run() {
            // Executor thread: check if the video is already in favorites
            FavoriteVideo existingVideo = fragment.favoritesDb.favoriteDao().findByKey(video.key);

            // UI thread: post a task to show the appropriate popup menu
            new Handler(Looper.getMainLooper()).post(new PopupShowTask(this, existingVideo));
        }

        /**
         * A private runnable that shows the appropriate popup menu on the UI thread,
         * presenting options based on whether the video is already marked as a favorite.
         */
        private class PopupShowTask implements Runnable {
            private final FavoriteCheck check;
            private final FavoriteVideo existing;

            /**
             * Constructs a new PopupShowTask instance.
             *
             * @param check    The {@link FavoriteCheck} task that initiated the popup display.
             * @param existing The existing {@link FavoriteVideo} object if it's already marked as a favorite, or null otherwise.
             */
            PopupShowTask(FavoriteCheck check, FavoriteVideo existing) {
                this.check = check;
                this.existing = existing;
            }

            @Override
            public void run() {
                if (existing != null) {
                    // Show popup indicating the video is already a favorite
                    showPopupMenu(check.fragment, check.view, existing, true);
                    Log.d("videoExist", existing.key);
                } else {
                    // Show popup indicating the video is not a favorite
                    showPopupMenu(check.fragment, check.view, check.favorite, false);
                    Log.d("videoExistN", "null");
                }
            }
        }
    }


    @Override
    public void onItemAction(String actionType, View view, Object item) {
       if (item instanceof VideoItem){
         VideoItem video = (VideoItem) item;
         if(actionType.equals("open")){
             if(video.type == 2){
                 Intent intent = new Intent(requireActivity(), PlayListActivity.class).putExtra("data", video).putExtra("search",searchTerm).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);;
                 startActivity(intent);
             }else {
                 Intent intent = new Intent(requireActivity(), VideoPlayerActivity.class).putExtra("data", video).putExtra("url", startUrl).putExtra("search",searchTerm).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);;
                 startActivity(intent);
             }
         }else if(actionType.equals("favorites")){
          Toast.makeText(requireContext(),"Added To Favorite Videos",Toast.LENGTH_SHORT).show();
         }else if(actionType.equals("unfavorite")){
          Toast.makeText(requireContext(),"Removed From Favorite Videos",Toast.LENGTH_SHORT).show();
         }else if(actionType.equals("share")){
             ShareUtils.shareApp(requireContext());
         }else if(actionType.equals("whatsapp")){
             ShareUtils.shareToPackage(requireContext(),"","whatsapp");
         }else if (actionType.equals("popup")) {
             // Prepare a new FavoriteVideo object with details from the VideoItem
             FavoriteVideo favoriteVideo = new FavoriteVideo(video.title, video.key, video.type);

             // Execute a background task to check if the video is already marked as a favorite
             AppExecutors.getInstance().diskIO.execute(new FavoriteCheck(this, video, view, favoriteVideo));
         }
       }
    }

    @Override
    public void showRemoveAdsDialog(){
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_remove_ads);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


        Button btnL = dialog.findViewById(R.id.btnLater);
        Button btnP = dialog.findViewById(R.id.btnPurchase);
        btnP.setOnClickListener(new PurchaseSheetClickListener(this,dialog));
        btnL.setOnClickListener(new BottomSheetDismissListener(dialog,4));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           startUrl = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_movies, container, false);

        // Bind the layout's views, remembering which one is checked so a missing view can be reported
        int missingId = R.id.btnGetUrl;
        Button btnGetUrl = ViewBindings.findChildViewById(root, R.id.btnGetUrl);
        if (btnGetUrl != null) {
            missingId = R.id.moviesWebView;
            WebView moviesWebView = ViewBindings.findChildViewById(root, R.id.moviesWebView);
            if (moviesWebView != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerMovies;
                    RecyclerView recyclerMovies = ViewBindings.findChildViewById(root, R.id.recyclerMovies);
                    if (recyclerMovies != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new MoviesBinding(rootLayout, btnGetUrl, moviesWebView, progressBar, recyclerMovies);
                        viewModel = new ViewModelProvider(MoviesFragment.this).get(LatestViewModel.class);
                        favoritesDb = FavoriteVideosDatabase.getInstance(requireContext());
                        String iUrl = startUrl;
                        binding.moviesWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
                        binding.moviesWebView.getSettings().setJavaScriptEnabled(true);
                        binding.moviesWebView.addJavascriptInterface(new WebLinkBridge(requireContext()), "JS");
                        binding.moviesWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
                        binding.moviesWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        binding.moviesWebView.setWebViewClient(new  LatestWebViewClient(this));;
                        binding.moviesWebView.setWebChromeClient(new ProgressChromeClient(this,requireActivity()));
                        binding.moviesWebView.loadUrl(iUrl);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                        binding.recyclerMovies.setLayoutManager(layoutManager);

                        adapter = new VideoPageAdapter(requireContext(), this);
                        binding.recyclerMovies.setHasFixedSize(false);
                        binding.recyclerMovies.setAdapter(adapter);

                        binding.btnGetUrl.setOnClickListener(new ViewClickListener(this));

                        binding.recyclerMovies.addOnScrollListener(new LatestScrollListener(this,layoutManager));
                        return rootLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (webHandler != null) {
            webHandler.removeCallbacksAndMessages(null);
        }

        if (linkHandler != null) {
            linkHandler.removeCallbacksAndMessages(null);
        }
        binding.moviesWebView.removeJavascriptInterface("JS");
        binding.moviesWebView.destroy();
    }



    /**
     * Loads relevant video links from the provided WebView by executing a script.
     *
     * <p>This method injects a JavaScript snippet into the WebView to extract video links and their
     * associated metadata (such as titles, URLs, and video types). It supports both mobile and desktop
     * modes, identifies video types like "Live" or "Shorts," and passes the collected data to the JavaScript
     * interface for further processing. Finally, it scrolls the WebView down to potentially load more content.</p>
     *
     * @param webView The WebView from which to extract video links.
     * @param mode    The mode of operation, either "mobile" or "desktop".
     */
    public final void loadVideoLinks(WebView webView, String mode) {
        // JavaScript script for mobile mode
        String MobileScript = " var lk = document.getElementsByTagName('a'); var nameArray = []; var keyArray = []; var videoTypeArray = []; " +
                "for (var i=0; i<lk.length; i++){ if(lk[i].firstElementChild != null && (lk[i].firstElementChild.tagName == 'h4'|| lk[i].firstElementChild.tagName == 'H4')) { " +
                "var nametext = lk[i].children[0].innerHTML; var cleanlink = lk[i].href; var key = cleanlink.substr(30);var videoType = 0;" +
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
                "    }}" +
                "if(cleanlink.includes('shorts')){videoType = 5;} " +
                "nameArray.push(nametext); keyArray.push(key); videoTypeArray.push(videoType); } }; " +
                "JS.Getlink(nameArray,keyArray,videoTypeArray,'mobile'); ";

        // JavaScript script for desktop mode
        String DesktopScript = " var lk = document.querySelectorAll('#video-title'); var nameArray = []; var keyArray = []; " +
                "for (var i=0; i<lk.length; i++){ var nametext = lk[i].title; var cleanlink = lk[i].href; " +
                "var key = cleanlink.substr(32); nameArray.push(nametext); keyArray.push(key); }; " +
                "JS.Getlink(nameArray,keyArray,'desktop'); ";

        // Execute the appropriate script based on the mode
        if (mode.equals("mobile")) {
            webView.evaluateJavascript(MobileScript, null);
        } else {
            webView.evaluateJavascript(DesktopScript, null);
        }
        webView.pageDown(true);
    }

    @Override
    public void onPause(){
        super.onPause();
        binding.moviesWebView.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        binding.moviesWebView.onResume();
    }


    public class WebLinkBridge {

        public  WebLinkBridge(Context mContext){}

        @JavascriptInterface
        public void Getlink(String[] name, String[] key, int[] videoType, String mode) {

            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (name.length == 0){
                        // Nothing found yet: scrape the page again after a short delay
                        linkHandler = new Handler(Looper.getMainLooper());
                        linkHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadVideoLinks(binding.moviesWebView, "mobile");
                            }
                        }, 2000);

                    }else{
                                getData(mode,name,key,videoType);
                              }}});}}

    private void getData(String mode, String[] name, String[] key, int[] videoType) {
        List<VideoItem> items = new ArrayList<>();

        if (linkHandler != null) {
            linkHandler.removeCallbacksAndMessages(null);
        }
        resultCount = adapter.getItemCount();

        for (int i = videoOffset; i < name.length; i++) {
            if(videoType[i] < 3){
            VideoItem item = new VideoItem(name[i], key[i], videoType[i]);
            items.add(item);}
            Log.d("videoTypeM", " er " + videoType[i] + "     "+ key[i] +"     " + name[i]);
        }

        videoOffset = name.length;
        adapter.addItems(items);
        loadingMore = false;
        loading = false;

        binding.progressBar.setVisibility(View.INVISIBLE);
        Log.d("resultWebHtml", mode + " " + resultCount + " " + items.size() + " " + name.length + " " + key.length);
    }

}
