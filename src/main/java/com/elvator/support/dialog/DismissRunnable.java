/*
 * Dismisses a ProgressTaskDialog when run; any exception from dismiss is printed instead of
 * propagating.
 */
package com.elvator.support.dialog;

class DismissRunnable implements Runnable {
	final ProgressTaskDialog dialog;

	DismissRunnable(ProgressTaskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
