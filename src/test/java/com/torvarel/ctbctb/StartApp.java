/*
 * Launches the app's launcher activity under Robolectric and dumps its first screen. It starts the
 * StubServer, creates the lifecycle-process provider by hand, and resolves the launcher class from
 * the package manager's launch intent. It drives that activity through setup and idles the main
 * looper for about a second. It then prints the text of every shown, non-empty TextView and
 * renders the decor view into target/screenshots/start.png. It is skipped unless the `start`
 * system property is true.
 */
package com.torvarel.ctbctb;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The start command (README "Start"): starts the stand-in server, launches the manifest's launcher
 * activity under Robolectric, prints the texts visible on the first screen and writes
 * target/screenshots/start.png. Runs only with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // assumeTrue marks the test as skipped rather than failed, so ordinary test runs pass over
        // it.
        assumeTrue("start with -Dstart=true", Boolean.getBoolean("start"));
        StubServer.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Android creates the manifest's providers at process start; Robolectric does so only on request.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, pkg + ".lifecycle-process");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The launch intent's component gives only a class name; loading it by name needs the
        // unchecked cast that the method suppresses.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty rounds of idle plus a 50 ms sleep give background work about a second to post its
        // results to the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName() + ": visible texts ==");
        printTexts(root);

        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp-xhdpi
        // qualifiers. The NATIVE graphics mode is what makes root.draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so areas that the views leave transparent come out white in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots when it is missing; its false result when the folder
        // already exists is ignored.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath() + " ==");
    }

    /**
     * Walks the tree depth first. A view that is not shown (itself or any ancestor hidden) cuts
     * off its whole subtree. TextView subclasses such as buttons print too, and empty texts are
     * skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
