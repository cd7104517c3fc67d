/*
 * Runnable that opens PromotionActivity using the application-wide context stored in
 * CartonApplication.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import com.Telrinix.CartoonTvPortuguese.Utils.CartonApplication;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PromotionActivity;

public class PromotionLauncher implements Runnable {

    @Override
    public void run() {
        Context context = CartonApplication.context;
        Intent intent = new Intent(context, PromotionActivity.class);
        // The context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
