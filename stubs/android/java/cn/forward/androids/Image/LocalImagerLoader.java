// Stand-in for the "androids" library's (cn.forward.androids, used by Doodle; not served by any registry
// reachable here) cn.forward.androids.Image.LocalImagerLoader: takes paths of local image files. The view
// shows the config's loading drawable while the file is decoded off the main thread (scaled down to about
// the view's size), then the image, or the load-failed drawable if it cannot be decoded. A view that was
// given another path in the meantime keeps that one.
package cn.forward.androids.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalImagerLoader implements ImageLoader {
    private static final int DEFAULT_SIZE = 256;
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "LocalImagerLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, String> wanted = Collections.synchronizedMap(new WeakHashMap<>());

    public LocalImagerLoader(Context context) {
        // files are read by path; the context is not needed
    }

    @Override
    public boolean load(View view, String path, ImageLoaderConfig config, ImageLoaderListener listener) {
        if (view == null || path == null || !new File(path).isFile()) {
            return false;
        }
        wanted.put(view, path);
        Bitmap cached = config.memoryCache.get(path);
        if (cached != null) {
            show(view, cached, null);
            return true;
        }
        show(view, null, config.getLoadingDrawable());
        int size = Math.max(view.getWidth(), view.getHeight());
        int target = size > 0 ? size : DEFAULT_SIZE;
        DECODER.execute(() -> {
            Bitmap bitmap = decode(path, target);
            mainHandler.post(() -> {
                if (bitmap != null) {
                    config.memoryCache.put(path, bitmap);
                }
                if (!path.equals(wanted.get(view))) {
                    return;
                }
                show(view, bitmap, config.getLoadFailedDrawable());
            });
        });
        return true;
    }

    private static Bitmap decode(String path, int target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap if there is one, else the drawable; the app shows thumbnails in ImageViews only. */
    private static void show(View view, Bitmap bitmap, Drawable drawable) {
        if (bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
