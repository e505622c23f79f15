// Stands for com.google.zxing.EncodeHintType (minified name q5.e_2), an enum: its constants the files name.
package q5;

import com.google.zxing.EncodeHintType;

public final class e_2 {
    public static final EncodeHintType MARGIN = EncodeHintType.MARGIN;

    private e_2() {
    }
}
