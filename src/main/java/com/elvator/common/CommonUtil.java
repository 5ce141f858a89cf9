/*
 * Static helpers for sound effects and the clipboard. Each effect is handed to the SpeakManager
 * singleton to play, and the clipboard helpers use the text-only ClipboardManager.
 */
package com.elvator.common;

import android.content.Context;
import android.text.ClipboardManager;

public class CommonUtil {

	  /**
	   * Sounds the speech service plays; mIndexValue is the number it is sent.
	   */
	  public enum EffectType {
		  EFFECT_TYPE_BACK_TO_PREVIOUS_LEVEL,
		  EFFECT_TYPE_CLICK_OR_DOUBLE_CLICK,
		  EFFECT_TYPE_ERROR,
		  EFFECT_TYPE_LINE_SWITCH,
		  EFFECT_TYPE_QQ_MSG,
		  EFFECT_TYPE_TB_CHIME_DOWN,
		  EFFECT_TYPE_TB_CHIME_UP,
		  EFFECT_TYPE_TB_VIEW_CLICKED,
		  EFFECT_TYPE_TB_VIEW_SCROLLED_TONE;

		  /**
		   * The number is the ordinal, so inserting or reordering constants shifts the number sent
		   * for every constant after it. For example, EFFECT_TYPE_ERROR is 2.
		   */
		  public final int mIndexValue = ordinal();
	  }

	  public static void init(Context context) {
	  }
	  
	  public static void playEffect(EffectType type) {
		  // The one-argument form always passes playBeep as true.
		  playEffect(type, true);
	  }
	  
	  public static void playEffect(EffectType type, boolean playBeep) {
		  SpeakManager.getInstance().playEffect(type, playBeep);
	  }

	  public static void setClipboardText(String text, Context context) {
		  ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		  clipboard.setText(text);
	  }

	  public static void appendClipboardText(String text, Context context) {
		  ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		  // Nothing happens when the text is null or no clipboard is returned. When the clipboard
		  // holds no text, it is set to the text alone rather than appended to.
		  if (null != clipboard && null != text) {
			  CharSequence sequence = clipboard.getText();
			  if (null != sequence) {
				  clipboard.setText(sequence.toString() + text);
			  } else {
				  clipboard.setText(text);
			  }
		  }
	  }
}
