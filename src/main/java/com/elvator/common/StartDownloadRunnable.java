/*
 * Prepares a download of the server's version id into a folder under the app storage dir, saved as
 * updateTitle and reporting to the owner's handler, then runs it on the calling thread, so run
 * blocks until the download ends.
 */
package com.elvator.common;

class StartDownloadRunnable implements Runnable {
	final UpdateChecker owner;

    StartDownloadRunnable(UpdateChecker updatechecker)
    {
    	owner = updatechecker;
    }

    public void run()
    {
        String saveDir = CallHelper.getStorageDir(owner.activity).getAbsolutePath() + "/下载/";
        String url = "http://market.example:8080/MarketSite/apkupgrade.do?id=" + UpdateChecker.serverVersionId;
        FileDownloader fileDownloadThread = new FileDownloader(url, saveDir, owner.updateTitle, owner.handler);
        SpeakManager.getInstance().speakQueuedText("开始下载");
        owner.downloadPercent = 0;
        fileDownloadThread.run();
    }
}
