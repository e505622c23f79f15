package app.exceptions;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds the state of syncCrashesByBatches while it is suspended. The spilled fields keep values
 * across suspension points, and label selects where execution resumes.
 */
@j9.e_2(c = "com.zoho.apptics.core.exceptions.ExceptionManagerImpl", f = "ExceptionManagerImpl.kt", l = {225, 244, 257, 271, 283, 306}, m = "syncCrashesByBatches")
public final class SyncCrashesByBatchesContinuation extends j9.c_2 {
    public ExceptionManagerImpl spilledManager;
    public Object spilledFirst;
    public Object spilledSecond;
    public JSONArray spilledBatch;
    public ArrayList spilledList;
    public r9.r_2 firstRef;
    public r9.r_2 secondRef;
    public int spilledInt;
    public Object result;
    public int label;
    public final ExceptionManagerImpl manager;

    public SyncCrashesByBatchesContinuation(ExceptionManagerImpl manager, h9.d_2<? super SyncCrashesByBatchesContinuation> continuation) {
        super((h9.d_2) continuation);
        this.manager = manager;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // The sign bit marks that the coroutine is being resumed.
        this.label |= Integer.MIN_VALUE;
        return ExceptionManagerImpl.syncCrashExceptions(this.manager, this);
    }
}
