/*
 * Presents a dialog that reads a thread's floors aloud one at a time and lets the user move
 * between them by gesture or D-pad. index points into the shared topics list, and currentTopic is
 * the floor being read. Flings step index, and speakTopic shows and speaks the text. When a floor
 * is read fully, ReadFinishCallback posts NextFloorTask, so reading advances by itself. At the end
 * of the loaded floors, loadMore fetches more and LoadMoreCallback appends them and flings again.
 * Confirm hands the current floor to the listener; confirm, goBack and back press each clear
 * currentTopic and end speech under the object lock.
 */
package com.elvator.forum;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextSwitcher;

import com.elvator.common.CallHelper;
import com.elvator.common.SpeakManager;
import com.elvator.common.CommonUtil;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.tts.VoiceParams;

import java.util.List;

public class TopicReader extends ConfirmDialog {
    final List<Topic> topics;
    /**
     * Cached size of topics, used for bounds checks; LoadMoreCallback resets it after appending.
     */
    int count;
    /**
     * Holds -1 when the starting floor isn't in topics.
     */
    private int index;
    /**
     * True while a floor is being spoken; onSingleTapUp uses it to toggle between pause and
     * resume.
     */
    private boolean reading = false;
    private Topic currentTopic;
    private final Activity activity;
    Handler handler = new Handler();
    /**
     * Start index of the last loadMore request, used to drop repeat requests while a page is
     * loading.
     */
    private int requestedIndex = 0;
    private TopicSelectListener listener;

    public TopicReader(Activity activity, Topic topic, List<Topic> topics, TopicSelectListener listener) {
        super(activity, "开始阅读");
        this.activity = activity;
        this.topics = topics;
        currentTopic = topic;
        // count must be set before findCurrentIndex runs, because its loop is bounded by count.
        count = topics.size();
        this.listener = listener;
        index = findCurrentIndex();
    }

    private void speakTopic(String content) {
        TextSwitcher textSwitcher = (TextSwitcher) findViewById(R.id.title);
        if (textSwitcher != null) {
            textSwitcher.setText(content);
        }
        // The ReadFinishCallback attached to each utterance drives the automatic advance to the
        // next floor.
        SpeakManager.getInstance().speakIndexed(1,
                VoiceParams.speakingPrefix + content,
                0,
                new ReadFinishCallback(this));
    }

    private int findCurrentIndex() {
        int pos = -1;
        for (int i=0;i<count;i++) {
            Topic topic = topics.get(i);
            DebugLog.debug(topic.toString());
            if (topic.getId() == currentTopic.getId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void stopSpeaking() {
        SpeakManager.getInstance().setRemoteIntParam(1, 2);
    }

    @Override
    public boolean shouldSpeakOnShow() {
        return false;
    }

    @Override
    public void onReady() {
        if (isShowing()) {
            if (currentTopic != null) {
                speakTopic(currentTopic.getItem() + "\n" + currentTopic.getDescription());
                reading = true;
            }
        }
    }

    @Override
    public String getLeftText() {
        return "左划返回";
    }

    @Override
    public String getRightText() {
        return "右划转到当前楼层";
    }

    @Override
    public String getSpeech() {
        // The firstPrompt key is written on first use, so the full gesture help is spoken once and
        // later openings only announce the start. commit() writes synchronously.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        String ret;
        if (!sp.contains("firstPrompt")) {
            sp.edit().putBoolean("firstPrompt", true).commit();
            ret = "开始阅读, " + getLeftText() + "," + getRightText() + ",上划上一楼层, 下划下一楼层";
        }
        else {
            ret = "开始阅读 ";
        }
        return ret;
    }

    @Override
    protected String getConfirmText() {
        return "查看" + currentTopic.getFloor() + "楼界面";
    }

    @Override
    public void onFlingDown() {
        // At the last loaded floor, or when index is -1, this plays a click and asks for more
        // floors instead of moving.
        if (index < 0 || index >= count-1) {
            CallHelper.prepareEffect(activity);
            CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_CLICK_OR_DOUBLE_CLICK);
            loadMore();
            return;
        }
        CallHelper.prepareEffect(activity);
        CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
        index++;
        currentTopic = topics.get(index);
        // speakTopic and the reading flag are updated under the same lock that confirm, goBack,
        // onBackPressed and onSingleTapUp hold.
        synchronized (this) {
            speakTopic(currentTopic.getItem() + "\n" + currentTopic.getDescription());
            reading = true;
        }
    }

    @Override
    public void onFlingUp() {
        // Example: with index 0 the first floor is current, so this plays the error effect and
        // stays put.
        if (index <= 0 || index >= count) {
            CallHelper.prepareEffect(activity);
            CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_ERROR);
            return;
        }
        CallHelper.prepareEffect(activity);
        CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
        index--;
        currentTopic = topics.get(index);
        synchronized (this) {
            speakTopic(currentTopic.getItem() + "\n" + currentTopic.getDescription());
            reading = true;
        }
    }

    @Override
    public void confirm() {
        // The listener runs before currentTopic is cleared below, so it receives the floor being
        // read.
        if (listener != null) {
            listener.onTopicSelected(currentTopic);
        }
        super.confirm();
        synchronized (this) {
            currentTopic = null;
            stopSpeaking();
        }
    }

    @Override
    public void goBack() {
        synchronized (this) {
            currentTopic = null;
            stopSpeaking();
        }
        super.goBack();
    }

    public synchronized void loadMore() {
        // Example: at index 5 the first call sets requestedIndex to 6 and sends the request, and
        // further calls at index 5 return here until the index changes. Because requestedIndex
        // starts at 0, a call with index -1 also returns here.
        if (index + 1 == requestedIndex) {
            DebugLog.debug("已经在请求中...");
            return;
        }
        requestedIndex = index + 1;
        ForumApi.loadThreadRange(activity,
                topics.get(0),
                index + 1,
                20,
                new LoadMoreCallback(this));
    }

    @Override
    public void onBackPressed() {
        synchronized (this) {
            currentTopic = null;
            stopSpeaking();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextSwitcher textSwitcher = (TextSwitcher) findViewById(R.id.title);
        if (textSwitcher != null) {
            textSwitcher.setText(currentTopic.getItem() + "\n" + currentTopic.getDescription());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            onFlingUp();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            onFlingDown();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            goBack();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            confirm();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Center and Enter act like a tap; onSingleTapUp never reads the null event.
            onSingleTapUp(null);
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        synchronized (this) {
            // A tap while speaking pauses with a spoken cue. The next tap re-reads the current
            // floor from its start. It does nothing once confirm or back has cleared currentTopic.
            if (reading) {
                stopSpeaking();
                AppUtil.speakIfEnabled("暂停");
                reading = false;
            } else {
                if (currentTopic != null) {
                    speakTopic(currentTopic.getItem() + "\n" + currentTopic.getDescription());
                    reading = true;
                }
            }
            return true;
        }
    }
}
