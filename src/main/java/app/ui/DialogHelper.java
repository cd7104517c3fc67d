/*
 * Keeps at most one progress dialog in a static field. showDialog dismisses any current dialog
 * before creating and showing a new one, and dismissDialog closes it and clears the field, even
 * when dismissing throws.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("StaticFieldLeak")
public class DialogHelper {

    /**
     * Static, so it keeps the Context given to showDialog until it is dismissed.
     */
    public static DialogCancelListener progressDialog;

    public static void dismissDialog() {
        // A dialog that exists but is not showing stays in the field.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog = null;
            }
        }
    }

    public static void showDialog(Context context, boolean isCancelable) {
        if (context == null) return;

        DialogCancelListener dialogRef;
        dismissDialog();
        try {
            progressDialog = new DialogCancelListener(context);
            dialogRef = progressDialog;
            // One flag controls both back-press and outside-touch cancelling.
            dialogRef.setCanceledOnTouchOutside(isCancelable);
            progressDialog.setCancelable(isCancelable);
            dialogRef.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
