package app.ui.examination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseExaminationBinding;

import b.t.j_2;
import b.u.c.o;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Examination;

import androidx.databinding.DataBindingUtil;
public class ExaminationAdapter extends j_2 {

    public LayoutInflater inflater;
    public ItemListener itemListener;

    public ExaminationAdapter(final Context context) {
        super(new o.e_2() {
            @Override
            public boolean a(Object oldItem, Object newItem) {
                return ((Examination) oldItem).equals(newItem);
            }

            @Override
            public boolean b(Object oldItem, Object newItem) {
                return ((Examination) oldItem).getTitle().equalsIgnoreCase(((Examination) newItem).getTitle());
            }
        });
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        BaseExaminationBinding binding = (BaseExaminationBinding) DataBindingUtil.inflate(inflater, R.layout.examination_item, parent, false);
        return new ExaminationViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void c(RecyclerView.ViewHolder holder, int position) {
        ExaminationViewHolder viewHolder = (ExaminationViewHolder) holder;
        Examination examination = (Examination) f(position);
        viewHolder.binding.setExamination(examination);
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
