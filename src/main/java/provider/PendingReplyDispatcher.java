package provider;

import androidx.core.util.Consumer;

import java.util.ArrayList;

/**
 * Takes the callers waiting for key off FontLoader.pendingReplies and gives each the result. A
 * fetch that threw (null) counts as a load error.
 */
public class PendingReplyDispatcher implements Consumer<FontLoader.LoadResult> {
    public String key;

    public PendingReplyDispatcher(String key) {
        this.key = key;
    }

    @Override
    public void accept(FontLoader.LoadResult result) {
        ArrayList<Consumer<FontLoader.LoadResult>> replies;
        synchronized (FontLoader.lock) {
            replies = FontLoader.pendingReplies.remove(key);
        }
        if (replies == null) {
            return;
        }
        if (result == null) {
            result = new FontLoader.LoadResult(null, -3);
        }
        for (Consumer<FontLoader.LoadResult> reply : replies) {
            reply.accept(result);
        }
    }
}
