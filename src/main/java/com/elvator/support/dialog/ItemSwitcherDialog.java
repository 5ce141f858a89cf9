/*
 * Lets the user step through the string values of a SparseArray with scroll gestures, showing and
 * speaking the current one. index is a position in the array, not a key; setIndexForKey converts a
 * key into that position. Scrolling up moves forward and scrolling down moves back, each clamped
 * at the ends so the last or first item is repeated. onCreate shows the item at index without
 * speaking it, so the starting position must be set before show().
 */
package com.elvator.support.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.TextSwitcher;

import com.elvator.common.CallHelper;
import com.elvator.common.SpeakManager;
import com.elvator.common.CommonUtil;
import com.elvator.support.LayoutIds;
import com.elvator.support.ViewIds;

public class ItemSwitcherDialog extends GestureDialog {

	private final String label;
	private final SparseArray items;
	private TextSwitcher switcher;
	private int index = 0;

	public ItemSwitcherDialog(Context context, String message, SparseArray items) {
		super(context);
		this.label = message;
		this.items = items;
	}

	private void showCurrent() {
		// Every value in items is cast to String.
		String item = (String) items.valueAt(index);
		switcher.setText(item);
		SpeakManager.getInstance().speak(item);
	}

	@Override
	public void onScrollUp(int x) {
		CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		// With 3 items, index stops at 2, and further scrolls up re-speak the third item.
		if (index < items.size() - 1) {
			index++;
		}
		// Speech is stopped before showCurrent() speaks the new item.
		CallHelper.stopSpeech(getContext());
		showCurrent();
	}

	@Override
	public String getLeftText() {
		return "左划取消";
	}

	@Override
	public void onScrollDown(int x) {
		CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		if (index > 0) {
			index--;
		}
		CallHelper.stopSpeech(getContext());
		showCurrent();
	}

	@Override
	public String getRightText() {
		return "右划确认";
	}

	public void setIndexForKey(int key) {
		// Converts a key into an array position; the key's value is shown when the dialog is
		// created.
		index = items.indexOfKey(key);
	}

	public int getIndex() {
		return index;
	}

	@Override
	public String getTitle() {
		String item = (String) items.valueAt(index);
		return label + ",当前为" + item;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(LayoutIds.layoutDialog);
		switcher = (TextSwitcher) this.findViewById(ViewIds.textSwitcher);
		switcher.setFactory(this);
		String item = (String) items.valueAt(index);
		switcher.setText(item);
		setupHover(ViewIds.touchArea);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		showCurrent();
		// Re-shows and re-speaks the current item but reports the tap as unhandled.
		return false;
	}
}
