/*
 * Forwards a click to the ConfirmDialog's goBack; ConfirmDialog attaches it to its left button.
 */
package com.elvator.support.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final ConfirmDialog dialog;

	BackClickListener(ConfirmDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.goBack();
	}
}
