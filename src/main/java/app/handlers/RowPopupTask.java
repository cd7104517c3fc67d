package app.handlers;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import app.ads.AdGate;
import app.data.FavoriteVideo;
import app.model.VideoItem;

/**
 * The row menu (download, favorite, share) of the playlist and player screens. The favorites
 * lookup runs off the main thread; the menu is then shown on it, acting on the stored row when
 * there is one.
 */
public class RowPopupTask implements Runnable {
    public final AppCompatActivity activity;
    public final View anchor;
    public final VideoItem item;

    public RowPopupTask(AppCompatActivity activity, View anchor, VideoItem item) {
        this.activity = activity;
        this.anchor = anchor;
        this.item = item;
    }

    @Override
    public void run() {
        FavoriteVideo stored = FavoriteVideosDatabase.getInstance(activity).favoriteDao().findByKey(item.key);
        activity.runOnUiThread(() -> show(stored));
    }

    private void show(FavoriteVideo stored) {
        boolean isFavorite = stored != null;
        FavoriteVideo video = isFavorite ? stored : new FavoriteVideo(item.title, item.key, item.type);
        String url = "https://m.youtube.com/watch?v=" + item.key;
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        // Download is offered for plain videos only, and not in download mode 0.
        popup.getMenu().findItem(R.id.download).setVisible(AdGate.getDownloadMode() != 0 && item.type < 1);
        popup.getMenu().findItem(R.id.favorite).setTitle(isFavorite ? "Remove From Favorites" : "Add To Favorites")
                .setIcon(isFavorite ? R.drawable.ic_lheart_c : R.drawable.ic_heart);
        popup.setOnMenuItemClickListener(activity instanceof PlayListActivity
                ? new MenuItemClickListener((PlayListActivity) activity, isFavorite, video, url)
                : new MenuItemClickListener((VideoPlayerActivity) activity, isFavorite, video, url));
        popup.show();
    }
}
