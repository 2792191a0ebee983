/*
 * Drives HomeFragment's take-photo button inside a bare FragmentActivity, after signing in through
 * AccountTestSupport against a StubServer that is reset for each test. The photo test creates a
 * book first. It then follows the chain the click starts: a permission request, the camera intent,
 * the cropper and the doodle screen. At each step it hands the result back to the host activity
 * through its Robolectric shadow, and at the end it checks that the doodle screen returns the same
 * bytes that were written as the camera photo. The other two tests click without a book and wait
 * for the toast that asks for one: once on a freshly added fragment, and once on the fragment the
 * system rebuilds after a recreate. waitFor polls the main looper, because the click's outcome
 * only shows up after queued work has run.
 */
package com.torvarel.ctbctb.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import app.upload.OcrClientTest;

import cn.hzw.doodle.DoodleActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torvarel.ctbctb.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.torvarel.ctbctb.ui.my.AccountTestSupport;

import stubs.server.StubServer;

/** Home tab: taking a photo runs book check, permissions, camera, cropper and doodle. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The account that signIn uses and that createBook counts books for on the server.
     */
    private static final String MOBILE = "13900139008";
    private StubServer server;
    private Context context;
    private FragmentActivity activity;
    private HomeFragment fragment;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The reset clears books left by earlier tests, since createBook asserts that exactly one
        // exists.
        server.reset();
        context = RuntimeEnvironment.getApplication();
        // Sign-in happens before the host activity and the fragment are built.
        AccountTestSupport.signIn(MOBILE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeFragment(activity);
        // commitNow attaches the fragment synchronously, so rootView is ready when a test clicks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void photoGoesThroughCameraCropAndDoodle() throws Exception {
        // The camera's output path is read back from EXTRA_OUTPUT below, and external storage is
        // marked mounted before the click that builds it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With a book on the server, the click gets past the book check and on to the permission
        // request.
        createBook();
        fragment.rootView.findViewById(R.id.take_photo).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The permission request only appears once the book check has finished, so the test polls
        // for it.
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The three zeros are PERMISSION_GRANTED, one for each permission, so the request is
        // assumed to ask for exactly three.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});

        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadow.getNextStartedActivity();
        // The intents started before the capture intent are skipped until the camera one is found.
        // If none is found, camera ends null and the assert below fails.
        while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadow.getNextStartedActivity(); // the permission requests
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs under Robolectric, so the test writes the photo itself to the path the
        // fragment gave, creating the parent directories first.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // These bytes become the expected content of the final doodle image.
        byte[] picture = Files.readAllBytes(OcrClientTest.textImage("PHOTO").toPath());
        Files.write(photo.toPath(), picture);
        // RESULT_OK with null data: the fragment has to find the photo at the output path it
        // chose, not in the result intent.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Only create() runs on the cropper, and the result code and intent it sets there are
        // forwarded to the host as the crop result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        ShadowActivity.IntentForResult doodle = shadow.getNextStartedActivityForResult();
        // The doodle screen is started for a result with request code 3.
        assertEquals(3, doodle.requestCode);
        DoodleActivity doodler = Robolectric.buildActivity(DoodleActivity.class, doodle.intent).create().get();
        String path = shadowOf(doodler).getResultIntent().getStringExtra(DoodleActivity.KEY_IMAGE_PATH);
        // Cropping and doodling leave the bytes unchanged in this flow, so the returned file
        // equals the written photo byte for byte.
        assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void withoutABookTheToastAsksForOne() throws Exception {
        // No createBook here, so the server holds no book for this account.
        fragment.rootView.findViewById(R.id.take_photo).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先创建错题本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecreatedTabStillAsksForABook() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(controller.get())).commitNow();
        // After recreate the fragment manager restores the fragment itself, so the restored
        // instance is not the one built with the activity argument.
        controller.recreate();   // as on rotation: the system makes the fragment anew
        // The restored fragment is looked up by its container id, because the reference passed to
        // add is stale.
        HomeFragment again = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        again.rootView.findViewById(R.id.take_photo).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先创建错题本", ShadowToast.getTextOfLatestToast());
    }

    private void createBook() throws Exception {
        AccountTestSupport.createBook("语文错题", "1");
        // The server's list must hold exactly this one title for the account.
        assertEquals(1, server.bookTitles(MOBILE).size());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, 30 seconds from now. Each pass runs the queued
        // main-looper work and then sleeps 50 ms so background threads can progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
