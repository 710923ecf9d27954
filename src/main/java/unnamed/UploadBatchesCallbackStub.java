/*
 * Binder callback stub that receives an UploadBatches result and hands it to a waiting thread
 * through a shared AtomicReference. Transaction code 2 is unmarshalled and routed to
 * onUploadBatches; any other code returns false.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends AidlStub implements UploadBatchesCallback {
    public final AtomicReference resultRef;
    public final AppInstanceTask uploader;

    public UploadBatchesCallbackStub(AppInstanceTask uploader, AtomicReference resultRef) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultRef = resultRef;
        this.uploader = uploader;
    }

    @Override
    public final boolean onRequest(int code, Parcel in, Parcel out) {
        if (code == 2) {
            UploadBatches batches = (UploadBatches) ParcelReader.readParcelable(in, UploadBatches.CREATOR);
            ParcelReader.enforceNoTrailing(in);
            onUploadBatches(batches);
            return true;
        }
        return false;
    }

    @Override
    public final void onUploadBatches(UploadBatches uploadBatches) {
        AtomicReference atomicReference = this.resultRef;
        // The value is set and notifyAll is called while holding the reference's monitor, so a
        // thread waiting on the same object wakes to find it set.
        synchronized (atomicReference) {
            AppInstanceTask appInstanceTask = this.uploader;
            ReportLogger reportLogger = ((CrashReporterCore) appInstanceTask.service).reporter;
            // The reporter is checked before its logger is used to record the batch count.
            CrashReporterCore.checkInitialized(reportLogger);
            reportLogger.logger.info(uploadBatches.batches.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(uploadBatches);
            atomicReference.notifyAll();
        }
    }
}
