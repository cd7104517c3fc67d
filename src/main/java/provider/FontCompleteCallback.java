package provider;

import androidx.core.util.Consumer;

/**
 * One caller waiting for a background fetch: passes the result on to its dispatcher.
 */
public class FontCompleteCallback implements Consumer<FontLoader.LoadResult> {
    public FontCallbackDispatcher dispatcher;

    public FontCompleteCallback(FontCallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(FontLoader.LoadResult result) {
        dispatcher.dispatch(result);
    }
}
