/*
 * Triggers paging from scroll callbacks and leaves the two busy flags and the actual loading to
 * subclasses.
 */
package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more rows when the list is scrolled to its last row, unless either gate is set.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // lastVisible >= 0 rules out NO_POSITION. On an empty list getItemCount() - 1 is -1, and
        // -1 >= -1 would call loadMore without this check. With 20 rows it fires once row 19
        // shows, and again on every scroll until one of the gates turns true.
        if (!isLoading() && !isLoadingMore() && lastVisible >= 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            loadMore();
        }
    }

    public abstract boolean isLoading();

    public abstract boolean isLoadingMore();

    public abstract void loadMore();
}
