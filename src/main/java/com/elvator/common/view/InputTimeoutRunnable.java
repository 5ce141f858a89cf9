/*
 * Runs after the delay set by scheduleInputTimeout and commits the picker's typed number.
 */
package com.elvator.common.view;

class InputTimeoutRunnable implements Runnable {
    public void run() {
        synchronized (picker.inputLock) {
            // The identity check makes a timeout that has been cancelled or replaced do nothing.
            if (picker.inputTimeout == this) {
                // 尝试提交输入数字
                picker.commitInput();
                // 移除调度项
                picker.inputTimeout = null;
            }
        }
    }

    final CommonPicker picker;


    InputTimeoutRunnable(CommonPicker picker) {
        this.picker = picker;
    }
}
