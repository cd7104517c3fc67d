package app.listeners;

import android.view.View;

/**
 * Receives a list row's actions ("open", "popup") with the row's item.
 */
public interface ItemActionListener {
    void onItemAction(String action, View view, Object item);
}
