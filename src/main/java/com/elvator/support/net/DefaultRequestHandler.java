/*
 * Lets every request proceed, accepts any body, and leaves both success and failure messages
 * enabled.
 */
package com.elvator.support.net;

public class DefaultRequestHandler implements RequestHandler {

	// -200 lets the request go on
	@Override
	public int checkBeforeRequest(RequestDialog requestDialog) {
		return -200;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		return false;
	}

	@Override
	public boolean validateBody(String body) {
		return true;
	}

	@Override
	public boolean shouldSuppressFailureToast() {
		return false;
	}

	@Override
	public int checkConnection() {
		// Returning -200 also passes the connection check in RequestTask and UploadTask.
		return -200;
	}

}
