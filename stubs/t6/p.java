// Stands for com.journeyapps.barcodescanner.ScanIntentResult (minified name t6.p), a final class: a is getContents(),
// b is getFormatName().
package t6;

import com.journeyapps.barcodescanner.ScanIntentResult;

public final class p {
    public final ScanIntentResult result;
    public final String a;
    public final String b;

    public p(ScanIntentResult result) {
        this.result = result;
        this.a = result.getContents();
        this.b = result.getFormatName();
    }
}
