/*
 * Handler that refers to its owner only through a WeakReference, so queued messages don't keep the
 * owner reachable; handleMessage is final and passes each message with the live owner to
 * handleOwnerMessage, dropping it once the owner is gone.
 */
package com.elvator.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
    private final WeakReference ownerRef;

    public WeakHandler(Object owner, Looper looper) {
        super(looper);
        ownerRef = new WeakReference(owner);
    }

    protected Object getOwner() {
        return ownerRef.get();
    }

    protected abstract void handleOwnerMessage(Message message, Object owner);

    public final void handleMessage(Message message) {
        Object owner = getOwner();
        if (owner != null) {
            handleOwnerMessage(message, owner);
        }
    }
}
