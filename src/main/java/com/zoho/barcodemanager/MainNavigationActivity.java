/*
 * Main screen that inflates the app layout, checks that a navigation controller exists and starts
 * a launch coroutine. It also handles the results of update flows started with request codes 500
 * and 501. The binding created in onCreate is read later by the update-downloaded action, which
 * anchors its snackbar to the binding's root layout. Each handled result refreshes settings,
 * records "remind later" statistics on certain cancels, and installs a fresh action that offers a
 * restart.
 */
package com.zoho.barcodemanager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.content.ContextCompat;

import core.WidgetHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zoho.zennonix.appupdates.AppUpdateHelper;
import com.zoho.zennonix.appupdates.AppUpdateModuleImpl;

import o1.e0_2;
import o1.l_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import ui.ActivityLaunchBlock;
import ui.BaseActivity;
import ui.RestartListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import updates.UpdateInfo;

import zennonix.core.internal.ZennonixModule;

public final class MainNavigationActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;
   /**
    * Assigned in onCreate. If it is still null when the update action runs, no snackbar is shown.
    */
   public WidgetHelper binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view is inflated without a parent and then set as the content view, so its root must
      // be the RelativeLayout that the cast below expects.
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      RelativeLayout appContainer = (RelativeLayout) rootView;
      this.binding = new WidgetHelper(appContainer, appContainer);
      this.setContentView(appContainer);
      this.setTheme(R.style.Theme_Barcodemanager_android);
      int navHostFragment = R.id.nav_host_fragment;
      View navHostView;
      // On API 28 and later, requireViewById throws on its own when the id is missing. Older
      // versions look the view up by hand and throw the same message.
      if (Build.VERSION.SDK_INT >= 28) {
         navHostView = ActivityCompat.requireViewById(this, navHostFragment);
      } else {
         navHostView = findViewById(navHostFragment);
         if (navHostView == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity");
         }
      }
      // Walk up from the host view and take the first NavController found
      Sequence parents = SequencesKt.generateSequence(navHostView, e0_2.c);
      // generateSequence keeps applying e0_2.c to the previous element, starting from the host
      // view, until that function returns null. Each element is mapped through l_2.f, and null
      // results are dropped.
      l_2 toNavController = l_2.f;
      Sequence navControllers = SequencesKt.map(parents, toNavController);
      Sequence foundControllers = SequencesKt.filterNotNull(navControllers);
      Iterator iterator = foundControllers.iterator();
      // Only the first non-null result is taken. An empty sequence leaves null and triggers the
      // exception below.
      o1.j_2 navController = (o1.j_2) (!iterator.hasNext() ? null : iterator.next());
      if (navController == null) {
         throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + navHostFragment);
      }

      ActivityLaunchBlock activityLaunch = new ActivityLaunchBlock(this, null);
      // The launch block runs on the IO dispatcher within the lifecycle scope, so it is cancelled
      // when this activity's lifecycle is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, activityLaunch);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any other request code only reaches super, and the update action stays as it was.
      if ((requestCode == 500 || requestCode == 501)) {
         ZennonixModule.ZennonixHelper.refreshSettings();
         AppUpdateHelper.Stat remindLater = AppUpdateHelper.Stat.REMIND_LATER_CLICKED;
         AppUpdateModuleImpl updateModule = AppUpdateHelper.appUpdateModule;
         if (requestCode != 500) {
            if (requestCode == 501) {
               // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
               if (resultCode == -1) {
                  ZennonixModule.ZennonixHelper.refreshSettings();
               } else if (resultCode == 0) {
                  ZennonixModule.ZennonixHelper.refreshSettings();
                  UpdateInfo updateInfo = updateModule.getUpdateInfo();
                  if (updateInfo != null) {
                     AppUpdateHelper.incrementRemindLaterCount();
                     AppUpdateHelper.sendStats(updateInfo.updateId, remindLater);
                  }
               }
            }
         } else {
            UpdateInfo updateInfo = updateModule.getUpdateInfo();
            // For 500, remind later is recorded only on cancel when updateInfo.option equals "2".
            if (updateInfo != null && resultCode == 0 && "2".equals(updateInfo.option)) {
               AppUpdateHelper.incrementRemindLaterCount();
               AppUpdateHelper.sendStats(updateInfo.updateId, remindLater);
            }
         }

         // Shows a snackbar that offers a restart to install the update
         AppUpdateHelper.updateDownloadedAction = () -> {
            MainNavigationActivity activity = MainNavigationActivity.this;
            RelativeLayout mSnackBarView = null;
            WidgetHelper binding = activity.binding;
            if (binding != null) {
               mSnackBarView = (RelativeLayout) binding.target;
            }

            if (mSnackBarView != null) {
               // LENGTH_INDEFINITE keeps the message until the user acts or it
               // is dismissed.
               final Snackbar snackbar = Snackbar.make(mSnackBarView,
            		   getString(R.string.install_app_update), Snackbar.LENGTH_INDEFINITE);
               snackbar.setAction(getString(R.string.restart), new RestartListener());
               int actionColor = ContextCompat.getColor(activity, R.color.colorPrimary);
               // The snackbar's first child is cast to SnackbarContentLayout to reach its action
               // button and recolour the action text with the primary colour.
               SnackbarContentLayout contentLayout = (SnackbarContentLayout)((android.view.ViewGroup) snackbar.getView()).getChildAt(0);
               contentLayout.getActionView().setTextColor(actionColor);
               snackbar.show();
            }

            // Unit is returned because the action is used as a Kotlin function value.
            return Unit.INSTANCE;
         };
      }

   }
}
