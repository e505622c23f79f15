/*
 * Declares three row callbacks. Implementors receive ids and barcode text, never the row object
 * itself.
 */
package listeners;

import android.view.View;

/**
 * What a dashboard row reports to its screen: a tap, the edit button and the more-options button.
 */
public interface DashboardItemListener {
    /**
     * The view and the data come with the id.
     */
    void showMoreOptions(int id, View view, String data);

    void onBarcodeItemClick(int id, String data, String format, boolean isGenerated);

    void onEditBarcode(int transactionId);
}
