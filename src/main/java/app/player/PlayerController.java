/*
 * Player handle that also takes player callbacks, exposing a binder and an active switch.
 */
package app.player;

import android.os.IBinder;

public interface PlayerController extends PlayerCallbacks {

    IBinder getBinder();

    void setActive(boolean active);
}
