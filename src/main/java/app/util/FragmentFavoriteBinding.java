package app.util;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_favorite: the list of favorites and the text shown when it is empty.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerLatest;
    public final TextView textAddVideo;

    public FragmentFavoriteBinding(ConstraintLayout root, RecyclerView recyclerLatest, TextView textAddVideo) {
        this.root = root;
        this.recyclerLatest = recyclerLatest;
        this.textAddVideo = textAddVideo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
