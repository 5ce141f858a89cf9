package com.elvator.support.net;

/**
 * Callback interface for monitoring the progress of a transfer
 */
public interface ProgressListener {
	/**
	 * In StreamCopier, transferred is the running count of bytes written so far.
	 */
	void onProgress(long transferred, long total);
	public static final ProgressListener NO_OP = new NoOpProgressListener();
}
