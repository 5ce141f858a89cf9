/*
 * Owns the voice service binding and matches speak results to listeners. A speak with a listener
 * passes the shared serviceCallback and stores the listener under the index the service returns;
 * the result comes back as message 1, and onCallbackResult removes and calls the listener. When no
 * index is obtained, message 2 reports failure instead, so listeners run on the main looper, never
 * inside the speak call. bind must run before reconnect can do anything.
 */
package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.elvator.voice.ISpeakCallback;
import com.elvator.voice.IVoiceService;

public class SpeakServiceClient {
    private Context context = null;
    private IVoiceService service = null;
    private ServiceConnection serviceConnection = null;

    /**
     * Time of the last bind attempt, used to keep attempts more than 2 seconds apart.
     */
    private long lastBindTime = 0;
    
    private final ISpeakCallback serviceCallback = new SpeakServiceCallback(this);

    /**
     * Main looper, so listeners run on the main thread whatever thread the service calls back on.
     */
    final ServiceMessageHandler handler = new ServiceMessageHandler(this, Looper.getMainLooper());
    
    /**
     * Maps each speak index to its waiting SpeakResultListener; an entry leaves when its result
     * arrives.
     */
    private final SparseArray callbacks = new SparseArray();
    
    private int speakWithCallbackInternal(int type, String text, int mode,
                                          SpeakResultListener resultListener) {
        boolean hasCallback = resultListener != null;

        int index = -1;
        if (isConnected()) {
            try {
                index = service.speak(
                        type,
                        text,
                        mode,
                        hasCallback ?
                                serviceCallback : null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reconnect();
        }
        // Index -1 means not bound, a thrown call, or -1 from the service; the failure is posted
        // rather than reported inline.
        if (hasCallback) {
            if (index > -1) {
                callbacks.put(index, resultListener);
            } else {
                handler.obtainMessage(2, resultListener).sendToTarget();
            }
        }
        return index;
    }

    /**
     * The caller's callback goes straight to the service, so results bypass the listener map and
     * the main-looper handler.
     */
    public int speakInternal(int type, String text, int mode, ISpeakCallback callback) {
        int index = -1;
        if (isConnected()) {
            try {
                index = service.speak(
                        type, text, mode, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reconnect();
        }
        return index;
    }

    /**
     * Mode 2; speakQueued passes mode 3.
     */
    public int speakCallback(int type, String text, SpeakResultListener resultListener) {
        return speakWithCallbackInternal(type, text, 2, resultListener);
    }

    public IVoiceService getService() {
        return service;
    }

    public void setIntParam(int key, int value) {
        if (isConnected()) {
            try {
                service.setIntParam(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reconnect();
        }
    }

    public void setStringParam(int key, String value) {
        if (isConnected()) {
            try {
                service.setStringParam(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reconnect();
        }
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void notifyFailure(SpeakResultListener resultListener) {
        if (resultListener != null) {
            // Failure is reported as index -1 with result 10.
            resultListener.onSpeakResult(-1, 10);
        }
    }

    public void bind(IVoiceService iVoiceService, Context context,
                     ServiceConnection serviceconnection) {
        this.context = context;
        this.service = iVoiceService;
        this.serviceConnection = serviceconnection;
    }

    public int speakQueued(int type, String s, SpeakResultListener resultListener) {
        return speakWithCallbackInternal(type, s, 3, resultListener);
    }

    public void onCallbackResult(int requestId, int result) {
        // The entry is removed before the call, so a repeated result for the same index, or one
        // with no listener, is ignored.
        SpeakResultListener callback = (SpeakResultListener) callbacks.get(requestId);
        if (callback != null) {
            callbacks.remove(requestId);
            callback.onSpeakResult(requestId, result);
        }
    }

    /**
     * Only checks that a service reference is held, not that the remote side is alive.
     */
    public boolean isConnected() {
        return service != null;
    }

    public void reconnect() {
        // With attempts at 0 ms, 1500 ms and 2500 ms after the first bind, only the first and
        // third bind. Nothing here sets service; bind is the method that does.
        if (service == null && serviceConnection != null && context != null) {
            long now = System.currentTimeMillis();
            if (now - lastBindTime > 2000) {
                lastBindTime = now;
                context.bindService(
                        new Intent(
                                "com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp"),
                        serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }
}
