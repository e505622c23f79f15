/*
 * Builds the app-wide objects on first request and keeps them for the life of the component: the
 * Room database named by DATABASE_NAME, the repository over its DAO, and the preference
 * repository. Each getter is synchronized on the component, so concurrent first calls still create
 * one instance. barcodeRepository() calls barcodeDB() while holding that same reentrant lock.
 * retainedComponentBuilder gives each activity-retained component its own ComponentModule built
 * over this component.
 */
package core;

import android.app.Application;

import androidx.room.Room;

import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.database.BarcodeDB;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.components.SingletonComponent;

import preferences.PreferenceRepository;

import repository.BarcodeRepository;

/**
 * The application (singleton) component: made once by BaseApplication, it holds the database and
 * the repositories that every view model shares.
 */
public final class ApplicationComponent
extends BaseHistoryComponent
implements SingletonComponent {
    /**
     * Room uses this name for the database file. Changing it opens a different file and leaves the
     * rows stored under the old name unread.
     */
    public static final String DATABASE_NAME = "barcode_database";

    public final Application application;
    public BarcodeDB barcodeDB;
    public BarcodeRepository barcodeRepository;
    public PreferenceRepository preferenceRepository;

    public ApplicationComponent(Application application) {
        this.application = application;
    }

    public synchronized BarcodeDB barcodeDB() {
        if (this.barcodeDB == null) {
            this.barcodeDB = Room.databaseBuilder(this.application, BarcodeDB.class, DATABASE_NAME).build();
        }
        return this.barcodeDB;
    }

    public synchronized BarcodeRepository barcodeRepository() {
        if (this.barcodeRepository == null) {
            this.barcodeRepository = new BarcodeRepository(barcodeDB().barcodeDao());
        }
        return this.barcodeRepository;
    }

    public synchronized PreferenceRepository preferenceRepository() {
        if (this.preferenceRepository == null) {
            this.preferenceRepository = new PreferenceRepository(this.application);
        }
        return this.preferenceRepository;
    }

    @Override
    public void injectAppDelegate(AppDelegate appDelegate) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every build request gets a new ComponentModule, and all of them share this component.
        return () -> new ComponentModule(this);
    }
}
