/*
 * Shows the favorite videos in a RecyclerView and reacts to actions on each row. onCreateView
 * binds the views by hand, fills the list by observing LatestViewModel.videos, and hands this
 * fragment to the adapter. Opening a row starts PlayListActivity or VideoPlayerActivity, passing
 * the static searchQuery along. The "popup" action first looks up the video's key in
 * FavoriteVideosDatabase on the disk executor. PopupMenuPoster then builds the menu on the main
 * looper, with the lookup result deciding whether it offers adding or removing.
 */
package app.ui.handlers;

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
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CallbackDispatcher;
import app.util.FragmentFavoriteBinding;
import app.util2.ShareUtils;
import app.video.VideoListAdapter;
import app.handlers.BottomSheetDismissListener;
import app.handlers.MenuItemClickListener;
import app.handlers.PurchaseSheetClickListener;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.AppExecutors;
import app.data.LatestViewModel;
import app.data.FavoriteVideo;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.ads.AdGate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements ItemActionListener so row actions reach onItemAction. Implements AdsDialogListener so
 * it can show the remove-ads bottom sheet.
 */
public class FavoritesFragment extends Fragment implements ItemActionListener, AdsDialogListener {

   /**
    * Assigned in onCreateView. It stays null until the view exists.
    */
   public FragmentFavoriteBinding binding;
   public VideoListAdapter adapter;
   public LatestViewModel viewModel;
   /**
    * Static, so it is shared by every instance. It is sent as the "search" extra when a row is
    * opened, and nothing in this class assigns it.
    */
   public static String searchQuery = "";
   //DB
   public FavoriteVideosDatabase database;

   /**
    * Fragments need a public no-argument constructor so the framework can recreate them.
    */
   public FavoritesFragment() {
      new ArrayList<>();
   }

   /**
    * Builds and shows the row menu anchored at the given view. exists picks the favorite item's
    * icon and title, and it is passed on to MenuItemClickListener with the video and its link. The
    * method creates views, so PopupMenuPoster calls it on the main thread.
    */
   public static void showPopupMenu(FavoritesFragment fragment,
                                    View anchor,
                                    FavoriteVideo video,
                                    boolean exists) {

      // The video key becomes the v query parameter of the watch link that the menu's click
      // handler receives.
      String link = "https://m.youtube.com/watch?v=" + video.key;

      PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), anchor);
      // Reflection to force the menu icons to show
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
      // menu file
      popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

      // favorite dynamic update
      MenuItem favoriteItem = popupMenu.getMenu()
              .findItem(R.id.favorite);

      // download dynamic update
      Drawable originalIcon = ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.download_icon, null);
      // The download icon is wrapped and then tinted with textColor, so it matches the menu text.
      Drawable tintedIcon = DrawableCompat.wrap(originalIcon);
      DrawableCompat.setTint(tintedIcon, fragment.requireContext().getResources().getColor(R.color.textColor));
      popupMenu.getMenu().findItem(R.id.download).setIcon(tintedIcon);

      // The download item stays visible only when the download mode is not 0 and the video type is
      // below 1. For example, mode 1 with type 0 keeps it, and mode 1 with type 2 hides it.
      if (AdGate.getDownloadMode()
              == 0
              || video.type
              >= 1) {
         popupMenu.getMenu()
                 .findItem(R.id.download)
                 .setVisible(false); // Hide the download option
      }

      // A stored video shows the filled heart and a removal title. A video that is not stored
      // shows the plain heart and an add title.
      if (exists) {
         // Video exists in DB (favorited)
         favoriteItem.setIcon(R.drawable.ic_lheart_c);
         favoriteItem.setTitle("Remove From Favorites");
      } else {
         // Not in DB
         favoriteItem.setIcon(R.drawable.ic_heart); // plain heart
         favoriteItem.setTitle("Add To Favorites");
      }

      // handle item clicks
      popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(
              fragment,
              exists,
              video,
              link
      ));

      // The menu is shown only after all item changes are made, so it opens already configured.
      popupMenu.show();
   }

   /**
    * Dispatches adapter actions by name. Payloads that are not a FavoriteVideo, and unknown action
    * names, are ignored. s must not be null.
    */
   @Override
   public void onItemAction(
           String s,
           View view,
           Object o
   ) {
      if (o
              instanceof FavoriteVideo) {
         FavoriteVideo video = (FavoriteVideo) o;

         // Type 2 rows open PlayListActivity with a VideoItem built from the title, key and type.
         // Any other type opens VideoPlayerActivity with the FavoriteVideo itself as the "fav"
         // extra.
         if (s.equals("open")) {
            if (video.type == 2) {
               VideoItem data = new VideoItem(video.title, video.key,video.type);
               // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity and
               // finishes the activities above it.
               Intent intent = new Intent(requireActivity(), PlayListActivity.class).putExtra("data",data).putExtra("search",searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
            } else {
               Intent intent = new Intent(requireActivity(), VideoPlayerActivity.class).putExtra("fav", video).putExtra("search",searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
            }

         } else if (s.equals("favorites")) {
            // The "favorites" and "unfavorite" actions only show a toast. This method writes
            // nothing to the database.
            Toast.makeText(requireContext(), "Added To Favorite Videos", Toast.LENGTH_SHORT)
                    .show();
         } else if (s.equals("unfavorite")) {
            Toast.makeText(requireContext(), "Removed From Favorite Videos", Toast.LENGTH_SHORT)
                    .show();

         } else if (s.equals("share")) {
            // The share action shares the app, not the selected video.
            ShareUtils.shareApp(requireContext());
         }

         else if (s.equals("whatsapp")) {
            ShareUtils.shareToPackage(requireContext(),
                                      "",
                                      "whatsapp"
            );

         }

         // check the favorites DB before showing the pop up menu.

         else if (s.equals("popup")) {
            // The copy keeps only the title, key and type. The menu uses it when the lookup finds
            // no stored row.
            FavoriteVideo copy = new FavoriteVideo(video.title,
                                             video.key,
                                             video.type
            );


            // The database lookup runs on the disk executor. Its result returns through
            // VideoExistenceChecker, which posts PopupMenuPoster to the main looper.
            AppExecutors.getInstance().diskIO.execute(new VideoExistenceChecker(this,
                                                                                video,
                                                                                view,
                                                                                copy
            ));

         }
      }
   }

   @Override
   public void showRemoveAdsDialog() {
      // The sheet can be closed by the back button or by a touch outside it.
      BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
      bottomSheetDialog.setContentView(R.layout.dialog_remove_ads);
      bottomSheetDialog.setCanceledOnTouchOutside(true);
      bottomSheetDialog.setCancelable(true);

      // Show the dialog
      bottomSheetDialog.show();

      // Bind views *after* setContentView
      Button btnLater = bottomSheetDialog.findViewById(R.id.btnLater);
      // Both buttons are looked up in the dialog's content, which is set a few lines above.
      Button btnPurchase = bottomSheetDialog.findViewById(R.id.btnPurchase);

      // Set click listeners
      btnPurchase.setOnClickListener(new PurchaseSheetClickListener(this, bottomSheetDialog));
      // The Later button dismisses the sheet through BottomSheetDismissListener. The Purchase
      // button gets this fragment and the dialog.
      btnLater.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 2));
   }


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments()
              != null) {
         String mParam1 = getArguments().getString("param1");
      }
   }

   @Override
   public View onCreateView(
           LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState
   ) {
      // The view is inflated without attaching it to the container, then bound by hand. missingId
      // follows the lookup in progress, so the error names the first view not found.
      View view = inflater.inflate(R.layout.fragment_favorite, container, false);
      int missingId = R.id.recyclerLatest;
      RecyclerView recyclerLatest = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerLatest);
      if (recyclerLatest != null) {
         missingId = R.id.textAddVideo;
         TextView textAddVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textAddVideo);
         if (textAddVideo != null) {
            // The layout's root is taken to be a ConstraintLayout and is what this method returns.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FragmentFavoriteBinding(root, recyclerLatest, textAddVideo);

            LinearLayoutManager manager = new LinearLayoutManager(requireContext());
            ((RecyclerView) binding.recyclerLatest).setLayoutManager(manager);
            adapter = new VideoListAdapter();
            ((RecyclerView) binding.recyclerLatest).setHasFixedSize(true);
            ((RecyclerView) binding.recyclerLatest).setAdapter(adapter);
            // A ViewModelProvider owned by this fragment returns the same LatestViewModel across
            // configuration changes. Its videos LiveData is observed below with the view's
            // lifecycle owner, so the observer stops when the view is destroyed.
            viewModel = new ViewModelProvider(this).get(LatestViewModel.class);
            // The database is obtained through its getInstance method. VideoExistenceChecker uses
            // it to look up keys.
            database = FavoriteVideosDatabase.getInstance(requireContext());

            // observe the video list so data can be fed
            viewModel.videos.observe(
                    this.getViewLifecycleOwner(), new CallbackDispatcher(this));

            // Hands this fragment to the adapter. onItemAction is the listener the adapter's
            // actions are dispatched to.
            adapter.items = this;
            return root;
         }
      }
      // Reached only when one of the two required views is missing. For example, if recyclerLatest
      // is found but textAddVideo is not, the message names textAddVideo.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Runs on the disk executor. It looks up the video's key and passes the stored row, or null, to
    * the main thread.
    */
   class VideoExistenceChecker implements Runnable {

      public final FavoritesFragment fragment;
      public final FavoriteVideo video;
      public final View anchor;
      public final FavoriteVideo copy;

      public VideoExistenceChecker(
              FavoritesFragment fragment,
              FavoriteVideo video,
              View anchor,
              FavoriteVideo copy
      ) {
         this.fragment = fragment;
         this.video = video;
         this.anchor = anchor;
         this.copy = copy;
      }

      @Override
      public void run() {
         // A null result means the key is not stored, so the video counts as not favorited.
         FavoriteVideo existing = fragment.database.favoriteDao()
                 .findByKey(video.key);

         // The menu must be built on the main thread, so the result is posted to the main looper
         // rather than shown here.
         new Handler(Looper.getMainLooper()).post(new PopupMenuPoster(this, existing));
      }

      class PopupMenuPoster implements Runnable {

         public final VideoExistenceChecker checker;
         public final FavoriteVideo existing;

         public PopupMenuPoster(
                 VideoExistenceChecker checker,
                 FavoriteVideo existing
         ) {
            this.checker = checker;
            this.existing = existing;
         }

         @Override
         public void run() {
            // A stored row is shown with exists true. Otherwise the bare copy is shown with exists
            // false, and the menu offers adding it.
            if (existing != null) {
               FavoritesFragment.showPopupMenu(checker.fragment,
                                               checker.anchor,
                                               existing,
                                               true
               );
               Log.d("videoExist",
                     existing.title
               );
            } else {
               FavoritesFragment.showPopupMenu(checker.fragment,
                                               checker.anchor,
                                               checker.copy,
                                               false
               );
               Log.d("videoExistN",
                     "null"
               );
            }
         }
      }
   }
}
