// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision, not served here):
// a detector finds the items in each camera frame and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Whether the detector can detect (the library's native model is loaded). */
    public boolean isOperational() {
        return true;
    }

    /** The items found in one preview frame (NV21 bytes of width x height). */
    protected abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    /** Detects in one frame and hands the detections on to the processor. */
    void receiveFrame(byte[] nv21, int width, int height) {
        receiveDetections(detect(nv21, width, height));
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    /** Hands one frame's detections on to the processor. */
    void receiveDetections(SparseArray<T> items) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
