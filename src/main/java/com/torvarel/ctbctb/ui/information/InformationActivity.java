/*
 * Student-information screen that fills a GradeLevelViewModel from option wheels and a school
 * lookup, behind a sign-in gate. onCreate binds the layout to an InformationPicker presenter and
 * the view model, styles the window, creates the one-key login helper and requests location
 * permissions under code 1. Until a stored access token exists, dispatchTouchEvent turns each
 * touch-down into a login attempt. Once a token exists, the layout's pickers write a subject or
 * grade into the view model. A result for request 1 splits the returned school string into school,
 * province, city and area.
 */
package com.torvarel.ctbctb.ui.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.databinding.BaseInformationBinding;
import app.login.onekey.OneKeyLoginHelper;
import app.information.GradeLevelViewModel;

import com.blankj.utilcode.util.BarUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;

import app.util.AppUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * 完善学生信息界面
 */
public class InformationActivity extends AppCompatActivity {
    /**
     * One helper serves every touch-down without a token, so repeated taps call startOneKeyLogin
     * on the same object.
     */
    public OneKeyLoginHelper loginHelper;
    public GradeLevelViewModel viewModel;

    public BaseInformationBinding binding;

    /**
     * Every touch-down while the value fetched for ACCESS_TOKEN is null or empty starts one-key
     * login and is consumed, so no view gets that gesture until a token exists. The touch is
     * swallowed even when loginHelper is still null.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The read defaults to an empty string, so an absent token and a stored empty one both
            // count as signed out.
            String token = (String) AppUtils.getPreference(this, "ACCESS_TOKEN", "");
            if (TextUtils.isEmpty(token)) {
                if (loginHelper != null) {
                    loginHelper.startOneKeyLogin();
                }
                return true ;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks up Theme_Mistakes.
        setTheme(R.style.Theme_Mistakes);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information);
        // The presenter reads binding and viewModel from this activity only when a picker opens or
        // an option is chosen, after onCreate has set both.
        binding.setPresenter(new InformationPicker(this));

        // 通过无参构造创建 ViewModel
        try {
            // Created by reflection on every onCreate instead of through a ViewModelProvider, so
            // picked values are not kept if the activity is recreated.
            viewModel = GradeLevelViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + GradeLevelViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + GradeLevelViewModel.class, e);
        }
        binding.setViewModel(viewModel);
        // A lifecycle owner lets LiveData-backed expressions in the layout refresh while the
        // activity is active.
        binding.setLifecycleOwner(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Sets a fixed status-bar colour and turns on light mode so the bar's icons are drawn
        // dark.
        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);
        // 软键盘弹出时平移窗口，初始隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginHelper = new OneKeyLoginHelper(this);
        //检查运行时权限，会弹窗
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            //每次弹窗都会执行回调函数
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }


    //请求权限给出授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Code 1 here is the location request from onCreate; activity results with the same code
        // arrive through onActivityResult, so the two do not collide.
        if (requestCode == 1) {
            // Only the first result, coarse location, decides the toast; an empty array, as on a
            // cancelled dialog, reports failure.
            String msg = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? "权限获取成功" : "请先设置对应的权限";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 关闭Activity时的动画
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition also fades, matching the fade set in
        // onCreate.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SCHOOL_NAME must hold at least four '-'-separated parts: "A-B-C-D" gives school A,
        // province B, city C, area D. Fewer parts throw ArrayIndexOutOfBoundsException, and a
        // missing extra or null data throws NullPointerException. A name containing '-' shifts
        // every later field.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String[] names = data.getStringExtra("SCHOOL_NAME").split("-");
            viewModel.province.set(names[1]);
            viewModel.schoolName.set(names[0]);
            viewModel.area.set(names[3]);
            viewModel.city.set(names[2]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        viewModel = null;
        loginHelper = null;
    }

    /**
     * type 1 expects a list of Subject and sets educationName; type 2 expects Grade and sets
     * gradeName and gradeId. Other types ignore the selection. A list of the wrong class
     * throws ClassCastException on selection.
     */
    public class InformationPicker {
        public final InformationActivity activity = InformationActivity.this;
        public Context context;
        public OptionsPickerView optionsPicker ;

        public MutableLiveData<ArrayList<Grade>> gradesData = new MutableLiveData<>();       //年级
        public MutableLiveData<ArrayList<Subject>> subjectsData = new MutableLiveData<>();    //科目

        public InformationPicker(Context context) {
            this.context = context;
        }

        public final void showPicker(ArrayList list, int type) {
            // binding.getLifecycleOwner() is this activity, so every observer it registered on
            // either list is removed before a new wheel is built.
            gradesData.removeObservers(binding.getLifecycleOwner());
            subjectsData.removeObservers(binding.getLifecycleOwner());

            OnOptionsSelectListener selectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index in the single wheel; the other two indices carry
                    // nothing because setPicker receives one level.
                    if (type == 1) {
                        // The chosen item's picker text is matched back against names ignoring
                        // case; for example, if index 2 shows "Math", educationName becomes a name
                        // equal to "math" in any case, and if no name matches the text nothing is
                        // set.
                        String selectedValue = ((Subject)list.get(options1)).getPickerViewText();
                        Subject subject = (Subject) list.stream().filter(e -> ((Subject)e).getName().equalsIgnoreCase(selectedValue)).findAny().orElse(null);
                        if (subject != null) {
                            viewModel.educationName.set(subject.getName());
                        }
                    } else if (type == 2) {
                        String selectedValue = ((Grade)list.get(options1)).getPickerViewText();
                        Grade grade = (Grade) list.stream().filter(e -> ((Grade)e).getName().equalsIgnoreCase(selectedValue)).findAny().orElse(null);
                        if (grade != null) {
                            viewModel.gradeName.set(grade.getName());
                            // Name and id come from the same Grade, so the view model keeps them
                            // in step.
                            viewModel.gradeId.set(grade.getId());
                        }
                    }
                }
            };
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            options.context = context;
            options.optionsSelectListener = selectListener;
            CustomListener customListener = new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                    // optionsPicker is read when the button is clicked, so after another showPicker
                    // these buttons act on the newest picker.
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData reports the current wheel position to selectListener
                            // before the wheel closes; the cancel button only dismisses and leaves
                            // the view model unchanged.
                            optionsPicker.returnData();
                            optionsPicker.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPicker.dismiss();
                        }
                    });
                }
            };
            options.layoutRes = R.layout.pickerview_custom_options;
            options.customListener = customListener;
            // isDialog false shows the wheel in the activity window rather than a dialog, and
            // cancelable lets a tap outside close it.
            options.isDialog = false;
            options.cancelable = true;

            // Each call builds a new picker and replaces optionsPicker, and setPicker fills the
            // single wheel from list using each item's picker text.
            optionsPicker = new OptionsPickerView(options);
            optionsPicker.setPicker(list);
        }
    }


}
