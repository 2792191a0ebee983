// Stand-in for the "androids" library's (cn.forward.androids, used by Doodle; not served by any registry
// reachable here) cn.forward.androids.Image.ImageLoaderConfig: what a load shows while it runs and when it
// fails, and the memory cache of decoded images.
package cn.forward.androids.Image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public class ImageLoaderConfig {
    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    final LruCache<String, Bitmap> memoryCache;

    ImageLoaderConfig(int memoryMaxSize) {
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, memoryMaxSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadFailedDrawable(Drawable drawable) {
        loadFailedDrawable = drawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }
}
