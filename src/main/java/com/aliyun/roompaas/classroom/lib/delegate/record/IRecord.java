/*
 * Defines a lesson recording driven by screen lifecycle callbacks. NULL has empty methods, so
 * callers can hold it instead of null when nothing is recorded, and every lifecycle call on it is
 * harmless.
 */
package com.aliyun.roompaas.classroom.lib.delegate.record;

import com.aliyun.roompaas.base.IDestroyable;

/**
 * The recording of a lesson, following the screen's lifecycle. NULL records nothing.
 */
public interface IRecord extends IDestroyable {
    IRecord NULL = new IRecord() {
        @Override
        public void stopRecording() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void destroy() {
        }
    };

    void stopRecording();

    void onPause();

    void onResume();

    void onDestroy();
}
