/*
 * Binds a grid of image file paths to item views, showing each thumbnail and a selection icon when
 * the path is in selectedPaths. getView inflates or reuses an item, refreshes its keyed tags and
 * icon, then passes the thumbnail to the loader in ImageLoaderHolder, created on first use and
 * shared by all adapters.
 */
package app.imageselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvarel.ctbctb.R;

import cn.forward.androids.Image.ImageLoaderGroup;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ImageSelectAdapter extends BaseAdapter {
    public ArrayList<String> paths;
    public Context context;
    public int tagCounter = 0;

    public LinkedHashSet<String> selectedPaths;

    public ImageSelectAdapter(Context context, ArrayList<String> paths) {
        // Copies the list, so later changes to the caller's list do not alter the grid;
        // selectedPaths starts empty.
        this.paths = new ArrayList<>(paths);
        this.context = context;
        selectedPaths = new LinkedHashSet<>();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int pos, View item, ViewGroup group) {
        ViewHolder holder;
        if (item == null) {
            item = View.inflate(context, R.layout.doodle_imageselector_item, null);

            holder = new ViewHolder();
            holder.thumbnail = item.findViewById(R.id.doodle_image);
            holder.selectedIcon = item.findViewById(R.id.doodle_image_selected);

            item.setTag(holder);
            // Set only when an item is inflated: each new thumbnail view gets a distinct numeric
            // string, "1", "2" and so on, which stays with it through recycling.
            holder.thumbnail.setTag(AppUtils.startBuilder("").append(++tagCounter).toString());
        } else {
            holder = (ViewHolder) item.getTag();
        }
        // Refreshed on every call, recycled view or not, so the path and icon stored under these
        // keys match position pos.
        item.setTag(-2016, paths.get(pos));
        item.setTag(-20161, holder.selectedIcon);
        holder.selectedIcon.setVisibility(selectedPaths.contains(paths.get(pos)) ? View.VISIBLE : View.GONE);
        // Lazily create the shared image loader
        if (ImageLoaderHolder.instance == null) {
            // The second null check inside the lock keeps two threads from both building a holder.
            synchronized (ImageLoaderHolder.class) {
                if (ImageLoaderHolder.instance == null) {
                    ImageLoaderHolder.instance = new ImageLoaderHolder(context);
                }
            }
        }
        ImageLoaderGroup loader = ImageLoaderHolder.instance.loader;
        loader.load(holder.thumbnail, paths.get(pos), loader.getImageLoaderConfig(), null);
        return item;
    }

    // Holds the views of one grid item
    public class ViewHolder {
        public ImageView thumbnail;
        public ImageView selectedIcon;

    }
}
