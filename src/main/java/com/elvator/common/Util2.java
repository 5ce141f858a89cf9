package com.elvator.common;

import android.content.Context;
import android.text.ClipboardManager;

public class Util2 {

	  public static void init(Context context) {
	  }
	  
	  public static void playEffect(Util2$EffectType type) {
		  playEffect(type, true);
	  }
	  
	  public static void playEffect(Util2$EffectType type, boolean playBeep) {
		  SpeakManager.getInstance().playEffect(type, playBeep);
	  }

	  public static void setClipboardText(String text, Context context) {
		  ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		  clipboard.setText(text);
	  }

	  public static void appendClipboardText(String text, Context context) {
		  ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		  if (null != clipboard && null != text) {
			  CharSequence sequence = clipboard.getText();
			  if (null != sequence) {
				  clipboard.setText(sequence.toString() + text);
			  }
		  }
	  }
}
