/*
 * Calls the dialog's onReady; GestureDialog queues it to run after its opening speech.
 */
package com.elvator.support.dialog;

class ReadyRunnable implements Runnable
{
	final GestureDialog dialog;

	ReadyRunnable(GestureDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void run()
	{
		dialog.onReady();
	}
}
