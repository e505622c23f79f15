/*
 * Holds five single-argument behaviours chosen by caseId, and each casts target and the argument
 * to the types its case expects. Case 0 reports back-gesture progress and records which callback
 * receives it, case 1 copies saved barcode data into the creation form, case 2 releases a
 * semaphore, case 3 navigates up from details, and the default tests a Bundle for a missing key.
 */
package app.back;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.google.zxing.BarcodeFormat;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

import databinding.CreateBarcodeBinding;
import model.BarcodeData;

import java.util.ListIterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.sync.Semaphore;

/**
 * Every case returns Unit except the default, which returns a Boolean; case 3 throws instead when
 * navController is unset.
 */
public final class BarcodeFragmentLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int caseId;

    /**
     * Holds the object that each case casts to its own type: a dispatcher, the creation or details
     * fragment, a semaphore or a Bundle.
     */
    public final Object target;

    public BarcodeFragmentLambda(int caseId, Object target) {
        super(1);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0:
                BackEventCompat backEvent = (BackEventCompat) obj;
                Intrinsics.checkNotNullParameter(backEvent, "backEvent");
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;
                // Unlike the start path, progress always rescans from the newest callback and
                // overwrites selectedCallback with the result, null included, so a callback
                // disabled since the start no longer receives events.
                f9.h<OnBackPressedCallback> callbacks = onBackPressedDispatcher.callbacks;
                ListIterator<OnBackPressedCallback> listIterator = callbacks.listIterator(callbacks.size());
                // Find the last enabled callback
                Object candidate;
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        candidate = null;
                        break;
                    }
                    candidate = listIterator.previous();
                    if (((OnBackPressedCallback) candidate).enabled) {
                        break;
                    }
                }
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) candidate;
                onBackPressedDispatcher.selectedCallback = onBackPressedCallback;
                // When no callback is enabled, the progress event is dropped.
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.handleOnBackProgressed(backEvent);
                }
                return Unit.INSTANCE;
            case 1:
                BarcodeData barcodeData = (BarcodeData) obj;
                Intrinsics.checkNotNull(barcodeData);
                CreateBarcodeFragment thisref = (CreateBarcodeFragment) target;
                // The loop does not stop at a match, so if several formats share the saved string
                // the spinner ends on the last one; with no match the selection is left as it was.
                int length = thisref.barcodeTypes.length;
                BarcodeFormat[] barcodeTypes = thisref.barcodeTypes;
                for(int i = 0; i<length;i++){
                    BarcodeFormat type = barcodeTypes[i];
                    if(Intrinsics.areEqual(type.toString(), barcodeData.barcodeType)){
                        CreateBarcodeBinding binding = thisref.binding;
                        if(binding != null) {
                            AdapterView v1 = binding.formatSpinner;
                            if(v1 != null){
                                v1.setSelection(i);
                            }
                        }
                    }
                }

                // Check boxes are only switched on here, never off, so a form that already shows a
                // checked header, footer or value keeps it when the saved data lacks them.
                if (barcodeData.canShowBarcodeData) {
                    CreateBarcodeBinding binding = thisref.binding;
                    CompoundButton cb1 = null;
                    if(binding != null) {
                        cb1 = binding.showValueCheckBox;
                    }
                    if(cb1 != null) {
                        cb1.setChecked(true);
                    }
                }

                // A null or empty title leaves both the header check box and the header text
                // untouched.
                if (!TextUtils.isEmpty(barcodeData.barcodeTitle)) {
                    CreateBarcodeBinding binding = thisref.binding;
                    CompoundButton cb2 = null;
                    if(binding != null) {
                        cb2 = binding.headerCheckBox;
                    }
                    if(cb2 != null) {
                        cb2.setChecked(true);
                    }
                    binding = thisref.binding;
                    if(binding != null){
                        TextView tv1 = binding.headerText;
                        if(tv1 != null) {
                            tv1.setText(barcodeData.barcodeTitle);
                        }
                    }
                }

                // The note feeds the footer check box and footer text under the same null-or-empty
                // rule.
                if (!TextUtils.isEmpty(barcodeData.barcodeNote)) {
                    CreateBarcodeBinding binding = thisref.binding;
                    CompoundButton cb3 = null;
                    if(binding != null) {
                        cb3 = binding.footerCheckBox;
                    }
                    if(cb3 != null)
                        cb3.setChecked(true);
                    binding = thisref.binding;
                    if(binding != null){
                        TextView tv2 = binding.footerText;
                        if(tv2 != null) {
                            tv2.setText(barcodeData.barcodeNote);
                        }
                    }

                }

                CreateBarcodeBinding binding = thisref.binding;
                View v1 = null;
                if(binding!= null){
                    v1  = binding.descriptionView;
                }
                if(v1 != null) {
                    // The generation date is kept as the description view's tag, not as displayed
                    // text.
                    v1.setTag(barcodeData.dateGenerated);
                }
                binding = thisref.binding;
                if(binding != null){
                    // The value text is set whenever the binding and its view exist, even when the
                    // saved value is null.
                    TextView tv = binding.valueText;
                    if(tv != null) {
                        tv.setText(barcodeData.barcodeData);
                    }
                }
                return Unit.INSTANCE;

            case 2:
                // The Throwable is not read. Whatever arrives, including null, only release() is called
                // on target.
                Throwable cause = (Throwable) obj;
                ((Semaphore) target).release();
                return Unit.INSTANCE;

            case 3:
                Integer value = (Integer) obj;
                // The Integer argument is not read; only navigateUp on the fragment's controller
                // runs.
                NavController navController = ((BarcodeDetailsFragment) target).navController;
                if (navController != null) {
                    navController.navigateUp();
                    return Unit.INSTANCE;
                }
                // An unset controller throws the uninitialized-property exception instead of
                // returning.
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            default:
                String key = (String) obj;
                Intrinsics.checkNotNullParameter(key, "key");
                // Returns true when the Bundle lacks the key; a null key throws before the lookup.
                return Boolean.valueOf(!((Bundle) target).containsKey(key));
        }
    }
}
