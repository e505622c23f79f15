// Stands for com.journeyapps.barcodescanner.ScanOptions (minified name t6.q_2); a is its extras map (private there),
// each entry handed on through addExtra when the scan intent is made.
package t6;

import android.content.Context;
import android.content.Intent;

import com.journeyapps.barcodescanner.ScanOptions;

import java.util.HashMap;
import java.util.Map;

public class q_2 extends ScanOptions {
    public final HashMap<String, Object> a = new HashMap<>();

    @Override
    public Intent createScanIntent(Context context) {
        for (Map.Entry<String, Object> extra : a.entrySet()) {
            addExtra(extra.getKey(), extra.getValue());
        }
        return super.createScanIntent(context);
    }
}
