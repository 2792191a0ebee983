/*
 * Covers SchoolActivity. It uses a session token stored in preferences and the device location
 * reported to the screen. The system properties stub.location.lat and stub.location.lng move that
 * location, and tearDown clears them. awaitSchools, which InformationActivityTest also uses, waits
 * until the adapter holds rows and then lays the list out so that view holders exist. The tests
 * check the search filter, the result intent from a tapped row, the toast when no school is near,
 * and that destroying the screen stops its LocationClient.
 */
package com.torvarel.ctbctb.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.torvarel.ctbctb.R;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Schools near the device's location, for the phase of the chosen grade. */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {
    private static final String MOBILE = "13900139002";

    @Before
    public void setUp() {
        StubServer server = StubServer.start();
        server.reset();
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("ACCESS_TOKEN", server.signIn(MOBILE).accessToken);
        // Only the access token is stored, and this screen needs no username.
        AppUtils.savePreferences(RuntimeEnvironment.getApplication(), prefs);
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM. Without clearing, one test's coordinates would
        // leak into later tests.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void searchFiltersByNameAndTheTappedSchoolIsReturned() {
        SchoolActivity activity = start("七年级");
        RecyclerView list = awaitSchools(activity);
        // With the default location, the seventh-grade query yields four schools.
        assertEquals(4, list.getAdapter().getItemCount());

        // The query is set without submitting it (false), which is enough to filter the adapter.
        activity.searchView.setQuery("东直门", false);
        // After filtering, the list is laid out again so that position 0 has a view holder.
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.school_item).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // The returned extra joins the school name, province, city and district with dashes.
        assertEquals("东城区东直门中学-北京市-北京市-东城区", result.getStringExtra("SCHOOL_NAME"));
    }

    @Test
    public void noSchoolNearTheDeviceIsToldSo() {
        // These coordinates are far from the default ones, so the server finds no school near
        // them.
        System.setProperty("stub.location.lat", "45.80000");
        System.setProperty("stub.location.lng", "126.53000");
        start("高一");
        InformationActivityTest.await(() -> "未获取到周边学校".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingTheScreenStopsItsLocationClient() {
        // No GRADE_NAME extra is given, because this test only watches the location client's
        // lifecycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class);
        ActivityController<SchoolActivity> controller = Robolectric.buildActivity(SchoolActivity.class, intent).setup();
        LocationClient client = controller.get().locationClient;
        assertTrue(client.isStarted());
        // The lifecycle is driven down through pause, stop and destroy, and only then is the
        // client checked as stopped.
        controller.pause().stop().destroy();
        assertFalse(client.isStarted());
    }

    private static SchoolActivity start(String grade) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class);
        intent.putExtra("GRADE_NAME", grade);
        return Robolectric.buildActivity(SchoolActivity.class, intent).setup().get();
    }

    /** Waits for the location stand-in's fix to bring the server's list, and lays the rows out. */
    static RecyclerView awaitSchools(SchoolActivity activity) {
        // The adapter can still be null before the first list arrives, hence the null check ahead
        // of getItemCount.
        InformationActivityTest.await(() -> activity.recyclerView.getAdapter() != null
                && activity.recyclerView.getAdapter().getItemCount() > 0);
        layout(activity.recyclerView);
        return activity.recyclerView;
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) passes UNSPECIFIED in both directions. The fixed 1080 by 1920 layout then
        // gives the rows room, so findViewHolderForAdapterPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
