/*
 * Dispatches SpeakServiceClient's main-looper messages: what 1 hands the index in arg1 and the
 * result in arg2 to onCallbackResult, what 2 tells the listener in obj that its request failed.
 * Through WeakHandler, messages arriving after the client is collected are dropped.
 */
package com.elvator.common;

import android.os.Looper;
import android.os.Message;

final class ServiceMessageHandler extends WeakHandler {

    public ServiceMessageHandler(SpeakServiceClient speakserviceclient, Looper looper) {
        super(speakserviceclient, looper);
    }

    protected void dispatchMessage(Message message, SpeakServiceClient speakserviceclient) {
        switch (message.what) {
            default:
                break;

            case 1:
                speakserviceclient.onCallbackResult(message.arg1, message.arg2);
                break;

            case 2:
                speakserviceclient.notifyFailure((SpeakResultListener) message.obj);
                break;
        }
    }

    @Override
    protected void handleOwnerMessage(Message message, Object owner) {
        dispatchMessage(message, (SpeakServiceClient) owner);
    }
}
