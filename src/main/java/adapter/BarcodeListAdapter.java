/*
 * Binds a list of BarcodeData to recycled dashboard rows. RecyclerView reads the count and
 * inflates the row layout once per holder. It then rebinds each holder with a row's data every
 * time the holder is reused. Taps, edits and the more button all report back to the dashboard
 * fragment. The constructor takes that fragment both as the item listener and as the target of the
 * row actions. The list is held by reference, so changes to it appear only after the owner
 * notifies the adapter.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.actions.BarcodeActions;
import app.update.ActionClickListener;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.views.RobotoMediumTextView;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import listeners.DashboardItemListener;
import model.BarcodeData;

import java.util.List;

/**
 * Rows of the dashboard list: title (or the data when there is no title), data, format and date.
 * A tap opens the barcode, the edit button (generated rows only) opens it for editing, and the
 * more button opens the copy/delete menu.
 */
public final class BarcodeListAdapter extends RecyclerView.Adapter<BarcodeListAdapter.RowHolder> {
    /**
     * Shared with the caller, not copied. Both getItemCount and binding read it directly, so its
     * contents must match what the adapter was last notified of.
     */
    public final List<BarcodeData> barcodes;
    public final DashboardItemListener listener;
    public final BarcodeActions actions;

    /**
     * The fragment is used twice: as the DashboardItemListener for taps and edits, and wrapped in
     * one BarcodeActions that every row's more button shares.
     */
    public BarcodeListAdapter(List<BarcodeData> barcodes, DashboardFragment fragment) {
        this.barcodes = barcodes;
        this.listener = fragment;
        this.actions = new BarcodeActions(fragment);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.barcode_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        BarcodeData barcode = barcodes.get(position);
        // A null or empty title falls back to the data. For example, a row with title "" and data
        // "12345" shows 12345 on both text lines.
        holder.title.setText(TextUtils.isEmpty(barcode.barcodeTitle) ? barcode.barcodeData : barcode.barcodeTitle);
        holder.data.setText(barcode.barcodeData);
        holder.type.setText(barcode.barcodeType);
        holder.date.setText(barcode.dateGenerated);
        // The lambda captures this position's barcode. A holder rebound to another row gets a new
        // listener, so it never reports a stale item.
        holder.itemView.setOnClickListener(v -> listener.onBarcodeItemClick(barcode.id, barcode.barcodeData,
                barcode.barcodeType, barcode.isGeneratedBarcode));
        // Visibility is set in both branches because holders are reused. Otherwise a scanned row
        // bound into a holder that last showed a generated row would keep its edit button.
        holder.edit.setVisibility(barcode.isGeneratedBarcode ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(v -> listener.onEditBarcode(barcode.id));
        // Hands the shared actions, the code 3 and this row's barcode to ActionClickListener,
        // which handles the more button.
        holder.more.setOnClickListener(new ActionClickListener(actions, 3, barcode));
    }

    @Override
    public int getItemCount() {
        return barcodes.size();
    }

    /**
     * Looks up the row's views once, at creation, so binding does no view searches.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final RobotoMediumTextView title;
        public final RobotoRegularTextView data;
        public final RobotoRegularTextView type;
        public final RobotoRegularTextView date;
        public final ImageButton edit;
        public final ImageButton more;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            data = view.findViewById(R.id.item_data);
            type = view.findViewById(R.id.item_type);
            date = view.findViewById(R.id.item_date);
            edit = view.findViewById(R.id.item_edit);
            more = view.findViewById(R.id.item_more);
        }
    }
}
