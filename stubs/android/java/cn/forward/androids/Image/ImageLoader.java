// Stand-in for the "androids" library's (cn.forward.androids, used by Doodle; not served by any registry
// reachable here) cn.forward.androids.Image.ImageLoader: a loader that shows an image path in a view.
package cn.forward.androids.Image;

import android.view.View;

public interface ImageLoader {

    /** Told when a load ends; the app passes none. */
    interface ImageLoaderListener {
    }

    /** Starts showing path in view; false if this loader does not take the path. */
    boolean load(View view, String path, ImageLoaderConfig config, ImageLoaderListener listener);
}
