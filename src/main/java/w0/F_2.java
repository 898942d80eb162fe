package w0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under the names the code gives it. A subclass overrides either the real
 * callbacks or the code's hooks: getItemCount a(), getItemViewType c(int), onBindViewHolder
 * h(f0_2, int), onCreateViewHolder i(RecyclerView, int).
 */
public abstract class F_2 extends RecyclerView.Adapter<f0_2> {

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public void onBindViewHolder(f0_2 holder, int position) {
        h(holder, position);
    }

    @Override
    public f0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return i((RecyclerView) parent, viewType);
    }

    /** getItemCount under the code's name; every adapter overrides one of the two. */
    public int a() {
        return getItemCount();
    }

    public int c(int position) {
        return 0;
    }

    public void h(f0_2 holder, int position) {
    }

    public f0_2 i(RecyclerView parent, int viewType) {
        return null;
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    public final void e(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void f(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }
}
