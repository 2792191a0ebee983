// Stand-in for the "androids" library's (cn.forward.androids, used by Doodle; not served by any registry
// reachable here) cn.forward.androids.Image.ImageLoader: a loader that shows an image path in a view.
package cn.forward.androids.Image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoader {

    /** Told when a load ends. */
    abstract class ImageLoaderListener {
        /** The file could not be decoded. */
        public static final int FAILED_BITMAP_ERROR = -3;

        public abstract void onLoadCompleted(String path, ImageLoaderConfig config, Bitmap bitmap);

        public abstract void onLoadFailed(String path, ImageLoaderConfig config, int reason);
    }

    /** Starts showing path in view; false if this loader does not take the path. */
    boolean load(View view, String path, ImageLoaderConfig config, ImageLoaderListener listener);
}
