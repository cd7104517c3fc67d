/*
 * Unchecked wrapper so a RemoteException can propagate without being declared.
 */
package app.player;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {

    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
