/*
 * Contract for an ad source with separate load and show steps, each taking a request and reporting
 * to its own listener.
 */
package ads;

import android.content.Context;

import adinfo.AdRequestInfo;

public interface AdProvider {
    void loadAd(Context context, AdRequestInfo queryInfo, AdLoadListener loadCallback);
    void showAd(Context context, AdRequestInfo queryInfo, AdShowListener showCallback);
}
