/*
 * Keeps the upload-question form views, the presenter's click handlers and the toolbar title in
 * sync with UploadQuestionViewModel in both directions. Setters, setVariable() and onFieldChange()
 * record what changed as bits in mDirtyFlags. executeBindings() later takes and clears those bits
 * under the lock, re-reads just the affected view-model observables, re-registers them by slot
 * index and pushes their values into the views. Inverse listeners, attached on the full-rebind
 * pass, copy text edits and rating changes back into the view model. The included toolbar binding
 * is invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;
import app.ui.upload.UploadQuestionViewModel;

import per.wsj.library.AndRatingBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
/**
 * Binds UploadQuestionViewModel observables and the presenter's click handlers to the
 * upload-question layout. mDirtyFlags bits: 0x1 errorCause, 0x2 difficulty, 0x4 bookName, 0x8
 * subjectName, 0x10 questionType, 0x20 isFromMain, 0x40 mastery, 0x80 gradeName, 0x100 presenter, 0x200
 * viewModel, 0x400 text, 0x800 full rebind.
 */
public class UploadQuestionBinding extends UploadQuestionBaseBinding {
  /**
   * Describes the single included toolbar layout, which the static block places under the root
   * view at binding slot 11.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that carry no binding expression to slots 12–14, so mapBindings() still collects
   * them for the superclass constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ImageView bookPickArrow;

  @NonNull
  public final TextView bookPickText;

  /**
   * Binding of the included toolbar layout. The constructor registers it as a contained binding
   * only when it is non-null.
   */
  @Nullable
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView errorCauseText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView questionTypeText;

  @NonNull
  public final TextView gradeText;

  /**
   * Each of the four click-listener fields is created lazily the first time executeBindings() sees
   * a non-null presenter. It is then reused across rebinds, and only its value field is pointed at
   * the current presenter.
   */
  @Nullable
  public UploadClickListener mUploadClickListener;

  @Nullable
  public BookClickListener mBookClickListener;

  @Nullable
  public QuestionTypeClickListener mQuestionTypeClickListener;

  @Nullable
  public ErrorCauseClickListener mErrorCauseClickListener;

  /**
   * The eight inverse listeners are assigned once in the constructor. They are attached to their
   * views only on the 0x800 pass of executeBindings().
   */
  @NonNull
  public InverseBindingListener bookNameTextCallback;

  /**
   * Writes into the same viewModel.bookName as bookNameTextCallback, because both views show the
   * book name and isFromMain keeps only one of them visible.
   */
  @NonNull
  public InverseBindingListener bookPickTextCallback;

  @NonNull
  public InverseBindingListener subjectTextCallback;

  @NonNull
  public InverseBindingListener gradeTextCallback;

  @NonNull
  public InverseBindingListener questionTypeTextCallback;

  @NonNull
  public InverseBindingListener errorCauseTextCallback;

  @NonNull
  public InverseBindingListener masteryCallback;

  @NonNull
  public InverseBindingListener difficultyCallback;

  /**
   * After construction it is read and written only inside synchronized(this) blocks. The -1L set
   * in the constructor is replaced by invalidateAll() with 0x800 before any pass runs.
   */
  public long mDirtyFlags;

  public UploadQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings() walks the inflated tree into a 15-slot array: tagged views at 0–10, the
    // included toolbar at 11 and the id-only views at 12–14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private UploadQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 equals the number of observable ids, 0–7, dispatched in onFieldChange(). Indices 12–14 are the slots
    // registered in sViewsWithIds.
    super(bindingComponent, root, 8
        , (ImageView) bindings[13], (ImageView) bindings[12], (RelativeLayout) bindings[14], (AndRatingBar) bindings[8]
        , (LinearLayout) bindings[10], (AndRatingBar) bindings[9]
        );
    // Reads the view's current text and stores it in viewModel.bookName. If the view model or its
    // bookName field is null, the edit is dropped. Setting the field notifies this binding through
    // slot 2, which sets bit 0x4 and rewrites both book-name views on the next pass.
    this.bookNameTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.bookName
        String bookNameTextGet = TextViewBindingAdapter.getTextString(bookNameText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.bookName
          ObservableField<String> viewModelBookName1 = viewModel.bookName;

          if (viewModelBookName1 != null) {
            viewModelBookName1.set(bookNameTextGet);
          }
        }
      }
    };
    this.bookPickTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.bookName
        String bookPickTextGet = TextViewBindingAdapter.getTextString(bookPickText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.bookName
          ObservableField<String> viewModelBookName1 = viewModel.bookName;

          if (viewModelBookName1 != null) {
            viewModelBookName1.set(bookPickTextGet);
          }
        }
      }
    };
    this.subjectTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.subjectName
        String subjectTextGet = TextViewBindingAdapter.getTextString(subjectText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.subjectName
          ObservableField<String> viewModelSubjectName1 = viewModel.subjectName;

          if (viewModelSubjectName1 != null) {
            viewModelSubjectName1.set(subjectTextGet);
          }
        }
      }
    };
    this.gradeTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.gradeName
        String gradeTextGet = TextViewBindingAdapter.getTextString(gradeText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.gradeName
          ObservableField<String> viewModelGradeName1 = viewModel.gradeName;

          if (viewModelGradeName1 != null) {
            viewModelGradeName1.set(gradeTextGet);
          }
        }
      }
    };
    this.questionTypeTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.questionType
        String questionTypeTextGet = TextViewBindingAdapter.getTextString(questionTypeText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.questionType
          ObservableField<String> viewModelQuestionType1 = viewModel.questionType;

          if (viewModelQuestionType1 != null) {
            viewModelQuestionType1.set(questionTypeTextGet);
          }
        }
      }
    };
    this.errorCauseTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.errorCause
        String errorCauseTextGet = TextViewBindingAdapter.getTextString(errorCauseText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.errorCause
          ObservableField<String> viewModelErrorCause1 = viewModel.errorCause;

          if (viewModelErrorCause1 != null) {
            viewModelErrorCause1.set(errorCauseTextGet);
          }
        }
      }
    };
    // Copies firstRatingBar's rating into viewModel.mastery. The forward path is bit 0x40, which
    // calls setRating on the same bar, so the two stay in step.
    this.masteryCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.mastery
        float masteryGet = firstRatingBar.getRating();
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.mastery
          ObservableFloat viewModelMastery1 = viewModel.mastery;

          if (viewModelMastery1 != null) {
            viewModelMastery1.set(masteryGet);
          }
        }
      }
    };
    // Same pattern for secondRatingBar and viewModel.difficulty, whose forward path is bit 0x2.
    this.difficultyCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.difficulty
        float difficultyGet = secondRatingBar.getRating();
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.difficulty
          ObservableFloat viewModelDifficulty1 = viewModel.difficulty;

          if (viewModelDifficulty1 != null) {
            viewModelDifficulty1.set(difficultyGet);
          }
        }
      }
    };
    this.mDirtyFlags = -1L;
    // Slots 1–7 are the views with binding expressions. setTag(null) clears the layout tag that
    // data binding used to locate each of them.
    this.bookPickArrow = (ImageView) bindings[3];
    this.bookPickArrow.setTag(null);
    this.bookPickText = (TextView) bindings[2];
    this.bookPickText.setTag(null);
    // These views were assigned by the superclass constructor from the bindings array, so only
    // their tags are cleared here.
    this.firstRatingBar.setTag(null);
    this.uploadButton.setTag(null);
    this.layoutToolbar = (ToolbarBinding) bindings[11];
    // setContainedBinding() makes the toolbar route its rebind requests through this binding.
    if (this.layoutToolbar != null) {
      setContainedBinding(this.layoutToolbar);
    }
    this.errorCauseText = (TextView) bindings[7];
    this.errorCauseText.setTag(null);
    this.bookNameText = (TextView) bindings[1];
    this.bookNameText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondRatingBar.setTag(null);
    this.subjectText = (TextView) bindings[4];
    this.subjectText.setTag(null);
    this.questionTypeText = (TextView) bindings[6];
    this.questionTypeText.setTag(null);
    this.gradeText = (TextView) bindings[5];
    this.gradeText.setTag(null);
    // Tagging the root with this binding lets the data-binding library find the binding again from
    // its view.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty so the first pass of executeBindings() binds every view and attaches the callbacks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2048 is 0x800. Plain assignment is enough because 0x800 is part of every mask tested in
        // executeBindings(), so any pending bits would be redrawn anyway.
        mDirtyFlags = 2048L;
    }
    // The toolbar keeps its own dirty state, so it is invalidated separately. requestRebind() then
    // schedules one pass that covers both, because executeBindings() ends by running the toolbar's
    // bindings.
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true if either this binding or the toolbar still has unexecuted changes. The
        // lock guards only the read of mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // variable ids: 7 presenter, 20 viewModel, 24 text
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 7, 20 and 24 must match the ids passed to notifyPropertyChanged() in the setters. Any other id returns
    // false, meaning the variable was not taken.
    boolean variableSet = true;
    if (7 == variableId) {
      // The cast throws ClassCastException when the object is not a QuestionFormHelper; null
      // passes through and clears the presenter.
      setPresenter((UploadQuestionActivity.QuestionFormHelper) variable);
    }
    else if (20 == variableId) {
      setViewModel((UploadQuestionViewModel) variable);
    }
    else if (24 == variableId) {
      // text has no setter, so it is stored here. Bit 0x400 makes executeBindings() pass it to the toolbar
      // title.
      this.mText = (String) variable;
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      notifyPropertyChanged(24);
      // notifyPropertyChanged(24) tells registered property callbacks that text changed.
      // requestRebind() schedules the pass that sets the toolbar title.
      requestRebind();
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable UploadQuestionActivity.QuestionFormHelper Presenter) {
    // Only the field and bit 0x100 change here. The four click listeners are repointed on the next
    // executeBindings(), so a click before that pass still reaches the previous presenter.
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable UploadQuestionViewModel ViewModel) {
    // Bit 0x200 is part of every per-observable mask, from 0xa01 to 0xa80. The next pass therefore
    // re-reads all eight observables from the new view model and moves each registration to the
    // new object, or to null when the view model is null.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number must equal the index passed to updateRegistration() for the same observable in executeBindings(). A
    // mismatch would set the wrong dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelErrorCause((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelDifficulty((ObservableFloat) object, fieldId);
      case 2 :
        return onChangeViewModelBookName((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelSubjectName((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelQuestionType((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelIsFromMain((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelMastery((ObservableFloat) object, fieldId);
      case 7 :
        return onChangeViewModelGradeName((ObservableField<String>) object, fieldId);
    }
    // Unknown slot ids report no change, so nothing is marked dirty.
    return false;
  }
  // field id 0 stands for a change of the whole observable
  private boolean onChangeViewModelErrorCause(ObservableField<String> ViewModelErrorCause, int fieldId) {
    // Returning true is what makes the library request a rebind. Any other fieldId returns false
    // and leaves the dirty bits untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDifficulty(ObservableFloat ViewModelDifficulty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBookName(ObservableField<String> ViewModelBookName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubjectName(ObservableField<String> ViewModelSubjectName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelQuestionType(ObservableField<String> ViewModelQuestionType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 re-registers isFromMain and also drives the visibility swap between the book picker
   * and the book-name text.
   */
  private boolean onChangeViewModelIsFromMain(ObservableBoolean ViewModelIsFromMain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMastery(ObservableFloat ViewModelMastery, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGradeName(ObservableField<String> ViewModelGradeName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A change that arrives while this pass
    // runs sets a fresh bit and is handled by the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // When the view model or an observable is null, these defaults are what gets bound: null text,
    // rating 0f and isFromMain false. The click-listener locals stay null unless a presenter is
    // present.
    android.view.View.OnClickListener uploadClickListener = null;
    float viewModelDifficulty = 0f;
    boolean viewModelIsFromMain = false;
    ObservableField<String> viewModelErrorCause = null;
    ObservableFloat viewModelDifficulty1 = null;
    ObservableField<String> viewModelQuestionType = null;
    String viewModelBookNameJava = null;
    ObservableField<String> viewModelSubjectName = null;
    BookClickListener bookClickListener = null;
    float viewModelMastery = 0f;
    ObservableField<String> viewModelGradeName = null;
    ObservableFloat viewModelMastery1 = null;
    QuestionTypeClickListener questionTypeClickListener = null;
    int bookPickVisibility = 0;
    int bookNameVisibility = 0;
    String text = this.mText;
    UploadQuestionActivity.QuestionFormHelper presenter = this.mPresenter;
    ObservableField<String> viewModelBookName = null;
    ErrorCauseClickListener errorCauseClickListener = null;
    String viewModelGradeNameJava = null;
    ObservableBoolean viewModelIsFromMain1 = null;
    String viewModelSubjectNameJava = null;
    String viewModelQuestionTypeJava = null;
    String viewModelErrorCauseJava = null;
    UploadQuestionViewModel viewModel = this.mViewModel;

    // 0x900 means a full rebind or a presenter change. With a null presenter every listener local
    // stays null, so the click handlers are removed from their views further down.
    if ((dirtyFlags & 0x900L) != 0) {



        if (presenter != null) {
            // read presenter::uploadQuestion
            if (mUploadClickListener == null) {
                mUploadClickListener = new UploadClickListener();
            }
            // Each reused listener forwards its click to one presenter method. Only value is
            // swapped, so the listener objects already set on the views stay the same.
            mUploadClickListener.value = presenter;
            uploadClickListener = mUploadClickListener;
            // read presenter::fetchBooks
            if (mBookClickListener == null) {
                mBookClickListener = new BookClickListener();
            }
            mBookClickListener.value = presenter;
            bookClickListener = mBookClickListener;
            // read presenter::loadQuestionTypes
            if (mQuestionTypeClickListener == null) {
                mQuestionTypeClickListener = new QuestionTypeClickListener();
            }
            mQuestionTypeClickListener.value = presenter;
            questionTypeClickListener = mQuestionTypeClickListener;
            // read presenter::loadErrorCauses
            if (mErrorCauseClickListener == null) {
                mErrorCauseClickListener = new ErrorCauseClickListener();
            }
            mErrorCauseClickListener.value = presenter;
            errorCauseClickListener = mErrorCauseClickListener;
        }
    }
    // 0xaff covers the eight observable bits plus viewModel (0x200) and full rebind (0x800). A
    // pass triggered only by 0x100 or 0x400 skips every view-model read.
    if ((dirtyFlags & 0xaffL) != 0) {


        // 0xa01 = 0x800 | 0x200 | 0x1. For example, a change to errorCause alone (0x1) re-reads only
        // this field.
        if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorCause
                    viewModelErrorCause = viewModel.errorCause;
                }
            // Index 0 must match case 0 in onFieldChange().
            updateRegistration(0, viewModelErrorCause);


            if (viewModelErrorCause != null) {
                // read viewModel.errorCause.get()
                viewModelErrorCauseJava = viewModelErrorCause.get();
            }
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.difficulty
                    viewModelDifficulty1 = viewModel.difficulty;
                }
            // Registration ties the observable to slot 1. Passing null, or a different object,
            // drops the old registration, so a replaced view model's observables no longer mark
            // this binding dirty.
            updateRegistration(1, viewModelDifficulty1);


            if (viewModelDifficulty1 != null) {
                // read viewModel.difficulty.get()
                viewModelDifficulty = viewModelDifficulty1.get();
            }
        }
        if ((dirtyFlags & 0xa04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bookName
                    viewModelBookName = viewModel.bookName;
                }
            updateRegistration(2, viewModelBookName);


            if (viewModelBookName != null) {
                // read viewModel.bookName.get()
                viewModelBookNameJava = viewModelBookName.get();
            }
        }
        if ((dirtyFlags & 0xa08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subjectName
                    viewModelSubjectName = viewModel.subjectName;
                }
            updateRegistration(3, viewModelSubjectName);


            if (viewModelSubjectName != null) {
                // read viewModel.subjectName.get()
                viewModelSubjectNameJava = viewModelSubjectName.get();
            }
        }
        if ((dirtyFlags & 0xa10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.questionType
                    viewModelQuestionType = viewModel.questionType;
                }
            updateRegistration(4, viewModelQuestionType);


            if (viewModelQuestionType != null) {
                // read viewModel.questionType.get()
                viewModelQuestionTypeJava = viewModelQuestionType.get();
            }
        }
        // A null view model or a null isFromMain leaves viewModelIsFromMain false, which shows
        // bookNameText and hides the picker arrow and text.
        if ((dirtyFlags & 0xa20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFromMain
                    viewModelIsFromMain1 = viewModel.isFromMain;
                }
            updateRegistration(5, viewModelIsFromMain1);


            if (viewModelIsFromMain1 != null) {
                // read viewModel.isFromMain.get()
                viewModelIsFromMain = viewModelIsFromMain1.get();
            }
        if((dirtyFlags & 0xa20L) != 0) {
            if(viewModelIsFromMain) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
        }


            // read viewModel.isFromMain.get() ? View.VISIBLE : View.GONE
            bookPickVisibility = (viewModelIsFromMain) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read viewModel.isFromMain.get() ? View.GONE : View.VISIBLE
            bookNameVisibility = (viewModelIsFromMain) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mastery
                    viewModelMastery1 = viewModel.mastery;
                }
            updateRegistration(6, viewModelMastery1);


            if (viewModelMastery1 != null) {
                // read viewModel.mastery.get()
                viewModelMastery = viewModelMastery1.get();
            }
        }
        if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gradeName
                    viewModelGradeName = viewModel.gradeName;
                }
            updateRegistration(7, viewModelGradeName);


            if (viewModelGradeName != null) {
                // read viewModel.gradeName.get()
                viewModelGradeNameJava = viewModelGradeName.get();
            }
        }
    }
        // 0xc00 means the text variable (0x400) or a full rebind. executeBindingsOn() at the end
        // of this method then runs the toolbar's pending bindings.
        if ((dirtyFlags & 0xc00L) != 0) {



                this.layoutToolbar.setTitle(text);
        }
        // When true, bookPickArrow and bookPickText are VISIBLE and bookNameText is GONE; when false,
        // the reverse.
        if ((dirtyFlags & 0xa20L) != 0) {



                this.bookPickArrow.setVisibility(bookPickVisibility);
                this.bookPickText.setVisibility(bookPickVisibility);
                this.bookNameText.setVisibility(bookNameVisibility);
        }
        // Both book-name views receive the same string whichever one is visible, so flipping
        // isFromMain later needs no text rebind.
        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(this.bookPickText, viewModelBookNameJava);
            TextViewBindingAdapter.setText(this.bookNameText, viewModelBookNameJava);
        }
        // Watchers and rating listeners are attached only on a full rebind. The callbacks read
        // mViewModel at event time, so they stay valid after the view model is replaced.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.bookPickText, null, null, null, bookPickTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.errorCauseText, null, null, null, errorCauseTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.bookNameText, null, null, null, bookNameTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.subjectText, null, null, null, subjectTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.questionTypeText, null, null, null, questionTypeTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeTextCallback);
            // firstRatingBar feeds viewModel.mastery and secondRatingBar feeds
            // viewModel.difficulty.
            RatingBarBindingAdapter.setListeners(this.firstRatingBar, null, masteryCallback);
            RatingBarBindingAdapter.setListeners(this.secondRatingBar, null, difficultyCallback);
        }
        // With a null presenter the four click handlers are removed; otherwise the reused listener
        // objects are installed.
        if ((dirtyFlags & 0x900L) != 0) {
            this.bookPickText.setOnClickListener(bookClickListener);
            this.uploadButton.setOnClickListener(uploadClickListener);
            this.errorCauseText.setOnClickListener(errorCauseClickListener);
            this.questionTypeText.setOnClickListener(questionTypeClickListener);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.subjectText, viewModelSubjectNameJava);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.gradeText, viewModelGradeNameJava);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.questionTypeText, viewModelQuestionTypeJava);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.errorCauseText, viewModelErrorCauseJava);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // mastery and difficulty fall back to 0f when the view model or their observable is
            // null, so the bar is set to a rating of 0.
            RatingBarBindingAdapter.setRating(this.firstRatingBar, viewModelMastery);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            RatingBarBindingAdapter.setRating(this.secondRatingBar, viewModelDifficulty);
        }
        // Runs the toolbar's own pending bindings, including any title set above, in this same
        // pass.
        executeBindingsOn(this.layoutToolbar);
    }
    // Listener Stub Implementations
    public static class ErrorCauseClickListener implements View.OnClickListener{
        /**
         * Attached to a view only after executeBindings() has given value a non-null presenter. onClick does not
         * check value for null.
         */
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.loadErrorCauses();
        }
    }
    public static class BookClickListener implements View.OnClickListener{
        /**
         * value holds the presenter from the latest executeBindings() pass in which the presenter
         * was non-null.
         */
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.fetchBooks();
        }
    }
    public static class QuestionTypeClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.loadQuestionTypes();
        }
    }
    public static class UploadClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.uploadQuestion();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The superclass stores the owner for this binding, and the included toolbar is given the
        // same owner so its bindings follow the same lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }
    static {
        // The include sits inside the root view (slot 0) and fills slot 11 of the 15-slot array
        // from layout_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {11}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 12–14 hold id-only views that the private constructor passes to the superclass.
        sViewsWithIds.put(R.id.error_image, 12);
        sViewsWithIds.put(R.id.answer_image, 13);
        sViewsWithIds.put(R.id.layout_loading_container, 14);
    }
}
