// Stands for com.journeyapps.barcodescanner.ScanContract (minified name t6.o_2): holds the real contract and hands
// its result on as t6.p.
package t6;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

public final class o_2 extends ActivityResultContract<ScanOptions, p> {
    public final ScanContract contract = new ScanContract();

    @Override
    public Intent createIntent(Context context, ScanOptions input) {
        return contract.createIntent(context, input);
    }

    @Override
    public p parseResult(int resultCode, Intent intent) {
        return new p(contract.parseResult(resultCode, intent));
    }
}
