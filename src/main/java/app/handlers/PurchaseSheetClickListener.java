/*
 * Handles button taps inside bottom sheets opened from seven screens. Six of them start or resume
 * an in-app purchase and then close the sheet, while the VideoPlayerActivity form downloads a
 * stored link instead. Each constructor stores its owner, either a BottomSheetDialog or a URL
 * string, and a kind code. onClick switches on that code to one private body, which casts owner
 * and sheet back to the types that constructor took. The purchase bodies check AdGate.isPurchased
 * first, then use PurchaseManager to launch the flow at once if its billing client is ready, or to
 * connect first otherwise.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import app.ads.AdGate;
import app.download.VideoDownloader;
import app.ui.DownloadBottomSheet;
import app.ui.handlers.FavoritesFragment;
import app.ui.handlers.LatestFragment2;
import app.ui.handlers.MoviesFragment;
import app.ui.handlers.TrendingFragment;
import app.util2.PurchaseManager;
import app.util2.StorageUtils;

public final class PurchaseSheetClickListener implements View.OnClickListener {
    private final Object owner;              // one of the Fragments/Activities below
    /**
     * Only kind 1 stores a String here; every other kind stores a dialog, and the casts in the
     * bodies depend on that pairing.
     */
    private final Object sheet;              // the bottom sheet dialog, or the video link for the download action
    /**
     * Codes 0 to 6 follow constructor order, so kind 1 is the only code routed to download.
     */
    private final int kind;                  // discriminator to pick the right body

    // --- Constructors, one per owner type ---
    public PurchaseSheetClickListener(PlayListActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = activity; this.sheet = dialog; this.kind = 0;
    }
    /**
     * Takes a link instead of a dialog, so its click downloads and has no sheet to dismiss.
     */
    public PurchaseSheetClickListener(VideoPlayerActivity activity, String url) {
        this.owner = activity; this.sheet = url;    this.kind = 1;
    }
    /**
     * Fragment owners are resolved to their activity at click time; the fragment must be attached
     * then, or requireActivity throws.
     */
    public PurchaseSheetClickListener(FavoritesFragment frag, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = frag; this.sheet = dialog; this.kind = 2;
    }
    public PurchaseSheetClickListener(LatestFragment2 frag, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = frag; this.sheet = dialog; this.kind = 3;
    }
    public PurchaseSheetClickListener(MoviesFragment frag, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = frag; this.sheet = dialog; this.kind = 4;
    }
    /**
     * Kind 5 uses the SearchFragment object itself as the Context and the billing argument, unlike
     * the other fragment owners.
     */
    public PurchaseSheetClickListener(SearchFragment frag, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = frag; this.sheet = dialog; this.kind = 5;
    }
    public PurchaseSheetClickListener(TrendingFragment frag, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = frag; this.sheet = dialog; this.kind = 6;
    }

    @Override
    public void onClick(View view) {
        // The constructors only ever set codes 0 to 6; any other code would match no case and do
        // nothing.
        switch (kind) {
            case 0: purchasePlayListActivity(view); break;
            case 1: download(view);                break;
            case 2: purchaseFavorites(view);       break;
            case 3: purchaseLatest(view);          break;
            case 4: purchaseMovies(view);          break;
            case 5: purchaseSearch(view);          break;
            case 6: purchaseTrending(view);        break;
        }
    }

    // PlayListActivity body
    private void purchasePlayListActivity(View view) {
        PlayListActivity act = (PlayListActivity) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            // An owner who has already bought the product gets a long toast instead of a second
            // purchase flow.
            if (AdGate.isPurchased()) {
                Toast.makeText(act, "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(act).isReady()) {
                PurchaseManager.launchPurchaseFlow(act);
            } else {
                PurchaseManager.connectAndLaunchPurchase(act);
            }
        }
        // The sheet closes on every outcome, including the already-owned toast and a purchase that
        // is still connecting.
        dialog.dismiss();
    }

    // VideoPlayerActivity body
    private void download(View view) {
        VideoPlayerActivity act = (VideoPlayerActivity) owner;
        String videoLink = (String) sheet;
        // Without storage permission the tap is dropped, and mode values other than 1 and 2 also
        // do nothing. Unlike the purchase bodies, no dialog is dismissed.
        if (StorageUtils.checkStoragePermission(act)) {
            // mode 1 shows the download sheet, mode 2 downloads directly
            int mode = AdGate.getDownloadMode();
            if (mode == 1) {
                // The activity serves as both the Context and the sheet's owner argument, and the
                // sheet is shown with an empty tag.
                new DownloadBottomSheet(act, videoLink, act).show(act.getSupportFragmentManager(), "");
            } else if (mode == 2) {
                VideoDownloader.startDownload(act, videoLink);
            }
        }
    }

    // FavoritesFragment body
    private void purchaseFavorites(View view) {
        FavoritesFragment frag = (FavoritesFragment) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            if (AdGate.isPurchased()) {
                // The toast uses requireContext while the billing calls use requireActivity; both
                // need the fragment attached.
                Toast.makeText(frag.requireContext(), "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(frag.requireActivity()).isReady()) {
                PurchaseManager.launchPurchaseFlow(frag.requireActivity());
            } else {
                PurchaseManager.connectAndLaunchPurchase(frag.requireActivity());
            }
        }
        dialog.dismiss();
    }

    // LatestFragment2 body
    private void purchaseLatest(View view) {
        // Same sequence as purchaseFavorites, for LatestFragment2.
        LatestFragment2 frag = (LatestFragment2) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            if (AdGate.isPurchased()) {
                Toast.makeText(frag.requireContext(), "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(frag.requireActivity()).isReady()) {
                PurchaseManager.launchPurchaseFlow(frag.requireActivity());
            } else {
                PurchaseManager.connectAndLaunchPurchase(frag.requireActivity());
            }
        }
        dialog.dismiss();
    }

    // MoviesFragment body
    private void purchaseMovies(View view) {
        // Same sequence as purchaseFavorites, for MoviesFragment.
        MoviesFragment frag = (MoviesFragment) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            if (AdGate.isPurchased()) {
                Toast.makeText(frag.requireContext(), "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(frag.requireActivity()).isReady()) {
                PurchaseManager.launchPurchaseFlow(frag.requireActivity());
            } else {
                PurchaseManager.connectAndLaunchPurchase(frag.requireActivity());
            }
        }
        dialog.dismiss();
    }

    // com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment body
    private void purchaseSearch(View view) {
        SearchFragment act = (SearchFragment) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            if (AdGate.isPurchased()) {
                // The SearchFragment is handed to Toast and PurchaseManager as it is, where the
                // other fragment bodies pass requireContext or requireActivity.
                Toast.makeText(act, "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(act).isReady()) {
                PurchaseManager.launchPurchaseFlow(act);
            } else {
                PurchaseManager.connectAndLaunchPurchase(act);
            }
        }
        dialog.dismiss();
    }

    // TrendingFragment body
    private void purchaseTrending(View view) {
        // Same sequence as purchaseFavorites, for TrendingFragment.
        TrendingFragment frag = (TrendingFragment) owner;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) sheet;
        {
            if (AdGate.isPurchased()) {
                Toast.makeText(frag.requireContext(), "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(frag.requireActivity()).isReady()) {
                PurchaseManager.launchPurchaseFlow(frag.requireActivity());
            } else {
                PurchaseManager.connectAndLaunchPurchase(frag.requireActivity());
            }
        }
        dialog.dismiss();
    }
}
