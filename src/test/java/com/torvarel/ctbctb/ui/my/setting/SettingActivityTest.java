/*
 * openSettings signs in a fresh mobile and starts the settings screen with an old nickname and a
 * gender in its intent. It keeps the controller so one test can recreate the activity. Each test
 * drives one control (the nickname popup, the gender and grade pickers, the school screen's
 * result, or the avatar from the camera or the gallery) and waits until the screen and the stub
 * server agree. The camera tests write a small PNG where the activity's captureUri points, as a
 * camera app would, before delivering the result.
 */
package com.torvarel.ctbctb.ui.my.setting;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.databinding.ActivitySettingBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.information.SchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** 个人资料: nickname, gender and avatar go to the server and show on the screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private String mobile;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private ActivitySettingBinding binding;

    @Before
    public void openSettings() {
        mobile = newMobile();
        signIn(mobile);
        // The extras use the keys the activity reads. "旧名字" exists only on the screen: it is what
        // the nickname text shows until a save succeeds.
        Intent intent = new Intent().putExtra("NICKANME_FLAG", "旧名字").putExtra("GENDER_FLAG", "男");
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        activity = controller.get();
        binding = (ActivitySettingBinding) activity.binding;
    }

    @Test
    public void savedNicknameReachesTheServerAndThePopupCloses() {
        binding.nicknameLayout.performClick();
        assertTrue(activity.popupWindow.isShowing());
        // The open popup dims the window to alpha 0.5. After a successful save the popup field is
        // null again and alpha is back to 1.0.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.001f);

        type(activity.popupView.findViewById(R.id.nickname_text), "小明");
        activity.popupView.findViewById(R.id.update_nickname_btn).performClick();

        await(() -> "小明".equals(binding.nicknameText.getText().toString()));
        assertEquals("小明", StubServer.start().user(mobile).realName);
        assertNull(activity.popupWindow);
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void emptyNicknameSendsNothingAndKeepsThePopup() {
        binding.nicknameLayout.performClick();
        // Save is clicked with the popup's nickname field left empty.
        activity.popupView.findViewById(R.id.update_nickname_btn).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(activity.popupWindow.isShowing());
        assertEquals("旧名字", binding.nicknameText.getText().toString());
        // The old name was only ever in the intent, so the server's realName still differing from
        // it shows nothing was sent.
        assertFalse("旧名字".equals(StubServer.start().user(mobile).realName));
    }

    @Test
    public void pickedGenderReachesTheServer() {
        binding.sexLayout.performClick();
        // Option index 1 on the gender picker shows as "女" and is stored as "女" on the server.
        activity.pickerHelper.picker.setSelectOptions(1);
        activity.pickerHelper.picker.findViewById(R.id.tv_finish).performClick();

        await(() -> "女".equals(binding.sexText.getText().toString()));
        assertEquals("女", StubServer.start().user(mobile).gender);
    }

    @Test
    public void pickedGradeReachesTheServer() {
        binding.gradeLayout.performClick();
        // Index 6 on the grade picker shows as 七年级. The server stores it as gradeId 200, and the
        // view model's gradeId shows the same value.
        activity.pickerHelper.picker.setSelectOptions(6); // 七年级
        activity.pickerHelper.picker.findViewById(R.id.tv_finish).performClick();

        await(() -> "七年级".equals(binding.gradeText.getText().toString()));
        assertEquals(200, StubServer.start().user(mobile).gradeId);
        assertEquals(200, activity.viewModel.gradeId.get());
    }

    @Test
    public void schoolPickedOnTheSchoolScreenReachesTheServer() {
        binding.schoolLayout.performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SchoolActivity.class.getName(), search.getComponent().getClassName());
        // The result's school name joins parts with "-". The screen and the server keep the first
        // part, "实验小学", as the school, and the server keeps the last part, "西湖区", as the area.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("SCHOOL_NAME", "实验小学-浙江省-杭州市-西湖区"));

        await(() -> "实验小学".equals(binding.schoolText.getText().toString()));
        StubServer.UserInfo user = StubServer.start().user(mobile);
        assertEquals("实验小学", user.school);
        assertEquals("西湖区", user.area);
    }

    @Test
    public void cameraPhotoIsUploadedAsTheNewAvatar() throws Exception {
        // All permissions the avatar flow may request are granted up front, so no request
        // interrupts it. The next line also reports external storage as mounted.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        binding.avatar.performClick();
        RadioGroup menu = activity.popupView.findViewById(R.id.gg_menu_item);
        ((RadioButton) menu.getChildAt(0)).setChecked(true); // 拍照

        // Choosing the first menu item starts an image-capture activity for a result instead of
        // opening a camera.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The photo has to be on disk before the result arrives, so the upload finds the file at
        // captureUri.
        writePhoto(activity.captureUri);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());

        // The three waits check, in order, that the server gets an avatar path, that the view
        // model picks up that same path, and that the avatar image receives a drawable.
        await(() -> !StubServer.start().user(mobile).avatar.isEmpty());
        await(() -> StubServer.start().user(mobile).avatar.equals(activity.viewModel.avatarUrl.get()));
        await(() -> activity.avatarImage.getDrawable() != null);
    }

    @Test
    public void cameraPhotoIsUploadedWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.takePhoto();
        writePhoto(activity.captureUri);
        // The system recreates the screen while the camera app is in front.
        activity = controller.recreate().get();
        // The result goes straight to the recreated instance, which never called takePhoto itself.
        // The avatar still reaching the server shows that the capture file is found after
        // recreation.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent());

        await(() -> !StubServer.start().user(mobile).avatar.isEmpty());
    }

    @Test
    public void cameraIsNotOpenedWhenOnlyItsPermissionIsDenied() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        binding.avatar.performClick();
        RadioGroup menu = activity.popupView.findViewById(R.id.gg_menu_item);
        ((RadioButton) menu.getChildAt(0)).setChecked(true); // 拍照
        // The camera option requests several permissions at once, and the second one requested is
        // the camera.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", asked.requestedPermissions[1]);

        // The grant results {0, -1, 0} deny only the second permission (PERMISSION_GRANTED is 0
        // and PERMISSION_DENIED is -1), so the camera alone is refused.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, -1, 0});
        // Drains every activity started for a result and checks that none of them is an image
        // capture.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertFalse("android.media.action.IMAGE_CAPTURE".equals(started.intent.getAction()));
        }
        assertEquals("请先设置对应的权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickWithoutAReadablePathTakesTheLoadingDownAndSaysSo() {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // The child count is taken before the pick, so the final check can show that any loading
        // view added meanwhile was removed again.
        int children = activity.rootLayout.getChildCount();
        binding.avatar.performClick();
        RadioGroup menu = activity.popupView.findViewById(R.id.gg_menu_item);
        ((RadioButton) menu.getChildAt(1)).setChecked(true); // 相册

        // The second menu item starts a gallery pick, and its intent is answered with a URI whose
        // file path cannot be resolved.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // No media provider answers for this picture, so its path cannot be read.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        // Runs the work the result posted, so the toast and the layout can be checked.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(children, activity.rootLayout.getChildCount());
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
    }

    /** The picture the camera app writes to the file it was given. */
    private static void writePhoto(Uri captureUri) throws Exception {
        // Only the URI's path is used, as a plain file path. Parent directories are created first
        // so the write cannot fail on a missing folder.
        File photo = new File(captureUri.getPath());
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
