/*
 * Application class that keeps a static reference to the running instance. At startup it
 * initialises the Zennonix module, sets the rating limit and reads the analytics permission flag.
 * Instance and Companion both return that static reference, which is null until onCreate has run.
 */
package com.zoho.barcodemanager.common;

import android.content.SharedPreferences;

import app.rating.RatingScore;
import core.BaseApplication;
import zennonix.core.Zennonix;

public final class AppDelegate extends BaseApplication {
   public static AppDelegate instance;
   public boolean permissionGranted;

   @Override
   public void onCreate() {
      super.onCreate();
      // The instance is stored before Zennonix.start, so lookups made during that call already see
      // the application.
      instance = this;

      try {
         Zennonix.start(this);
      } catch (Exception exception) {
         // A failed initialisation is not fatal
         Instance.get();
      }

      RatingScore.limit = 40;
      SharedPreferences preferences = this.getSharedPreferences("analytics_preferences", 0);
      // The default is true, so analytics stays allowed until "permission" is stored as false. The
      // flag is read once here.
      this.permissionGranted = preferences.getBoolean("permission", true);
   }

   public static final class Instance {
      public static AppDelegate get() {
         return AppDelegate.instance;
      }

      // Called where an error is reported; hands back the running application like get().
      public static AppDelegate reportError() {
         return AppDelegate.instance;
      }
   }

   public static final class Companion {
      public static AppDelegate getInstance() {
         return AppDelegate.instance;
      }
   }
}
