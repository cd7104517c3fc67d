/*
 * Checks and requests the WRITE_EXTERNAL_STORAGE permission and creates a folder named after the
 * app. checkStoragePermission returns true when the permission is held or the device is below API
 * 23. Otherwise it prompts with request code 123, directly or after a rationale dialog, and
 * returns false. The activity must pass its permission result to onPermissionResult, which creates
 * the folder on a grant or calls requestStoragePermission on a denial. createDownloadFolder writes
 * to shared external storage before Android Q and to the app's private files directory from Q on.
 */
package app.util2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.Telrinix.CartoonTvPortuguese.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class StorageUtils {
    /**
     * Read once when the class loads. The permission methods use it, while createDownloadFolder
     * checks Build.VERSION.SDK_INT directly.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;

    public static void createDownloadFolder(Activity activity) {
        //Creating New Folder
        File folder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // For an app name of MyApp this gives the external storage root followed by /MyApp/.
            final String absolutePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "" +
                    "/";
            folder = new File(absolutePath);


        } else {
            // The app's own files directory needs no storage permission.
            folder = new File(activity.getFilesDir(), activity.getString(R.string.app_name));
        }
        if (!folder.exists()) {
            // mkdir creates only the last path element, so the parent must already exist.
            folder.mkdir();
        } else {
            Log.d("Folder", "Already Created");
        }

    }

    public static void requestStoragePermission(Activity activity) {
        //Checking the SDK version is >= 23
        if (sdkVersion >= Build.VERSION_CODES.M) {
            // After a denial, a false rationale answer means the system prompt would no longer
            // appear, so the settings page is opened instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setCancelable(true);
                alert.setTitle("Permission necessary");
                alert.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @TargetApi(16)
                    public void onClick(DialogInterface dialog, int which) {

                        // Code 123 must match the value onPermissionResult checks.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();

            } else {
                // Open the app's settings page
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }

    // The answer to the prompt of checkStoragePermission (request 123): a grant creates the
    // download folder, a denial asks again.
    public static void onPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode == 123) {
            // An empty results array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createDownloadFolder(activity);
            } else {
                // A denial loops back to the rationale dialog or the settings page. The dialog's
                // yes button requests again with code 123.
                requestStoragePermission(activity);
            }
        }
    }

    public static boolean checkStoragePermission(Activity activity) {
        //Checking the SDK version is >= 23
        if (sdkVersion >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Unlike requestStoragePermission, the no-rationale case here, which includes the
                // first request, shows the system prompt directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setCancelable(true);
                    alert.setTitle("Permission necessary");
                    alert.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @TargetApi(16)
                        public void onClick(DialogInterface dialog, int which) {

                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }
            } else {
                return true;
            }
            // Also false while a prompt is pending. The answer arrives later through
            // onPermissionResult.
            return false;
        } else {
            // Below API 23 the permission is granted at install, so no runtime check is made.
            return true;
        }
    }


}
