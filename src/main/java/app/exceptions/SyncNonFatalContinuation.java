/*
 * Holds the suspended state of ExceptionManagerImpl.syncNonFatalByBatches between its suspension
 * points, keeping the manager passed at construction. When resumed, invokeSuspend stores the
 * incoming result, flags label, and calls that function again with this object as its
 * continuation.
 */
package app.exceptions;

import org.json.JSONArray;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.zoho.apptics.core.exceptions.ExceptionManagerImpl", f = "ExceptionManagerImpl.kt", l = {133, 141, 153,
        167, 179, 203}, m = "syncNonFatalByBatches")
public final class SyncNonFatalContinuation extends ContinuationImpl {
    // These saved fields keep values between suspensions of syncNonFatalByBatches; this class
    // itself only stores them.
    public ExceptionManagerImpl savedManager;
    public Object savedValue;
    public Object savedItem;
    public JSONArray batch;
    public ArrayList batchList;
    public Ref.ObjectRef ref;
    public Ref.ObjectRef otherRef;
    public int index;
    public Object result;
    // label counts steps; invokeSuspend ORs in the sign bit and keeps the low bits, so label 2
    // becomes -2147483646.
    public int label;
    public final ExceptionManagerImpl manager;

    public SyncNonFatalContinuation(ExceptionManagerImpl exceptionManagerImpl, Continuation<? super SyncNonFatalContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = exceptionManagerImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object objSyncNonFatalExceptions;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        objSyncNonFatalExceptions = ExceptionManagerImpl.syncNonFatalByBatches(this.manager, this);
        return objSyncNonFatalExceptions;
    }
}
