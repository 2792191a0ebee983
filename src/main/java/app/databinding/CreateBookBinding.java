/*
 * Binds the create-book form two ways to a CreateBookViewModel and routes button taps through a
 * CreateBookPicker. Text typed into the title, subject and grade views flows back into the view
 * model's observable fields through inverse listeners. Changes to those fields set dirty bits that
 * make executeBindings push the text to the views again. Bits 1, 2 and 4 mark changes of
 * subjectName, title and gradeName, 8 the activity, 16 the view model and 32 a full invalidation.
 * The three click listeners start network requests through the shared HttpClientUtils instance.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.createbook.CreateBookCallback;
import app.createbook.CreateBookViewModel;
import app.createbook.GradeLoadCallback;
import app.createbook.GradeSelectObserver;
import app.createbook.IncompleteInfoToast;
import app.createbook.SubjectLoadCallback;
import app.createbook.SubjectSelectObserver;
import app.download.progress.HttpClientUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.home.CreateBookActivity;

import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class CreateBookBinding extends CreateBookBaseBinding {
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
   public static final SparseIntArray VIEW_IDS;
   public final RelativeLayout mboundView0;
   public GradeClickListener mGradeClickListener;
   public CreateBookClickListener mCreateBookClickListener;
   public SubjectClickListener mSubjectClickListener;
   /**
    * Runs on every text change of titleInput once the watchers are attached, copying the text into
    * viewModel.title.
    */
   public InverseBindingListener titleInputAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
         String textString = TextViewBindingAdapter.getTextString(CreateBookBinding.this.titleInput);
         CreateBookViewModel viewModel = CreateBookBinding.this.viewModel;
         // With no view model or no field, the typed text is not stored.
         if (viewModel != null) {
            ObservableField<String> title = viewModel.title;
            if (title != null) {
               title.set(textString);
            }
         }

      }
   };
   /**
    * Uses the same pattern for the subject text view, feeding viewModel.subjectName.
    */
   public InverseBindingListener subjectNameAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
         String textString = TextViewBindingAdapter.getTextString(CreateBookBinding.this.subjectNameText);
         CreateBookViewModel viewModel = CreateBookBinding.this.viewModel;
         if (viewModel != null) {
            ObservableField<String> name = viewModel.subjectName;
            if (name != null) {
               name.set(textString);
            }
         }

      }
   };
   /**
    * Feeds viewModel.gradeName from the grade text view.
    */
   public InverseBindingListener gradeNameAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
         String textString = TextViewBindingAdapter.getTextString(CreateBookBinding.this.gradeNameText);
         CreateBookViewModel viewModel = CreateBookBinding.this.viewModel;
         if (viewModel != null) {
            ObservableField<String> name = viewModel.gradeName;
            if (name != null) {
               name.set(textString);
            }
         }

      }
   };
   /**
    * Starts with all bits set until the constructor's invalidateAll sets it to 32.
    */
   public long dirtyFlags = -1L;
   public final ToolbarBinding toolbar;
   public final TextView subjectNameText;
   public final TextView gradeNameText;
   public final LinearLayout createButton;

   static {
      INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.linear1, 8);
      VIEW_IDS.put(R.id.linear2, 9);
   }

   public CreateBookBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
   }

   // The views have to be mapped before the super constructor can receive them.
   private CreateBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 1 is the grade button, 2 the grade text, 3 the subject button, 4 the subject text, 5
      // the title input, 6 the create button, 7 the toolbar include, and 8 and 9 the id-mapped
      // layouts. Three observable slots hold the view model's fields.
      super(bindingComponent, root, 3, (EditText) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[1], (LinearLayout) bindings[3]);
      // Clears the tag that mapBindings used to find each bound view; afterwards the root is
      // tagged to point back to this binding.
      this.titleInput.setTag(null);
      this.toolbar = (ToolbarBinding) bindings[7];
      if (this.toolbar != null) {
         setContainedBinding(this.toolbar);
      }

      this.mboundView0 = (RelativeLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.subjectNameText = (TextView) bindings[4];
      this.subjectNameText.setTag(null);
      this.gradeNameText = (TextView) bindings[2];
      this.gradeNameText.setTag(null);
      this.createButton = (LinearLayout) bindings[6];
      this.createButton.setTag(null);
      this.gradeButton.setTag(null);
      this.subjectButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Schedules the first full bind.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Takes a snapshot of the flags and clears them under the lock, so changes made during the
      // pass set new bits for the next one.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CreateBookActivity.CreateBookPicker activity = this.activity;
      CreateBookViewModel viewModel = this.viewModel;
      // 0x28 is the activity bit 8 plus full invalidation, so a view-model change alone (bit 16)
      // leaves the click listeners untouched.
      long activityDirty = 0x28L & dirtyFlags;
      GradeClickListener gradeListener;
      CreateBookClickListener createListener;
      SubjectClickListener subjectListener;
      // Each listener object is created once and reused, with only its picker replaced.
      if (activityDirty != 0L && activity != null) {
         gradeListener = this.mGradeClickListener;
         if (gradeListener == null) {
            gradeListener = new GradeClickListener();
            this.mGradeClickListener = gradeListener;
         }

         gradeListener.value = activity;
         createListener = this.mCreateBookClickListener;
         if (createListener == null) {
            createListener = new CreateBookClickListener();
            this.mCreateBookClickListener = createListener;
         }

         createListener.value = activity;
         subjectListener = this.mSubjectClickListener;
         if (subjectListener == null) {
            subjectListener = new SubjectClickListener();
            this.mSubjectClickListener = subjectListener;
         }

         subjectListener.value = activity;
      } else {
         gradeListener = null;
         createListener = null;
         subjectListener = null;
      }

      String subjectName;
      String title;
      String gradeName;
      // 0x37 covers the three field bits, the view-model bit 16 and bit 32. Each field is then
      // read only when its own bit, 16 or 32 is set.
      if ((0x37L & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x31L) != 0L) {
            ObservableField<String> subjectNameField;
            if (viewModel != null) {
               subjectNameField = viewModel.subjectName;
            } else {
               subjectNameField = null;
            }

            // Moves observation slot 0 to the current subjectName field, or unregisters it when
            // the view model is null; the null value then empties the text view.
            this.updateRegistration(0, subjectNameField);
            if (subjectNameField != null) {
               subjectName = subjectNameField.get();
            } else {
               subjectName = null;
            }
         } else {
            subjectName = null;
         }

         if ((dirtyFlags & 0x32L) != 0L) {
            ObservableField<String> titleField;
            if (viewModel != null) {
               titleField = viewModel.title;
            } else {
               titleField = null;
            }

            this.updateRegistration(1, titleField);
            if (titleField != null) {
               title = titleField.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if ((dirtyFlags & 0x34L) != 0L) {
            ObservableField<String> gradeNameField;
            if (viewModel != null) {
               gradeNameField = viewModel.gradeName;
            } else {
               gradeNameField = null;
            }

            this.updateRegistration(2, gradeNameField);
            if (gradeNameField != null) {
               gradeName = gradeNameField.get();
            } else {
               gradeName = null;
            }
         } else {
            gradeName = null;
         }
      } else {
         subjectName = null;
         gradeName = null;
         title = null;
      }

      // Example: typing into the title sets bit 2 through the inverse listener and onFieldChange.
      // 2 & 0x32 is non-zero, but 2 & 0x31 and 2 & 0x34 are zero, so only the title input is
      // rewritten. The adapter skips setText when the text already matches, which stops the round
      // trip from repeating.
      if ((dirtyFlags & 0x32L) != 0L) {
         TextViewBindingAdapter.setText(this.titleInput, title);
      }

      // Bit 32 is set only by invalidateAll, so the text watchers are attached on a full bind and
      // are not re-added on later passes.
      if ((0x20L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.titleInputAttrChanged);
         TextViewBindingAdapter.setTextWatcher(this.subjectNameText, null, null, null, this.subjectNameAttrChanged);
         TextViewBindingAdapter.setTextWatcher(this.gradeNameText, null, null, null, this.gradeNameAttrChanged);
      }

      if ((dirtyFlags & 0x31L) != 0L) {
         TextViewBindingAdapter.setText(this.subjectNameText, subjectName);
      }

      if ((dirtyFlags & 0x34L) != 0L) {
         TextViewBindingAdapter.setText(this.gradeNameText, gradeName);
      }

      // Uses the listeners computed above, which may be null.
      if (activityDirty != 0L) {
         this.createButton.setOnClickListener(createListener);
         this.gradeButton.setOnClickListener(gradeListener);
         this.subjectButton.setOnClickListener(subjectListener);
      }

      // Also runs the included toolbar's pending bindings.
      executeBindingsOn(this.toolbar);
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // localFieldId is the slot given to updateRegistration: 0 is subjectName, 1 title and 2
      // gradeName. Field id 0 means the whole field changed, and returning true makes the base
      // class request a rebind.
      switch (localFieldId) {
      case 1: {
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }
      case 2: {
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 4L;
               changed = true;
            }
         }

         return changed;
      }
      case 0: {
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      }
      // Slots outside 0 to 2 are never registered here.
      default:
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the included toolbar also counts.
      if (this.toolbar.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 32 is part of every mask in executeBindings, so this one value selects all updates
         // and the watcher setup.
         this.dirtyFlags = 32L;
      }

      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Passes the owner on so the included toolbar binding observes with the same lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.toolbar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setViewModel(CreateBookViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public void setActivity(CreateBookActivity.CreateBookPicker activity) {
      this.activity = activity;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

   /**
    * Handles taps on the subject button. It registers an observer on the picker's subject data
    * with the binding's lifecycle owner, then requests the subject list with a load callback that
    * receives the picker.
    */
   public static class SubjectClickListener implements View.OnClickListener {
      public CreateBookActivity.CreateBookPicker value;

      @Override
      public void onClick(View view) {
         CreateBookActivity.CreateBookPicker picker = this.value;
         // Observing first means the observer is already registered when the request is started.
         picker.subjectsData.observe(picker.activity.binding.getLifecycleOwner(), new SubjectSelectObserver(picker));

         try {
            HttpClientUtils.context = picker.context;
            HttpClientUtils.INSTANCE.getAsync("/api/user/fetch/subject", new SubjectLoadCallback(picker));
         } catch (Exception ignored) {
         }

      }
   }

   public static class CreateBookClickListener implements View.OnClickListener {
      public CreateBookActivity.CreateBookPicker value;

      @Override
      public void onClick(View view) {
         CreateBookActivity.CreateBookPicker picker = this.value;
         CreateBookViewModel viewModel = picker.activity.viewModel;
         // Reads straight from the activity's view model rather than from the binding's viewModel
         // field.
         String title = viewModel.title.get();
         int subjectId = viewModel.subjectId.get();
         int gradeId = viewModel.gradeId.get();
         // All three values are required. A null or empty title, or a zero subject or grade id,
         // counts as not chosen, and the incomplete-info toast is posted to the UI thread instead.
         if (!TextUtils.isEmpty(title) && subjectId != 0 && gradeId != 0) {
            try {
               HttpClientUtils.context = picker.context;
               // Map.of rejects null values, which the title check above rules out. The ids are
               // sent as decimal strings, so gradeId 3 becomes "3".
               HttpClientUtils.INSTANCE.postForm("/api/book/create", Map.of("title", title, "gradeId", "" + gradeId, "subjectId", "" + subjectId), new CreateBookCallback(picker));
            } catch (Exception ignored) {
            }
         } else {
            picker.activity.runOnUiThread(new IncompleteInfoToast(picker));
         }

      }
   }

   /**
    * Mirrors the subject listener for grades: it observes gradesData, then requests the grade
    * list.
    */
   public static class GradeClickListener implements View.OnClickListener {
      public CreateBookActivity.CreateBookPicker value;

      @Override
      public void onClick(View view) {
         CreateBookActivity.CreateBookPicker picker = this.value;
         picker.gradesData.observe(picker.activity.binding.getLifecycleOwner(), new GradeSelectObserver(picker));

         try {
            // The shared static context is assigned before the request is made.
            HttpClientUtils.context = picker.context;
            HttpClientUtils.INSTANCE.getAsync("/api/user/fetch/grade", new GradeLoadCallback(picker));
         } catch (Exception ignored) {
         }

      }
   }
}
