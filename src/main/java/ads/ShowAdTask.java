/*
 * Runnable that shows the provider's current ad in the given activity; currentAdInfo must be set
 * before it runs, or run throws NullPointerException.
 */
package ads;

import android.app.Activity;

public class ShowAdTask implements Runnable {
    public final BaseAdProvider provider;
    public final Activity activity;

    public ShowAdTask(BaseAdProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void run() {
        provider.currentAdInfo.show(activity);
    }
}
