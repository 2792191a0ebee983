// Stand-in for the "androids" library's (cn.forward.androids, used by Doodle; not served by any registry
// reachable here) cn.forward.androids.Image.ImageLoaderGroup: hands each load to the first added loader
// that takes the path. It keeps decoded images in a memory cache of memoryMaxSize bytes; it has no disk
// cache, so diskMaxSize is not used.
package cn.forward.androids.Image;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class ImageLoaderGroup implements ImageLoader {
    private final CopyOnWriteArrayList<ImageLoader> loaders = new CopyOnWriteArrayList<>();
    private final ImageLoaderConfig config;

    public ImageLoaderGroup(Context context, int memoryMaxSize, long diskMaxSize) {
        config = new ImageLoaderConfig(memoryMaxSize);
    }

    public ImageLoaderConfig getImageLoaderConfig() {
        return config;
    }

    public void addImageLoader(ImageLoader loader) {
        if (loader != null) {
            loaders.add(loader);
        }
    }

    @Override
    public boolean load(View view, String path, ImageLoaderConfig config, ImageLoaderListener listener) {
        if (view == null || path == null || path.isEmpty()) {
            return false;
        }
        for (ImageLoader loader : loaders) {
            if (loader.load(view, path, config, listener)) {
                return true;
            }
        }
        return false;
    }
}
