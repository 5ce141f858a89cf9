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

    private long lastBindTime = 0;
    
    private final ISpeakCallback serviceCallback = new SpeakServiceCallback(this);

    final ServiceMessageHandler handler = new ServiceMessageHandler(this, Looper.getMainLooper());
    
    private final SparseArray callbacks = new SparseArray();
    
    private int speakWithCallbackInternal(int type, String text, int mode,
                                          OnRangeChangedListener onRangeChangedListener) {
        boolean hasCallback = onRangeChangedListener != null;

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
        if (hasCallback) {
            if (index > -1) {
                callbacks.put(index, onRangeChangedListener);
            } else {
                handler.obtainMessage(2, onRangeChangedListener).sendToTarget();
            }
        }
        return index;
    }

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

    public int speakCallback(int type, String text, OnRangeChangedListener onRangeChangedListener) {
        return speakWithCallbackInternal(type, text, 2, onRangeChangedListener);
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

    public void notifyFailure(OnRangeChangedListener onRangeChangedListener) {
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(-1, 10);
        }
    }

    public void bind(IVoiceService iVoiceService, Context context,
                     ServiceConnection serviceconnection) {
        this.context = context;
        this.service = iVoiceService;
        this.serviceConnection = serviceconnection;
    }

    public int speakQueued(int type, String s, OnRangeChangedListener onRangeChangedListener) {
        return speakWithCallbackInternal(type, s, 3, onRangeChangedListener);
    }

    public void onCallbackResult(int requestId, int result) {
        OnRangeChangedListener callback = (OnRangeChangedListener) callbacks.get(requestId);
        if (callback != null) {
            callbacks.remove(requestId);
            callback.onRangeChanged(requestId, result);
        }
    }

    public boolean isConnected() {
        return service != null;
    }

    public void reconnect() {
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
