/*
 * Feeds the bytes behind a content Uri to the Android print framework. The framework calls
 * onLayout first, which answers with document info named after fileName. It then calls onWrite,
 * which copies the Uri's stream into the destination descriptor it supplies. Both methods report
 * their outcome only through the callback they receive, and they share nothing beyond the context,
 * uri and fileName fixed at construction.
 */
package app.barcode.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.zoho.barcodemanager.common.AppDelegate;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodePrintAdapter extends PrintDocumentAdapter {
    public final Context context;
    public final Uri uri;
    public final String fileName;

    public BarcodePrintAdapter(Context context, Uri uri, String fileName) {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle extras) {
        Intrinsics.checkNotNullParameter(oldAttributes, "oldAttributes");
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // A job cancelled before layout gets onLayoutCancelled and no document info.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.fileName).build();
        Intrinsics.checkNotNullExpressionValue(info, "build(...)");
        cancellationSignal.isCanceled();
        // Passing true marks the layout as changed, so the framework goes on to request the
        // content through onWrite.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
        Intrinsics.checkNotNullParameter(callback, "callback");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            try {
                inputStream = this.context.getContentResolver().openInputStream(this.uri);
                outputStream = new FileOutputStream(destination.getFileDescriptor());
                // Copies in 1024-byte chunks: a 2500-byte file goes out as 1024, 1024 and 452
                // bytes, with a cancellation check before each write.
                byte[] buffer = new byte[1024];
                int i = 0;
                // When openInputStream gives null the loop never runs, nothing is copied, and the
                // job is still reported finished.
                while (inputStream != null) {
                    i = inputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the copy.
                    if (i <= 0) {
                        break;
                    }
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        // Returning here skips the closing block after the try, so both streams
                        // are closed before leaving.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        outputStream.close();
                        return;
                    }
                    outputStream.write(buffer, 0, i);
                }
                // Reports every page as written, whatever ranges were requested in pages.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
            } catch (Exception e2) {
                callback.onWriteFailed(e2.toString());
            }
        } catch (Throwable th) {
            // Reached only if something escapes the inner catches: the streams are closed, any
            // close failure goes to AppDelegate's error reporting, and the original throwable is
            // rethrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e3) {
                AppDelegate appDelegate = AppDelegate.instance;
                AppDelegate.Instance.reportError();
            }
            throw th;
        }
        // Normal exit after success or a reported failure closes whatever was opened, reporting a
        // close error rather than throwing it.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e4) {
            AppDelegate appDelegate2 = AppDelegate.instance;
            AppDelegate.Instance.reportError();
        }
    }
}
