// Stands for androidx.appcompat.app.AlertDialog (minified name androidx.appcompat.app.b_2); its Builder is a_2,
// whose short members follow the Builder's own (alphabetical): a create, b setCancelable(false), c setMessage,
// d setNegativeButton, e setNeutralButton, f setPositiveButton, g setTitle, h setView.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2(Context context, int themeResId) {
            super(context, themeResId);
        }

        public AlertDialog a() {
            return create();
        }

        /**
         * b() always passes false, whereas the Builder's setCancelable takes the flag as its
         * argument.
         */
        public a_2 b() {
            setCancelable(false);
            return this;
        }

        public a_2 c(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public a_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
            setNeutralButton(text, listener);
            return this;
        }

        public a_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a_2 g(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a_2 h(View view) {
            setView(view);
            return this;
        }
    }
}
