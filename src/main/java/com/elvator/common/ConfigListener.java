/*
 * Receives onConfigChanged, which SpeakManager.reloadSettings calls after reloading settings when
 * a listener is set.
 */
package com.elvator.common;

public interface ConfigListener {
    public void onConfigChanged();
}
