/*
 * AdError subtype whose domain is "GMA", with static factories that build load or show errors from
 * an ad request.
 */
package ads;

import adinfo.AdRequestInfo;

public class GmaAdError extends AdError {
    public GmaAdError(AdErrorType enm, Object... args) {
        super(enm, null, args);
    }

    public GmaAdError(AdErrorType enm, String message,
               Object... args) {
        super(enm, message, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    /**
     * Reads info.placementId before anything else, so a null info throws NullPointerException.
     */
    public static GmaAdError missingQueryInfoError(AdRequestInfo info) {
        return internalLoadError(info, String.format("Missing queryInfoMetadata for ad %s", info.placementId));
    }

    public static GmaAdError internalLoadError(AdRequestInfo info, String message) {
        // The message is passed both as the message and as the third argument, after placement id
        // and ad id.
        return new GmaAdError(AdErrorType.INTERNAL_LOAD_ERROR, message, info.placementId, info.adId, message);
    }

    public static GmaAdError notLoadedShowError(AdRequestInfo info) {
        // Builds its message from the placement id and reuses internalShowError, so the same three
        // arguments are attached.
        return internalShowError(info, String.format("Cannot show ad that is not loaded for placement %s", info.placementId));
    }

    public static GmaAdError internalShowError(AdRequestInfo info, String message) {
        return new GmaAdError(AdErrorType.INTERNAL_SHOW_ERROR, message, info.placementId, info.adId, message);
    }

}
