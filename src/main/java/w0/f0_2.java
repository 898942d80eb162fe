package w0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder under the name the code gives it: d() is getAdapterPosition().
 */
public class f0_2 extends RecyclerView.ViewHolder {
    public f0_2(View itemView) {
        super(itemView);
    }

    public final int d() {
        return getAdapterPosition();
    }
}
