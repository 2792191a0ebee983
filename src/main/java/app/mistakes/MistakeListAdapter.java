/*
 * Paged RecyclerView adapter for Ctj rows. A DiffUtil callback decides which items moved or
 * changed, and each holder wraps a data binding inflated from ctb_item. Binding sets the row's
 * item and attaches a MistakeItemClickListener that reads this adapter's listener field. The
 * adapter is raw-typed, so getItem results are cast to Ctj.
 */
package app.mistakes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CtjItemBaseBinding;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Ctj;

import androidx.databinding.DataBindingUtil;
public class MistakeListAdapter extends PagedListAdapter {

    /**
     * Assigned by the fragment after construction; row clicks do nothing while it is null.
     */
    public ItemClickListener listener;
    public LayoutInflater inflater;

    /**
     * Declares no methods; implementations carry what the click handler needs and are cast back by
     * MistakeItemClickListener.
     */
    public interface ItemClickListener {
    }

    public MistakeListAdapter(Context context) {
        // areContentsTheSame compares whole items with equals; areItemsTheSame compares ids ignoring case, so getId must not
        // return null.
        super(new DiffUtil.ItemCallback<Ctj>() {
            @Override
            public boolean areContentsTheSame(Ctj oldItem, Ctj newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Ctj oldItem, Ctj newItem) {
                return oldItem.getId().equalsIgnoreCase(newItem.getId());
            }
        });
        // The inflater comes from the constructor's context and is reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        CtjItemBaseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.ctb_item, parent, false);
        return new BookViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each bind builds a new click listener that captures the item now at this position, so a
        // recycled holder opens its current book.
        BookViewHolder bookHolder = (BookViewHolder) holder;
        Ctj item = (Ctj) getItem(position);
        ((CtjItemBaseBinding) bookHolder.binding).setItem(item);
        ((CtjItemBaseBinding) bookHolder.binding).itemLayout.setOnClickListener(new MistakeItemClickListener(this,item));
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public BookViewHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

}
