/*
 * Receives player state events from the remote YouTube service over Binder. The Stub decodes each
 * transaction code and acts through the PlayerOwner it casts itself to, reaching the hosting
 * activity's YouTubePlayer and its retry handler. Code 2 logs a message, code 5 restarts playback
 * from the start, and code 6 turns an error name into a reason and then schedules the next video
 * or shows a toast, depending on AppState.launchCount.
 */
package app.player;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import app.handlers.PlayNextOnErrorTask;
import app.handlers.YouTubeInitListener.PlayerOwner;
import app.util2.AppState;

import java.util.Objects;
import java.util.Random;

public interface PlayerStateListener extends IInterface {
    abstract class Stub extends Binder implements PlayerStateListener {

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface in
         * the same process returns it directly instead of a proxy.
         */
        public Stub() {
            attachInterface(this, "com.google.android.youtube.player.internal.IPlayerStateChangeListener");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks that the caller wrote this same interface token
                    // first; a mismatch throws SecurityException.
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    // Assumes this Stub is a PlayerOwner. Events 1, 3 and 4 only
                    // check the listener and are acknowledged with no other action.
                    Objects.requireNonNull(((PlayerOwner) this).listener);
                    reply.writeNoException();
                    return true;
                case 2: {
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    // Reads the single string that follows the token; it is only logged, under the
                    // playerLoad tag.
                    String message = data.readString();
                    Objects.requireNonNull(((PlayerOwner) this).listener);
                    Log.d("playerLoad", message);
                    reply.writeNoException();
                    return true;
                }
                case 3:
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    Objects.requireNonNull(((PlayerOwner) this).listener);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    Objects.requireNonNull(((PlayerOwner) this).listener);
                    reply.writeNoException();
                    return true;
                case 5: {
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    PlayerOwner listener = (PlayerOwner) this;
                    com.google.android.youtube.player.YouTubePlayer player = listener.listener.activity.youTubePlayer;
                    Objects.requireNonNull(player);
                    // Seeking to 0 and then playing restarts the video. The player is read from
                    // the activity again before play, and each read throws NullPointerException if
                    // the activity has no player.
                    player.seekToMillis(0);
                    com.google.android.youtube.player.YouTubePlayer currentPlayer = listener.listener.activity.youTubePlayer;
                    Objects.requireNonNull(currentPlayer);
                    currentPlayer.play();
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    String reasonName = data.readString();
                    PlayerOwner binder = (PlayerOwner) this;
                    // UNKNOWN stays as the reason when the name sent is null or matches no
                    // constant, because valueOf throws for both.
                    com.google.android.youtube.player.YouTubePlayer.ErrorReason reason = com.google.android.youtube.player.YouTubePlayer.ErrorReason.UNKNOWN;
                    try {
                        reason = com.google.android.youtube.player.YouTubePlayer.ErrorReason.valueOf(reasonName);
                    } catch (IllegalArgumentException | NullPointerException ignored) {
                    }
                    PlayerOwner listener = binder;
                    Objects.requireNonNull(listener);
                    // The Random goes to PlayNextOnErrorTask together with the owner.
                    Random random = new Random();
                    // Overlay errors are ignored; other errors either schedule another video or show a message
                    if (!reason.toString().equalsIgnoreCase("UNAUTHORIZED_OVERLAY")) {
                        // In mode 2 the next video is posted after 5 seconds on the main looper,
                        // and the message is shown there too, as a binder thread has no looper.
                        // Replacing retryHandler does not cancel a task posted earlier.
                        if (AppState.launchCount == 2) {
                            listener.listener.activity.retryHandler = new Handler(Looper.getMainLooper());
                            listener.listener.activity.retryHandler.postDelayed(new PlayNextOnErrorTask(listener, random), 5000L);
                        } else {
                            // runOnUiThread runs the toast at once when already on the main thread
                            // and posts it otherwise.
                            listener.listener.activity.runOnUiThread(() -> Toast.makeText(listener.listener.activity, "Error:- Not Playable, Please Play Some Other Video", Toast.LENGTH_LONG)
                                    .show());
                        }
                        // Every error that is not an overlay error resets launchCount to 1. The
                        // next such error therefore takes the toast path unless launchCount is set
                        // to 2 again.
                        AppState.launchCount = 1;
                    }
                    reply.writeNoException();
                    return true;
                }
                // 1598968902 is Binder's INTERFACE_TRANSACTION code; the reply names the interface
                // this object implements.
                case 1598968902:
                    reply.writeString("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
                    return true;
                default:
                    // Other codes go to Binder's default handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
