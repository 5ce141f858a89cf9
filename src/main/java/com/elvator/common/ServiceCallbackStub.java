/*
 * Settings callback that makes the SpeakManager singleton reload its settings when the service
 * reports a change.
 */
package com.elvator.common;

final class ServiceCallbackStub extends com.elvator.voice.SettingsCallbackStub {

    @Override
    public void onSettingsChanged(){
        SpeakManager.getInstance().reloadSettings();
    }

}
