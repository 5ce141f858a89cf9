/*
 * Ignores every report; ProgressListener.NO_OP holds its one shared instance.
 */
package com.elvator.support.net;

final class NoOpProgressListener implements ProgressListener {

	@Override
	public void onProgress(long transferred, long total) {
		// No-op
	}

}
