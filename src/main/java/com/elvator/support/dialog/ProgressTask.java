/*
 * AsyncTask that runs the dialog's TaskCallback on a worker thread and reports back to its
 * ProgressTaskDialog; each framework callback delegates to a helper. A null callback yields -1. On
 * finish, unless the dialog was cancelled, result 0 goes to onComplete and any other value goes to
 * handleError. When that call returns false, a default success or failure line is spoken, and then
 * the dialog is dismissed.
 */
package com.elvator.support.dialog;

import android.os.AsyncTask;

import com.elvator.support.AppUtil;

public class ProgressTask extends AsyncTask<String, Integer, Integer> {
    final ProgressTaskDialog dialog;

    public ProgressTask(ProgressTaskDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * 在后台执行
     */
    protected Integer runInBackground(String... urls) {
        return dialog.callback != null ? dialog.callback.runTask() : -1;
    }

    /**
     * 完成任务
     */
    protected void finishTask(Integer result) {
        if (!dialog.cancelled) {
            if (dialog.callback != null) {
                if (result == 0) {
                    if (!dialog.callback.onComplete())
                        AppUtil.speak(dialog.taskName + "成功");
                } else {
                    if (!dialog.callback.handleError(result))
                        AppUtil.speak(dialog.taskName + "失败");
                }
            }
            dialog.dismissOnUiThread();
        }
    }

    protected void updateProgress(Integer... progresses) {
        // Only the first value is used, and a null entry is ignored.
        Integer progress = progresses[0];
        if (progress != null) {
            dialog.updateProgress(progress);
        }
    }

    @Override
    protected Integer doInBackground(String... urls) {
        return runInBackground(urls);
    }

    // Do this in UI thread
    @Override
    protected void onPostExecute(Integer result) {
        finishTask(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
