/*
 * Turns FileDownloader messages into speech for its UpdateChecker: 1 announces success and calls
 * CallHelper.installApk with updateTitle, 2 stores and speaks the percent, 3 speaks failure and
 * shows the reason in a toast.
 */
package com.elvator.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
	final UpdateChecker owner;

	DownloadHandler(UpdateChecker updatechecker)
	{
		owner = updatechecker;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			SpeakManager.getInstance().speakQueuedText("下载成功,开始安装...");
			CallHelper.installApk(owner.activity, owner.updateTitle);
			break;

		case 2:
			owner.downloadPercent = message.arg1;
			// While one percent is still being spoken, later ones are only stored;
			// ResetDownloadFlagRunnable clears the flag once that speech reports result 0.
			if (!owner.speakingProgress) {
				owner.speakingProgress = true;
				SpeakManager.getInstance().speakQueuedThenRun("已下载百分之" + owner.downloadPercent, new ResetDownloadFlagRunnable(this));
			}
			break;

		case 3:
			String reason = (String)message.obj;
			SpeakManager.getInstance().speak("下载失败，请稍候再试！");
			Toast.makeText(owner.activity, "Fail:" + reason, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
