/*
 * Shows paged exam papers in a list, one data-bound row per paper. Rows are matched by title
 * ignoring case and are rebound when the paper objects are not equal, so a retitled paper counts
 * as a different row. Each bind attaches a fresh click listener, which reads itemListener only
 * when clicked.
 */
package app.ui.examination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseExaminationBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Examination;

public class ExaminationAdapter extends PagedListAdapter {

    public LayoutInflater inflater;
    /**
     * Set by the hosting fragment after construction; ExaminationClickListener casts it to
     * ExaminationItemHandler, and clicks do nothing while it is null.
     */
    public ItemListener itemListener;

    public ExaminationAdapter(final Context context) {
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                // Contents compare with Examination.equals; an unequal pair makes the row rebind.
                return ((Examination) oldItem).equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                // Two papers are the same row when their titles match ignoring case, so "Paper-A"
                // and "paper-a" share a row.
                return ((Examination) oldItem).getTitle().equalsIgnoreCase(((Examination) newItem).getTitle());
            }
        });
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseExaminationBinding binding = DataBindingUtil.inflate(inflater, R.layout.examination_item, parent, false);
        return new ExaminationViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExaminationViewHolder viewHolder = (ExaminationViewHolder) holder;
        // A paged adapter can return null for a placeholder slot; the click listener then ignores
        // taps on it.
        Examination examination = (Examination) getItem(position);
        viewHolder.binding.setExamination(examination);
        // A new listener is made on every bind, so it always holds the paper currently shown in
        // this row.
        viewHolder.binding.container.setOnClickListener(new ExaminationClickListener(this, examination));
    }

    public interface ItemListener {

    }

    public class ExaminationViewHolder extends RecyclerView.ViewHolder {
        public BaseExaminationBinding binding;

        public ExaminationViewHolder(View itemView, BaseExaminationBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
