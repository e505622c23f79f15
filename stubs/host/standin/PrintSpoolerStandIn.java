// Not a library class: the stand-in for the print spooler behind PrintManager, which Robolectric lacks. print() runs the
// app's adapter as the spooler does (onStart, onLayout, onWrite of all pages into a spool file, onFinish) and keeps the
// job with its file. Listed in robolectric.properties.
package standin;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrintManager.class)
public class PrintSpoolerStandIn {
    /** A job the spooler took: its name, the document's info from the layout, and the written file. */
    public static final class Job {
        public final String name;
        public final File file;
        public PrintDocumentInfo info;

        Job(String name, File file) {
            this.name = name;
            this.file = file;
        }
    }

    public static final List<Job> jobs = new ArrayList<>();

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        Job job = new Job(name, RuntimeEnvironment.getTempDirectory().createIfNotExists("print-spooler").resolve(jobs.size() + ".pdf").toFile());
        jobs.add(job);
        PrintAttributes chosen = attributes != null ? attributes : new PrintAttributes.Builder().build();
        // The adapter runs from onStart through onFinish before print returns; on a device, print
        // only starts the job, and the spooler calls the adapter later.
        adapter.onStart();
        adapter.onLayout(new PrintAttributes.Builder().build(), chosen, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                job.info = info;
                try (ParcelFileDescriptor spool = ParcelFileDescriptor.open(job.file,
                        ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
                    adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, spool, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    });
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                adapter.onFinish();
            }
        }, new Bundle());
        // No PrintJob comes back from this stub, so callers always get null; PrintManager.print
        // returns one that tracks the job.
        return null;
    }

    public static void reset() {
        jobs.clear();
    }
}
