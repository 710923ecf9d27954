package unnamed;

/** Told how many bytes of an upload body have been written so far. */
public interface ProgressCallback {
    void onProgress(long bytesWritten, long contentLength);
}
