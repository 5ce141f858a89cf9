package com.elvator.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
    private final WeakReference ownerRef;

    public WeakHandler(Object obj, Looper looper) {
        super(looper);
        ownerRef = new WeakReference(obj);
    }

    protected Object getOwner() {
        return ownerRef.get();
    }

    protected abstract void handleOwnerMessage(Message message, Object obj);

    public final void handleMessage(Message message) {
        Object obj = getOwner();
        if (obj != null) {
            handleOwnerMessage(message, obj);
        }
    }
}
