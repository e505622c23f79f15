/*
 * Continuation frame for the suspending syncCrashesByBatches of ExceptionManagerImpl. The spilled
 * fields keep that function's local values alive across suspension, result carries the value
 * delivered on resume, and label records where execution continues. Resuming runs invokeSuspend,
 * which stores the result, flags label and re-enters ExceptionManagerImpl.syncCrashExceptions with
 * this same frame.
 */
package app.exceptions;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;

@DebugMetadata(c = "com.zoho.apptics.core.exceptions.ExceptionManagerImpl", f = "ExceptionManagerImpl.kt", l = {225, 244, 257, 271, 283, 306}, m = "syncCrashesByBatches")
public final class SyncCrashesByBatchesContinuation extends ContinuationImpl {
    public ExceptionManagerImpl spilledManager;
    public Object spilledFirst;
    public Object spilledSecond;
    public JSONArray spilledBatch;
    public ArrayList spilledList;
    public Ref.ObjectRef firstRef;
    public Ref.ObjectRef secondRef;
    public int spilledInt;
    public Object result;
    public int label;
    // On each re-entry the frame passes this manager back as the first argument.
    public final ExceptionManagerImpl manager;

    public SyncCrashesByBatchesContinuation(ExceptionManagerImpl manager, Continuation<? super SyncCrashesByBatchesContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the coroutine is being resumed.
        this.label |= Integer.MIN_VALUE;
        return ExceptionManagerImpl.syncCrashExceptions(this.manager, this);
    }
}
