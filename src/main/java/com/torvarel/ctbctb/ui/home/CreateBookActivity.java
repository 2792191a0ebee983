/*
 * Hosts the create-book screen: onCreate inflates the data-bound layout, builds a
 * CreateBookViewModel and a CreateBookPicker, and hands both to the binding with the activity as
 * lifecycle owner so LiveData-backed views refresh. The layout reaches the picker through its
 * activity variable and calls showPicker with a list and a type. showPicker builds an options
 * wheel wired to PickerSelectListener and FinishCancelBinder. onDestroy drops all three
 * references.
 */
package com.torvarel.ctbctb.ui.home;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.databinding.CreateBookBaseBinding;
import app.createbook.CreateBookViewModel;
import app.createbook.FinishCancelBinder;
import app.createbook.PickerSelectListener;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.BaseActivity;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * <p>
 *     创建错题本
 * </p>
 */
public class CreateBookActivity extends BaseActivity {
    public CreateBookBaseBinding binding ;
    public CreateBookPicker picker ;
    public CreateBookViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_book);
        setupToolbar(0, 0, 0, 0, false);

        // 通过无参构造创建 ViewModel
        try {
            // Reflection gives a fresh view model on every onCreate instead of one kept by a
            // ViewModelProvider, so its state does not survive the activity being recreated;
            // either reflective failure is rethrown unchecked.
            viewModel = CreateBookViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + CreateBookViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + CreateBookViewModel.class, e);
        }
        picker = new CreateBookPicker(this);
        binding.setActivity(picker);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        viewModel = null;
        picker = null;
    }

    public class CreateBookPicker {
        public Context context;
        public CreateBookActivity activity = CreateBookActivity.this;
        public OptionsPickerView pickerView ;

        public MutableLiveData<ArrayList<Grade>> gradesData = new MutableLiveData<>();       //年级
        public MutableLiveData<ArrayList<Subject>> subjectsData = new MutableLiveData<>();    //科目

        public CreateBookPicker(Context context) {
            this.context = context;
        }

        public void showPicker(ArrayList list, int type) {
            // binding.getLifecycleOwner() is this activity, so every observer it registered on
            // either list is removed before a new wheel is built.
            gradesData.removeObservers(binding.getLifecycleOwner());
            subjectsData.removeObservers(binding.getLifecycleOwner());
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            options.context = context;
            options.optionsSelectListener = new PickerSelectListener(this, type, list);
            options.layoutRes = R.layout.pickerview_custom_options;
            options.customListener = new FinishCancelBinder(this);
            options.isDialog = false;
            options.cancelable = true;

            // Each call replaces pickerView with a new wheel filled from list, and the listeners
            // built above receive this picker, the chosen type and the same list.
            pickerView = new OptionsPickerView(options);
            pickerView.setPicker(list);
        }
    }

}
