/*
 * Click handler for the upgrade bottom sheet. An owner gets a toast. Otherwise the purchase flow
 * starts at once when the billing client is ready, or after connecting when it is not. The sheet
 * is dismissed in every case.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ads.AdGate;
import app.util2.PurchaseManager;

public class UpgradeSheetClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final BottomSheetDialog sheet;

    public UpgradeSheetClickListener(VideoPlayerActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        {
            // The owned check comes first, so an owner never reaches the billing client.
            if (AdGate.isPurchased()) {
                Toast.makeText(activity, "Product has been already owned by you", Toast.LENGTH_LONG).show();
            } else if (PurchaseManager.initBillingClient(activity).isReady()) {
                PurchaseManager.launchPurchaseFlow(activity);
            } else {
                PurchaseManager.connectAndLaunchPurchase(activity);
            }
        }
        sheet.dismiss();
    }
}
