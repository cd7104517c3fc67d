/*
 * Handles taps on a video's popup menu for seven different screens, running a download, a favorite
 * toggle or a share for the item the menu was opened on. Each constructor fixes the owning screen,
 * the item, its title and whether it is already a favorite, and stores a kind code from 0 to 6.
 * onMenuItemClick switches on that code to cast the owner back to its real type. Downloads must
 * first pass a storage permission check, then follow AdGate's download mode to either open a
 * DownloadBottomSheet or start the download at once. Favorites go to the owner's favorites
 * collection for PlayListActivity and VideoPlayerActivity, and to the owner's viewModel for the
 * five other owners.
 */
package app.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import app.ui.DownloadBottomSheet;
import app.ui.handlers.FavoritesFragment;
import app.ui.handlers.LatestFragment2;
import app.ui.handlers.MoviesFragment;
import app.ui.handlers.TrendingFragment;
import app.util2.ShareUtils;
import app.util2.StorageUtils;
import app.data.FavoriteVideo;
import app.download.VideoDownloader;
import app.ads.AdGate;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Typed as Object so one field can serve every owner type; each branch of onMenuItemClick
     * casts it to the type its kind code was set for, so owner and kind must always be assigned
     * together.
     */
    private final Object owner;    // one of the seven owner types
    /**
     * State of the item when the menu was built: false makes the favorite entry add the item, true
     * makes it remove it. It is fixed at construction, so a listener kept after a toggle still
     * acts on the old value.
     */
    private final boolean favorite;
    /**
     * The entry added to or removed from favorites; only the kind 2 branch checks it for null or a
     * negative id before removing it.
     */
    private final FavoriteVideo item;
    /**
     * Handed to DownloadBottomSheet or VideoDownloader.startDownload as what to download; the
     * favorite and share actions do not read it.
     */
    private final String title;
    /**
     * Values follow constructor order: 0 PlayListActivity, 1 VideoPlayerActivity, 2
     * FavoritesFragment, 3 LatestFragment2, 4 MoviesFragment, 5 SearchFragment, 6
     * TrendingFragment. Any other value would match no case, and the click would do nothing.
     */
    private final int kind;                // discriminator

    // --- Constructors, one per owner type ---
    public MenuItemClickListener(PlayListActivity activity,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = activity;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        // Kind 0 routes clicks to the branch that uses the activity itself as the Context and
        // fragment manager source, and keeps favorites in its favorites collection.
        this.kind = 0;
    }

    /**
     * Same fields as the PlayListActivity form; kind 1 selects a branch that repeats kind 0
     * against this activity's own favorites and fragment manager.
     */
    public MenuItemClickListener(VideoPlayerActivity activity,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = activity;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 1;
    }

    /**
     * Fragment owners of kinds 2, 3, 4 and 6 get their Context through requireActivity or
     * requireContext at click time, so the fragment must still be attached when the item is
     * tapped.
     */
    public MenuItemClickListener(FavoritesFragment frag,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = frag;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 2;
    }

    /**
     * Kind 3 behaves like kind 2, except that removing a favorite has no null or id check.
     */
    public MenuItemClickListener(LatestFragment2 frag,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = frag;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 3;
    }

    /**
     * Kind 4 follows the same flow as kind 3, for MoviesFragment.
     */
    public MenuItemClickListener(MoviesFragment frag,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = frag;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 4;
    }

    /**
     * Unlike kinds 2, 3, 4 and 6, the kind 5 branch passes the SearchFragment object itself
     * wherever a Context or a fragment manager is needed.
     */
    public MenuItemClickListener(SearchFragment frag,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = frag;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 5;
    }

    /**
     * Kind 6 mirrors kinds 3 and 4, for TrendingFragment.
     */
    public MenuItemClickListener(TrendingFragment frag,
                                 boolean favorite,
                                 FavoriteVideo item,
                                 String title) {
        this.owner = frag;
        this.favorite = favorite;
        this.item = item;
        this.title = title;
        this.kind = 6;
    }

    /**
     * Dispatches on kind first, then on the tapped menu item id; ids other than download, favorite
     * and share fall through with no effect. Every path returns false, so PopupMenu treats the
     * click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem plMenu) {
        switch (kind) {
            case 0:
                // This cast holds only because the kind 0 constructor is the one that takes a
                // PlayListActivity.
                PlayListActivity plAct = (PlayListActivity) owner;
                FavoriteVideo plItem = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        // When checkStoragePermission returns false the tap is dropped, and no
                        // download path runs.
                        if (StorageUtils.checkStoragePermission(plAct)) {
                            // Mode 1 opens a DownloadBottomSheet with the activity as both the
                            // context and the owner argument, and mode 2 downloads directly. Any
                            // other mode value does nothing. getDownloadMode is read once for each
                            // comparison.
                            if (AdGate.getDownloadMode() == 1) {
                                // The sheet is shown on the activity's support fragment manager
                                // with an empty tag.
                                new DownloadBottomSheet(plAct, title, plAct).show(plAct.getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(plAct, title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        // With favorite false the item is added and a short confirmation toast
                        // follows; with favorite true it is removed instead.
                        if (!favorite) {
                            plAct.favorites.add(plItem);
                            Toast.makeText(plAct, "Added To Favorites", Toast.LENGTH_SHORT).show();
                        } else {
                            plAct.favorites.remove(plItem);
                            Toast.makeText(plAct, "Removed From Favorites", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.share:
                        // Share passes only the owner as context to ShareUtils.shareApp, so item
                        // and title play no part in it.
                        ShareUtils.shareApp(plAct);
                        break;
                }
                // The outer break keeps control from falling into the next kind's branch.
                break;
            case 1:
                // Kind 1 repeats kind 0 step for step, only against VideoPlayerActivity.
                VideoPlayerActivity vidAct = (VideoPlayerActivity) owner;
                FavoriteVideo item1 = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(vidAct)) {
                            if (AdGate.getDownloadMode() == 1) {
                                new DownloadBottomSheet(vidAct, title, vidAct).show(vidAct.getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(vidAct, title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            vidAct.favorites.add(item1);
                            Toast.makeText(vidAct, "Added To Favorites", Toast.LENGTH_SHORT).show();
                        } else {
                            vidAct.favorites.remove(item1);
                            Toast.makeText(vidAct, "Removed From Favorites", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(vidAct);
                        break;
                }
                break;
            case 2:
                // requireActivity and requireContext throw IllegalStateException if the fragment
                // is no longer attached when the click arrives.
                FavoritesFragment favFrag = (FavoritesFragment) owner;
                FavoriteVideo favItem = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(favFrag.requireActivity())) {
                            if (AdGate.getDownloadMode() == 1) {
                                // For fragment owners the activity supplies the Context and the
                                // fragment manager, while the fragment itself is the sheet's third
                                // argument.
                                new DownloadBottomSheet(favFrag.requireActivity(), title, favFrag).show(
                                        favFrag.requireActivity().getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(favFrag.requireActivity(), title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            // Fragment owners keep favorites in their viewModel rather than in a
                            // favorites field.
                            favFrag.viewModel.add(favItem);
                            Toast.makeText(
                                    favFrag.requireContext(),
                                    "Added To Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            // Only this branch guards removal: a null item or a negative id
                            // returns false before the viewModel is touched, so no toast appears.
                            // An item with id -1, for example, is never removed here.
                            if( favItem == null || favItem.id < 0) return false;
                            favFrag.viewModel.remove(favItem);
                            Toast.makeText(
                                    favFrag.requireContext(),
                                    "Removed From Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(favFrag.requireContext());
                        break;
                }
                break;
            case 3:
                // The same download, favorite and share steps as kind 2, with the LatestFragment2
                // instance as owner.
                LatestFragment2 latFrag = (LatestFragment2) owner;
                FavoriteVideo latItem = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(latFrag.requireActivity())) {
                            if (AdGate.getDownloadMode() == 1) {
                                new DownloadBottomSheet(latFrag.requireActivity(), title, latFrag).show(
                                        latFrag.requireActivity().getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(latFrag.requireActivity(), title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            latFrag.viewModel.add(latItem);
                            Toast.makeText(
                                    latFrag.requireContext(),
                                    "Added To Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            latFrag.viewModel.remove(latItem);
                            Toast.makeText(
                                    latFrag.requireContext(),
                                    "Removed From Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(latFrag.requireContext());
                        break;
                }
                break;
            case 4:
                // MoviesFragment branch, step for step the same as kind 3.
                MoviesFragment moFrag = (MoviesFragment) owner;
                FavoriteVideo moItem = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(moFrag.requireActivity())) {
                            if (AdGate.getDownloadMode() == 1) {
                                new DownloadBottomSheet(moFrag.requireActivity(), title, moFrag).show(
                                        moFrag.requireActivity().getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(moFrag.requireActivity(), title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            moFrag.viewModel.add(moItem);
                            Toast.makeText(
                                    moFrag.requireContext(),
                                    "Added To Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            moFrag.viewModel.remove(moItem);
                            Toast.makeText(
                                    moFrag.requireContext(),
                                    "Removed From Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(moFrag.requireContext());
                        break;
                }
                break;
            case 5:
                // The SearchFragment object is used where the other branches use an activity: it
                // goes to checkStoragePermission, DownloadBottomSheet, startDownload, Toast and
                // shareApp, and supplies getSupportFragmentManager itself.
                SearchFragment seAct = (SearchFragment) owner;
                FavoriteVideo seItem = item;

                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(seAct)) {
                            if (AdGate.getDownloadMode() == 1) {
                                new DownloadBottomSheet(seAct, title, seAct).show(seAct.getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(seAct, title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            // Search results store favorites through the owner's viewModel, with
                            // no null or id check on removal.
                            seAct.viewModel.add(seItem);
                            Toast.makeText(seAct, "Added To Favorites", Toast.LENGTH_SHORT).show();
                        } else {
                            seAct.viewModel.remove(seItem);
                            Toast.makeText(seAct, "Removed From Favorites", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(seAct);
                        break;
                }
                break;
            case 6:
                // TrendingFragment branch, matching kinds 3 and 4.
                TrendingFragment tFrag = (TrendingFragment) owner;
                FavoriteVideo tItem = item;
                switch (plMenu.getItemId()) {
                    case R.id.download:
                        if (StorageUtils.checkStoragePermission(tFrag.requireActivity())) {
                            if (AdGate.getDownloadMode() == 1) {
                                new DownloadBottomSheet(tFrag.requireActivity(), title, tFrag).show(
                                        tFrag.requireActivity().getSupportFragmentManager(), "");
                            } else if (AdGate.getDownloadMode() == 2) {
                                VideoDownloader.startDownload(tFrag.requireActivity(), title);
                            }
                        }
                        break;

                    case R.id.favorite:
                        if (!favorite) {
                            tFrag.viewModel.add(tItem);
                            Toast.makeText(
                                    tFrag.requireContext(),
                                    "Added To Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            tFrag.viewModel.remove(tItem);
                            Toast.makeText(
                                    tFrag.requireContext(),
                                    "Removed From Favorites",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;

                    case R.id.share:
                        ShareUtils.shareApp(tFrag.requireContext());
                        break;
                }
                break;
        }

        // Reached after every handled or unhandled click; only the kind 2 guard leaves earlier,
        // and it also returns false.
        return false;
    }
}
