/*
 * Receives the single employment that EmploymentResponseHandler parsed from a response.
 */
package com.elvator.social;

import com.elvator.social.bean.Employment;

public interface EmploymentCallback
{
	void onEmploymentSelected(Employment employment);
}
