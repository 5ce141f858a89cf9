/*
 * Clears the owner's speakingProgress flag so DownloadHandler speaks the next progress percent it
 * receives.
 */
package com.elvator.common;

class ResetDownloadFlagRunnable implements Runnable
{
	final DownloadHandler handler;
	
	ResetDownloadFlagRunnable(DownloadHandler downloadhandler)
	{
		handler = downloadhandler;
	}

	public void run()
	{
		handler.owner.speakingProgress = false;
	}

}
