/*
 * Runs the barcode dashboard screen. It binds the layout by hand, wires buttons to click
 * listeners, observes the view model's list, insert and delete LiveData, and opens dialogs for
 * first-run usage statistics, rooted devices, camera permission and scan details. The view model
 * comes from a ViewModelLazy fed by the provider lambdas in this package, all sharing one lazy
 * owner that resolves to this fragment. U reads the binding that J stores; if J had not run, the
 * null checks in U would skip every button. Scanning goes from requestCameraPermission to
 * launchScanner to the launcher registered in the constructor.
 */
package com.zoho.barcodemanager.module.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scottyab.rootbeer.RootBeerNative;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.views.RobotoMediumTextView;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import app.dashboard.actions.DashboardToBarcodeCreationDirections;
import app.dashboard.actions.DashboardToBarcodeDetailsDirections;
import app.dashboard.actions.BarcodeFormatClickListener;
import app.dashboard.actions.BarcodeMenuListener;
import app.dashboard.actions.DashboardActionClickListener;
import app.dashboard.actions.DashboardDismissListener;
import app.dashboard.actions.DashboardExitAction;
import app.dashboard.actions.DashboardListObserver;
import app.dashboard.actions.DashboardMenuClickListener;
import app.dashboard.actions.DashboardResultCallback;
import app.dashboard.actions.DashboardResultObserver;
import app.dashboard.actions.DisableFlagClickListener;
import app.dashboard.actions.GeneratedDashboardFragmentBase;
import app.dashboard.actions.GetListDetailsCoroutine;
import app.dashboard.actions.EnableFlagClickListener;
import app.permission.AnalyticsHelper;
import app.update.ActionClickListener;
import app.update.PermissionRequestListener;

import clicks.DialogActionClickListener;

import databinding.DashboardBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.DashboardItemListener;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import results.PermissionResultCallback;

import rooteddialog.AcceptRiskAction;
import rooteddialog.DialogClickListener;
import rooteddialog.LearnMoreSpan;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import app.rating.RatingScore;

/**
 * Also acts as the DashboardItemListener, so row events such as item clicks, edit requests and the
 * more-options menu are handled by the overriding methods below.
 */
public final class DashboardFragment extends GeneratedDashboardFragmentBase implements DashboardItemListener {
    /**
     * Null until J completes. J throws instead of storing a partial binding, so a non-null binding
     * always holds every view it was built from.
     */
    public DashboardBinding binding;
    /**
     * Assigned in U from the fragment's view. Navigation before that throws
     * UninitializedPropertyAccessException through the checks below.
     */
    public NavController navController;
    /**
     * Written by onBarcodeItemClick for a non-generated item, just before the details sheet for
     * that item opens.
     */
    public int pendingBarcodeId;
    /**
     * Creates or fetches DashboardVM on the first getValue, using the store, factory and extras
     * lambdas built in the constructor, and caches it after that.
     */
    public final ViewModelLazy<DashboardVM> viewModelLazy;
    /**
     * Starts as Generated, which matches the generated list that U loads first.
     */
    public String filterType;
    public final ActivityResultLauncher settingsLauncher;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Scan results go to DashboardResultCallback. Within this class, launchScanner is the only
     * caller of this launcher.
     */
    public final ActivityResultLauncher scanLauncher;

    public DashboardFragment() {
        // OwnerProvider returns this fragment and StoreOwnerProvider casts it to
        // ViewModelStoreOwner. Wrapping that chain in one Lazy resolves the owner once, and the
        // store, extras and factory providers all share it.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        // LazyThreadSafetyMode.NONE does no synchronisation, so this Lazy is only correct when
        // every read happens on a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        KClass<DashboardVM> viewModelClass = Reflection.getOrCreateKotlinClass(DashboardVM.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(ownerLazy);
        FactoryProvider factoryProvider = new FactoryProvider(this, ownerLazy);
        // Nothing is created yet. The providers run only when getValue is first called, which in
        // this class happens through getViewModel.
        viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        // The string must match the literal that updateFilterSelection compares against; any other
        // value there means the scanned list.
        filterType = "Generated";
        ActivityResultContracts.StartActivityForResult settingsContract = new ActivityResultContracts.StartActivityForResult();
        // All three result launchers are built during construction, so they already exist when a
        // click handler or launchScanner uses them.
        // Coming back from the app's settings page needs nothing: the user taps scan again.
        settingsLauncher = registerForActivityResult(settingsContract, result -> { });
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(permissionContract, new PermissionResultCallback(2, this));
        ScanContract scanContract = new ScanContract();
        // Registration happens during construction because result launchers must be registered
        // before the fragment is created.
        scanLauncher = registerForActivityResult(scanContract, new DashboardResultCallback(this, 1));
    }

    /**
     * Inflates the dashboard layout and builds DashboardBinding from its child views, then returns
     * the inflated root. A missing child view throws NullPointerException instead of returning.
     */
    @Override
    public final View J(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // No parent is passed, so the layout_ attributes on the XML root are not turned into
        // layout params at this point.
        View view = p().inflate(R.layout.dashboard_fragment, null, false);
        // Each required view is looked up in turn; missingId names the first absent one
        int missingId = R.id.app_icon;
        // app_icon, generate_or and toolbar are checked only for presence; DashboardBinding does
        // not receive them.
        if (ViewBindings.findChildViewById(view, R.id.app_icon) != null) {
            missingId = R.id.barcodeRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.barcodeRecyclerView);
            if (recyclerView != null) {
                missingId = R.id.create;
                AppCompatButton create = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.create);
                if (create != null) {
                    missingId = R.id.create_barcode;
                    AppCompatButton createBarcode = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.create_barcode);
                    if (createBarcode != null) {
                        missingId = R.id.empty_error_layout;
                        LinearLayout emptyErrorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_error_layout);
                        if (emptyErrorLayout != null) {
                            missingId = R.id.filter_layout;
                            LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filter_layout);
                            if (filterLayout != null) {
                                missingId = R.id.generate_filter;
                                RobotoRegularTextView generateFilter = (RobotoRegularTextView) ViewBindings.findChildViewById(view,
                                        R.id.generate_filter);
                                if (generateFilter != null) {
                                    missingId = R.id.generate_or;
                                    if (ViewBindings.findChildViewById(view, R.id.generate_or) != null) {
                                        missingId = R.id.root_layout;
                                        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.root_layout);
                                        if (rootLayout != null) {
                                            // The inflated root itself is cast to RelativeLayout,
                                            // so a layout with any other root type throws
                                            // ClassCastException here.
                                            RelativeLayout root = (RelativeLayout) view;
                                            missingId = R.id.scan;
                                            AppCompatImageButton scan = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.scan);
                                            if (scan != null) {
                                                missingId = R.id.scan_barcode;
                                                AppCompatImageButton scanBarcode = (AppCompatImageButton) ViewBindings.findChildViewById(view,
                                                        R.id.scan_barcode);
                                                if (scanBarcode != null) {
                                                    missingId = R.id.scanned_filter;
                                                    RobotoRegularTextView scannedFilter = (RobotoRegularTextView) ViewBindings.findChildViewById(view,
                                                            R.id.scanned_filter);
                                                    if (scannedFilter != null) {
                                                        missingId = R.id.settings;
                                                        ImageButton settings = (ImageButton) ViewBindings.findChildViewById(view, R.id.settings);
                                                        if (settings != null) {
                                                            missingId = R.id.toolbar;
                                                            if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                // The constructor's parameters are positional. root
                                                                // fills the first slot and also the slot after
                                                                // rootLayout.
                                                                binding = new DashboardBinding(root, recyclerView, create,
                                                                        createBarcode, emptyErrorLayout, filterLayout, generateFilter,
                                                                        rootLayout, root, scan, scanBarcode, scannedFilter, settings);
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. missingId still holds the id being checked, so if scan is
        // absent but every earlier view exists, the message names R.id.scan.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gets the NavController, wires the buttons, subscribes to the view model, starts the first
     * loads, and then shows the first-run statistics dialog and the root check, in that order.
     */
    @Override
    public final void U(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // findNavController searches up from the view for the navigation host and throws
        // IllegalStateException if it finds none.
        navController = Navigation.findNavController(view);

        // Each listener gets this fragment and an integer that selects its action. The integers
        // are passed unchanged, and the listener classes decide what each one does.
        if (binding != null && binding.scanButton != null) {
            binding.scanButton.setOnClickListener(new DashboardMenuClickListener(this, 0));
        }
        if (binding != null && binding.generateFilter != null) {
            binding.generateFilter.setOnClickListener(new DashboardActionClickListener(this, 2));
        }
        if (binding != null && binding.scannedFilter != null) {
            binding.scannedFilter.setOnClickListener(new DashboardMenuClickListener(this, 2));
        }
        if (binding != null && binding.createBarcodeButton != null) {
            binding.createBarcodeButton.setOnClickListener(new DashboardActionClickListener(this, 3));
        }
        if (binding != null && binding.createButton != null) {
            binding.createButton.setOnClickListener(new DashboardMenuClickListener(this, 3));
        }
        if (binding != null && binding.scanBarcodeButton != null) {
            binding.scanBarcodeButton.setOnClickListener(new DashboardActionClickListener(this, 0));
        }
        if (binding != null && binding.settingsButton != null) {
            binding.settingsButton.setOnClickListener(new DashboardMenuClickListener(this, 1));
        }

        // Observers are tied to the view lifecycle owner rather than the fragment itself.
        getViewModel().listLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new DashboardResultObserver(this, 0)));
        // FunctionObserver lets these Kotlin function objects be registered as LiveData Observers.
        // listData and deleteLiveData go to DashboardListObserver, and listLiveData and
        // insertLiveData go to DashboardResultObserver.
        getViewModel().listData.observe(getViewLifecycleOwner(), new FunctionObserver(new DashboardListObserver(this, 0)));
        getViewModel().insertLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new DashboardResultObserver(this, 1)));
        getViewModel().deleteLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new DashboardListObserver(this, 1)));

        // Loads the generated list to match the default filter. The list-details load then runs in
        // viewModelScope, so it is cancelled when the view model is cleared, not when this view is
        // destroyed.
        getViewModel().fetchGeneratedBarcodes();
        DashboardVM viewModel = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetListDetailsCoroutine(viewModel));

        AppDelegate appDelegate = AppDelegate.instance;
        // Mode 0 is Context.MODE_PRIVATE. The preferences come from AppDelegate's companion
        // instance, not from the fragment's context.
        SharedPreferences sharedPreferences = AppDelegate.Companion.getInstance()
                .getSharedPreferences("analytics_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        // The flag defaults to true, so the statistics dialog appears on every U call until
        // something stores false. This method only reads the flag.
        if (sharedPreferences.getBoolean("permission_first_time", true)) {
            Context context = a0();
            String title = v(R.string.statistics_title);
            String message = v(R.string.statistics_desc_first_time);
            EnableFlagClickListener shareListener = new EnableFlagClickListener();
            DisableFlagClickListener declineListener = new DisableFlagClickListener();
            androidx.appcompat.app.AlertDialog.Builder statsBuilder = new androidx.appcompat.app.AlertDialog.Builder(context,
                    R.style.AlertDialogTheme);
            statsBuilder.setTitle(title);
            statsBuilder.setMessage(message);
            androidx.appcompat.app.AlertDialog statsDialog = statsBuilder.create();
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, so sharing sits
            // on the positive button and declining on the negative one.
            statsDialog.setButton(-1, context.getString(R.string.share_usage_stats), shareListener);
            statsDialog.setButton(-2, context.getString(R.string.not_now), declineListener);
            statsDialog.show();
        }
        // The root check runs after the statistics dialog is shown, so on a rooted device its
        // dialog can open on top of that one.
        checkRootStatus();
    }

    /**
     * Anchors a popup menu to the tapped view. The chosen item is handled by BarcodeMenuListener,
     * which is given this row's data and id.
     */
    @Override
    public final void showMoreOptions(int id, View view, String data) {
        Intrinsics.checkNotNullParameter(view, "view");
        PopupMenu popupMenu = new PopupMenu(a0(), view);
        popupMenu.inflate(R.menu.more_options);
        popupMenu.setOnMenuItemClickListener(new BarcodeMenuListener(this, data, id));
        popupMenu.show();
    }

    /**
     * Generated items open the details destination by id through navigation. Scanned items open
     * the bottom sheet in this fragment instead.
     */
    @Override
    public final void onBarcodeItemClick(int id, String data, String format, boolean isGenerated) {
        // The event is recorded before the branch, so both generated and scanned items are
        // counted.
        AnalyticsHelper.trackEvent("barcode_details", "dashboard");

        if(isGenerated) {
            DashboardToBarcodeDetailsDirections action = new DashboardToBarcodeDetailsDirections(id);
            NavController navController = this.navController;
            // The helper always throws, so the throw null after it is never reached. A click
            // before U has run fails here.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(action);
        }else{
            this.pendingBarcodeId = id;
            showBarcodeDetails(data, format);
        }
    }

    /**
     * Opens barcode creation with this id and true passed to DashboardToBarcodeCreationDirections,
     * and records an analytics event first.
     */
    @Override
    public final void onEditBarcode(int transactionId) {
        AnalyticsHelper.trackEvent("edit_barcode", "dashboard");
        // The directions take the id as text, so 42 becomes "42".
        String transactionIdText = String.valueOf(transactionId);
        Intrinsics.checkNotNullParameter(transactionIdText, "transactionId");
        DashboardToBarcodeCreationDirections action = new DashboardToBarcodeCreationDirections(transactionIdText, true);
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate(action);
    }

    /**
     * Every call goes through viewModelLazy. The first call creates DashboardVM or fetches it from
     * the fragment's store, and later calls return the cached instance.
     */
    public final DashboardVM getViewModel() {
        return (DashboardVM) viewModelLazy.getValue();
    }

    /**
     * Runs a chain of root checks, and if any one succeeds, shows a non-cancelable dialog with
     * close, accept-risk and contact-support actions. If none succeeds, nothing is shown. The
     * shell commands run synchronously on the calling thread.
     */
    private void checkRootStatus() {
        Context context = a0();
        String appName = v(R.string.app_name);
        // DashboardExitAction with 0 is attached to the close button, and with 1 to the
        // contact-support button. Both are built before detection so the dialog can use them
        // later.
        DashboardExitAction exitApp = new DashboardExitAction(this, 0);
        AcceptRiskAction rootDialogCallback = new AcceptRiskAction(this);
        Intrinsics.checkNotNull(appName);
        DashboardExitAction contactSupport = new DashboardExitAction(this, 1);
        v6.b_2 rootChecker = new v6.b_2(context);
        List packages = Arrays.asList(v6.a_2.a);
        // Any positive check below marks the device as rooted
        boolean isRooted;
        // Labelled block: each check runs only when every earlier check found nothing. Only the
        // break after the final check sets isRooted to false; any earlier success leaves the
        // nesting and reaches the true assignment below.
        detection: {
            if (!rootChecker.b(new ArrayList<>(packages))) {
                ArrayList morePackages = new ArrayList<>();
                morePackages.addAll(Arrays.asList(v6.a_2.b));
                if (!rootChecker.b(morePackages) && !v6.b_2.a("su")) {
                    // A property counts only when one getprop line contains both the key and the
                    // bracketed value. For example, "[ro.secure]: [0]" contains ro.secure and [0],
                    // so it is flagged.
                    HashMap<String, String> dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] propLines;
                    try {
                        InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                        if (inputStream != null) {
                            // The \A delimiter makes next() return the whole stream as one token,
                            // which is then split into lines. Empty output throws
                            // NoSuchElementException, which is caught below.
                            propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            propLines = null;
                        }
                    } catch (IOException | NoSuchElementException ex) {
                        ex.printStackTrace();
                        propLines = null;
                    }
                    boolean foundDangerousProps = false;
                    if (propLines != null) {
                        for (String line : propLines) {
                            // Every key is tested against every line, so one match anywhere in the
                            // output sets the flag.
                            for (String key : dangerousProps.keySet()) {
                                if (line.contains(key)) {
                                    String badValue = "[" + dangerousProps.get(key) + "]";
                                    if (line.contains(badValue)) {
                                        new StringBuilder().append(key).append(" = ").append(badValue).append(" detected!");
                                        foundDangerousProps = true;
                                    }
                                }
                            }
                        }
                    }
                    if (!foundDangerousProps) {
                        String[] mountLines;
                        try {
                            // mount output is read the same way as getprop, and a failure leaves
                            // mountLines null, which skips this check.
                            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                            if (inputStream != null) {
                                mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                            } else {
                                mountLines = null;
                            }
                        } catch (IOException | NoSuchElementException ex) {
                            ex.printStackTrace();
                            mountLines = null;
                        }
                        boolean foundRwPaths = false;
                        if (mountLines != null) {
                            for (String line : mountLines) {
                                // Fields are split on single spaces, and lines with fewer than six
                                // fields go to w6.a_2.b and are skipped. In "dev on /system type
                                // ext4 (rw,seclabel)", field 2 is /system and field 5 is
                                // (rw,seclabel).
                                String[] parts = line.split(" ");
                                if (parts.length < 6) {
                                    w6.a_2.b("Error formatting mount line: ".concat(line));
                                } else {
                                    String mountPoint = parts[2];
                                    String mountOptions = parts[5];
                                    String[] pathsToCheck = v6.a_2.d;
                                    // Only the first seven entries of v6.a_2.d are compared, and
                                    // the comparison ignores case.
                                    for (int i = 0; i < 7; i++) {
                                        String path = pathsToCheck[i];
                                        if (mountPoint.equalsIgnoreCase(path)) {
                                            // Parentheses are stripped before the split, so
                                            // (rw,seclabel) becomes rw and seclabel. rw must match
                                            // a whole option, so ro or rwx do not count.
                                            mountOptions = mountOptions.replace("(", "").replace(")", "");
                                            String[] options = mountOptions.split(",");
                                            for (String option : options) {
                                                if (option.equalsIgnoreCase("rw")) {
                                                    new StringBuilder().append(path)
                                                            .append(" path is mounted with rw permissions! ").append(line);
                                                    foundRwPaths = true;
                                                    // The break leaves only the options loop. Later
                                                    // paths and lines are still scanned, but the flag
                                                    // cannot be cleared once it is set.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!foundRwPaths) {
                            // Build.TAGS can be null. Only a value containing test-keys counts,
                            // and such a value skips the remaining checks and goes straight to the
                            // true assignment.
                            String buildTags = Build.TAGS;
                            if (!(buildTags != null && buildTags.contains("test-keys"))) {
                                Process process = null;
                                boolean suFound;
                                try {
                                    // Any output line from which su means su was found. Any error,
                                    // including a missing which binary, counts as not found, and
                                    // the process is destroyed in every case.
                                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                    InputStream inputStream = process.getInputStream();
                                    InputStreamReader reader = new InputStreamReader(inputStream);
                                    suFound = new BufferedReader(reader).readLine() != null;
                                } catch (Throwable ex) {
                                    suFound = false;
                                } finally {
                                    if (process != null) {
                                        process.destroy();
                                    }
                                }
                                if (!suFound) {
                                    // RootBeerNative is the RootBeer library's JNI bridge. If its
                                    // native library did not load, the native check counts as not
                                    // rooted and a message goes to w6.a_2.b.
                                    boolean nativeLoaded = new RootBeerNative().wasNativeLibraryLoaded();
                                    boolean nativeRootFound;
                                    if (!nativeLoaded) {
                                        w6.a_2.b("We could not load the native library to test for root");
                                        nativeRootFound = false;
                                    } else {
                                        // su is appended to each entry, so "/a/b/" becomes
                                        // "/a/b/su". An entry without a trailing slash gets su
                                        // joined onto its last name.
                                        String[] paths = v6.a_2.a();
                                        int length = paths.length;
                                        String[] suPaths = new String[length];
                                        for (int i = 0; i < length; i++) {
                                            suPaths[i] = paths[i] + "su";
                                        }
                                        RootBeerNative rootBeerNative = new RootBeerNative();
                                        try {
                                            rootBeerNative.setLogDebugMessages(true);
                                            // Any result above zero counts as rooted. An
                                            // UnsatisfiedLinkError from the native call counts as
                                            // not rooted.
                                            nativeRootFound = rootBeerNative.checkForRoot(suPaths) > 0;
                                        } catch (UnsatisfiedLinkError ex) {
                                            nativeRootFound = false;
                                        }
                                    }
                                    // Last check in the chain: only here is isRooted set to false
                                    // and the block left early.
                                    if (!nativeRootFound && !v6.b_2.a("magisk")) {
                                        isRooted = false;
                                        break detection;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached by falling out of any branch whose check succeeded.
            isRooted = true;
        }
        // The rooted_device layout is bound with the same first-missing-id scheme as J.
        // button_layout, divider, rooted_image and title are checked only for presence.
        if (isRooted) {
            View rootedView = LayoutInflater.from(context).inflate(R.layout.rooted_device, null, false);
            int missingId = R.id.accept_risk_and_continue;
            View acceptRiskButton = ViewBindings.findChildViewById(rootedView, R.id.accept_risk_and_continue);
            if (acceptRiskButton != null) {
                missingId = R.id.button_layout;
                if (ViewBindings.findChildViewById(rootedView, R.id.button_layout) != null) {
                    missingId = R.id.close_button;
                    View closeButton = ViewBindings.findChildViewById(rootedView, R.id.close_button);
                    if (closeButton != null) {
                        missingId = R.id.contact_support_button;
                        View contactSupportButton = ViewBindings.findChildViewById(rootedView, R.id.contact_support_button);
                        if (contactSupportButton != null) {
                            missingId = R.id.description;
                            RobotoRegularTextView description = (RobotoRegularTextView) ViewBindings.findChildViewById(rootedView,
                                    R.id.description);
                            if (description != null) {
                                missingId = R.id.divider;
                                if (ViewBindings.findChildViewById(rootedView, R.id.divider) != null) {
                                    missingId = R.id.rooted_image;
                                    if (ViewBindings.findChildViewById(rootedView, R.id.rooted_image) != null) {
                                        missingId = R.id.title;
                                        if (ViewBindings.findChildViewById(rootedView, R.id.title) != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            ConstraintLayout rootedLayout = (ConstraintLayout) rootedView;
                                            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                                            dialogBuilder.setView(rootedLayout);
                                            Dialog rootDialog = dialogBuilder.create();

                                            closeButton.setOnClickListener(new DialogClickListener(exitApp, 0));
                                            // Only the accept-risk listener is given rootDialog
                                            // itself. The other two buttons get just their
                                            // actions.
                                            acceptRiskButton.setOnClickListener(new ActionClickListener(rootDialogCallback, 1, rootDialog));
                                            contactSupportButton.setOnClickListener(new DialogClickListener(contactSupport, 1));

                                            // app_name is formatted into the rooted_device_info
                                            // string. A space and the learn-more text are appended
                                            // after it.
                                            String infoTitle = context.getString(R.string.rooted_device_info, appName);
                                            Intrinsics.checkNotNullExpressionValue(infoTitle, "getString(...)");

                                            closeButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.close_button_bg_color));

                                            LearnMoreSpan learnMoreSpan = new LearnMoreSpan(context);
                                            SpannableStringBuilder spannable = new SpannableStringBuilder();
                                            spannable.append(infoTitle);
                                            spannable.append(" ");
                                            int linkColor = ContextCompat.getColor(context, R.color.text_color_blue);
                                            ForegroundColorSpan spanColor = new ForegroundColorSpan(linkColor);
                                            // Both spans start right after the space and end at
                                            // the new length, so only the learn-more text is
                                            // coloured and clickable. If the message plus the
                                            // space is 40 chars and the link text is 10, both
                                            // spans cover 40 to 50.
                                            int colorStart = spannable.length();
                                            int linkStart = spannable.length();
                                            spannable.append(context.getString(R.string.learn_more_rooted_device));
                                            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text
                                            // inserted at the span's start joins it, and text
                                            // inserted at its end does not.
                                            spannable.setSpan(learnMoreSpan, linkStart, spannable.length(), 17);
                                            spannable.setSpan(spanColor, colorStart, spannable.length(), 17);

                                            description.setText(spannable);
                                            description.setBackgroundColor(0);
                                            // LinkMovementMethod routes taps on the text to any
                                            // ClickableSpan it holds. Without it, the appended
                                            // link would not respond to taps.
                                            description.setMovementMethod(LinkMovementMethod.getInstance());

                                            Window window = rootDialog.getWindow();
                                            if (window != null) {
                                                // A transparent window background lets the layout's
                                                // own background show instead of the default dialog
                                                // frame.
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }

                                            // Back presses and outside taps cannot dismiss the
                                            // dialog, so the user must use one of its buttons.
                                            rootDialog.setCancelable(false);
                                            rootDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same reporting as J: missingId names the first view in the chain that was not found.
            String message = "Missing required view with ID: ".concat(rootedView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED, so if the camera permission is already held, the
     * scanner opens at once. Otherwise an explanation dialog comes first, and only its allow
     * button continues to PermissionRequestListener.
     */
    public final void requestCameraPermission() {
        if(ContextCompat.checkSelfPermission(Y(), "android.permission.CAMERA") == 0) {
            launchScanner();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(m(), R.style.CustomAlertDialogTheme);
            // A null listener means cancel only closes the dialog.
            builder.setNegativeButton(v(R.string.cancel), null);
            builder.setPositiveButton(v(R.string.allow_access), new PermissionRequestListener(2, this));
            AlertDialog dialog = builder.create();
            dialog.setMessage(v(R.string.camera_permission_desc));
            dialog.setTitle(v(R.string.camera_permission_title));
            dialog.show();
        }
    }

    /**
     * Raises the stored rating score and then shows a bottom sheet with the scanned data and
     * format, plus close, data-tap, share and generate actions.
     */
    public final void showBarcodeDetails(String barcode, String format) {

        Context context = a0();
        int currentCount = RatingScore.preferences(context).getInt("current_rating_score", 0);

        // 3 is added only while the stored score is at most RatingScore.limit. With a limit of 10,
        // the score goes 0, 3, 6, 9, 12 and then stops, so it can exceed the limit by up to 3.
        if(currentCount <= RatingScore.limit) {
            currentCount = currentCount + 3;
            RatingScore.setScore(context, currentCount);
        }

        BottomSheetDialog dialog = new BottomSheetDialog(Y(),
                R.style.bottomsheet_dialog);
        // Bound with the same first-missing-id scheme as J. barcode_data_label,
        // barcode_type_label, generate_barcode, share_data and title are checked only for
        // presence.
        View view = p().inflate(R.layout.scan_details, null, false);
        int missingId = R.id.barcode_data_label;
        if (ViewBindings.findChildViewById(view, R.id.barcode_data_label) != null) {
            missingId = R.id.barcode_data_value;
            RobotoMediumTextView barcodeDataValue = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.barcode_data_value);
            if (barcodeDataValue != null) {
                missingId = R.id.barcode_type_label;
                if (ViewBindings.findChildViewById(view, R.id.barcode_type_label) != null) {
                    missingId = R.id.barcode_type_value;
                    TextView barcodeTypeValue = (RobotoRegularTextView) ViewBindings.findChildViewById(view, R.id.barcode_type_value);
                    if (barcodeTypeValue != null) {
                        missingId = R.id.close;
                        View closeButton = ViewBindings.findChildViewById(view, R.id.close);
                        if (closeButton != null) {
                            missingId = R.id.generate_barcode;
                            if (ViewBindings.findChildViewById(view, R.id.generate_barcode) != null) {
                                missingId = R.id.generate_barcode_layout;
                                View generateBarcodeLayout = ViewBindings.findChildViewById(view, R.id.generate_barcode_layout);
                                if (generateBarcodeLayout != null) {
                                    missingId = R.id.share_barcode_layout;
                                    View shareBarcodeLayout = ViewBindings.findChildViewById(view, R.id.share_barcode_layout);
                                    if (shareBarcodeLayout != null) {
                                        missingId = R.id.share_data;
                                        if (ViewBindings.findChildViewById(view, R.id.share_data) != null) {
                                            missingId = R.id.title;
                                            if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                                                // The inflated root must be a LinearLayout for this
                                                // cast to succeed.
                                                dialog.setContentView((LinearLayout) view);

                                                barcodeDataValue.setText(barcode);
                                                barcodeTypeValue.setText(format);

                                                closeButton.setOnClickListener(new DialogActionClickListener(dialog, 1, this));
                                                // DashboardDismissListener runs on every dismissal,
                                                // including a swipe or an outside tap, not only
                                                // after the close button.
                                                dialog.setOnDismissListener(new DashboardDismissListener(this));

                                                barcodeDataValue.setOnClickListener(new DialogActionClickListener(this, 2, barcode));
                                                shareBarcodeLayout.setOnClickListener(new ActionClickListener(this, 2, barcode));
                                                // Generate is built with the same format shown in
                                                // the sheet and with the dialog itself.
                                                generateBarcodeLayout.setOnClickListener(new BarcodeFormatClickListener(format, this, dialog));

                                                dialog.show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the scanner options through the raw extras map and launches the scan. The result
     * arrives in the callback registered on scanLauncher.
     */
    public final void launchScanner() {
        ScanOptions options = new ScanOptions();
        String prompt = v(R.string.zxing_hint);
        Map extras = options.getMoreExtras();

        // The prompt key is added only when the string is non-null; otherwise the key is left out.
        if(prompt != null) {
            extras.put("PROMPT_MESSAGE", prompt);
        }
        // Camera id 0 is requested, orientation is locked, the beep is off, and the barcode image
        // is requested with the result.
        extras.put("SCAN_CAMERA_ID", 0);
        Boolean enabled = Boolean.TRUE;
        extras.put("SCAN_ORIENTATION_LOCKED", enabled);
        extras.put("BEEP_ENABLED", Boolean.FALSE);
        extras.put("BARCODE_IMAGE_ENABLED", enabled);

        scanLauncher.launch(options);
    }

    /**
     * Highlights the chosen filter button, resets the other one, and reloads the matching list.
     * Any value other than Generated selects the scanned list.
     */
    public final void updateFilterSelection(String filterType) {
        // This method only shows the empty-state layout; nothing here hides it again.
        if (binding != null && binding.emptyErrorLayout != null) {
            binding.emptyErrorLayout.setVisibility(View.VISIBLE);
        }
        // A null filterType throws NullPointerException here, because equals is called on the
        // parameter.
        if(filterType.equals("Generated")) {
            if (binding != null && binding.generateFilter != null) {
                binding.generateFilter.setBackground(ContextCompat.getDrawable(a0(), R.drawable.selected_button_bg));
            }
            if (binding != null && binding.generateFilter != null) {
                binding.generateFilter.setTextColor(ContextCompat.getColor(a0(), R.color.white));
            }
            if (binding != null && binding.scannedFilter != null) {
                binding.scannedFilter.setBackground(ContextCompat.getDrawable(a0(), R.drawable.common_button_bg));
            }
            if (binding != null && binding.scannedFilter != null) {
                binding.scannedFilter.setTextColor(ContextCompat.getColor(a0(), R.color.text_color));
            }
            getViewModel().fetchGeneratedBarcodes();
        }else{
            if (binding != null && binding.scannedFilter != null) {
                binding.scannedFilter.setBackground(ContextCompat.getDrawable(a0(), R.drawable.selected_button_bg));
            }
            if (binding != null && binding.scannedFilter != null) {
                binding.scannedFilter.setTextColor(ContextCompat.getColor(a0(), R.color.white));
            }
            if (binding != null && binding.generateFilter != null) {
                binding.generateFilter.setBackground(ContextCompat.getDrawable(a0(), R.drawable.common_button_bg));
            }
            if (binding != null && binding.generateFilter != null) {
                binding.generateFilter.setTextColor(ContextCompat.getColor(a0(), R.color.text_color));
            }
            getViewModel().fetchScannedBarcodes();
        }
    }

}
