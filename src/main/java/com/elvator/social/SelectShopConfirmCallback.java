/*
 * Sends the shop selection request through EmployerActionPage.selectShop only when the user
 * confirms the dialog.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class SelectShopConfirmCallback implements ResultListener {
	final EmployerActionPage page;

	SelectShopConfirmCallback(EmployerActionPage ead) {
		page = ead;
	}

	@Override
	public void onResult(boolean result) {
		if (result)
			page.selectShop();
	}

}
