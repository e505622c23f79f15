/*
 * Multipurpose holder whose meaning depends on kind and on what first and second contain. Kind 0
 * builds activity components from an application component and a ComponentModule, and kind 1 pairs
 * a BarcodeDao with a dispatcher. Kind 2 keeps codeword bounds plus an array with one slot per
 * row, which findNearestEntry searches and toString prints. onTaskDone expects first to be a
 * TaskRegistry and second a TaskSource, and the no-argument constructor leaves both null. Each
 * method casts first and second to the types it needs, so calling it on a holder of another kind
 * fails with ClassCastException.
 */
package core;

import java.util.Formatter;

import codewords.CodewordBounds;
import codewords.CodewordEntry;

import app.barcode.BarcodeDao;

import dispatch.TaskDispatcher;

import registry.TaskRegistry;

import tasks.PendingTask;
import tasks.TaskListener;
import tasks.TaskSource;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public class TaskHolder
implements TaskListener, ActivityComponentBuilder {
    public final int kind;
    public Object first;
    public Object second;

    public TaskHolder() {
        this.kind = 4;
    }

    public TaskHolder(Object object, int kind, Object object2) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
    }

    // Kind 0 is the activity component builder: first is the application component, second the
    // retained component; the activity itself is not kept.
    @Override
    public TaskHolder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        // The casts expect kind 0 construction as ComponentModule does it, with first an
        // ApplicationComponent and second a ComponentModule.
        return new ViewModelModule((ApplicationComponent) this.first, (ComponentModule) this.second);
    }

    public TaskHolder(BarcodeDao dao, TaskDispatcher ioDispatcher) {
        this.kind = 1;
        this.first = dao;
        this.second = ioDispatcher;
    }

    public TaskHolder(CodewordBounds bounds) {
        this.kind = 2;
        this.first = new CodewordBounds(bounds);
        // One slot per row, both ends included: bounds from 10 to 19 give ten slots, with row 10
        // at index 0.
        this.second = new CodewordEntry[bounds.maxRow - bounds.minRow + 1];
    }

    // Looks for an entry at the row, then up to four rows above or below it
    public CodewordEntry findNearestEntry(int row) {
        // The row must lie between minRow and maxRow; otherwise this first lookup throws
        // ArrayIndexOutOfBoundsException.
        int index = this.indexFor(row);
        CodewordEntry[] entries = (CodewordEntry[]) this.second;
        CodewordEntry entry = entries[index];
        if (entry != null) {
            return entry;
        }
        // At each distance the slot before is checked ahead of the slot after. For row index 5 the
        // order is 4, 6, 3, 7, 2, 8, 1, 9. Out-of-range neighbours are skipped, and if all are
        // empty up to distance 4 the result is null.
        for (int distance = 1; distance < 5; ++distance) {
            int before = this.indexFor(row) - distance;
            if (before >= 0) {
                CodewordEntry candidate = entries[before];
                if (candidate != null) {
                    return candidate;
                }
            }
            int after = this.indexFor(row) + distance;
            if (after < entries.length) {
                CodewordEntry candidate = entries[after];
                if (candidate != null) {
                    return candidate;
                }
            }
        }
        return null;
    }

    @Override
    public void onTaskDone(PendingTask task) {
        TaskRegistry registry = (TaskRegistry) this.first;
        TaskSource source = (TaskSource) this.second;
        // Holds registry.lock while removing, so the removal cannot interleave with other code
        // that synchronizes on the same lock.
        synchronized (registry.lock) {
            registry.sources.remove(source);
        }
    }

    public int indexFor(int row) {
        return row - ((CodewordBounds) this.first).minRow;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                try (Formatter formatter = new Formatter()) {
                    CodewordEntry[] entries = (CodewordEntry[]) this.second;
                    // The printed row is the array index counted from zero, not the absolute row
                    // number; an empty slot prints its index and a blank bar.
                    int row = 0;
                    for (CodewordEntry entry : entries) {
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", row);
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, entry.rowNumber, entry.value);
                        }
                        row++;
                    }
                    return formatter.toString();
                }
            }
            default: {
                return super.toString();
            }
        }
    }
}
