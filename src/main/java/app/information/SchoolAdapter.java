/*
 * Binds School entities to RecyclerView rows through data binding. Each bind attaches a click
 * listener that reports the row's school through itemListener, and the inflater made in the
 * constructor is reused for every row.
 */
package app.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.School;

import app.databinding.SchoolItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows School rows. SchoolListCallback replaces schools wholesale, and getItemCount() returns its size.
 */
public class SchoolAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until a list is assigned.
     */
    public List<School> schools = new ArrayList<>();
    /**
     * Must be set before any row is clicked, because SchoolClickListener calls it without a check.
     */
    public SchoolItemListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
        // position must be below schools.size(), the count getItemCount() reports.
        School school = schools.get(position);
        // A new listener is needed on every bind because recycled holders are rebound to other
        // positions, and the listener must capture the current school.
        holder.root.setOnClickListener(new SchoolClickListener(this, school));
        holder.binding.setSchool(school);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        SchoolItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.layout_school_item, parent, false);
        return new SchoolViewHolder(binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        public SchoolItemBinding binding;
        public LinearLayout root;

        public SchoolViewHolder(View itemView, SchoolItemBinding binding) {
            super(itemView);
            this.binding = binding;
            // Clicks are attached to the binding's container view.
            root = binding.container;
        }
    }

    public SchoolAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the chosen school as a single joined string.
     */
    public interface SchoolItemListener {

        void fillInSchool(String school);

    }

}
