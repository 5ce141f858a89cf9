/*
 * Remote speak callback shared by one SpeakServiceClient; each result becomes message 1 on the
 * client's main-looper handler, which ServiceMessageHandler passes to onCallbackResult.
 */
package com.elvator.common;

import com.elvator.voice.SpeakCallbackStub;

class SpeakServiceCallback extends SpeakCallbackStub {
    final SpeakServiceClient outer;

    SpeakServiceCallback(SpeakServiceClient speakserviceclient) {
        super();
        outer = speakserviceclient;
    }

    @Override
    public void onSpeakResult(int index, int result) {
        // 因为这个函数是在Binder线程被调用的，我们这里要引入主线程
        outer.handler.obtainMessage(1, index, result).sendToTarget();
    }
}
