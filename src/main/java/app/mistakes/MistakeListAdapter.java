package app.mistakes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CtjItemBaseBinding;

import b.t.j_2;
import b.u.c.o;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Ctj;

import androidx.databinding.DataBindingUtil;
/**
 * Shows Ctj items. Taps only open a book once listener has been set.
 */
public class MistakeListAdapter extends j_2 {

    public ItemClickListener listener;
    public LayoutInflater inflater;

    public interface ItemClickListener {
    }

    public MistakeListAdapter(Context context) {
        // a compares whole items with equals; b compares ids ignoring case, so getId must not
        // return null.
        super(new o.e_2<Ctj>() {
            @Override
            public boolean a(Ctj oldItem, Ctj newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean b(Ctj oldItem, Ctj newItem) {
                return oldItem.getId().equalsIgnoreCase(newItem.getId());
            }
        });
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.b0 d(ViewGroup parent, int viewType) {
        CtjItemBaseBinding binding = (CtjItemBaseBinding) DataBindingUtil.inflate(inflater,
                R.layout.ctb_item, parent, false);
        return new BookViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void c(final RecyclerView.b0 holder, int position) {
        BookViewHolder hd = (BookViewHolder) holder;
        // Assumes every item is a Ctj. Each bind attaches a new click listener holding that item.
        Ctj item = (Ctj) f(position);
        ((CtjItemBaseBinding) hd.binding).setItem(item);
        ((CtjItemBaseBinding) hd.binding).itemLayout.setOnClickListener(new MistakeItemClickListener(this,item));
    }

    public class BookViewHolder extends RecyclerView.b0 {

        public b.z.a_2 binding;

        public BookViewHolder(View itemView, b.z.a_2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }

}
