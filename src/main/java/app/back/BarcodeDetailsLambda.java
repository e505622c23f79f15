/*
 * Runs one of six single-argument behaviours chosen by caseId, and each case casts target and the
 * argument to the types it expects, so a mismatched pair throws ClassCastException when invoke
 * runs. Case 0 starts a back gesture on the dispatcher's chosen callback, case 1 navigates from
 * the creation screen to details for an id, and case 2 renders a barcode with title, value and
 * note into a bitmap and fills the details screen. Case 3 acts on field c of target according to a
 * throwable, case 4 tests a Bundle for a missing key, and the default cuts a substring by an
 * inclusive range.
 */
package app.back;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;
import databinding.BarcodeDetailsFragmentBinding;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.content.ContextCompat;

import barcode.creation.BarcodeDetailsAction;
import app.permission.BarcodeFormats;
import model.BarcodeData;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.concurrent.CancellationException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

/**
 * Each instance is bound once to a caseId and a target and takes one argument; every case returns
 * Unit except case 4, which returns a Boolean, and the default, which returns a String.
 */
public final class BarcodeDetailsLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int caseId;

    /**
     * Holds the object that each case casts to its own type: a dispatcher, one of the two
     * fragments, a Bundle, a CharSequence or the case-3 type.
     */
    public final Object target;

    public BarcodeDetailsLambda(int caseId, Object target) {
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
                // A callback already stored in selectedCallback wins. The scan below runs only
                // when none is stored, and its result serves this call without being written back
                // to selectedCallback.
                OnBackPressedCallback onBackPressedCallback = onBackPressedDispatcher.selectedCallback;
                if (onBackPressedCallback == null) {
                    // Fall back to the last enabled callback
                    f9.h<OnBackPressedCallback> callbacks = onBackPressedDispatcher.callbacks;
                    // Iterating from the end visits the most recently added callback first, so the
                    // first enabled one found is the newest; an empty list, or one with nothing
                    // enabled, leaves candidate null.
                    ListIterator<OnBackPressedCallback> listIterator = callbacks.listIterator(callbacks.size());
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
                    onBackPressedCallback = (OnBackPressedCallback) candidate;
                }
                // When no callback is found, the start event is dropped and Unit is still
                // returned.
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.handleOnBackStarted(backEvent);
                }
                return Unit.INSTANCE;
            case 1:
                Long l1 = (Long) obj;
                Intrinsics.checkNotNull(l1);
                // checkNotNull throws on a null id before any navigation; the id's long value
                // travels in the navigation action.
                BarcodeDetailsAction action = new BarcodeDetailsAction(l1.longValue());
                NavHostFragment.findNavController((CreateBarcodeFragment) target).navigate(action);
                return Unit.INSTANCE;

            case 2:
                BarcodeData barcodeData = (BarcodeData) obj;
                Intrinsics.checkNotNull(barcodeData);
                BarcodeDetailsFragment barcodeDetailsFragment = (BarcodeDetailsFragment) target;
                // Any exception in this block only skips drawing; barcodeDetails and the text
                // views below are still updated.
                try {
                    Pair[] entries = new Pair[1];
                    // The single hint asks for a zero margin around the encoded symbol.
                    entries[0] = new Pair(EncodeHintType.MARGIN, 0);
                    HashMap hints = new HashMap(MapsKt.mapCapacity(1));
                    Pair entry = entries[0];
                    hints.put(entry.getFirst(), entry.getSecond());
                    String str = barcodeData.barcodeType;
                    BarcodeFormat[] barcodeFormatArray = BarcodeFormats.formats;
                    String[] barcodeFormatStrings = BarcodeFormats.formatNames;
                    // formats and formatNames are read as parallel arrays, so the position of
                    // barcodeType among the names picks the format. An unknown name gives index
                    // -1, the array access throws, and the catch takes over with barcodeType left
                    // unchanged.
                    int nameIndex = ArraysKt.indexOf(barcodeFormatStrings, str);
                    BarcodeFormat barcodeFormat = barcodeFormatArray[nameIndex];
                    // barcodeType is overwritten with the format's own string, and the type label
                    // below shows that form rather than the original name.
                    barcodeData.barcodeType = barcodeFormat.toString();
                    x5.b_2 barcode = new h5.d_2(23).d(barcodeData.barcodeData, barcodeFormat, hints);
                    int mBarcodeWidth = barcode.b;
                    int mBarcodeHeight = barcode.c;
                    // Fields b and c of the result serve as width and height of a row-major pixel
                    // array, with cell (x, y) at y * width + x; for width 100, cell (3, 2) lands
                    // at index 203.
                    int i1 = mBarcodeWidth * mBarcodeHeight;
                    int[] mBarcodeColour = new int[i1];
                    int i2 = 0;
                    while (i2 < mBarcodeHeight) {
                        int i3 = i2 * mBarcodeWidth;
                        for (int i4 = 0; i4 < mBarcodeWidth; i4++) {
                            mBarcodeColour[i3 + i4] = barcode.b(i4, i2) ? Color.BLACK : Color.WHITE;
                        }
                        i2++;
                    }

                    Bitmap mQRBarcode = Bitmap.createBitmap(mBarcodeWidth, mBarcodeHeight, Bitmap.Config.ARGB_8888);
                    mQRBarcode.setPixels(mBarcodeColour, 0, mBarcodeWidth, 0, 0, mBarcodeWidth, mBarcodeHeight);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(barcodeDetailsFragment.u(), mQRBarcode);
                    // Insets are in pixels scaled by density: at 2.0 each side gets 40, the top 60
                    // and the bottom 110. When the value is hidden and there is no note, the
                    // bottom drops to the top's 60, because no text goes below the barcode.
                    float density = barcodeDetailsFragment.u().getDisplayMetrics().density;
                    int i5 = (int) (20 * density);
                    int i6 = (int) (30 * density);
                    int i7 = (int) (55 * density);
                    if (!barcodeData.canShowBarcodeData && TextUtils.isEmpty(barcodeData.barcodeNote)) {
                        i7 = i6;
                    }
                    BitmapDrawable[] drawableArray = new BitmapDrawable[1];
                    drawableArray[0] = bitmapDrawable;
                    LayerDrawable mLayerDrawable = new LayerDrawable(drawableArray);
                    // The layer's intrinsic size is the barcode drawable's size plus the insets,
                    // so at density 2.0 the output is 80 pixels wider and 170, or 120, pixels
                    // taller.
                    mLayerDrawable.setLayerInset(0, i5, i6, i5, i7);
                    int i8 = mLayerDrawable.getIntrinsicWidth();
                    int i9 = mLayerDrawable.getIntrinsicHeight();
                    Bitmap.Config config = mQRBarcode.getConfig();
                    Intrinsics.checkNotNull(config);
                    Bitmap bitmap = Bitmap.createBitmap(i8, i9, config);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    Context mContext = barcodeDetailsFragment.a0();
                    int color = ContextCompat.getColor(mContext, com.zoho.barcodemanager.R.color.white);
                    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawBitmap(bitmap, 0f, 0f, paint);
                    mLayerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    mLayerDrawable.draw(canvas);
                    Paint barcodeTitlePaint = new Paint();
                    barcodeTitlePaint.setAntiAlias(true);
                    barcodeTitlePaint.setTextSize(45f);
                    barcodeTitlePaint.setTextAlign(Paint.Align.CENTER);
                    barcodeTitlePaint.setColor(Color.BLACK);
                    Paint barcodePaint = new Paint();
                    barcodePaint.setAntiAlias(true);
                    barcodePaint.setTextSize(50f);
                    barcodePaint.setTextAlign(Paint.Align.CENTER);
                    barcodePaint.setColor(Color.BLACK);
                    // Text is centred on half the layer width. The title's baseline sits at the
                    // side-inset value from the top, the value's 35 density-pixels above the
                    // bottom and the note's 10 above it; the text sizes 45 and 50 are fixed pixel
                    // sizes.
                    float drawableWidth = mLayerDrawable.getIntrinsicWidth() / 2.0f;
                    float drawableHeight = mLayerDrawable.getIntrinsicHeight();
                    int i11 = (int) (35 * density);
                    int i12 = (int) (10 * density);
                    // TextUtils.isEmpty treats null and the empty string alike, so either one
                    // skips the title.
                    if (!TextUtils.isEmpty(barcodeData.barcodeTitle)) {
                        String str3 = barcodeData.barcodeTitle;
                        canvas.drawText(String.valueOf(str3), drawableWidth, i5, barcodeTitlePaint);
                    }
                    if (barcodeData.canShowBarcodeData) {
                        String str2 = barcodeData.barcodeData;
                        canvas.drawText(String.valueOf(str2), drawableWidth, drawableHeight - i11, barcodePaint);
                    }
                    if (!TextUtils.isEmpty(barcodeData.barcodeNote)) {
                        String str2 = barcodeData.barcodeNote;
                        canvas.drawText(String.valueOf(str2), drawableWidth, drawableHeight - i12, barcodeTitlePaint);
                    }
                    // The bitmap reaches the ImageView only while the binding and its view are
                    // non-null; otherwise the rendered bitmap is discarded.
                    BarcodeDetailsFragmentBinding thisRef = barcodeDetailsFragment.binding;
                    if(thisRef != null){
                        ImageView imageView = thisRef.barcodeView;
                        if(imageView != null){
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception e) {
                    // Failures go to the crash tracker as non-fatals only when the app-wide
                    // permission flag is set; otherwise they are dropped without trace.
                    if (AppDelegate.Companion.getInstance().permissionGranted) {
                        AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
                    }
                }
                // This is stored even when rendering failed, so later readers see the data passed
                // in, with barcodeType possibly rewritten above.
                barcodeDetailsFragment.barcodeDetails = barcodeData;

                BarcodeDetailsFragmentBinding bind1 = barcodeDetailsFragment.binding;
                TextView tv = null;
                if(bind1 != null)
                    tv = bind1.barcodeData;

                if(tv != null) {
                    tv.setText(barcodeData.barcodeData);
                }

                BarcodeDetailsFragmentBinding bind2 = barcodeDetailsFragment.binding;
                TextView format = null;
                if(bind2!=null)
                    format = bind2.barcodeType;

                if(format != null){
                    // barcodeDetails was set from a checked non-null value just above, so this
                    // read finds it and the throwing branch is not taken here.
                    BarcodeData data = barcodeDetailsFragment.barcodeDetails;
                    if(data != null)
                        format.setText(data.barcodeType);
                    else{
                        Intrinsics.throwUninitializedPropertyAccessException("barcodeDetails");
                        throw null;
                    }
                }

                BarcodeDetailsFragmentBinding bind3 = barcodeDetailsFragment.binding;
                TextView desc = null;
                if(bind3 != null){
                    desc = bind3.generatedDate;
                }
                if(desc != null){
                    BarcodeData data = barcodeDetailsFragment.barcodeDetails;
                    if(data != null)
                        desc.setText(data.dateGenerated);
                    else
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("barcodeDetails");
                        throw null;
                    }
                }

                return Unit.INSTANCE;

            case 3:
                Throwable rootCauseException = (Throwable) obj;
                n2.j_2 listenableFuture = (n2.j_2) target;
                // A null throwable means success, and field c must then already report isDone;
                // otherwise an IllegalArgumentException with message "Failed requirement." is
                // thrown.
                if (rootCauseException == null) {
                    if (listenableFuture.c.isDone()) {
                    } else {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (rootCauseException instanceof CancellationException) {
                    // A CancellationException is not recorded; c is cancelled instead, with true
                    // passed to cancel.
                    listenableFuture.c.cancel(true);
                } else {
                    y2.c_2 settableFuture = listenableFuture.c;
                    // Any other throwable is unwrapped one level: its cause, when present, goes to
                    // k, otherwise the throwable itself does. Deeper causes are not followed.
                    Throwable cause = rootCauseException.getCause();
                    if (cause != null) {
                        rootCauseException = cause;
                    }
                    settableFuture.k(rootCauseException);
                }
                return Unit.INSTANCE;
            case 4:
                String argName = (String) obj;
                Intrinsics.checkNotNullParameter(argName, "argName");
                // Returns true when the Bundle lacks the key and false when it contains it; a null
                // name throws first.
                return Boolean.valueOf(!((Bundle) target).containsKey(argName));
            default:
                IntRange result = (IntRange) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                CharSequence text = (CharSequence) target;
                Intrinsics.checkNotNullParameter(text, "<this>");
                // first and last are used as an inclusive start and end, hence the +1. With first=2 and last=4,
                // "abcdefg" yields "cde".
                int i1 = result.getLast();
                int i2 = result.getFirst();
                // An empty range such as first 3, last 2 yields an empty string; a negative first,
                // or a last at or past the text length, makes subSequence throw.
                return text.subSequence(i2, i1 + 1).toString();
        }
    }
}
