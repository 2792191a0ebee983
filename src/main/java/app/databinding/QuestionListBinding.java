/*
 * Drives the question-list screen. The choosing flag of a QuestionSourceFactory shows or hides the
 * bottom bar, and the book name becomes the included toolbar's title. Four click listeners work
 * through a QuestionActivity.QuestionPresenter. Setters and onFieldChange OR bits into
 * mDirtyFlags, and executeBindings snapshots and clears them, applies only the flagged updates,
 * then runs the toolbar's own pending pass. The listeners read the activity's current paged list.
 * Select-all rebuilds the list with every item's checked state set from the box. Combine and
 * delete gather the ids of checked items, and delete sends one request per id off the main thread
 * before refreshing on the main thread.
 */
package app.databinding;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PagedList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;
import com.torvarel.ctbctb.ui.question.QuestionActivity;
import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.download.progress.HttpClientUtils;
import app.paging.MistakePagedSource;
import app.question.list.QuestionSourceFactory;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
/**
 * Binds a QuestionSourceFactory, a QuestionActivity.QuestionPresenter and the book name. The
 * toolbar is an included binding whose pending state is checked and reset along with this one.
 */
public class QuestionListBinding extends QuestionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray idMap;

    static {
        // 12 slots in all: 0 to 5 are read in the constructor, the included toolbar sits at 6, and
        // the id-only views are at 7 to 11. The same 12 goes to mapBindings().
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The "layout_toolbar" include sits inside the view in slot 0, the root, and its binding
        // is placed in slot 6 of the array.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        // Views known only by id: the refresh layout, the recycler view and the three empty-state
        // views, in slots 7 to 11.
        idMap = new SparseIntArray();
        idMap.put(R.id.refresh_layout, 7);
        idMap.put(R.id.recycler_view, 8);
        idMap.put(R.id.empty_data, 9);
        idMap.put(R.id.empty_icon, 10);
        idMap.put(R.id.empty_text, 11);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final MaterialButton uploadButton;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final MaterialButton combineButton;
    // cached click listeners
    public UploadClickListener uploadListener;
    /**
     * Each cached listener is created on the first pass with a non-null activityHandler and reused
     * afterwards. Only its value field changes.
     */
    public SelectAllClickListener selectAllListener;
    public CombineClickListener combineListener;
    public DeleteClickListener deleteListener;

    public QuestionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 12 slots, and it uses sIncludes to inflate and bind the toolbar
        // include into slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, idMap));
    }

    private QuestionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, matching onFieldChange(), which handles only localFieldId 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[3]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[8]
                , (SmartRefreshLayout) bindings[7]
                );
        // selectAllCheckBox and bottomLayout are superclass fields filled by the super call. Their
        // tags are cleared here, as the tags of the fields set below are.
        this.selectAllCheckBox.setTag(null);

        this.bottomLayout.setTag(null);
        // Registering the toolbar as a contained binding ties its rebinds to this binding's
        // lifecycle and lifecycle owner.
        this.toolbarBinding = (ToolbarBinding) bindings[6];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.uploadButton = (MaterialButton) bindings[1];
        this.uploadButton.setTag(null);

        this.deleteButton = (MaterialButton) bindings[4];
        this.deleteButton.setTag(null);

        this.combineButton = (MaterialButton) bindings[5];
        this.combineButton.setTag(null);

        // Storing this binding on the root view under R.id.dataBinding lets the library find it
        // again from that view.
        root.setTag(R.id.dataBinding, this);
        // The initial bit 0x10 is part of masks 0x15, 0x18 and 0x12, so the first pass writes
        // every bound view and listener.
        invalidateAll();
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so changes made during the pass trigger
     * another one. The variables are read once into locals, so a setter running concurrently
     * cannot change them halfway through.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String bookName = this.bookName;
        int viewBottomLayoutVisibilityVariable = 0;
        QuestionSourceFactory questionViewModel = this.questionViewModel;
        QuestionActivity.QuestionPresenter activityHandler = this.activityHandler;
        ObservableBoolean questionViewModelChoosing = null;
        UploadClickListener activityHandlerUploadAndroidViewViewOnClickListener = null;
        CombineClickListener activityHandlerCombineAndroidViewViewOnClickListener = null;
        boolean questionViewModelChoosingGetValue = false;
        DeleteClickListener activityHandlerDeleteSelectedAndroidViewViewOnClickListener = null;
        SelectAllClickListener activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener = null;

        // 0x15 is the choosing bit, the questionViewModel bit or the initial bit.
        if ((dirtyFlags & 0x15L) != 0) {

                if (questionViewModel != null) {
                    // read questionViewModel.choosing
                    questionViewModelChoosing = questionViewModel.choosing;
                }
            // Slot 0 is the only registration. Passing null when there is no questionViewModel
            // drops the observer from any previous choosing field. For example, choosing.set(true)
            // comes back as onFieldChange(0, …, 0), which sets 0x1, and the next pass reads true
            // here and makes the bottom bar VISIBLE.
            this.updateRegistration(0, questionViewModelChoosing);


            if (questionViewModelChoosing != null) {
                // read questionViewModel.choosing.get()
                questionViewModelChoosingGetValue = questionViewModelChoosing.get();
            }


            if((dirtyFlags & 0x15L) != 0) {
                if(questionViewModelChoosingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read questionViewModel.choosing.get() ? View.VISIBLE : View.GONE
                viewBottomLayoutVisibilityVariable = ((questionViewModelChoosingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // the click listeners are only (re)bound to a non-null handler
        if ((dirtyFlags & 0x18L) != 0 && activityHandler != null) {

                activityHandlerDeleteSelectedAndroidViewViewOnClickListener = this.deleteListener;
                if (activityHandlerDeleteSelectedAndroidViewViewOnClickListener == null) {
                    activityHandlerDeleteSelectedAndroidViewViewOnClickListener = (this.deleteListener = new DeleteClickListener());
                }
                activityHandlerDeleteSelectedAndroidViewViewOnClickListener.value = (activityHandler);

                activityHandlerCombineAndroidViewViewOnClickListener = this.combineListener;
                if (activityHandlerCombineAndroidViewViewOnClickListener == null) {
                    activityHandlerCombineAndroidViewViewOnClickListener = (this.combineListener = new CombineClickListener());
                }
                activityHandlerCombineAndroidViewViewOnClickListener.value = (activityHandler);

                activityHandlerUploadAndroidViewViewOnClickListener = this.uploadListener;
                if (activityHandlerUploadAndroidViewViewOnClickListener == null) {
                    activityHandlerUploadAndroidViewViewOnClickListener = (this.uploadListener = new UploadClickListener());
                }
                activityHandlerUploadAndroidViewViewOnClickListener.value = (activityHandler);

                activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener = this.selectAllListener;
                if (activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener == null) {
                    activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener = (this.selectAllListener = new SelectAllClickListener());
                }
                activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener.value = (activityHandler);

        }
        // When activityHandler is null the locals stay null, so these calls clear all four click
        // listeners. They run on bit 0x8 or the initial bit.
        if ((dirtyFlags & 0x18L) != 0) {
            this.selectAllCheckBox.setOnClickListener(activityHandlerSelectAllAndroidWidgetCheckBoxOnClickListener);
            this.uploadButton.setOnClickListener(activityHandlerUploadAndroidViewViewOnClickListener);
            this.deleteButton.setOnClickListener(activityHandlerDeleteSelectedAndroidViewViewOnClickListener);
            this.combineButton.setOnClickListener(activityHandlerCombineAndroidViewViewOnClickListener);
        }
        // When choosing is true the bottom layout shows;
        // when it is false or absent the layout is removed.
        if ((dirtyFlags & 0x15L) != 0) {
            this.bottomLayout.setVisibility(viewBottomLayoutVisibilityVariable);
        }
        // 0x12 is the book name bit or the initial bit. A null name is passed on as is.
        if ((dirtyFlags & 0x12L) != 0) {
            // The included binding receives the title through its own setter, which marks that
            // binding dirty.
            this.toolbarBinding.setTitle(bookName);
        }
        // Runs the toolbar's pending pass on every pass of this binding. A title set just above
        // therefore reaches the toolbar's views during this same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Only slot 0, the choosing field, is observed. ObservableBoolean.set() reports fieldId 0, and
     * that alone sets bit 0x1 and asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Bit 0x2 lies only in mask 0x12, so a new name updates the toolbar title and nothing else.
     */
    @Override
    public void setBookName(String bookName) {
        this.bookName = bookName;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Pending work in the included toolbar also counts, so a caller waiting on this binding waits
     * for the toolbar as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only the initial bit, which every mask contains, and also invalidates the toolbar so
     * that both bind in full on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x8 lies only in mask 0x18, so a new presenter rebinds the four click listeners and
     * nothing else.
     */
    @Override
    public void setActivityHandler(QuestionActivity.QuestionPresenter activityHandler) {
        this.activityHandler = activityHandler;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Bit 0x4 lies in mask 0x15, so a new factory rereads choosing and moves the slot-0 observer
     * onto the new factory's field.
     */
    @Override
    public void setQuestionViewModel(QuestionSourceFactory questionViewModel) {
        this.questionViewModel = questionViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    // Listener Stub Implementations
    public static class UploadClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings before the listener is attached to any view.
         */
        public QuestionActivity.QuestionPresenter value;

        /**
         * Copies the activity's book, subject and grade names and ids into the upload screen's
         * extras, with SOURCE naming the list activity, and starts it for result with request code
         * 1.
         */
        @Override
        public void onClick(android.view.View arg0) {
            QuestionActivity.QuestionPresenter handler = this.value;
            Intent intent = new Intent(handler.activity, UploadQuestionActivity.class);
            intent.putExtra("BOOK_NAME", handler.activity.bookName);
            intent.putExtra("BOOK_ID", handler.activity.bookId);
            intent.putExtra("SUBJECT_NAME", handler.activity.subjectName);
            intent.putExtra("SUBJECT_ID", handler.activity.subjectId);
            intent.putExtra("GRADE_NAME", handler.activity.gradeName);
            intent.putExtra("GRADE_ID", handler.activity.gradeId);
            intent.putExtra("SOURCE", "QuestionActivity");
            handler.activity.startActivityForResult(intent, 1);
        }
    }
    /**
     * The check box has already toggled when onClick runs, so isChecked() gives the new state.
     * Each loaded item is mapped through withHasChecked with that state, put into a fresh
     * MistakePagedSource, and turned into a new PagedList with the old list's config.
     * updateQuestions then shows the new list. For example, three loaded items and a box that is
     * now checked give three items with hasChecked true.
     */
    public static class SelectAllClickListener implements android.view.View.OnClickListener{
        public QuestionActivity.QuestionPresenter value;

        @Override
        public void onClick(android.view.View arg0) {
            QuestionActivity.QuestionPresenter handler = this.value;
            CheckBox box = (CheckBox) arg0;
            PagedList currentList = handler.activity.questions.getCurrentList();
            PagedList.Config config = currentList.getConfig();
            MistakePagedSource source = new MistakePagedSource<>();
            // copies every question with the check box's state
            ArrayList checkedQuestions = new ArrayList<>();
            Iterator iterator = currentList.iterator();
            while (iterator.hasNext()) {
                checkedQuestions.add(((Question) iterator.next()).withHasChecked(box.isChecked()));
            }
            source.items.addAll(checkedQuestions);
            PagedList newList = source.toPagedList(config);
            handler.activity.updateQuestions(newList);
        }
    }
    /**
     * Gathers the ids of the checked items in list order. If any exist, it opens
     * CombinationActivity with them joined by commas and the request type "CTJTJ". If none are
     * checked, it shows a toast and starts nothing.
     */
    public static class CombineClickListener implements android.view.View.OnClickListener{
        public QuestionActivity.QuestionPresenter value;

        @Override
        public void onClick(android.view.View arg0) {
            QuestionActivity.QuestionPresenter handler = this.value;
            AbstractList questions = handler.activity.questions.getCurrentList();
            ArrayList selectedIds = new ArrayList<>();
            for (Question question : (AbstractList<Question>) questions) {
                if (question.isHasChecked()) {
                    selectedIds.add(question.getId());
                }
            }
            Log.i("QuestionEvent-mistakes",
                    "deleteAll: \u9009\u4e2d\u7684\u6570\u91cf:" + selectedIds.size());
            if (selectedIds.size() > 0) {
                Intent intent = new Intent(handler.activity, CombinationActivity.class);
                // The paper title is the milliseconds since boot, written as text, for example
                // "5234817".
                String paperTitle = String.valueOf(SystemClock.elapsedRealtime());
                // For example, checked ids a and c become "a,c".
                String questionIds = TextUtils.join(",", selectedIds);
                intent.putExtra("PAPER_TITLE", paperTitle);
                intent.putExtra("QUESTION_ID", questionIds);
                intent.putExtra("SUBJECT_NAME", handler.activity.subjectName);
                intent.putExtra("REQUEST_TYPE", "CTJTJ");
                handler.activity.startActivity(intent);
            } else {
                Toast.makeText(handler.context, "\u8bf7\u9009\u62e9\u9700\u8981\u7ec4\u5408\u7684\u8bd5\u9898", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Gathers checked ids the same way CombineClickListener does. With at least one id it deletes
     * them in the background. With none, it shows a toast and sends no request.
     */
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        public QuestionActivity.QuestionPresenter value;

        @Override
        public void onClick(android.view.View arg0) {
            QuestionActivity.QuestionPresenter handler = this.value;
            AbstractList questions = handler.activity.questions.getCurrentList();
            ArrayList selectedIds = new ArrayList<>();
            for (Question question : (AbstractList<Question>) questions) {
                if (question.isHasChecked()) {
                    selectedIds.add(question.getId());
                }
            }
            Log.i("QuestionEvent-mistakes",
                    "deleteAll: \u9009\u4e2d\u7684\u6570\u91cf:" + selectedIds.size());
            if (selectedIds.size() > 0) {
                // The requests run on the IO executor, as the list's own requests do.
                // An exception ends the loop and counts as a failure. Requests already sent are not
                // rolled back.
                ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                // Collects the ids whose response status is not 200. It starts empty, so an empty
                // list after the loop means every delete succeeded.
                ArrayList failedIds = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    for (String questionId : (ArrayList<String>) selectedIds) {
                        // The static context is set before each call, since HttpClientUtils reads
                        // it from a shared field.
                        HttpClientUtils.context = handler.context;
                        // postFormSync blocks until the server answers, which is why the loop runs
                        // on the IO executor. The requests are sent one at a time. For example,
                        // with ids a, b and c where b returns 500, failedIds is [b], c is still
                        // sent, and the failure toast is shown.
                        if (gson.fromJson(HttpClientUtils.INSTANCE.postFormSync("/api/book/delete/question", Map.of("questionId", questionId)),
                                CommonResp.class).getStatus() != 200) {
                            failedIds.add(questionId);
                        }
                    }
                } catch (Exception e1) {
                    failedIds.add(e1);
                }
                // Only when every request returned 200 is the success toast shown, else the failure
                // toast. The list is refreshed either way, as some deletes may be done.
                ArchTaskExecutor.getInstance().postToMainThread(() -> {
                if (failedIds.size() == 0) {
                    Toast.makeText(handler.context, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(handler.context, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
                // Triggers the refresh layout's refresh so the list reloads after the deletes.
                handler.activity.refreshLayout.autoRefresh();
                });
                });
            } else {
                Toast.makeText(handler.context, "\u8bf7\u9009\u62e9\u9700\u8981\u5220\u9664\u7684\u8bd5\u9898", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // dirty flag: 0x1 choosing, 0x2 bookName, 0x4 questionViewModel, 0x8 activityHandler, 0x10 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
