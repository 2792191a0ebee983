/*
 * Resolves a data-binding object for an inflated layout. A layout resource id is first turned into
 * a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The switch in the single-view
 * getDataBinder then checks the root view's string tag and constructs the matching binding class.
 * Ids missing from the table yield null from either getDataBinder, and the multi-view overload
 * returns null whenever it does not throw. The static block fills the table during class
 * initialization, so it is ready before any lookup, and collectDependencies supplies the androidx
 * base-adapters mapper alongside this one.
 */
package com.torvarel.ctbctb;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.NicknameBinding;
import app.databinding.ActivitySettingBinding;
import app.databinding.ActivityAboutBinding;
import app.databinding.PhotoCameraPopWindowBinding;
import app.databinding.UploadQuestionBinding;
import app.databinding.UploadQuestionBinding2;
import app.databinding.CombinationBinding;
import app.databinding.WebBinding;
import app.databinding.CreateBookBinding;
import app.databinding.CtjItemBinding;
import app.databinding.FeedbackActivityBinding;
import app.databinding.ExaminationItemBinding;
import app.databinding.InformationActivityBinding;
import app.databinding.MistakeListBinding;
import app.databinding.LoginByMobileBinding;
import app.databinding.ExaminationListBinding;
import app.databinding.LoginPasswordBinding;
import app.databinding.MyFragmentBinding;
import app.databinding.QuestionListBinding;
import app.databinding.FilterBinding;
import app.databinding.QuestionDetailBinding;
import app.databinding.QuestionItemBindingImpl;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.SchoolItemBindingImpl;
import app.databinding.SearchSchoolBindingImpl;
import app.databinding.TitleBarBinding;
import app.databinding.SecurityActivityBinding;
import app.databinding.BindMobileBinding2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run densely from 1 to 27 and must all stay above zero, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 or less as "not a
   * layout of this module". A new layout needs a fresh positive constant, a put in the static
   * block and a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 2;

  private static final int LAYOUT_ACTIVITYCOMBINATION = 3;

  private static final int LAYOUT_ACTIVITYCREATEBOOK = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYINFORMATION = 6;

  private static final int LAYOUT_ACTIVITYLOGINBYMOBILE = 7;

  private static final int LAYOUT_ACTIVITYLOGINBYPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYQUESTION = 9;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 10;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYSCHOOL = 12;

  private static final int LAYOUT_ACTIVITYSECURITY = 13;

  private static final int LAYOUT_ACTIVITYSETTING = 14;

  private static final int LAYOUT_ACTIVITYUPLOADQUESTION = 15;

  private static final int LAYOUT_ACTIVITYWEB = 16;

  private static final int LAYOUT_CTBITEM = 17;

  private static final int LAYOUT_EXAMINATIONITEM = 18;

  private static final int LAYOUT_FRAGMENTCTJ = 19;

  private static final int LAYOUT_FRAGMENTEXAMINATION = 20;

  private static final int LAYOUT_FRAGMENTMY = 21;

  private static final int LAYOUT_FRAGMENTTJ = 22;

  private static final int LAYOUT_LAYOUTQUESTIONITEM = 23;

  private static final int LAYOUT_LAYOUTSCHOOLITEM = 24;

  private static final int LAYOUT_LAYOUTTOOLBAR = 25;

  private static final int LAYOUT_LAYOUTUPDATENICKNAME = 26;

  private static final int LAYOUT_PHOTOCAMERAPOPWINDOW = 27;

  // Maps layout resource ids to the local layout constants above
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs a generated R.layout id with its local constant. There are 27 entries, equal
    // to the capacity passed to the SparseIntArray, so the array need not grow while the table is
    // built. A layout left out here is never bound by this mapper even if it has a case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combination, LAYOUT_ACTIVITYCOMBINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_book, LAYOUT_ACTIVITYCREATEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_mobile, LAYOUT_ACTIVITYLOGINBYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_password, LAYOUT_ACTIVITYLOGINBYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school, LAYOUT_ACTIVITYSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_question, LAYOUT_ACTIVITYUPLOADQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ctb_item, LAYOUT_CTBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.examination_item, LAYOUT_EXAMINATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ctj, LAYOUT_FRAGMENTCTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_examination, LAYOUT_FRAGMENTEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj, LAYOUT_FRAGMENTTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_question_item, LAYOUT_LAYOUTQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_school_item, LAYOUT_LAYOUTSCHOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_nickname, LAYOUT_LAYOUTUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_camera_pop_window, LAYOUT_PHOTOCAMERAPOPWINDOW);
  }

  /**
   * Builds the binding for a layout whose root is one view. The layout id picks the case, and the
   * view's tag picks the variant within it. A successful call returns a new binding object built
   * from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_web maps to 16 here, which selects the LAYOUT_ACTIVITYWEB
    // case. An id that was never put maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip all tag checks and fall through to the final null, so an untagged view only
    // raises an error for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A null tag throws a
      // RuntimeException rather than returning null, since the layout was expected to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within a case, the tag must equal "layout/<layout name>_0" exactly, compared with
      // String.equals. A tag of any other value or type throws an IllegalArgumentException naming
      // the layout and the tag received. Every case either returns or throws, so none falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Calling equals on the literal keeps the comparison working for a tag that is not a
          // String; such a tag simply fails to match.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if("layout/activity_bind_mobile_0".equals(tag)) {
            return new BindMobileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMBINATION: {
          if("layout/activity_combination_0".equals(tag)) {
            return new CombinationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_combination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEBOOK: {
          if("layout/activity_create_book_0".equals(tag)) {
            return new CreateBookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATION: {
          if("layout/activity_information_0".equals(tag)) {
            return new InformationActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYMOBILE: {
          if("layout/activity_login_by_mobile_0".equals(tag)) {
            return new LoginByMobileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYPASSWORD: {
          if("layout/activity_login_by_password_0".equals(tag)) {
            return new LoginPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if("layout/activity_question_0".equals(tag)) {
            return new QuestionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
          if("layout/activity_question_detail_0".equals(tag)) {
            return new QuestionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOL: {
          if("layout/activity_school_0".equals(tag)) {
            return new SearchSchoolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if("layout/activity_security_0".equals(tag)) {
            return new SecurityActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // This layout has two variants. A view inflated from the layout-v21 resource folder
        // carries the "layout-v21/..." tag and gets UploadQuestionBinding2. It is checked first,
        // so that tag never reaches the plain check below.
        case  LAYOUT_ACTIVITYUPLOADQUESTION: {
          if("layout-v21/activity_upload_question_0".equals(tag)) {
            return new UploadQuestionBinding2(bindingComponent, view);
          }
          // The default-folder variant of the same layout gets UploadQuestionBinding. Any third
          // tag value throws.
          if("layout/activity_upload_question_0".equals(tag)) {
            return new UploadQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if("layout/activity_web_0".equals(tag)) {
            return new WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CTBITEM: {
          if("layout/ctb_item_0".equals(tag)) {
            return new CtjItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ctb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMINATIONITEM: {
          if("layout/examination_item_0".equals(tag)) {
            return new ExaminationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for examination_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCTJ: {
          if("layout/fragment_ctj_0".equals(tag)) {
            return new MistakeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ctj is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMINATION: {
          if("layout/fragment_examination_0".equals(tag)) {
            return new ExaminationListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if("layout/fragment_my_0".equals(tag)) {
            return new MyFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTJ: {
          if("layout/fragment_tj_0".equals(tag)) {
            return new FilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tj is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTIONITEM: {
          if("layout/layout_question_item_0".equals(tag)) {
            return new QuestionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCHOOLITEM: {
          if("layout/layout_school_item_0".equals(tag)) {
            return new SchoolItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_school_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if("layout/layout_toolbar_0".equals(tag)) {
            return new TitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATENICKNAME: {
          if("layout/layout_update_nickname_0".equals(tag)) {
            return new NicknameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOCAMERAPOPWINDOW: {
          if("layout/photo_camera_pop_window_0".equals(tag)) {
            return new PhotoCameraPopWindowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_camera_pop_window is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is missing from the table, since every case for a known id returns
    // or throws.
    return null;
  }

  /**
   * Handles layouts whose root is several views. None of the layouts in the table is bound from a
   * view array here, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] is only read when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same zero-means-unknown rule as the single-view overload applies, so foreign ids return
    // null without touching the views.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked. An untagged first view for a known id throws,
    // mirroring the single-view overload.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns the other mappers to consult besides this one. Here that is only the base-adapters
   * mapper from the androidx data-binding library, so the list is sized for one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
