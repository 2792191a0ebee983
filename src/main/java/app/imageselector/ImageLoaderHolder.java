package app.imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.torvarel.ctbctb.R;

import cn.forward.androids.Image.ImageLoaderGroup;
import cn.forward.androids.Image.LocalImagerLoader;

public class ImageLoaderHolder {
    public static ImageLoaderHolder instance;
    public ImageLoaderGroup loader;

    public ImageLoaderHolder(Context context) {

        // The application context is kept so this shared loader does not hold on to the activity
        // that created it.
        Context appContext = context.getApplicationContext();

        // Initialize ImageLoader with configuration
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        int diskCacheSize = 25 * 1024 * 1024; // 25 MB

        // Create the image loader
        loader = new ImageLoaderGroup(appContext, memoryCacheSize, diskCacheSize);

        LocalImagerLoader localLoader = new LocalImagerLoader(appContext);
        // Add the loader for local image files
        loader.addImageLoader(localLoader);

        // Every getView call passes this loader's config, so these two drawables apply to all thumbnail loads.
        loader.getImageLoaderConfig().setLoadingDrawable(appContext.getResources().getDrawable(R.drawable.doodle_imageselector_loading));
        loader.getImageLoaderConfig().setLoadFailedDrawable(new ColorDrawable(Color.RED));
    }

}
