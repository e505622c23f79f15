/*
 * Shows a long, centered toast with a custom layout whose text is the caller's message followed by
 * a file path. When the Documents folder name occurs in the path, the path is cut to begin there.
 * The path is drawn bold and a little larger than the message.
 */
package app.permission;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.zoho.barcodemanager.R;

import kotlin.text.StringsKt;

public final class ToastHelper {

    public static void showFilePathToast(Context context, String message, String filePath) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.custom_toast_layout, null, false);
        TextView messageView = (TextView) ViewBindings.findChildViewById(layoutView, R.id.message);
        // A layout without the message view fails at once with the resource name of the missing
        // id, rather than with a later null access.
        if (messageView == null) {
            String missingId = layoutView.getResources().getResourceName(R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout's root is a LinearLayout; that root becomes the toast's
        // view.
        LinearLayout rootView = (LinearLayout) layoutView;
        SpannableStringBuilder messageSnippet = new SpannableStringBuilder();
        RelativeSizeSpan messageSnippetSpan = new RelativeSizeSpan(0.95f);
        int start1 = messageSnippet.length();
        messageSnippet.append(message);
        messageSnippet.setSpan(messageSnippetSpan, start1, messageSnippet.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan textStyleBold = new StyleSpan(Typeface.BOLD);
        // start and start11 both equal the length after the message, so the bold and 1.05 spans
        // cover only the path. The message must supply any separator, as in "Saved to ".
        int start = messageSnippet.length();
        RelativeSizeSpan title = new RelativeSizeSpan(1.05f);
        int start11 = messageSnippet.length();
        StringBuilder sb = new StringBuilder(filePath);
        // Show the path only from the documents folder on.
        String startSearchWord = Environment.DIRECTORY_DOCUMENTS;
        // The search is case-sensitive and finds the first occurrence:
        // "/storage/emulated/0/Documents/Scans/a.png" becomes "Documents/Scans/a.png", while a
        // path without Documents stays whole.
        int indexOfStart = StringsKt.indexOf(filePath, startSearchWord, 0, false);
        if (indexOfStart != -1) {
            String substring = filePath.substring(indexOfStart, filePath.length());
            sb = new StringBuilder(substring);
        }
        messageSnippet.append(sb);
        messageSnippet.setSpan(title, start11, messageSnippet.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        messageSnippet.setSpan(textStyleBold, start, messageSnippet.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        messageView.setText(messageSnippet);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(rootView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
