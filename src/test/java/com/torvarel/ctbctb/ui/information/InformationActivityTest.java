/*
 * Covers InformationActivity, the student profile screen. The test stores a session in preferences
 * and grants location permissions before each test. pick turns the open options picker to a row
 * and confirms it. The school step goes through a real SchoolActivity built from the intent the
 * profile screen starts. Its result intent is delivered back by hand, because Robolectric does not
 * route results between activities. Submitting is checked on both sides: the StubServer's copy of
 * the user, and the completion flag the app writes to preferences. await, which SchoolActivityTest
 * also calls, keeps running the main looper until a condition holds.
 */
package com.torvarel.ctbctb.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;

import app.databinding.InformationActivityBinding;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The student profile: grade and education pickers, the school found near the device, and saving. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    private static final String MOBILE = "13900139001";
    private StubServer server;
    private String username;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // The username also builds the completion-flag preference key checked at the end.
        username = server.signIn(MOBILE).username;
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("ACCESS_TOKEN", server.signIn(MOBILE).accessToken);
        prefs.put("USERNAME", username);
        // ACCESS_TOKEN and USERNAME are the preference keys the screen reads for the session.
        AppUtils.savePreferences(app, prefs);
        // Location permissions are granted up front, so SchoolActivity can locate the device
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void profileIsSavedWithASchoolFoundNearTheDevice() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        InformationActivityBinding binding = (InformationActivityBinding) activity.binding;

        // Row 2 of the grade picker and row 0 of the education picker give the names asserted
        // below.
        binding.gradeLayout.performClick();
        pick(activity, 2);
        binding.educationLayout.performClick();
        pick(activity, 0);
        assertEquals("三年级", activity.viewModel.gradeName.get());
        assertEquals("小学", activity.viewModel.educationName.get());

        binding.schoolLayout.performClick();
        Intent toSchool = shadowOf(activity).getNextStartedActivity();
        // The school screen gets the chosen grade name as its GRADE_NAME extra.
        assertEquals("三年级", toSchool.getStringExtra("GRADE_NAME"));
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class, toSchool).setup().get();
        RecyclerView list = SchoolActivityTest.awaitSchools(school);
        // Tapping the first school finishes SchoolActivity, leaving its result intent set.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.school_item).performClick();
        assertTrue(school.isFinishing());
        shadowOf(activity).receiveResult(toSchool, Activity.RESULT_OK, shadowOf(school).getResultIntent());
        // The area comes from the school result, so it is only filled after the result is
        // delivered.
        assertEquals("海淀区", activity.viewModel.area.get());

        binding.submitLayout.performClick();
        // The activity finishes only after a successful save, so await waits for that.
        await(activity::isFinishing);
        assertEquals("信息已完善", ShadowToast.getTextOfLatestToast());
        // The key is the upper-cased username followed by the suffix. A value of 1 marks the
        // profile as complete.
        assertEquals(1, AppUtils.getPreference(activity, username.toUpperCase() + "_COMPLETE_INFOMATION", 0));
        StubServer.UserInfo user = server.user(MOBILE);
        assertEquals("海淀区中关村第一小学", user.school);
        assertEquals("北京市", user.province);
        assertEquals(130, user.gradeId);
        // These are the ids the server stored for the third grade row and the first education row.
        assertEquals(1, user.educationId);
    }

    @Test
    public void savingWithoutASchoolAsksToChooseFirst() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        InformationActivityBinding binding = (InformationActivityBinding) activity.binding;
        binding.gradeLayout.performClick();
        // A grade is chosen but no school, so submit must refuse.
        pick(activity, 0);

        binding.submitLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择好信息再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void schoolNeedsAGradeFirst() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        activity.binding.schoolLayout.performClick();
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
        // With no grade chosen, the school screen is never started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Turns the open picker's wheel to row and confirms with the layout's finish button. */
    private static void pick(Activity activity, int row) {
        ((InformationActivity) activity).binding.presenter.optionsPicker.setSelectOptions(row);
        // tv_finish belongs to the picker's own layout, which is attached to the window's decor
        // view, so the search starts there and not in the content view.
        activity.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall-clock time. Each pass runs the queued main-looper
        // work and then yields the thread without sleeping.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
