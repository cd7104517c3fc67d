package provider;

import androidx.core.provider.FontRequest;

/**
 * A downloadable-font query; identifier names it in cache keys.
 */
public class FontInfo {
    public final FontRequest request;
    public final String identifier;

    public FontInfo(FontRequest request) {
        this.request = request;
        this.identifier = request.getIdentifier();
    }
}
