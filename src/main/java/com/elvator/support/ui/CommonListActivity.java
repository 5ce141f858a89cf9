/*
 * Hosts a stack of ListPage screens in one list activity. pushPage wraps each page in a
 * ListPageItem and opens it through the base class, which keeps pageHistory and stackLevel.
 * Results, the back and menu keys and gesture strokes are routed to the ListPageItem entries in
 * that history, mostly the one at index stackLevel - 1. On creation it sets up the call and speech
 * helpers and, unless AppUtil.checkTtsFlag() is true, binds a speech service whose binder
 * SpeakServiceConnection stores in the static speakService.
 */
package com.elvator.support.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvator.common.CallHelper;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.ListPickerConfig;
import com.elvator.common.SpeakManager;
import com.elvator.common.gesture.GestureTouchListener;
import com.elvator.common.view.CommonGestureListView;
import com.elvator.common.view.CommonListGestureDefiner;
import com.elvator.support.AppUtil;
import com.elvator.support.ViewIds;
import com.elvator.support.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends ListTouchFormActivity {

	public static com.elvator.voice.IVoiceService speakService = null;

	ServiceConnection speakServiceConnection = new SpeakServiceConnection(this);

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		setItems(this, null, itemClickListener);
	}

	public void pushPage(ListPage page) {
		super.openPage(this, new ListPageItem(page));
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		
		// Every ListPageItem in the history receives the result, including pages below the top
		// one.
		for(ListPickerConfig item : (ArrayList<ListPickerConfig>) pageHistory) {
			if(item instanceof ListPageItem) {
				((ListPageItem)item).onResult(reqCode, resultCode, data);
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		ListPageItem page = getTopPage();
		// Branch order matters. A top page that allows exit on back leaves through the base
		// handler first. At the first level the base handler runs even with unsaved changes. Only
		// deeper pages with unsaved changes get the confirm dialog, which asks whether to leave
		// without saving.
		if(stackLevel > 0 && page != null && page.canExitOnBack()) {
			super.onBackPressed();
			return;
		} else if(stackLevel == 1) {
			super.onBackPressed();
			return;
		} else if(page != null && page.hasUnsavedChanges()){

			ConfirmDialog cd = new ConfirmDialog(context, "您尚未保存所作的修改,确认不做保存吗?");
			cd.setTitle(page.getPage().getTitle());
			cd.setListener(new BackConfirmListener(this));
			cd.show();
			return;
		}
		
		// A deeper page without unsaved changes pops straight back one level.
		goBack(this);
		
		return;
	}

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		CallHelper.attachActivity(this);

		CallHelper.init(this);

		SpeakManager.getInstance().init(this);
		
		if (!AppUtil.checkTtsFlag()) {
			// setPackage makes the intent explicit, as bindService requires; onDestroy unbinds
			// under the same flag check, so bind and unbind stay paired.
			bindService(new Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp"), speakServiceConnection, Context.BIND_AUTO_CREATE);
		} else {
			promptText = null;
		}

		// Gesture code 4 on the list view reaches ActivityTouchListener, which activates the top
		// page.
		listView.bindGesture(4, new ActivityTouchListener(this));
		
		// Layouts without ViewIds.gestureView skip the gesture definitions entirely.
		View view = findViewById(ViewIds.gestureView);
		if(view != null) {
			GestureTouchListener gesture = new GestureTouchListener(this, view);
			CommonListGestureDefiner definer = new CommonListGestureDefiner(this.listView);
			definer.forEachEntry(gesture);
		}
	}

	protected void onDestroy() {
		if (!AppUtil.checkTtsFlag()) {
			unbindService(speakServiceConnection);
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			// MENU is consumed only when the top ListPageItem's page reports handlesMenuKey; it
			// then runs onAction and returns false without calling the base handler.
			ListPickerConfig item = (ListPickerConfig) pageHistory.get(stackLevel - 1);
			if(item != null && item instanceof ListPageItem) {
				ListPageItem pi = (ListPageItem)item;
				if(pi.handlesMenuKey()) {
					pi.onAction();
					return false;
				}
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Empty hook that SpeakServiceConnection calls once the speech binder is connected; subclasses
	 * can override it.
	 */
	public void onServiceReady() {
		
	}

	/**
	 * Returns null when no page is open or the top history entry is not a ListPageItem.
	 */
	protected ListPageItem getTopPage() {
		if(stackLevel > 0) {
			ListPickerConfig item = (ListPickerConfig) pageHistory.get(stackLevel - 1);
			if(item instanceof ListPageItem) {
				return (ListPageItem) item;
			}
		}
		return null;
	}
	
	public List getItems() {
		return items;
	}
	
	public BaseAdapter getItemAdapter() {
		return adapter;
	}
	
	public CommonGestureListView getListView() {
		return listView;
	}
	
	/**
	 * At the first level it finishes the activity; deeper, it pops one page and skips the
	 * unsaved-changes check done in onBackPressed.
	 */
	public void finishOrBack()
	{
		if(stackLevel == 1) {
			finish();
		} else {
			super.goBack(this);
		}
	}
}
