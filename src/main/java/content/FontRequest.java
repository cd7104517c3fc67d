package content;

import provider.FontInfo;

/**
 * Where a font family comes from: a downloadable-font provider, or a font file in the resources.
 */
public class FontRequest {
    public interface FontRequestSource {
    }

    public static class FontProviderSource implements FontRequestSource {
        public FontInfo request;
        // 0 loads in the foreground when the caller blocks
        public int strategy;
        // milliseconds a blocking caller waits
        public int timeout;
        // an installed font of this name is used instead when there is one
        public String familyName;
    }

    public static class FontResourceSource implements FontRequestSource {
        public int resourceId;
    }
}
