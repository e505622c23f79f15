/*
 * Multipurpose helper selected by kind, holding one target object that every method casts to the
 * type it needs. Kind 0 builds fragment components from a ViewModelModule, and kind 2 applies
 * window insets to a CollapsingToolbarLayout. Other kinds passed to onApplyInsets take an
 * AppCompatDelegateImpl target, which is used to place a view's margins and a status guard view.
 * Kind 9 encodes UPC-A through an EanWriter, kind 12 holds an asynchronous main-thread Handler,
 * and kind 13 holds nested maps for float lookups. correctErrors runs Reed-Solomon decoding with
 * the target as the Galois field, so each method must only be called on an instance built for it.
 */
package core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import appcompat.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;

import appbar.CollapsingToolbarLayout;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.WeakHashMap;

import barcode.BarcodeEncoder;
import barcode.BarcodeType;

import colors.ContextColors;

import fitwindows.FitWindowsUtils;

import handlers.AsyncHandlers;

import matrix.BitGrid;

import modulus.ModulusField;

import onedwriters.EanWriter;

import reedsolomon.GaloisField;
import reedsolomon.GfPoly;
import reedsolomon.ReedSolomonException;

import viewcompat.InsetsListener;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelpers;
import viewcompat.WindowInsetsWrapper;

import viewlookup.ViewFinder;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class WidgetHelper
implements InsetsListener,
FragmentComponentBuilder,
BarcodeEncoder {
    public final int kind;
    public final Object target;

    /**
     * Only the view model module is kept; the application component and retained module arguments
     * are not stored.
     */
    public WidgetHelper(ApplicationComponent applicationComponent, ComponentModule componentModule, ViewModelModule viewModelModule) {
        this.kind = 0;
        this.target = viewModelModule;
    }

    // Kind 0 is the fragment component builder: the fragment itself is not kept.
    @Override
    public WidgetHelper fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new ViewModelComponent((ViewModelModule) this.target);
    }

    /**
     * Kind 4 keeps the second layout as its target; the first argument is ignored.
     */
    public WidgetHelper(RelativeLayout layout, RelativeLayout target) {
        this.kind = 4;
        this.target = target;
    }

    public WidgetHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.target = new EanWriter(0);
                return;
            case 11:
                this.target = ModulusField.DEFAULT_FIELD;
                return;
            case 12: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform offers an asynchronous handler factory, which is
                // reached here through AsyncHandlers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(mainLooper);
                } else {
                    // Older platforms only expose the async constructor through reflection
                    try {
                        Class<?>[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        // Passes a null callback and TRUE for the async flag, so messages from
                        // this handler are not held back by synchronization barriers.
                        handler = Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be found or reached, falls back to an ordinary
                        // synchronous handler on the main looper.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown by the constructor itself are unwrapped: runtime
                        // exceptions and errors propagate unchanged, and checked ones are wrapped
                        // in RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            case 13:
                this.target = new HashMap<>();
                return;
            default:
                // The capacity makes room for three entries without a resize at the 0.75 load
                // factor: 3 / 0.75 = 4.0, plus 1 gives 5.
                this.target = new LinkedHashMap<>((int) (3 / 0.75F + 1.0F));
                return;
        }
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper result = insets;
        Object target = this.target;
        switch (this.kind) {
            default: {
                // originalTop is kept so the end of the method can tell whether a copy of the
                // insets with a new top is needed.
                int originalTop = insets.getTop();
                AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) target;
                int newTop = insets.getTop();
                View actionModeView = delegate.w;
                boolean showStatusGuard;
                // When actionModeView is missing or lacks margin layout params, nothing is
                // positioned and the guard is hidden.
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.w.getLayoutParams();
                    boolean shown = delegate.w.isShown();
                    boolean marginsChanged = true;
                    if (shown) {
                        // Both rects are created together, so checking one is enough; they are
                        // reused on later passes.
                        if (delegate.e0_3 == null) {
                            delegate.e0_3 = new Rect();
                            delegate.f0 = new Rect();
                        }
                        Rect insetsRect = delegate.e0_3;
                        Rect localRect = delegate.f0;
                        // insetsRect starts as the raw window insets and is adjusted in place by
                        // the sub-decor's computeFitSystemWindows, which also writes localRect.
                        insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        ViewGroup subDecor = delegate.C;
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean initialized = FitWindowsUtils.initialized;
                            FitWindowsUtils.Api29.computeFitSystemWindows(subDecor, insetsRect, localRect);
                        } else {
                            // The reflective lookup runs only once, because the flag and the
                            // cached Method are static fields of FitWindowsUtils shared by every
                            // caller. If the method is missing, fitMethod stays null and later
                            // passes skip the adjustment.
                            if (!FitWindowsUtils.initialized) {
                                FitWindowsUtils.initialized = true;
                                try {
                                    Class<?>[] parameterTypes = {Rect.class, Rect.class};
                                    if (!(FitWindowsUtils.fitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes))
                                            .isAccessible()) {
                                        FitWindowsUtils.fitMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    // Not available on this platform; the rect stays unadjusted
                                }
                            }
                            Method fitMethod = FitWindowsUtils.fitMethod;
                            if (fitMethod != null) {
                                try {
                                    fitMethod.invoke(subDecor, insetsRect, localRect);
                                } catch (Exception e) {
                                    // Best effort only
                                }
                            }
                        }
                        // The adjusted top, left and right values become the margins of
                        // actionModeView.
                        int top = insetsRect.top;
                        int left = insetsRect.left;
                        int right = insetsRect.right;
                        ViewGroup decor = delegate.C;
                        WeakHashMap<View, ViewAnimator> animators = ViewHelpers.animators;
                        // The decor's root insets supply the guard's side margins; when there are
                        // none, both margins are 0.
                        WindowInsetsWrapper rootInsets = ViewHelpers.RootInsets.of(decor);
                        int rootLeft;
                        if (rootInsets == null) {
                            rootLeft = 0;
                        } else {
                            rootLeft = rootInsets.getLeft();
                        }
                        int rootRight;
                        if (rootInsets == null) {
                            rootRight = 0;
                        } else {
                            rootRight = rootInsets.getRight();
                        }
                        boolean marginsUpdated;
                        // Margins are written only when one of them differs, so marginsUpdated
                        // tells whether setLayoutParams is needed.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                                && layoutParams.rightMargin == right) {
                            marginsUpdated = false;
                        } else {
                            layoutParams.topMargin = top;
                            layoutParams.leftMargin = left;
                            layoutParams.rightMargin = right;
                            marginsUpdated = true;
                        }
                        Context context = delegate.l;
                        // A guard is created lazily the first time the top is positive. It starts
                        // hidden (8 is View.GONE), is full width (-1 is MATCH_PARENT), is as tall
                        // as the top margin, and uses gravity 51, which is Gravity.TOP |
                        // Gravity.LEFT. An existing guard has its params rewritten only when its
                        // height or side margins changed; with a zero top and no guard, nothing
                        // happens.
                        if (top > 0 && delegate.E == null) {
                            (delegate.E = new View(context)).setVisibility(8);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,
                                    layoutParams.topMargin, 51);
                            params.leftMargin = rootLeft;
                            params.rightMargin = rootRight;
                            delegate.C.addView(delegate.E, -1, params);
                        } else {
                            View guard = delegate.E;
                            if (guard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                                int height = guardParams.height;
                                int topMargin = layoutParams.topMargin;
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                        || guardParams.rightMargin != rootRight) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    delegate.E.setLayoutParams(guardParams);
                                }
                            }
                        }
                        View statusGuard = delegate.E;
                        showStatusGuard = statusGuard != null;
                        // The colour is chosen only while the guard is not yet VISIBLE (0), so a
                        // guard that is already shown keeps its colour.
                        if (showStatusGuard && statusGuard.getVisibility() != 0) {
                            View guardView = delegate.E;
                            // Light status bar gets the light guard colour
                            guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                                    ? ContextColors.Api23.getColor(context, R.color.abc_decor_view_status_guard_light)
                                    : ContextColors.Api23.getColor(context, R.color.abc_decor_view_status_guard));
                        }
                        // When J is false and a guard exists, the returned insets get a top of 0
                        // instead of the original value.
                        if (!delegate.J && showStatusGuard) {
                            newTop = 0;
                        }
                        marginsChanged = marginsUpdated;
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        showStatusGuard = false;
                    } else {
                        showStatusGuard = false;
                        marginsChanged = false;
                    }
                    if (marginsChanged) {
                        delegate.w.setLayoutParams(layoutParams);
                    }
                } else {
                    showStatusGuard = false;
                }
                // The guard is shown only when actionModeView was shown and a guard exists;
                // otherwise it is set to GONE (8).
                View statusGuard = delegate.E;
                if (statusGuard != null) {
                    statusGuard.setVisibility(showStatusGuard ? 0 : 8);
                }
                // If the top changed, a copy with the new top and the other three sides unchanged
                // is passed on; otherwise the original insets are passed.
                return ViewHelpers.applyInsets(view, originalTop != newTop
                        ? insets.replaceInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom())
                        : result);
            }
            case 2: {
                CollapsingToolbarLayout layout = (CollapsingToolbarLayout) target;
                WeakHashMap<View, ViewAnimator> animators = ViewHelpers.animators;
                // When the layout does not fit system windows, it stores null instead of the
                // insets.
                if (!layout.getFitsSystemWindows()) {
                    result = null;
                }
                // Layout is requested only when the stored value changes, so repeated equal insets
                // do not trigger a relayout.
                if (!Objects.equals(layout.B, result)) {
                    layout.B = result;
                    layout.requestLayout();
                }
                // Returns the consumed form of the insets whether or not the layout fits system
                // windows.
                return insets.impl.consumed();
            }
        }
    }

    public WidgetHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view must be a Toolbar, or the cast throws ClassCastException before any check. It must
     * also contain a title_text child, or a NullPointerException naming that resource is thrown.
     * The child is only checked, never kept.
     */
    public static WidgetHelper bind(View view) {
        Toolbar toolbar = (Toolbar) view;
        if ((RobotoRegularTextView) ViewFinder.findChild(view, R.id.title_text) == null) {
            String resourceName = view.getResources().getResourceName(R.id.title_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WidgetHelper(6, toolbar);
    }

    /**
     * Corrects received in place; twoS is the number of error correction symbols, and at most
     * twoS/2 errors can be located. Throws ReedSolomonException when the syndromes do not lead to
     * a consistent set of errors.
     */
    public void correctErrors(int[] received, int twoS) throws ReedSolomonException {
        int[] coefficients = received;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // Drop leading zero coefficients
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {
            }
            // All zeros collapse to the single coefficient 0, and [0, 0, 5, 7] becomes [5, 7].
            // Error positions later index received itself, not this trimmed copy.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int count = length - firstNonZero;
                coefficients = new int[count];
                System.arraycopy(received, firstNonZero, coefficients, 0, count);
            }
        }
        // Syndromes: the received polynomial evaluated at successive generator powers
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        GaloisField field = (GaloisField) this.target;
        for (int i = 0; i < twoS; i++) {
            // The evaluation point is alpha to the power generatorBase + i, read from the exponent
            // table.
            int point = field.expTable[field.generatorBase + i];
            int evaluation;
            // Coefficients are highest degree first, so point 0 yields the constant term (the last
            // entry). Point 1 yields the XOR of all coefficients, which is their sum in this
            // field, and any other point uses Horner's rule.
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                evaluation = 0;
                for (int coefficient : coefficients) {
                    GaloisField baseField = GaloisField.BASE_FIELD;
                    evaluation ^= coefficient;
                }
            } else {
                evaluation = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                }
            }
            // Stored in reverse, so the first syndrome ends up last, as the constant term in the
            // same highest-first order.
            syndromeCoefficients[twoS - 1 - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // When all syndromes are zero the word is already valid and received is left untouched; a
        // twoS of 0 also returns here.
        if (noError) {
            return;
        }
        GfPoly rLast = new GfPoly(field, syndromeCoefficients);
        // The Euclidean algorithm starts from x^twoS and the syndrome polynomial, swapped if
        // needed so that rLast has the higher degree.
        GfPoly r = field.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            GfPoly swap = r;
            r = rLast;
            rLast = swap;
        }
        GfPoly zero = field.zero;
        GfPoly t = field.one;
        GfPoly tLast = zero;
        // Euclidean algorithm yields the error locator and error evaluator
        while (r.getDegree() >= twoS / 2) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            int leadInverse = field.inverse(r.getCoefficient(r.getDegree()));
            GfPoly quotient = zero;
            int degreeDiff;
            int scale;
            // Long division of rLast by r: each step cancels rLast's leading term and adds the
            // matching monomial to the quotient, until rLast's degree drops below r's.
            for (; rLast.getDegree() >= r.getDegree() && !rLast.isZero(); rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))) {
                degreeDiff = rLast.getDegree() - r.getDegree();
                scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), leadInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
            }
            // t follows the same recurrence as the remainders and ends as the error locator, up to
            // a constant factor.
            GfPoly newT = quotient.multiply(t).addOrSubtract(tLast);
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            GfPoly remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = newT;
        }
        // Dividing both polynomials by t(0) makes the locator's constant term 1; a zero t(0)
        // cannot be normalised this way.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        GfPoly[] sigmaOmega = new GfPoly[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmega[0] = t.scale(inverse);
        sigmaOmega[1] = r.scale(inverse);
        GfPoly sigma = sigmaOmega[0];
        GfPoly omega = sigmaOmega[1];
        // Error locations are the inverses of the locator's roots
        int numErrors = sigma.getDegree();
        int[] locations;
        // A degree-one locator 1 + c·x has its root at 1/c, so the location is c itself and no
        // search is needed.
        if (numErrors == 1) {
            locations = new int[]{sigma.getCoefficient(1)};
        } else {
            locations = new int[numErrors];
            int found = 0;
            // Otherwise every nonzero field element is tried in turn, stopping once numErrors
            // roots are found; the inverse of each root is an error location.
            for (int k = 1; k < field.size && found < numErrors; k++) {
                if (sigma.evaluateAt(k) == 0) {
                    locations[found] = field.inverse(k);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int errorCount = locations.length;
        int[] magnitudes = new int[errorCount];
        for (int i = 0; i < errorCount; i++) {
            int xiInverse = field.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < errorCount; j++) {
                if (i != j) {
                    int term = field.multiply(locations[j], xiInverse);
                    // The expression equals term XOR 1, which is 1 + term in this field, so the
                    // denominator becomes the product of (1 + Xj/Xi) over the other locations.
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            // Forney's formula: the magnitude is omega at the inverse location divided by that
            // product, multiplied once more by the inverse location when generatorBase is not 0.
            int magnitude = magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < locations.length; i++) {
            int last = received.length - 1;
            int location = locations[i];
            // A zero location has no logarithm, so it is rejected before the table lookup.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Location alpha^k maps to index length - 1 - k. With ten received symbols and k = 3,
            // index 6 is corrected by XOR with its magnitude. A log larger than the last index
            // means the location lies outside the word.
            int position = last - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] ^= magnitudes[i];
        }
    }

    /**
     * Requires a HashMap target that maps each key to a HashMap of property to float[]. Returns
     * the first float, or NaN when the key, the property or a non-empty array is missing.
     */
    public float getFloatProperty(Object key, String property) {
        HashMap values = (HashMap) this.target;
        if (values.containsKey(key)) {
            HashMap map = (HashMap) values.get(key);
            if (map != null && map.containsKey(property)) {
                float[] floats = (float[]) map.get(property);
                if (floats == null) {
                    return Float.NaN;
                }
                if (floats.length > 0) {
                    return floats[0];
                }
            }
        }
        return Float.NaN;
    }

    @Override
    public BitGrid encode(String contents, BarcodeType format, HashMap hints) {
        if (format == BarcodeType.UPC_A) {
            // UPC-A is EAN-13 with a leading zero
            String padded = "0".concat(String.valueOf(contents));
            BarcodeType ean13 = BarcodeType.EAN_13;
            // Requires the EanWriter target of kind 9. A 12-digit UPC-A code becomes a 13-digit
            // EAN-13 code with a leading 0, and String.valueOf turns a null contents into the text
            // null before padding.
            return ((EanWriter) this.target).encode(padded, ean13, hints);
        }
        String formatName = String.valueOf(format);
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(formatName));
    }

    @Override
    public String toString() {
        // Only kind 3 prints its target, which must then be a String, inside angle brackets; every
        // other kind uses Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3:
        }
        return "<" + (String) this.target + ">";
    }
}
