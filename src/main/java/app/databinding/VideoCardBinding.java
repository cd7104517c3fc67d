/*
 * Inflates one video_card row and finds its child views by id once, at construction, so later
 * reads of the fields cost no tree search.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;

/**
 * View binding of video_card, one row of the video lists: thumbnail, title, play button (the row
 * menu) and the Live / Playlist badge.
 */
public final class VideoCardBinding implements ViewBinding {
    public final CardView root;
    public final ImageView thumbnail;
    public final TextView title;
    public final ImageButton playButton;
    public final TextView liveLabel;
    public final CardView badge;

    public VideoCardBinding(CardView root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, so a renamed id
        // shows up as a null field, not as an error here.
        thumbnail = root.findViewById(R.id.thumbnail);
        title = root.findViewById(R.id.title);
        playButton = root.findViewById(R.id.playButton);
        liveLabel = root.findViewById(R.id.liveLabel);
        badge = root.findViewById(R.id.badge);
    }

    public static VideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated with attachToParent false, so inflate returns the card itself
        // rather than the parent. It still gets layout params from parent, and it is attached by
        // hand below when asked.
        CardView root = (CardView) inflater.inflate(R.layout.video_card, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new VideoCardBinding(root);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }
}
