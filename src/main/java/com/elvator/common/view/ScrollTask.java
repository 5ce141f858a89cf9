/*
 * Runs a timed list scroll off the UI thread. doInBackground turns a signed input into a duration
 * and a per-step offset, then publishes that offset every 10 ms; onProgressUpdate applies it on
 * the UI thread. The scroll stops early when the list reports an edge, or when the list's sync
 * token no longer matches the snapshot taken at construction. onPostExecute commits the scroll on
 * a true result and always re-enables page turning.
 */
package com.elvator.common.view;

import android.os.AsyncTask;

class ScrollTask extends AsyncTask<Integer, Integer, Boolean> {

    Object snapshotToken;
    final CommonListView listView;

    @SuppressWarnings("unused")
    protected Boolean doInBackground(Integer... values) {
        // 默认为成功结束滚动
        Boolean result = Boolean.TRUE;
        // 获得当前滚动位置
        int index = values[0].intValue(), mod = 1;
        // 滚动方向与传入值的符号一致
        if (index > 0)
            mod = 1;
        else
            mod = -1;

        // 计算滚动时长和每步的偏移量
        int offset = Math.abs(index) - 2000;
        // Gives the duration in ms. For example, |index| 6000 gives an offset of 4000 and
        // min(2000, 500 + 1000) = 1500 ms, which is 150 steps. Below 2000 the duration shrinks,
        // reaching 0 at index 0, so no step runs.
        int max = Math.min(2000, 500 + offset / 4);

        // Gives the step size, squared and capped at 64. An offset of 4000 gives (5 + 3)^2 = 64,
        // and an offset of 0 gives 25.
        int delta = (int) Math.pow(Math.min(8, (5 + offset / 1100)), 2);

        delta = mod * delta;

        // 每步的间隔毫秒数
        int steps = 10;

        // 滚动过程，不停的刷新
        for (int i = 0; i < max; i += steps) {
            // A changed token means the selection was reset. The task returns true only while it
            // is still scrollTask, so only that task commits.
            synchronized (listView.lock) {
                // 选中状态已被重置，结束本次滚动
                if (snapshotToken != listView.syncToken) {
                    if (listView.scrollTask == this) {
                        return Boolean.TRUE;
                    } else
                        return Boolean.FALSE;
                }
            }
            // 检测能否继续滚动
            int turnType = listView.getEdgeState(index);
            // 到达边界时播放翻页效果并结束
            if (turnType != 0) {
                // A turnType of 1 is passed as true, and any other nonzero value as false.
                listView.playTurnEffect(turnType == 1, true);
                result = Boolean.TRUE;
                break;
            }
            publishProgress(delta);

            try {
                // An interrupt is only logged, and the loop keeps going.
                Thread.sleep(steps);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 返回成功完成的消息
        return result;
    }

    protected void onPostExecute(Boolean result) {
        if (result.booleanValue())
            listView.commitScroll();

        // Reset on every completion, including a task that returned false after losing its token.
        listView.canTurnPage = true;
    }

    protected void onProgressUpdate(Integer... values) {
        synchronized (listView.lock) {
            // 仅在选中状态未被重置时应用偏移
            if (snapshotToken == listView.syncToken) {
                listView.adjustSelectionOffset(values[0].intValue());
                listView.endScroll(false);
            }
        }
    }

    public ScrollTask(CommonListView listView) {
        this.listView = listView;
        // 记录当前选中状态的标记，用于判断滚动期间是否被重置
        this.snapshotToken = listView.resetSyncToken();
    }
}
