/*
 * Runnable that delivers one loaded ad to an AppLovinAdLoadListener; the service argument is not
 * stored. Any Throwable from the listener is caught and logged, so it does not propagate to the
 * thread running this task.
 */
package app.sdk;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Passes a loaded ad to the given listener.
 */
public class AdLoadNotifier implements Runnable {
    public final AppLovinAdLoadListener listener;
    public final AppLovinAd ad;

    public AdLoadNotifier(AppLovinAdServiceImpl impl, AppLovinAdLoadListener listener, AppLovinAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    public void run() {
        try {
            listener.adReceived(ad);
        } catch ( Throwable adReceivedThrowable ) {
            com.applovin.impl.sdk.w.c( "AppLovinAdService", "Unable to notify listener about a newly loaded ad", adReceivedThrowable );
        }
    }
}
