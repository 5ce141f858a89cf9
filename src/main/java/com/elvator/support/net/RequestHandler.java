package com.elvator.support.net;

public interface RequestHandler {

	/**
	 * Both checks return -200 to let the request go on. Any other value becomes the task result.
	 */
	int checkBeforeRequest(RequestDialog requestDialog);

	boolean shouldSuppressSuccessToast();

	boolean validateBody(String body);

	boolean shouldSuppressFailureToast();

	int checkConnection();


}
