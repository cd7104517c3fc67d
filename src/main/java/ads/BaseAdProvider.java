/*
 * Shared state for ad providers: the error handler given at construction, a config, a concurrent
 * map of loaded ads keyed by string, and the current ad that ShowAdTask shows.
 */
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adconfig.AdConfig;
import adinfo.LoadedAd;

public abstract class BaseAdProvider implements AdProvider {
    public ErrorHandler errorHandler;
    public AdConfig adConfig;
    public Map<String, LoadedAd> adInfoMap = new ConcurrentHashMap<>();
    public LoadedAd currentAdInfo;

    public BaseAdProvider(ErrorHandler handler) {
        this.errorHandler = handler;
    }
}
