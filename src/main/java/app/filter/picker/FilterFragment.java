/*
 * Inflates a filter screen through data binding and binds it to a FilterViewModel and a
 * FilterPickerController. The controller builds an options picker from a list of subjects, grades
 * or mastery values. When a choice is confirmed, its select listener writes the chosen name and
 * id, or the mastery text, into the view model's observable fields, which the bound layout reads.
 * The binding, view model and controller exist only between onCreateView and onDestroyView, so
 * showPicker must be called while the view is alive.
 */
package app.filter.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.databinding.FilterBaseBinding;
import app.util2.AppUtils;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.function.Predicate;

public class FilterFragment extends Fragment {

	public FilterBaseBinding binding;
	public FilterViewModel viewModel;
	public FilterPickerController picker;
	public Context context;
	
	/**
	 * The stored context is replaced by the host in onAttach, which runs before onCreateView hands
	 * it to the controller.
	 */
	public FilterFragment(Context context) {
		this.context = context;
	}

	// the system recreates the fragment through this constructor; the context is then its host
	public FilterFragment() {
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tj, container, false);

		try {
			// Created directly rather than through a ViewModelProvider, so each new view gets a
			// fresh instance holding the constructor defaults.
			viewModel = FilterViewModel.class.newInstance();
		}
		catch (java.lang.InstantiationException e)
		{
			throw new RuntimeException(AppUtils.concatClass("Cannot create an instance of ", FilterViewModel.class), e);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(AppUtils.concatClass("Cannot create an instance of ", FilterViewModel.class), e);
		}
		picker = new FilterPickerController(context);
		binding.setListItem(picker);
		binding.setDetailViewModel(viewModel);
		// Lets bound LiveData update the layout, and makes getLifecycleOwner return this fragment,
		// which showPicker uses to drop observers.
		binding.setLifecycleOwner(this);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so no view objects are held after the view is gone; they are rebuilt on the next
		// onCreateView.
		binding = null;
		viewModel = null;
		picker = null;
	}

	public class FilterPickerController {

		public OptionsPickerView optionPopup;
		public Context context;
		public final FilterFragment fragment = FilterFragment.this;

		/**
		 * Before building a picker, showPicker removes every observer these two hold for the
		 * fragment's lifecycle.
		 */
		public MutableLiveData<ArrayList<Grade>> grades  = new MutableLiveData<>();
		public MutableLiveData<ArrayList<Subject>> subjects = new MutableLiveData<>();

		public FilterPickerController(Context context) {
			this.context = context;
		}

		/**
		 * type 1 picks a subject, 2 a grade, 3 a mastery level.
		 */
		public final void showPicker(ArrayList items, int type)
		{
			// binding.getLifecycleOwner() is the fragment set in onCreateView; with binding null
			// after onDestroyView this line throws.
			grades.removeObservers(binding.getLifecycleOwner());
			subjects.removeObservers(binding.getLifecycleOwner());
			OnOptionsSelectListener selectListener =
					new OnOptionsSelectListener()
					{
						@Override
						public void onOptionsSelect(int options1, int options2, int options3, View v) {
							if (type == 2)
							{
								// The picked row's text is matched, ignoring case, against each
								// item's name, and nothing is written if none matches; with
								// duplicate names any one match may be returned.
								String title = ((Grade) items.get(options1)).getPickerViewText();
								Grade grade = (Grade) items.stream().filter(new Predicate() {
									@Override
									public boolean test(Object o) {
										return ((Grade) o).getName().equalsIgnoreCase(title);
									}
								}).findAny().orElse(null);
								if (grade == null) {
									return;
								}
								viewModel.gradeName.set(grade.getName());
								viewModel.gradeId.set(grade.getId());
							}
							if (type == 1)
							{
								// Same lookup as for grades, writing the subject's name and id.
								String title = ((Subject) items.get(options1)).getPickerViewText();
								Subject subject = (Subject) items.stream().filter(new Predicate() {
									@Override
									public boolean test(Object o) {
										return ((Subject) o).getName().equalsIgnoreCase(title);
									}
								}).findAny().orElse(null);
								if (subject == null) {
									return;
								}
								viewModel.subjectName.set(subject.getName());
								viewModel.subjectId.set(subject.getId());
							}
							if (type == 3)
							{
								// Mastery items are stored as their toString text.
								String showValue = items.get(options1).toString();
								viewModel.mastery.set(showValue);
							}
						}
					};
			// Options-style picker config; the context and listener must be set before the view is
			// built below.
			PickerOptions builder = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
			builder.context = context;
			builder.optionsSelectListener = selectListener;
			CustomListener layoutListener =
					new CustomListener()
					{
						@Override
						public void customLayout(View v) {
							// customLayout runs when the picker inflates layoutRes, so
							// pickerview_custom_options must contain tv_finish and iv_cancel or
							// these lookups return null.
							final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
							final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
							tvFinish.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Here optionPopup is the controller's OptionsPickerView field, read at click
									// time, so it is the one from the latest showPicker.
									optionPopup.returnData();
									optionPopup.dismiss();
								}
							});
							ivCancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel closes the picker without calling returnData, so the
									// view model is left unchanged.
									optionPopup.dismiss();
								}
							});
						}
					};
			builder.layoutRes = R.layout.pickerview_custom_options;
			builder.customListener = layoutListener;
			builder.isDialog = false;
			builder.cancelable = true;

			optionPopup = new OptionsPickerView(builder);
			// items fills the single first wheel, so options1 in selectListener indexes into this
			// same list; the second and third positions are not read.
			optionPopup.setPicker(items);
		}
	}
}
