/*
 * Builds the sheet's content in code: one padded text row per entry in options, stacked
 * vertically. options and listener are plain fields, so a caller sets them before the sheet's view
 * is created; each row's click closes the sheet and then passes that row's index to the listener.
 */
package bottomsheet;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A sheet listing the download options (png, jpeg, pdf); a tap reports the option's index to the
 * listener and closes the sheet.
 */
public final class DownloadOptionsBottomSheet extends BottomSheetDialogFragment {

    public interface OptionSelectedListener {
        void onDownloadOptionSelected(int action);
    }

    public OptionSelectedListener listener;
    /**
     * Starts empty, so a sheet shown without setting it has no rows.
     */
    public String[] options = new String[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels for the current screen, for example 32 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView option = new TextView(requireContext());
            option.setText(options[i]);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            option.setPadding(padding, padding, padding, padding);
            option.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onDownloadOptionSelected(index);
                }
            });
            layout.addView(option);
        }
        return layout;
    }
}
