/*
 * Reacts to a spinner selection by looking up the chosen ZXing format in the fragment's
 * barcodeTypes array. It then sets the form's hint line, the input field's input type and the
 * field's example hint for that format, and finally stores the format in the fragment's
 * barcodeType field. The spinner's positions must line up with barcodeTypes, because position
 * indexes the array directly. Each UI change is skipped when the binding or a view in it is null.
 */
package barcode.creation;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.BarcodeFormat;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

/**
 * Updates the input hint and input type of the creation form when a barcode format is selected.
 */
public final class BarcodeTypeListener implements AdapterView.OnItemSelectedListener {

    /**
     * Shared with the fragment: the listener reads barcodeTypes and binding from it and writes
     * barcodeType back.
     */
    public final CreateBarcodeFragment fragment;

    public BarcodeTypeListener(CreateBarcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // Throws ArrayIndexOutOfBoundsException if the adapter has more items than barcodeTypes;
        // for example, position 5 needs at least six entries.
        final BarcodeFormat barcodeType = fragment.barcodeTypes[position];

        // Set a reusable base state for the UI
        if (fragment.binding != null) {
            final View hintText = fragment.binding.hintText;
            // The reset is needed because the QR code and Code 128 branches hide the hint line.
            // Without it, picking EAN-8 after QR code would set the EAN-8 hint text on an
            // invisible view.
            if (hintText != null) hintText.setVisibility(View.VISIBLE);
        }

        // Cases are the ordinals of the selected format
        switch (barcodeType.ordinal()) {
            // Case labels are ordinals, so they follow the declaration order of BarcodeFormat. Inserting
            // or reordering constants silently moves formats onto other branches. Ordinals 2 and 3
            // share the Code 39 setup.
            case 2:
            // In ZXing's BarcodeFormat, ordinal 3 is CODE_93, so it also gets the Code 39 hint,
            // input type and example.
            case 3: {
                // Code 39 hint and example
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.code_39_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        // The capital-characters flag asks the keyboard for uppercase letters on
                        // top of plain text input.
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.code_39_example));
                    }
                }
                break;
            }

            case 11: {
                // QR code
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        // Unlike the other branches, QR code hides the hint line instead of
                        // replacing its text, so only the example in the field guides the user.
                        fragment.binding.hintText.setVisibility(View.GONE);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.qr_code_example));
                    }
                }
                break;
            }

            case 10: {
                // PDF 417
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        // PDF 417 keeps a general text keyboard, as QR code and Code 128 do, but
                        // still shows its own hint line.
                        fragment.binding.hintText.setText(fragment.getString(R.string.pdf417_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.pdf417_example));
                    }
                }
                break;
            }

            case 4: {
                // Code 128
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setVisibility(View.GONE);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.code_128_example));
                    }
                }
                break;
            }

            case 6: {
                // EAN-8
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.ean8_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        // The number class brings up a numeric keyboard, as it does for EAN-13,
                        // UPC-A, UPC-E and ITF below; nothing in this listener checks the length
                        // the hint describes.
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.ean8_example));
                    }
                }
                break;
            }

            case 7: {
                // EAN-13
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.ean13_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.ean13_example));
                    }
                }
                break;
            }

            // For example, selecting UPC_A (ordinal 14) lands here: the UPC-A hint is shown, the
            // keyboard becomes numeric and the field shows the UPC-A example.
            case 14: {
                // UPC-A
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.upc_a_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.upc_a_example));
                    }
                }
                break;
            }

            case 15: {
                // UPC-E
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.upc_e_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.upc_e_example));
                    }
                }
                break;
            }

            case 8: {
                // ITF
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        // ITF is ordinal 8 and, like the EAN and UPC branches, switches to a
                        // numeric keyboard.
                        fragment.binding.hintText.setText(fragment.getString(R.string.itf_hint));
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (fragment.binding.inputField != null) {
                        fragment.binding.inputField.setHint(fragment.getString(R.string.itf_example));
                    }
                }
                break;
            }

            // Reached by every other format, for example AZTEC (0), CODABAR (1) or DATA_MATRIX
            // (5). This branch sets no example hint on the input field, so the field keeps the
            // hint from the previous selection.
            default: {
                // Default configuration
                if (fragment.binding != null) {
                    if (fragment.binding.hintText != null) {
                        fragment.binding.hintText.setText(fragment.getString(R.string.default_hint));
                    }
                    if (fragment.binding.inputField != null) fragment.binding.inputField.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    );
                }
                break;
            }
        }
        // Runs after the UI updates and whether or not binding is null, so the fragment's chosen
        // format follows the spinner even when no view exists.
        fragment.barcodeType = fragment.barcodeTypes[position];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // No action needed here.
    }
}
