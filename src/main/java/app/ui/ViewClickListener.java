/*
 * Shared click listener whose behaviour is chosen by the kind each constructor sets. Kind 0
 * dismisses a dialog. Kind 1 steps the game web view back or finishes the activity. Kind 2 reloads
 * the home screen only when online. Kind 3 opens a social app intent for the latest fragment if
 * either of two packages is installed. Kind 4 reloads movie links. The default branch, used by
 * kind 5, forwards the click to a ChipClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.activity.GameActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;

import app.ui.handlers.MoviesFragment;

import navigation.ChipClickListener;

import app.util2.ShareUtils;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Kind values are 0 to 5, one per constructor; target holds that constructor's argument and is
     * cast back in onClick.
     */
    public final int kind;
    public final Object target;

    public ViewClickListener(ChipClickListener function1) {
        this.kind = 5;
        this.target = function1;
    }

    public ViewClickListener(HomeActivity homeActivity) {
        this.kind = 2;
        this.target = homeActivity;
    }

    public ViewClickListener(Dialog aboutUsDialog) {
        this.kind = 0;
        this.target = aboutUsDialog;
    }

    public ViewClickListener(LatestFragment latestFragment) {
        this.kind = 3;
        this.target = latestFragment;
    }

    public ViewClickListener(MoviesFragment movies) {
        this.kind = 4;
        this.target = movies;
    }

    public ViewClickListener(GameActivity gameActivity) {
        this.kind = 1;
        this.target = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Dialog aboutUsDialog = (Dialog) this.target;
                aboutUsDialog.dismiss();
                return;
            }
            case 1: {
                GameActivity gameActivity = (GameActivity) this.target;
                // The web view's back history is used first, and the activity finishes only when
                // there is no earlier page, so repeated clicks walk back through pages before
                // leaving.
                if (((WebView) gameActivity.binding.webView).canGoBack()) {
                    ((WebView) gameActivity.binding.webView).goBack();
                } else {
                    gameActivity.finish();
                }
                return;
            }
            case 2: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Without a network nothing is reloaded; the user only sees a toast.
                if (ShareUtils.isNetworkAvailable()) {
                    homeActivity.reload();
                } else {
                    Toast.makeText(homeActivity, "Please turn on the internet", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                LatestFragment latestFragment = (LatestFragment) this.target;
                PackageManager packageManager = latestFragment.requireActivity().getPackageManager();
                // The two flags start with opposite defaults: liteInstalled is cleared only by the
                // exception in the second lookup, and installed is set only when the first lookup
                // succeeds.
                boolean liteInstalled = true;
                boolean installed = false;
                try {
                    packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (installed) {
                    // The chat argument is passed, or null when the fragment has no arguments
                    // bundle.
                    latestFragment.startActivity(latestFragment.getFacebookIntent(
                            latestFragment.requireActivity().getPackageManager(),
                            latestFragment.getArguments() != null ? latestFragment.getArguments().getString("chat") : null));
                } else {
                    // The second package is checked only when the first is absent, and the toast
                    // appears only when neither lookup finds its package.
                    PackageManager litePackageManager = latestFragment.requireActivity().getPackageManager();
                    try {
                        litePackageManager.getPackageInfo("com.facebook.lite", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        liteInstalled = false;
                    }
                    // This branch builds the same intent as the first-package branch; only the
                    // lookup that allowed it differs.
                    if (liteInstalled) {
                        latestFragment.startActivity(latestFragment.getFacebookIntent(
                                latestFragment.requireActivity().getPackageManager(),
                                latestFragment.getArguments() != null ? latestFragment.getArguments().getString("chat") : null));
                    } else {
                        Toast.makeText(latestFragment.requireContext(), "Facebook app is not installed",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 4: {
                MoviesFragment movies = (MoviesFragment) this.target;
                // This loads the links into the fragment's movies web view, passing "mobile" as
                // the second argument.
                movies.loadVideoLinks(movies.binding.moviesWebView, "mobile");
                return;
            }
            default: {
                // The default branch covers kind 5 and passes the clicked view on to onItemClick.
                ChipClickListener function1 = (ChipClickListener) this.target;
                function1.onItemClick(view);
                return;
            }
        }
    }
}
