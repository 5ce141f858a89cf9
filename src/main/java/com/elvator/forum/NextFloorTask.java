/*
 * Posted by ReadFinishCallback to the reader's handler. It advances the reader one floor on that
 * handler's thread.
 */
package com.elvator.forum;

class NextFloorTask implements Runnable {
    final ReadFinishCallback callback;

    NextFloorTask(ReadFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.reader.onFlingDown();
    }
}
