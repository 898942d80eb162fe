/*
 * Shows the purchasable subscriptions as a list whose rows read their title and price from each
 * product's JSON. The caller fills items; the list starts empty. Selection is one shared index:
 * binding marks the row at selectedIndex as selected, and a tap moves the index and redraws the
 * old and new rows so exactly one row shows as selected.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import billingapi.ProductDetails;

/**
 * The subscriptions on offer, one row each with its title and first price; a tap makes that row
 * the single selected one (selectedIndex), which the host subscribes to.
 */
public final class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ClickListener listener;
    public final ArrayList<ProductDetails> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is drawn selected until a tap moves it.
     */
    public int selectedIndex;

    public PurchaseAdapter(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject json = this.items.get(position).jsonObject;
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(json.optString("title"));
        // The price of the first offer's first phase, as Play formats it.
        String price = "";
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        // optJSONArray and optJSONObject return null instead of throwing, so a product with no
        // offers, for example an empty subscriptionOfferDetails array, leaves phases null and the
        // price text empty.
        JSONArray phases = offers == null || offers.optJSONObject(0) == null ? null : offers.optJSONObject(0).optJSONArray("pricingPhases");
        if (phases != null && phases.optJSONObject(0) != null) {
            price = phases.optJSONObject(0).optString("formattedPrice");
        }
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(price);
        // Rebinding after notifyItemChanged keeps this state in step with selectedIndex.
        holder.itemView.setSelected(position == this.selectedIndex);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot is
        // false because RecyclerView attaches the row itself.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.subscribe_item, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int previous = selectedIndex;
                // The position is read when the tap happens, not when the holder is created, so it
                // stays right after rows move or the holder is reused.
                selectedIndex = holder.getAdapterPosition();
                // Both rows are redrawn so the old one loses its highlight; tapping the selected
                // row redraws it twice.
                notifyItemChanged(previous);
                notifyItemChanged(selectedIndex);
            }
        });
        return holder;
    }
}
