/*
 * Static helpers that check connectivity through the application context, share a store link for
 * the app as plain text, and show a non-cancelable message dialog. The dialog's button closes the
 * caller's whole task.
 */
package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.Telrinix.CartoonTvPortuguese.Utils.CartonApplication;
import com.Telrinix.CartoonTvPortuguese.R;

public class ShareUtils {

    public static boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) CartonApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false as soon as the service or the active network info is null; true needs a
        // network that reports both available and connected.
        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds the message from the caller's strings and package name, but starts the chooser
     * through the application context, which is why NEW_TASK is set; any exception is only
     * printed.
     */
    public static void shareApp(Context context) {
        try {

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            String sAux = context.getResources().getString(com.Telrinix.CartoonTvPortuguese.R.string.fav_cartoon) + " " +
                    context.getResources().getString(R.string.app_name) +
                    " App:-\n" + "https://play.google.com/store/apps/details?id=" +
                    context.getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            Intent shareIntent = Intent.createChooser(i, "Share Via...");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CartonApplication.context.startActivity(shareIntent);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Sends the same text straight to one app by package name, skipping the chooser.
     */
    public static void shareToPackage(Context context, String pkg, String appName) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.setPackage(pkg);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String sAux = context.getResources().getString(com.Telrinix.CartoonTvPortuguese.R.string.fav_cartoon) + " " +
                context.getResources().getString(R.string.app_name) +
                " App:-\n" + "https://play.google.com/store/apps/details?id=" +
                "com.example.sampleapp";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException anf) {
            // startActivity throws ActivityNotFoundException when no activity in pkg handles
            // ACTION_SEND, so the user sees a toast naming appName instead.
            Toast.makeText(context, appName + " have not been installed", Toast.LENGTH_SHORT).show();
        }

    }

    public static void showOkDialog(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back and outside taps cannot close the dialog, so only the Okay button ends it, and that
        // button calls finishAffinity through mode 0.
        builder.setCancelable(false);
        FinishAffinityListener listener = new FinishAffinityListener(activity, 0);
        builder.setPositiveButton("Okay", listener);
        builder.setOnDismissListener(DismissListener.NO_OP);
        builder.create().show();
    }
}
