/*
 * Parses a response body directly as one Employment, with no QueryBean wrapper, and passes it to
 * an EmploymentCallback from the success-toast hook.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Employment;
import com.elvator.support.net.DefaultRequestHandler;

final class EmploymentResponseHandler extends DefaultRequestHandler {
	
	Employment employment;
	
	final EmploymentCallback callback;
	
	EmploymentResponseHandler(EmploymentCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldSuppressSuccessToast() {
		this.callback.onEmploymentSelected(this.employment);
		return true;
	}

	@Override
	public boolean validateBody(String str) {
		this.employment = JSON.parseObject(str, Employment.class);
		// A body that parses to null fails validation.
		return this.employment != null;
	}
}
