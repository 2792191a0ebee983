/*
 * Robolectric tests that drive the generated binding classes through real layouts. They cover the
 * About screen's toolbar title, a variable change and a click that navigates, two-way binding
 * between the feedback input and its view model, and a book row whose subject name is empty. The
 * layouts are inflated with the app theme wrapped around the application context, so themed
 * attributes resolve outside an activity.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.ui.my.about.AboutActivity;
import com.torvarel.ctbctb.ui.web.WebActivity;

import feedback.FeedbackViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data binding runtime through the app's own layouts and binding classes. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void aboutScreenBindsItsLayoutToolbarTitleAndClicks() {
        // setup runs the activity through create, start and resume before the binding is
        // inspected.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(activity.binding instanceof ActivityAboutBinding);
        ActivityAboutBinding binding = (ActivityAboutBinding) activity.binding;
        assertSame(binding.getRoot(), binding.rootLayout);
        assertTrue(binding.toolbar instanceof TitleBarBinding);
        assertSame(activity.findViewById(R.id.toolbar_id), binding.toolbar.toolbar);
        // the title set in onCreate is shown once the activity has started
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关于我们", binding.toolbar.titleView.getText().toString());

        // Setting variable 24 changes the included toolbar's title, but the text only changes once
        // the pending bindings run.
        binding.setVariable(24, "关于");
        binding.executePendingBindings();
        assertEquals("关于", binding.toolbar.titleView.getText().toString());

        // Robolectric records the intent for WebActivity instead of launching it, so its extras
        // can be read back.
        binding.privacyLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("隐私政策", next.getStringExtra("WEB_NAME"));
    }

    @Test
    public void textTypedIntoTheFeedbackBoxReachesTheViewModelAndBack() {
        FeedbackActivityBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Mistakes)),
                R.layout.activity_feedback, null, false);
        FeedbackViewModel viewModel = new FeedbackViewModel();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // Typing updates the view model at once, with no executePendingBindings call, so the
        // view-to-model direction works through a listener.
        binding.contentInput.setText("第三题答案有误");
        assertEquals("第三题答案有误", viewModel.content.get());

        viewModel.content.set("谢谢");
        // A change in the model only marks the binding dirty; the text reaches the view when
        // pending bindings execute.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("谢谢", binding.contentInput.getText().toString());
    }

    @Test
    public void aBookRowWithoutSubjectNameShowsNoInitial() {
        CtjItemBinding row = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Mistakes)),
                R.layout.ctb_item, null, false);
        // The subject name, sixth argument, is empty; the row must show an empty initial rather
        // than fail on it.
        row.setItem(new Ctj("1", "错题", 1, "一年级", 110, "", 0, 0, "2026-01-01 08:00:00", 1, 1, 1L));
        row.executePendingBindings();
        assertEquals("", row.subjectInitialText.getText().toString());
        assertEquals("错题", row.titleText.getText().toString());
    }
}
