/*
 * Robolectric tests of FilterFragment hosted in a bare FragmentActivity. Options are chosen
 * through each row's picker popup, text goes into the inputs, and the start row is clicked. The
 * tests read the intent started for CombinationActivity and the toasts of an incomplete form, and
 * check that the fragment still works after the activity is recreated. Each click is followed by
 * idling the main looper so posted work, such as showing the popup, has run.
 */
package app.filter.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FilterBinding;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {
    private FragmentActivity host;
    private FilterFragment fragment;
    private FilterBinding binding;

    @Before
    public void showTheTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new FilterFragment(host);
        // commitNow attaches the fragment at once, so its binding exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        binding = (FilterBinding) fragment.binding;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker of a row and confirms the option at index. */
    private void pick(android.view.View row, int index) {
        row.performClick();
        idle();
        // setSelectOptions moves the wheel to index, and clicking the popup's finish view confirms
        // it the way a user would.
        fragment.picker.optionPopup.setSelectOptions(index);
        fragment.picker.optionPopup.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    @Test
    public void startOpensThePaperScreenWithTheRecommendation() {
        pick(binding.gradeLayout, 1);   // grade: 二年级
        pick(binding.subjectLayout, 0);    // subject: 语文
        pick(binding.masteryLayout, 2);   // mastery: 3.0
        binding.titleInput.setText("期中");
        // The page size typed here comes back as TJ_MASTERYSIZE.
        binding.pageSizeInput.setText("15");
        assertEquals("二年级", binding.gradeText.getText().toString());
        assertEquals("语文", binding.subjectText.getText().toString());

        binding.startLayout.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CombinationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ZNTJ", intent.getStringExtra("REQUEST_TYPE"));
        // The extras carry ids rather than names, apart from SUBJECT_NAME; here the second grade
        // gives TJ_GRADEID 120 and the first subject gives 1.
        assertEquals("120", intent.getStringExtra("TJ_GRADEID"));
        assertEquals("1", intent.getStringExtra("TJ_SUBJECTID"));
        assertEquals("语文", intent.getStringExtra("SUBJECT_NAME"));
        // The title is the typed text in square brackets followed by digits.
        assertTrue(intent.getStringExtra("PAPER_TITLE").matches("\\[期中]\\d+"));
        // With no mode chosen, TJ_TYPE is 1, the count mode.
        assertEquals("1", intent.getStringExtra("TJ_TYPE"));
        assertEquals("3.0", intent.getStringExtra("TJ_MASTERY"));
        assertEquals("15", intent.getStringExtra("TJ_MASTERYSIZE"));
    }

    @Test
    public void typeModeSendsTheCountsAndAnEmptiedCountNoLongerCrashesCountMode() {
        pick(binding.gradeLayout, 0);
        pick(binding.subjectLayout, 0);
        binding.byTypeRadio.setChecked(true);
        idle();
        // A zero single-choice count is sent as an empty TJ_XZT, while the untouched fill-in
        // fields come through as 1 and 10.
        binding.singleCountInput.setText("0");
        binding.startLayout.performClick();
        Intent byType = shadowOf(host).getNextStartedActivity();
        assertEquals("2", byType.getStringExtra("TJ_TYPE"));
        assertEquals("", byType.getStringExtra("TJ_XZT"));
        assertEquals("1", byType.getStringExtra("TJ_TKT"));
        assertEquals("10", byType.getStringExtra("TJ_TKTSIZE"));

        binding.singleCountInput.setText("");
        // After emptying the count input and switching back to count mode, the screen must still
        // start with TJ_TYPE 1 rather than fail on the empty number.
        binding.byCountRadio.setChecked(true);
        idle();
        binding.startLayout.performClick();
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("TJ_TYPE"));
    }

    @Test
    public void anIncompleteFormShowsItsToastsAndStartsNothing() {
        // With no grade or subject picked and the page size cleared, all three checks fail
        // together; each shows its toast and no activity starts.
        binding.pageSizeInput.setText("");
        binding.startLayout.performClick();
        assertTrue(ShadowToast.showedToast("请选择年级"));
        assertTrue(ShadowToast.showedToast("请选择科目"));
        assertTrue(ShadowToast.showedToast("请设置题量"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theTabRecreatedByTheSystemStillStartsThePaperScreen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FilterFragment(controller.get())).commitNow();
        host = controller.recreate().get();   // rotation: the fragment comes back through its no-argument constructor
        // The fragment is looked up again because the old reference belongs to the destroyed
        // activity.
        fragment = (FilterFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        binding = (FilterBinding) fragment.binding;
        pick(binding.gradeLayout, 1);
        pick(binding.subjectLayout, 0);
        binding.startLayout.performClick();
        assertEquals(CombinationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
