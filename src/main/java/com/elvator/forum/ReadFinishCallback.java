package com.elvator.forum;

import com.elvator.support.DebugLog;
import com.elvator.voice.SpeakCallbackStub;

class ReadFinishCallback extends SpeakCallbackStub {
    final TopicReader reader;

    ReadFinishCallback(TopicReader reader) {
        this.reader = reader;
    }

    @Override
    public void onSpeakResult(int index, int result) {
        DebugLog.debug("onSpeakResult    " + index + "   " + result);
        // move on to the next floor once the current one was read completely
        if (result == 0) {
            // Posting through the reader's handler runs the advance on the thread that built the
            // reader, not on the speech callback's thread.
            reader.handler.post(new NextFloorTask(this));
        }
    }
}
