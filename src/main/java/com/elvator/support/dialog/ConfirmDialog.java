/*
 * Yes/no confirmation dialog built on GestureDialog. Swiping right or tapping the right button
 * confirms; swiping left or tapping the left button goes back. Either way the ResultListener
 * receives true or false before the dialog is dismissed. Both static show helpers construct the
 * dialog, attach the listener and show it; the ListPage variant also passes the page title so that
 * the back announcement names the page.
 */
package com.elvator.support.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elvator.support.AppUtil;
import com.elvator.support.LayoutIds;
import com.elvator.support.ViewIds;
import com.elvator.support.ui.ListPage;

/**
 * 操作确认（是/否）对话框
 */
public class ConfirmDialog extends GestureDialog {
	private final String label;

	public ConfirmDialog(Context context, String label) {
		super(context);
		this.label = label;
	}

	public static void show(Activity act, String title, ResultListener lsn) {
		final ConfirmDialog dialog = new ConfirmDialog(act, title);
		dialog.setListener(lsn);
		dialog.show();
	}

	public static void show(ListPage page, String title,
			ResultListener lsn) {
		final ConfirmDialog dialog = new ConfirmDialog(page.getActivity(), title);
		dialog.setPageTitle(page.getTitle());
		dialog.setListener(lsn);
		dialog.show();
	}

	@Override
	public String getLeftText() {
		return "左划取消";
	}

	@Override
	public String getRightText() {
		return "右划确认";
	}

	@Override
	public String getSpeech() {
		// e.g. a label X yields "X,左划取消,右划确认", which is also spoken when the dialog opens.
		return this.getTitle() + "," + this.getLeftText() + "," + this.getRightText();
	}

	@Override
	protected String getConfirmText() {
		return "确认";
	}

	@Override
	public String getTitle() {
		return label;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutDialog);
		// Must be set before setupTextSwitcher, because setFactory immediately calls makeView,
		// which reads textSize for each TextView it creates.
		textSize = 18;
		setupTextSwitcher();
		setupHover(ViewIds.hoverView);

		TextView tv = (TextView) findViewById(ViewIds.leftButton);
		// Each button is optional in the layout; when an id is missing, that action is still
		// reachable by swipe and key.
		if (null != tv) {
			tv.setText(getLeftText());
			tv.setOnClickListener(new BackClickListener(this));
		}

		tv = (TextView) findViewById(ViewIds.rightButton);
		if (null != tv) {
			tv.setText(getRightText());
			tv.setOnClickListener(new ConfirmClickListener(this));
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Replaces the base tap, which speaks only the title, so a tap repeats the full prompt
		// with both hints; it stays silent when TTS is disabled.
		AppUtil.speakIfEnabled(getSpeech());
		return false;
	}

}
