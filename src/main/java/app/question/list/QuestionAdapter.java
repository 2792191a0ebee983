/*
 * Shows a paged list of Question rows through data binding; each bind sets the row's question and
 * attaches a QuestionClickListener to its container. The DiffUtil callback treats rows whose ids
 * are equal ignoring case as the same item and rebinds them when equals reports a change. The
 * listener field is read by the click listener at tap time, so it may be set after binding.
 */
package app.question.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuestionItemBinding;
import app.util2.AppUtils;

import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Question;

public class QuestionAdapter extends PagedListAdapter<Question, QuestionAdapter.QuestionViewHolder> {

	public LayoutInflater inflater;
	public QuestionSelectListener listener;

	public QuestionAdapter(@NonNull Context context) {
		super(new DiffUtil.ItemCallback<Question>() {

			@Override
			public boolean areContentsTheSame(@NonNull Question oldItem, @NonNull Question newItem) {
				return oldItem.equals(newItem);
			}

			@Override
			public boolean areItemsTheSame(@NonNull Question oldItem, @NonNull Question newItem) {
				return oldItem.getId().equalsIgnoreCase(newItem.getId());
			}
		});

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
		// getItem reads the current PagedList and may also ask it to load pages near this
		// position.
		Question question = getItem(position);
		Log.i("QuestionAdapter-mistakes",
				AppUtils.startBuilder("onBindViewHolder: 是否显示多选框:").append(question.isChecked()).toString());
		holder.binding.setQuestion(question);

		// A new listener per bind carries this row's question, so a recycled holder never opens
		// the previous item.
		holder.binding.container.setOnClickListener(new QuestionClickListener(this, question));
	}

	@NonNull
	@Override
	public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		QuestionItemBinding binding =
				DataBindingUtil.inflate(
						inflater,
						R.layout.layout_question_item,
						parent,
						false
				);

		return new QuestionViewHolder(binding.getRoot(), binding);
	}

	public class QuestionViewHolder extends RecyclerView.ViewHolder {
		public QuestionItemBinding binding;

		public QuestionViewHolder(View v, QuestionItemBinding binding) {
			super(v);
			this.binding = binding;
		}
	}

	/**
	 * Declares no methods; QuestionClickListener casts it to QuestionActivity.SelectListener to
	 * reach an activity.
	 */
	public interface QuestionSelectListener {
	}
}
