package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.Utils.CartonApplication;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;

import app.ads.AdGate;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kind 0 comes from the settings constructor and kind 1 from the home-activity constructor;
     * onClick handles any value other than 0 like 1, and target is cast back to the matching type
     * there.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(SettingsFragment clearCacheDialog) {
        this.kind = 0;
        this.target = clearCacheDialog;
    }

    public DialogClickListener(HomeActivity homeActivity) {
        this.kind = 1;
        this.target = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                // The cache directory comes from the application-wide context, while the toast
                // uses the fragment's context, which requireContext only provides while the
                // fragment is attached.
                Context context = CartonApplication.context;
                try {
                    // The boolean result is ignored and exceptions are only printed, so the
                    // success toast appears even if some files could not be deleted.
                    SettingsFragment.deleteRecursive(context.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(fragment.requireContext(), "App cache is cleared", Toast.LENGTH_SHORT).show();
                dialogInterface.dismiss();
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                PackageManager packageManager = homeActivity.getPackageManager();
                boolean installed = false;
                try {
                    // The lookup serves only as an existence test: getPackageInfo throws
                    // NameNotFoundException for an absent package, which leaves installed false.
                    packageManager.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Both branches write the same preference, so the branch only decides which URI is
                // opened and whether the menu item is hidden.
                if (installed) {
                    SharedPreferences.Editor editor = AdGate.prefs.edit();
                    editor.putBoolean("telegram", true);
                    editor.apply();
                    // Only the installed branch hides the menu item; navMenu must already be
                    // initialised on the activity.
                    homeActivity.navMenu.findItem(R.id.nav_telegram).setVisible(false);
                    homeActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("tg://resolve?domain=" + HomeActivity.remoteConfig.telegramUsername)));
                    Log.i("SampleLog", "Application is already installed.");
                } else {
                    SharedPreferences.Editor editor = AdGate.prefs.edit();
                    editor.putBoolean("telegram", true);
                    editor.apply();
                    homeActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://telegram.me/" + HomeActivity.remoteConfig.telegramUsername)));
                    Log.i("SampleLog", "Application is not currently installed.");
                }
                // The dialog is dismissed after the view intent is started, whichever link was
                // used.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
