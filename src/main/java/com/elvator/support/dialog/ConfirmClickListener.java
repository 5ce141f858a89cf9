/*
 * Forwards a click to the ConfirmDialog's confirm; ConfirmDialog attaches it to its right button.
 */
package com.elvator.support.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.confirm();
	}
}
