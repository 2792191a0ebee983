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
 * upload-question layout. mDirtyFlags bits: 0x1 artName, 0x2 difficulty, 0x4 questionText, 0x8
 * subject, 0x10 clgName, 0x20 mbApprovedByCaste, 0x40 rating, 0x80 title, 0x100 presenter, 0x200
 * viewModel, 0x400 text, 0x800 full rebind.
 */
public class UploadQuestionBinding extends UploadQuestionBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final TextView answerText;

  @Nullable
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @Nullable
  public ClickHandlerE mClickHandlerC;

  @Nullable
  public ClickHandlerB mClickHandlerB;

  @Nullable
  public ClickHandlerD mClickHandlerD;

  @Nullable
  public ClickHandlerC mClickHandlerA;

  @NonNull
  public InverseBindingListener questionTextCallback;

  @NonNull
  public InverseBindingListener answerTextCallback;

  @NonNull
  public InverseBindingListener subjectTextCallback;

  @NonNull
  public InverseBindingListener titleTextCallback;

  @NonNull
  public InverseBindingListener tagTextCallback;

  @NonNull
  public InverseBindingListener noteTextCallback;

  @NonNull
  public InverseBindingListener ratingCallback;

  @NonNull
  public InverseBindingListener difficultyCallback;

  public long mDirtyFlags;

  public UploadQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the number of view slots (indices 0–14 of bindings). It must equal the size given to
    // sIncludes in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private UploadQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 equals the number of observable ids, 0–7, dispatched in r(). Indices 12–14 are the slots
    // registered in sViewsWithIds.
    super(bindingComponent, root, 8
        , (ImageView) bindings[13], (ImageView) bindings[12], (RelativeLayout) bindings[14], (AndRatingBar) bindings[8]
        , (LinearLayout) bindings[10], (AndRatingBar) bindings[9]
        );
    // The inverse callbacks copy the view's current value back into the view model. If mViewModel
    // or the matching observable is null, the edit is dropped.
    this.questionTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.questionText
        String questionTextGet = TextViewBindingAdapter.getTextString(questionText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.questionText
          ObservableField<String> viewModelQuestionText1 = viewModel.bookName;

          if (viewModelQuestionText1 != null) {
            viewModelQuestionText1.set(questionTextGet);
          }
        }
      }
    };
    this.answerTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.questionText
        String answerTextGet = TextViewBindingAdapter.getTextString(answerText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.questionText
          ObservableField<String> viewModelQuestionText1 = viewModel.bookName;

          if (viewModelQuestionText1 != null) {
            viewModelQuestionText1.set(answerTextGet);
          }
        }
      }
    };
    this.subjectTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.subject
        String subjectTextGet = TextViewBindingAdapter.getTextString(subjectText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.subject
          ObservableField<String> viewModelSubject1 = viewModel.subjectName;

          if (viewModelSubject1 != null) {
            viewModelSubject1.set(subjectTextGet);
          }
        }
      }
    };
    this.titleTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.title
        String titleTextGet = TextViewBindingAdapter.getTextString(titleText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.title
          ObservableField<String> viewModelTitle1 = viewModel.gradeName;

          if (viewModelTitle1 != null) {
            viewModelTitle1.set(titleTextGet);
          }
        }
      }
    };
    this.tagTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.clgName
        String tagTextGet = TextViewBindingAdapter.getTextString(tagText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.clgName
          ObservableField<String> viewModelClgName1 = viewModel.questionType;

          if (viewModelClgName1 != null) {
            viewModelClgName1.set(tagTextGet);
          }
        }
      }
    };
    this.noteTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.artName
        String noteTextGet = TextViewBindingAdapter.getTextString(noteText);
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.artName
          ObservableField<String> viewModelArtName1 = viewModel.errorCause;

          if (viewModelArtName1 != null) {
            viewModelArtName1.set(noteTextGet);
          }
        }
      }
    };
    this.ratingCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.rating
        float ratingGet = firstRatingBar.getRating();
        // viewModel
        UploadQuestionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          // viewModel.rating
          ObservableFloat viewModelRating1 = viewModel.mastery;

          if (viewModelRating1 != null) {
            viewModelRating1.set(ratingGet);
          }
        }
      }
    };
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
    this.answerImage = (ImageView) bindings[3];
    this.answerImage.setTag(null);
    this.answerText = (TextView) bindings[2];
    this.answerText.setTag(null);
    this.firstRatingBar.setTag(null);
    this.infoLayout.setTag(null);
    // Slot 11 is where sIncludes places layout_toolbar.
    this.layoutToolbar = (ToolbarBinding) bindings[11];
    if (this.layoutToolbar != null) {
      setContainedBinding(this.layoutToolbar);
    }
    this.noteText = (TextView) bindings[7];
    this.noteText.setTag(null);
    this.questionText = (TextView) bindings[1];
    this.questionText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondRatingBar.setTag(null);
    this.subjectText = (TextView) bindings[4];
    this.subjectText.setTag(null);
    this.tagText = (TextView) bindings[6];
    this.tagText.setTag(null);
    this.titleText = (TextView) bindings[5];
    this.titleText.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so the binding can be found
    // from the root.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty so the first pass of j() binds every view and attaches the callbacks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2048 is 0x800. Plain assignment is enough because 0x800 is part of every mask tested in
        // j(), so any pending bits would be redrawn anyway.
        mDirtyFlags = 2048L;
    }
    // The included toolbar binding is invalidated together with this one.
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar counts as pending for this binding too.
    if (layoutToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // variable ids: 7 presenter, 20 viewModel, 24 text
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 7, 20 and 24 must match the ids passed to i() in the setters. Any other id returns
    // false, meaning the variable was not taken.
    boolean variableSet = true;
    if (7 == variableId) {
      setPresenter((UploadQuestionActivity.QuestionFormHelper) variable);
    }
    else if (20 == variableId) {
      setViewModel((UploadQuestionViewModel) variable);
    }
    else if (24 == variableId) {
      // text has no setter, so it is stored here. Bit 0x400 makes j() pass it to the toolbar
      // title.
      this.mText = (String) variable;
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      notifyPropertyChanged(24);
      requestRebind();
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable UploadQuestionActivity.QuestionFormHelper Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        // Bit 0x100 rebuilds only the four click listeners.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable UploadQuestionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x200 is part of every field mask (0xa01–0xa80), so replacing the view model
        // re-reads all eight observables.
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number must equal the index passed to x() for the same observable in j(). A
    // mismatch would set the wrong dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelArtName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelDifficulty((ObservableFloat) object, fieldId);
      case 2 :
        return onChangeViewModelQuestionText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelSubject((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelClgName((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelMbApprovedByCaste((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelRating((ObservableFloat) object, fieldId);
      case 7 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole observable
  private boolean onChangeViewModelArtName(ObservableField<String> ViewModelArtName, int fieldId) {
    // Any other fieldId returns false and schedules no rebind.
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
  private boolean onChangeViewModelQuestionText(ObservableField<String> ViewModelQuestionText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubject(ObservableField<String> ViewModelSubject, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelClgName(ObservableField<String> ViewModelClgName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMbApprovedByCaste(ObservableBoolean ViewModelMbApprovedByCaste, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRating(ObservableFloat ViewModelRating, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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
    // Reading and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener presenterCForPresenterUploadQuestionE = null;
    float viewModelDifficulty = 0f;
    boolean viewModelMbApprovedByCaste = false;
    ObservableField<String> viewModelArtName = null;
    ObservableFloat viewModelDifficulty1 = null;
    ObservableField<String> viewModelClgName = null;
    String viewModelQuestionTextJava = null;
    ObservableField<String> viewModelSubject = null;
    ClickHandlerB mClickHandlerBGetPresenterFetchBooksAndroidViewViewOnClick = null;
    float viewModelRating = 0f;
    ObservableField<String> viewModelTitle = null;
    ObservableFloat viewModelRating1 = null;
    ClickHandlerD mClickHandlerDGetPresenterLoadQuestionTypesAndroidViewViewOnClick = null;
    int viewModelMbApprovedByCasteAnswerImageAndroidViewVisibleAnswerTextAndroidViewVisibleQuestionTextAndroidViewGone = 0;
    int viewModelMbApprovedByCasteViewGoneViewVisible = 0;
    String text = this.mText;
    UploadQuestionActivity.QuestionFormHelper presenter = this.mPresenter;
    ObservableField<String> viewModelQuestionText = null;
    ClickHandlerC mClickHandlerCGetPresenterLoadErrorCausesAndroidViewViewOnClick = null;
    String viewModelTitleJava = null;
    ObservableBoolean viewModelMbApprovedByCaste1 = null;
    String viewModelSubjectJava = null;
    String viewModelClgNameJava = null;
    String viewModelArtNameJava = null;
    UploadQuestionViewModel viewModel = this.mViewModel;

    // 0x900 = 0x800 | 0x100: either a full rebind or a new presenter.
    if ((dirtyFlags & 0x900L) != 0) {



        // With a null presenter, all four listener locals stay null, so the step at 0x900 below
        // removes the listeners.
        if (presenter != null) {
            // read presenter::uploadQuestion
            if (mClickHandlerC == null) {
                // Handler objects are created once and reused; each pass replaces only their
                // presenter.
                mClickHandlerC = new ClickHandlerE();
            }
            mClickHandlerC.value = presenter;
            presenterCForPresenterUploadQuestionE = mClickHandlerC;
            // read presenter::fetchBooks
            if (mClickHandlerB == null) {
                mClickHandlerB = new ClickHandlerB();
            }
            mClickHandlerB.value = presenter;
            mClickHandlerBGetPresenterFetchBooksAndroidViewViewOnClick = mClickHandlerB;
            // read presenter::loadQuestionTypes
            if (mClickHandlerD == null) {
                mClickHandlerD = new ClickHandlerD();
            }
            mClickHandlerD.value = presenter;
            mClickHandlerDGetPresenterLoadQuestionTypesAndroidViewViewOnClick = mClickHandlerD;
            // read presenter::loadErrorCauses
            if (mClickHandlerA == null) {
                mClickHandlerA = new ClickHandlerC();
            }
            mClickHandlerA.value = presenter;
            mClickHandlerCGetPresenterLoadErrorCausesAndroidViewViewOnClick = mClickHandlerA;
        }
    }
    // 0xaff = 0x800 | 0x200 | 0xff: a full rebind, a new view model, or any of the eight
    // observables changed.
    if ((dirtyFlags & 0xaffL) != 0) {


        // 0xa01 = 0x800 | 0x200 | 0x1. For example, a change to artName alone (0x1) re-reads only
        // this field.
        if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.artName
                    viewModelArtName = viewModel.errorCause;
                }
            // Index 0 must match case 0 in r().
            updateRegistration(0, viewModelArtName);


            if (viewModelArtName != null) {
                // read viewModel.artName.get()
                viewModelArtNameJava = viewModelArtName.get();
            }
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.difficulty
                    viewModelDifficulty1 = viewModel.difficulty;
                }
            updateRegistration(1, viewModelDifficulty1);


            if (viewModelDifficulty1 != null) {
                // read viewModel.difficulty.get()
                viewModelDifficulty = viewModelDifficulty1.get();
            }
        }
        if ((dirtyFlags & 0xa04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.questionText
                    viewModelQuestionText = viewModel.bookName;
                }
            updateRegistration(2, viewModelQuestionText);


            if (viewModelQuestionText != null) {
                // read viewModel.questionText.get()
                viewModelQuestionTextJava = viewModelQuestionText.get();
            }
        }
        if ((dirtyFlags & 0xa08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subject
                    viewModelSubject = viewModel.subjectName;
                }
            updateRegistration(3, viewModelSubject);


            if (viewModelSubject != null) {
                // read viewModel.subject.get()
                viewModelSubjectJava = viewModelSubject.get();
            }
        }
        if ((dirtyFlags & 0xa10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clgName
                    viewModelClgName = viewModel.questionType;
                }
            updateRegistration(4, viewModelClgName);


            if (viewModelClgName != null) {
                // read viewModel.clgName.get()
                viewModelClgNameJava = viewModelClgName.get();
            }
        }
        if ((dirtyFlags & 0xa20L) != 0) {
                // A missing view model or observable leaves the flag false, so the question is
                // shown and the answer is hidden.
                if (viewModel != null) {
                    // read viewModel.mbApprovedByCaste
                    viewModelMbApprovedByCaste1 = viewModel.isFromMain;
                }
            updateRegistration(5, viewModelMbApprovedByCaste1);


            if (viewModelMbApprovedByCaste1 != null) {
                // read viewModel.mbApprovedByCaste.get()
                viewModelMbApprovedByCaste = viewModelMbApprovedByCaste1.get();
            }
        if((dirtyFlags & 0xa20L) != 0) {
            if(viewModelMbApprovedByCaste) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
        }


            // read viewModel.mbApprovedByCaste.get() ? View.VISIBLE : View.GONE
            viewModelMbApprovedByCasteAnswerImageAndroidViewVisibleAnswerTextAndroidViewVisibleQuestionTextAndroidViewGone = (viewModelMbApprovedByCaste) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read viewModel.mbApprovedByCaste.get() ? View.GONE : View.VISIBLE
            viewModelMbApprovedByCasteViewGoneViewVisible = (viewModelMbApprovedByCaste) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating1 = viewModel.mastery;
                }
            updateRegistration(6, viewModelRating1);


            if (viewModelRating1 != null) {
                // read viewModel.rating.get()
                viewModelRating = viewModelRating1.get();
            }
        }
        if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.gradeName;
                }
            updateRegistration(7, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleJava = viewModelTitle.get();
            }
        }
    }
        // 0xc00 = 0x800 | 0x400: the toolbar title is set on a full rebind or when text changes.
        if ((dirtyFlags & 0xc00L) != 0) {



                this.layoutToolbar.setTitle(text);
        }
        // When true, answerImage and answerText are VISIBLE and questionText is GONE; when false,
        // the reverse.
        if ((dirtyFlags & 0xa20L) != 0) {



                this.answerImage.setVisibility(viewModelMbApprovedByCasteAnswerImageAndroidViewVisibleAnswerTextAndroidViewVisibleQuestionTextAndroidViewGone);
                this.answerText.setVisibility(viewModelMbApprovedByCasteAnswerImageAndroidViewVisibleAnswerTextAndroidViewVisibleQuestionTextAndroidViewGone);
                this.questionText.setVisibility(viewModelMbApprovedByCasteViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(this.answerText, viewModelQuestionTextJava);
            TextViewBindingAdapter.setText(this.questionText, viewModelQuestionTextJava);
        }
        // The inverse callbacks are attached only on a full rebind, never when a single field
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.answerText, null, null, null, answerTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.noteText, null, null, null, noteTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.questionText, null, null, null, questionTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.subjectText, null, null, null, subjectTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.tagText, null, null, null, tagTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleTextCallback);
            // firstRatingBar feeds viewModel.rating and secondRatingBar feeds
            // viewModel.difficulty.
            RatingBarBindingAdapter.setListeners(this.firstRatingBar, null, ratingCallback);
            RatingBarBindingAdapter.setListeners(this.secondRatingBar, null, difficultyCallback);
        }
        // Listeners are null here when the presenter is null.
        if ((dirtyFlags & 0x900L) != 0) {
            this.answerText.setOnClickListener(mClickHandlerBGetPresenterFetchBooksAndroidViewViewOnClick);
            this.infoLayout.setOnClickListener(presenterCForPresenterUploadQuestionE);
            this.noteText.setOnClickListener(mClickHandlerCGetPresenterLoadErrorCausesAndroidViewViewOnClick);
            this.tagText.setOnClickListener(mClickHandlerDGetPresenterLoadQuestionTypesAndroidViewViewOnClick);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.subjectText, viewModelSubjectJava);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleJava);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, viewModelClgNameJava);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, viewModelArtNameJava);
        }
        // A missing view model or observable leaves the rating at its 0f default.
        if ((dirtyFlags & 0xa40L) != 0) {
            RatingBarBindingAdapter.setRating(this.firstRatingBar, viewModelRating);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            RatingBarBindingAdapter.setRating(this.secondRatingBar, viewModelDifficulty);
        }
        executeBindingsOn(this.layoutToolbar);
    }
    // Listener Stub Implementations
    public static class ClickHandlerC implements View.OnClickListener{
        /**
         * Attached to a view only after j() has given value a non-null presenter. onClick does not
         * check value for null.
         */
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.loadErrorCauses();
        }
    }
    public static class ClickHandlerB implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.fetchBooks();
        }
    }
    public static class ClickHandlerD implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.loadQuestionTypes();
        }
    }
    public static class ClickHandlerE implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper value;
        @Override
        public void onClick(View arg0) {
            this.value.uploadQuestion();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the included toolbar binding.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }
    static {
        // 15 slots in total. layout_toolbar is included in slot 0's layout at slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {11}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These three ids fill slots 12–14, which the constructor passes straight to the
        // superclass.
        sViewsWithIds.put(R.id.error_image, 12);
        sViewsWithIds.put(R.id.answer_image, 13);
        sViewsWithIds.put(R.id.layout_loading_container, 14);
    }
}
