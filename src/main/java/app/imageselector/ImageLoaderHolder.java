package app.imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.torvarel.ctbctb.R;

import d.a.a.b.g_2;
import d.a.a.b.h_2;

public class ImageLoaderHolder {
    public static ImageLoaderHolder instance;
    public g_2 loader;

    public ImageLoaderHolder(Context context) {

        // The application context is kept so this shared loader does not hold on to the activity
        // that created it.
        Context context2 = context.getApplicationContext();

        // Initialize ImageLoader with configuration
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        int diskCacheSize = 25 * 1024 * 1024; // 25 MB

        // Create the image loader
        loader = new g_2(context2, memoryCacheSize, diskCacheSize);

        h_2 myInterceptor = new h_2(context2);
        // Add the interceptor to the interceptors list
        loader.c.add(myInterceptor);

        // Every getView call passes loader.b, so these two drawables apply to all thumbnail loads.
        loader.b.j = context2.getResources().getDrawable(R.drawable.doodle_imageselector_loading);
        loader.b.k = new ColorDrawable(Color.RED);
    }

}
