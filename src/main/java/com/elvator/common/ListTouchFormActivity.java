/*
 * Base class for list screens that navigate a stack of pages. pageHistory holds one
 * ListPickerConfig per open level, stackLevel counts the levels, and the top page is at index
 * stackLevel-1. openPageWithCallback saves the current selection, pushes a config, runs its
 * openCallback and rebuilds items. goBackLevels pops, runs returnCallback, rebuilds items,
 * restores the saved selection and speaks. Announcements and help text read the top config.
 * onResume re-reads the style from a system setting.
 */
package com.elvator.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvator.common.view.CommonGestureListView;
import com.elvator.common.view.ItemBindListener;
import com.elvator.common.view.ListItem;
import com.elvator.common.view.ScrollListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ListTouchFormActivity extends TouchFormActivity
{	  
	/**
	 * Values compared against the "ListTouchFormSet" system setting in applyStyle.
	 */
	public static int STYLE_DEFAULT = 1;
	public static int STYLE_ALT = 2;
	
	/**
	 * Static, so it is shared by every list screen. onCreate resets it to default, so a default
	 * setting keeps the layout's own look and only the alternate style repaints.
	 */
	public static int currentStyle = STYLE_DEFAULT;
	
	protected void onPageChanged(int prev, int cur)
	{
	}
	
	protected void announce()
	{
		announceCurrent(0, 0, 0);
	}
	
	protected void announceCurrent(int selection, int startRange, int endRange)
	{
		boolean result = false;
		
		if (pageHistory.size() > 0)
		{
			// Speaks the top page's title followed by the list's speak text. Without a non-empty
			// title it falls back to promptText.
			ListPickerConfig config = (ListPickerConfig) pageHistory.get(stackLevel - 1);
			if (config.title != null && config.title.length() > 0)
			{
				String speakText = listView.getSpeakText();
				SpeakManager.getInstance().speakNow(this, config.title + speakText);
				result = true;
			}
		}
		
		if (!result && promptText != null && promptText.length() > 0)
			SpeakManager.getInstance().speakNow(this, promptText + "," + listView.getSpeakText());
	}
	
	public void announceCount(int selection, int startRange, int endRange, String prompt, String suffix)
	{		
		// Counts every item, not just the visible range; the selection and range arguments are
		// ignored.
		int total = items.size();
		SpeakManager.getInstance().speakNow(this, prompt + ",共" + total + suffix);
	}
	
	public CommonGestureListView listView;
	public BaseAdapter adapter;
	
	public List items = new ArrayList();
	
	protected void setItems(Context context, int[] labelIds, AdapterView.OnItemClickListener listener)
	{
		setItems(context, labelIds, null, listener);
	}
	
	protected void setItems(Context context, int[] labelIds, int[] values, AdapterView.OnItemClickListener listener)
	{
		setItems(context, labelIds, values, listener, null);
	}
	
	/**
	 * Non-null labelIds rebuilds items, with values paired by index. Entries past values.length get a
	 * label only. Null labelIds keeps the current items and only rebinds the view and listener. A
	 * non-null callback is attached to every new item.
	 */
	protected void setItems(Context context, int[] labelIds, int[] values, 
						AdapterView.OnItemClickListener listener, SettingItemListener callback)
	{
		if (labelIds != null)
		{
			items.clear();
			
			if (values != null)
			{
				for (int i = 0; i < labelIds.length; i++)
				{
					SettingItem item;
					if (callback == null)
					{
						if (i < values.length)
							item = new SettingItem(labelIds[i], context.getString(labelIds[i]), context.getString(values[i]));
						else
							item = new SettingItem(labelIds[i], context.getString(labelIds[i]));
					
						items.add(item);
					}
					else
					{
						if (i < values.length)
							item = new SettingItem(labelIds[i], context.getString(labelIds[i]), context.getString(values[i]));
						else
							item = new SettingItem(labelIds[i], context.getString(labelIds[i]));
						
						item.listener = callback;
						items.add(item);
					}
				}
			}
			else
			{
				if (callback == null)
				{
					for (int i = 0; i < labelIds.length; i++)
						items.add(new SettingItem(labelIds[i], context.getString(labelIds[i])));
				}
				else
				{
					for (int i = 0; i < labelIds.length; i++)
					{
						SettingItem item = new SettingItem(labelIds[i], context.getString(labelIds[i]));
						item.listener = callback;
						items.add(item);
					}
				}
			}
		}
		
		listView.setItems(items);
		listView.setCallback(itemBindListener);
		
		// Read back from the list view after each setItems, so applyStyle notifies whatever
		// adapter the view currently holds.
		adapter = (BaseAdapter) listView.getAdapter();
		listView.setOnItemClickListener(listener);
	}
	
	ItemBindListener itemBindListener = new ListDummyBindListener(this);
	ScrollListener scrollListener = new ListDummyRangeListener(this);
	/**
	 * 0 until the first openPage. After each open or back it equals pageHistory.size().
	 */
	public int stackLevel = 0;
	
	public void goBack(ListTouchFormActivity form)
	{
		goBackLevels(form, 1);
	}
	
	public void goBackLevels(ListTouchFormActivity form, int backCount)
	{
		// At least one page must remain after popping. Example: stackLevel 3 with backCount 1
		// removes index 2, leaves stackLevel 2 and redisplays pageHistory[1]. At level 1 nothing
		// happens.
		if (stackLevel >= backCount + 1)
		{
			CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_BACK_TO_PREVIOUS_LEVEL);
			
			for (int i = 0; i < backCount; i++)
			{
				stackLevel--;
				// Decrementing first makes stackLevel the index of the top entry being removed.
				pageHistory.remove(stackLevel);	
			}
			
			ListPickerConfig config = (ListPickerConfig) pageHistory.get(stackLevel - 1);
			
			// returnCallback runs before the items are rebuilt from config.values.
			if (config.returnCallback != null)
				config.returnCallback.onAction();
			
			if (config.values != null)
				form.setItems(form.context, config.values, config.savedValues, config.itemClickListener, config.callback);
			else
				form.setItems(form.context, null, null, config.itemClickListener, config.callback);
			
			// Restores the position and row offset that openPageWithCallback saved when this level
			// was left. It is skipped if either is negative.
			if (config.selectedPosition >= 0 && config.selectedTop >= 0)
			{
				listView.selectPositionWithEffect(config.selectedPosition, false, false);
				listView.setSelectionFromTop(config.selectedPosition, config.selectedTop);
			}
			
			// Without a title, only the first level re-announces, through announce().
			if (config.title != null)
				SpeakManager.getInstance().speak(config.title + listView.getSpeakText());
			else if (stackLevel == 1)
				announce();
		}
	}	  
	
	public void openPage(ListTouchFormActivity form, ListPickerConfig config)
	{
		openPageWithCallback(form, config, null);
	}
	
	public void openPageWithCallback(ListTouchFormActivity form, ListPickerConfig config, SettingItemListener callback)
	{
		// Saves the current page's selected position, and its row top when a row view exists,
		// before the new page is pushed.
		if (stackLevel > 0)
		{
			ListPickerConfig prevConfig = (ListPickerConfig) pageHistory.get(stackLevel - 1);
			
			prevConfig.selectedPosition = listView.getSelectedPosition();
			View selectedView = listView.getCurrentView();
			if (selectedView != null)
				prevConfig.selectedTop = selectedView.getTop();
		}
	
		stackLevel++;
		// Stored on the config so goBackLevels can rebuild items with the same callback later.
		config.callback = callback;
		pageHistory.add(config);
			
		// openCallback runs before setItems reads config.values.
		if (config.openCallback != null)
			config.openCallback.onAction();
		
		if (config.values != null)
			form.setItems(form.context, config.values, config.savedValues, config.itemClickListener, callback);
		else
			form.setItems(form.context, null, null, config.itemClickListener, callback);

		// The first page is not spoken here; onResume's announce covers it.
		if (stackLevel != 1)
		{
			if (config.title != null)
			{
				CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_BACK_TO_PREVIOUS_LEVEL);
				SpeakManager.getInstance().speak(config.title);
			}
		}
	}
	
	/**
	 * Fills the dummy rows from start up to end (exclusive). Nothing marks a row dummy here, so
	 * by default there is nothing to fill.
	 */
	protected void loadItems(int start, int end)
	{
	}
	
	protected String headerText = null;
	protected String footerText = null;
	  
	public boolean refreshOnResume = true;
	
	public MarkerInterface marker = null;
	
	protected ArrayList pendingU = new ArrayList();
	protected ArrayList pendingV = new ArrayList();
	
	public ArrayList pageHistory = new ArrayList();

	@Override
	protected String getHelpText()
	{
		// Prefers the top page's subtitle, then the first page's, then helpText, then a fixed
		// default. Example: in FileExplorer, deeper pages have no subtitle and fall back to the
		// first page's.
		if (stackLevel > 0)
		{
			if (pageHistory.size() > stackLevel - 1)
			{
				ListPickerConfig config = (ListPickerConfig) pageHistory.get(stackLevel - 1);
				if (config.subtitle != null)
					return config.subtitle;
			}
			
			if (pageHistory.size() > 0)
			{
				ListPickerConfig config = (ListPickerConfig) pageHistory.get(0);
				if (config.subtitle != null)
					return config.subtitle;
			}
		}

		return helpText != null ? helpText : "此界面尚未提供帮助信息";
	}
  
	private int layoutId = LayoutIds.list;
	  
	/**
	 * Takes effect only if called before this class's onCreate runs setContentView.
	 */
	protected final void setLayoutId(int id) 
	{
		layoutId = id;
	}

	/**
	 * 该函数根据Settings从而设置主界面的皮肤效果
	 */
	public void applyStyle()
	{
		// Read on every resume. The list is repainted only when the value differs from the static
		// currentStyle. An unrecognised value updates currentStyle without repainting.
		int style = Settings.System.getInt(getContentResolver(), "ListTouchFormSet", STYLE_DEFAULT);
				
		if (style != currentStyle)
		{	
			currentStyle = style;
			
			if (style == STYLE_DEFAULT)
			{
				listView.setBackgroundResource(DrawableIds.list_bg_default);
				listView.setDivider(getResources().getDrawable(DrawableIds.list_divider_default));
				listView.setDividerHeight(1);
			}
			else if (style == STYLE_ALT)
			{
				listView.setBackgroundResource(DrawableIds.list_bg_alt);
				listView.setDivider(getResources().getDrawable(DrawableIds.list_divider_alt));
				listView.setDividerHeight(1);
			}
			
			ListItem.resetDefBackground();
			listView.updateSelectedColor();
			/**更新所有ListItem的背景色*/
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(layoutId);
		currentStyle = STYLE_DEFAULT;
		Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); 
		
		// Reset so the first openPage becomes level 1.
		stackLevel = 0;
		
		pendingU.clear();
		pendingV.clear();
		
		listView = (CommonGestureListView) findViewById(IdRes.list_view);
		listView.setFadingEdgeLength(0);
		listView.setVerticalFadingEdgeEnabled(true);
		// Gesture code 3 on the list goes to ListBackListener.
		listView.bindGesture(3, new ListBackListener(this));
		listView.setScrollListener(scrollListener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
			listView.setOnHoverListener(new ListHoverListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		// The list view sees every key first; the superclass still handles it afterwards.
		listView.handleKeyDown(keyCode, event);
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)
	{
		listView.handleKeyUp(keyCode, event);
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// When false, only the announcement is skipped; the style check still runs.
		if (refreshOnResume)
			announce();
		
		applyStyle();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		if (hasFocus)
		{
			// Re-applied each time the window regains focus.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}
}
