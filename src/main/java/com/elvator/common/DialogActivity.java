/*
 * A confirmation dialog screen. onCreate reads the Intent extras, appends swipe instructions that
 * depend on the action type, shows the text and binds three gesture handlers. onResume speaks the
 * prompt. The confirm or enter key dials for "Call" and returns RESULT_OK for every other type.
 * Back returns RESULT_CANCELED. Callers get the result code in onActivityResult.
 */
package com.elvator.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvator.common.gesture.GestureTouchListener;

public class DialogActivity extends TouchFormActivity
{
	/**
	 * Taken from the Intent's MIME type, not from an extra. Null becomes "Delete". It picks both
	 * the appended instruction text and the confirm-key behaviour.
	 */
	String actionType = null;
	String phoneNumber = null;
	/**
	 * -1 means the layout's own text size is kept. The extra is read as an int and widened to
	 * float.
	 */
	float textSize = -1;
	
	String promptString = null;
	/**
	 * When set, it is spoken in place of promptString. The screen always shows promptString.
	 */
	private String promptStringForSpeak = null;
	
	@Override
	public void onBackPressed() 
	{
		SpeakManager.getInstance().speakQueuedText("取消,返回");
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.dialog);
		
		startTime = System.currentTimeMillis();
		/**解析打开该界面时传来的参数列表*/
		Intent intent = getIntent();
		textSize = intent.getIntExtra("TextSize", -1);
		actionType = intent.getType();
		if (actionType == null)
			actionType = "Delete";
		
		// "Alarm" only adds window flags, so the dialog can appear over the lock screen and wake
		// the display. No instruction text is appended for it.
		if (actionType.equals("Alarm"))
		{
			Window window = getWindow();		  
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		promptString = intent.getStringExtra("PromptString");
		promptStringForSpeak = intent.getStringExtra("PromptStringForSpeak"); 
		
		View focusView = findViewById(IdRes.dialog_view);
				
		TextView textView = (TextView) findViewById(IdRes.dialog_text);
		// For "Delete", a missing PromptString gets a default question. The speak string is
		// extended only if one was supplied; otherwise onResume falls back to the full
		// promptString.
		if(actionType.equals("Delete"))
		{
			if (promptString != null)		
				promptString += "右划确定,左划取消！";
			else
				promptString = "确定要删除吗?右划确定,左划取消！";
			if (promptStringForSpeak != null)
				promptStringForSpeak  += "右划确定,左划取消！";
		}
		else if(actionType.equals("Call"))
		{			
			phoneNumber = intent.getStringExtra("PhoneNumber");
			// The displayed suffix for "Call" differs from the spoken suffix, which is the same as
			// Delete's.
			promptString += "右划呼叫,左划取消！";
			if (promptStringForSpeak != null)
				promptStringForSpeak  += "右划确定,左划取消！";
		}
		else if(actionType.equals("Weiboregister"))
		{			
			promptString += "右划确定,左划取消！";
			if (promptStringForSpeak != null)
				promptStringForSpeak  += "右划确定,左划取消！";
		}
		
		textView.setText(promptString);
		if (textSize != -1)
			/**设置文本大小*/
			textView.setTextSize(textSize);
		
		/**默认帮助信息为提示文本*/
		helpText = getString(StringIds.dialog_title) + "," + promptString; 
		
		// Handlers are keyed by gesture code on the dialog view. Codes 4, 3 and 20 go to the
		// confirm, cancel and info listeners.
		gestureListener = new GestureTouchListener(this, focusView);
		gestureListener.setGestureHandler(4, new DialogConfirmListener(this));
		gestureListener.setGestureHandler(3, new DialogCancelListener(this));
		gestureListener.setGestureHandler(20, new DialogInfoListener(this));
	}

	GestureTouchListener gestureListener = null;
	boolean pending = false;
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		
		// For "Call", the only action is a dial when the number is non-empty. No result is set, so
		// the caller sees the Activity default, RESULT_CANCELED. Both branches finish the dialog.
		if (keyCode == getConfirmKeyCode() ||
			keyCode == getEnterKeyCode())
		{
			if(actionType.equals("Call"))
			{
				if (phoneNumber.length() > 0)
					CallHelper.dial(this, context, phoneNumber, -1);
			}
			else
			{
				SpeakManager.getInstance().speak("确定");
				
				setResult(RESULT_OK);//这个地方返回参数后，在前一个界面，调用onActivityResult获取这个返回码
			}
			finish();
			ret = true;
		}
		else
			ret = super.onKeyUp(keyCode, event);
		
		return ret;
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Runs on every resume, not only the first. The "[n1]" prefix is put before whichever
		// prompt is spoken.
		if (promptStringForSpeak != null)
			SpeakManager.getInstance().speak("[n1]" + promptStringForSpeak);
		else if (promptString != null)
			SpeakManager.getInstance().speak("[n1]" + promptString);
	}

	long startTime;
}
