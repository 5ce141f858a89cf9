/*
 * Shows a passed-in text and lets the user step through it by line or by character, with speech,
 * vibration and a sound effect for each step. onCreate strips inline annotations of the form CJK
 * ideograph plus "[=letters digit]" to build plainText, which is displayed and indexed, while
 * collectReplacements keeps each annotated token so speech can use it. The touch, key, hover and
 * handler objects are constructed with this activity, whose cursor, line, flag and selection
 * fields are package-private. Around the cursor a word is tested as phone number, email or URL,
 * and toggleMark, the option dialogs and the copy methods work from markStart, the cursor and that
 * detected range.
 */
package com.elvator.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.elvator.common.view.CommonGestureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentDetailView extends TouchFormActivity {
	
	int anchorX;
	int anchorY;
	int touchX;
	int touchY;
	int cursorPos; // cursor position
	/**
	 * selectStart and selectEnd are both inclusive offsets into plainText, so getSelection reads
	 * up to selectEnd + 1; the scans reset both to 0 when no phone, email or URL is found, and
	 * toggleMark treats selectEnd - selectStart > 0 as a detected item.
	 */
	int selectStart; // selection start position
	int selectEnd;  // selection end position
	
	/**
	 * Single span instances: highlightRange detaches both before attaching one, so at most one
	 * range is coloured at a time.
	 */
	private final BackgroundColorSpan highlightRed = new BackgroundColorSpan(Color.RED);
	private final BackgroundColorSpan highlightGreen = new BackgroundColorSpan(Color.rgb(0, 204, 0));
	
	/**
	 * Maps a Character, autoboxed from plainText.charAt, to the full annotated token found in
	 * rawContent; filled only by collectReplacements and read whenever a character or line is
	 * spoken.
	 */
	Map replacements = new HashMap();
	/**
	 * rawContent keeps the annotations and is what onCreate speaks first; plainText has them
	 * removed, and every cursor, line and selection offset in this class indexes plainText.
	 */
	String rawContent = null;
	String plainText = null;
	int textLength = 0;
	
	ContentTextView contentView = null;
	LinearLayout scrollLayout = null;
	/**
	 * Read from the TextSize extra; -1 means none was given and the view keeps its default size.
	 */
	float textSize = -1;
	
	/**
	 * Static, so the four menus are built once per class load and shared by every instance; each
	 * SettingItem pairs an action id with a label, and ids 4, 5, 6 and 10 recur across the phone,
	 * email and web lists.
	 */
	public static final List copyOptions = new ArrayList(4);
	public static final List phoneOptions = new ArrayList(6);
	public static final List emailOptions = new ArrayList(5);
	public static final List webOptions = new ArrayList(5);
	
	static {
		copyOptions.add(new SettingItem(0, "替换复制所选内容"));
		copyOptions.add(new SettingItem(1, "追加复制所选内容"));
		copyOptions.add(new SettingItem(2, "取消选择"));
		copyOptions.add(new SettingItem(3, "取消"));
		
		phoneOptions.add(new SettingItem(7, "拨打电话"));
		phoneOptions.add(new SettingItem(11, "发送短信"));
		phoneOptions.add(new SettingItem(4, "替换复制电话号码"));
		phoneOptions.add(new SettingItem(5, "追加复制电话号码"));
		phoneOptions.add(new SettingItem(6, "设为起始点"));
		phoneOptions.add(new SettingItem(10, "取消"));
		
		emailOptions.add(new SettingItem(8, "发送邮件"));
		emailOptions.add(new SettingItem(4, "替换复制邮件地址"));
		emailOptions.add(new SettingItem(5, "追加复制邮件地址"));
		emailOptions.add(new SettingItem(6, "设为起始点"));
		emailOptions.add(new SettingItem(10, "取消"));
		
		webOptions.add(new SettingItem(9, "浏览网页"));
		webOptions.add(new SettingItem(4, "替换复制网页地址"));
		webOptions.add(new SettingItem(5, "追加复制网页地址"));
		webOptions.add(new SettingItem(6, "设为起始点"));
		webOptions.add(new SettingItem(10, "取消"));
	}
	
	boolean lineDragging = false;
	boolean charDragging = false;
	/**
	 * Each is cleared after the first edge announcement in moveByChar or moveByLine, so further
	 * pushes against the same edge stay silent until the flag is set true again.
	 */
	boolean canAnnounceBoundary = true;
	boolean canAnnounceEdge = true;
	boolean selecting = false;
	int currentLine = 0;
	int tapCount = 0;
	
	// 触摸模式选择监听器
	final View.OnTouchListener touchListener = new ContentDetailTouchListener(this);
	
	//键盘模式选择监听器
	final View.OnKeyListener keyListener = new ContentDetailKeyListener(this);
	
	/**
	 * From the QuitOnUserHintLeave extra; when true, onUserLeaveHint finishes the activity.
	 */
	private boolean quitOnHintLeave = false;

	/**
	 * atStart begins true because cursorPos begins at 0, so the first forward moveByChar step
	 * returns 0 rather than 1.
	 */
	boolean atStart = true, atEnd = false;
    /**
     * -1 means no copy start point is set; markEnd is only set just before a copy, and both go
     * back to -1 afterwards.
     */
    int markStart = -1;
    private int markEnd = -1;
    
	ContentDetailHandler speechHandler = new ContentDetailHandler(this);
	
	int centerKeyCount = 0;
	
	boolean copyPending = false;
	
	/**
	 * Returns the target line for a step of lineDirection, or -1 for 0, clamped to the layout's
	 * lines; it does not store the result in currentLine. Example: 3 lines, currentLine 2,
	 * direction +1 gives 3, which is past the end, so while canAnnounceEdge is true the cursor
	 * moves to the last line at its current x, that character is spoken, and 2 is returned.
	 */
	int moveByLine(int lineDirection) {
		int line = -1;
		int lineCount = contentView.getLayout().getLineCount();
		if (lineDirection == 0) return line;
		line = currentLine + lineDirection;
		if (lineDirection > 0) {
			if (line > lineCount - 1) {
				if (canAnnounceEdge) {
					canAnnounceEdge = false;
					cursorPos = this.offsetAtLine(lineCount - 1);
					// At either edge the character is spoken through its annotated token when it
					// has one, else through CallHelper.describeChar.
					if (replacements.containsKey(plainText.charAt(cursorPos))) 
						SpeakManager.getInstance().speak((String) replacements.get(plainText.charAt(cursorPos)));
					else 
						SpeakManager.getInstance().speak(CallHelper.describeChar(plainText.charAt(cursorPos)));
				}
				line = lineCount - 1;
			}
		} else {
			if (line < 0) {
				if (canAnnounceEdge) {
					canAnnounceEdge = false;
					cursorPos = this.offsetAtLine(0);
					if (replacements.containsKey(plainText.charAt(cursorPos))) {
						SpeakManager.getInstance().speak((String) replacements.get(plainText.charAt(cursorPos)));
						return 0;
					} else 
						SpeakManager.getInstance().speak(CallHelper.describeChar(plainText.charAt(cursorPos)));
				}
				line = 0;
				return line;
			}
		}
		return line;
	}
	
	/**
	 * Returns the new offset, clamped to 0 to length-1, or -1 for direction 0. Passing an end
	 * speaks the edge message once per canAnnounceBoundary and sets atStart or atEnd.
	 */
	int moveByChar(int charDirection) {
		int charPos = -1;
		if (charDirection == 0) return charPos;
		charPos = cursorPos + charDirection;
		if (charDirection > 0) {
			// After the start was announced, cursorPos is still 0 and the next forward step is
			// pulled back to 0, so the first character is the one reached; example: cursorPos 0,
			// direction +1 gives 1, then 0. atEnd does the same in reverse at the last index.
			if (atStart) {
				charPos--;
				atStart = false;
			}
			if (charPos > plainText.length() - 1) {
				if (canAnnounceBoundary) {
					canAnnounceBoundary = false;
					SpeakManager.getInstance().speak("已到航尾,共" + plainText.length() + "个字符");
					atEnd = true;
				}
				charPos = plainText.length() - 1;
			}
		} else {
			if (atEnd) {
				charPos++;
				atEnd = false;
			}
			if (charPos < 0) {
				if (canAnnounceBoundary) {
					canAnnounceBoundary = false;
					SpeakManager.getInstance().speak("已到航首");
					atStart = true;
				}
				charPos = 0;
			}
		}
		return charPos;
	}
	
	// speaks the explanation of a character, falling back to the speak service
	void speakChar(char ch) {
		String explanation = CallHelper.explainChar(ch, true, true, true);
		if (explanation != null) {
			SpeakManager.getInstance().speak(explanation);
		} else {
			// The intent names its package explicitly and carries the character as a one-character
			// string.
			Intent intent = new Intent("com.elvator.phoneapp.SpeakServiceForApp").setPackage("com.elvator.phoneapp");
			intent.putExtra("speakNowWithExplanation", String.valueOf(ch));
			startService(intent);
			CallHelper.vibrate(context);
		}
	}
	
	/**
	 * Does nothing on empty text. For a printable ASCII character (codes 33 to 126) it grows a
	 * range over neighbouring printable characters, trims punctuation from both ends (stopping at
	 * a leading '('), and tests the result; failing that, a digit 1 to 9 starts a second scan that
	 * lets single spaces separate digits.
	 */
	final void speakAtCursor() {
		char c;
		if (textLength < 1) {
			return;
		}
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
		
		c = plainText.charAt(cursorPos);
		if (c > 32 && c < 127) {
			if (cursorPos < 0)
				return;
			
			// selection start
			selectStart = cursorPos - 1;
			// Scanning stops at index -1, at a space or at any character outside 33..126, then
			// steps forward onto the token's first character. Example: "call 13812345678 now" with
			// the cursor on index 5 gives selectStart 5 and selectEnd 15, so getSelection is the
			// 11-digit number, which the first phone pattern accepts.
			while(selectStart != -1 && plainText.charAt(selectStart) > 32 && plainText.charAt(selectStart) < 127) {
				selectStart --;
			}
			selectStart ++;
			
			while(selectStart < textLength && selectStart != cursorPos && isPunctuation(plainText.charAt(selectStart))) {
				if(plainText.charAt(selectStart) == '(')
					break;
				
				selectStart ++;
			}
			// selection end
			
			selectEnd = cursorPos + 1;
			while(selectEnd < textLength && plainText.charAt(selectEnd) > 32 && plainText.charAt(selectEnd) < 127) {
				selectEnd ++;
			}
			selectEnd --;
			while(selectEnd != cursorPos && isPunctuation(plainText.charAt(selectEnd))) {
				selectEnd --;
			} 
			
			String str = getSelection();
			// The whole-token test comes first; only when it fails and the cursor is on a digit
			// does the space-tolerant rescan run.
			if (isPhoneNumber(str) || isEmail(str) || isUrl(str)) {
				highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
			} else if (c >= '1' && c <= '9') {
				
				boolean space = false;
				selectStart = cursorPos - 1;
				// A single space may separate digits, two in a row end the scan, and '0' ends it
				// like any other non-digit. Example: "tel 555 1234" with the cursor on index 4:
				// the left scan passes the space at 3, stops at 'l', and the trailing-space step
				// gives selectStart 4; the right side gives selectEnd 11, so the range is "555
				// 1234", which the second phone pattern accepts.
				while(selectStart != -1 && (plainText.charAt(selectStart) >= '1' && plainText.charAt(selectStart) <= '9' || plainText.charAt(selectStart) == ' ')) {
					if(plainText.charAt(selectStart) == ' ') {
						if(space)
							break;
						else
							space = true;
					} else
						space = false;
					selectStart --;
				}
				selectStart ++;
				// A space the scan stopped after is not part of the number.
				if (space)
					selectStart ++;
				
				selectEnd = cursorPos + 1;
				space = false;
				while(selectEnd < textLength && (plainText.charAt(selectEnd) >= '1' && plainText.charAt(selectEnd) <= '9' || plainText.charAt(selectEnd) == ' ')) {
					if(plainText.charAt(selectEnd) == ' ') {
						if(space)
							break;
						else
							space = true;
					} else 
						space = false;
					selectEnd ++;
				}
				selectEnd --;
				if (space)
					selectEnd --;
				
				String s = getSelection();
				if (isPhoneNumber(s)) {
					highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
				} else {
					selectStart = 0;
					selectEnd = 0;
				}
			} else {
				selectStart = 0;
				selectEnd = 0;
			}
			
		} else {
			selectStart = 0;
			selectEnd = 0;
		}
		
		// The detected item is spoken whole only when the cursor sits on its first or last
		// character; inside it, or with no item, just the character at the cursor is spoken, via
		// its annotated token when replacements has one.
		if(selectStart != selectEnd && (cursorPos == selectStart || cursorPos == selectEnd)) {
			String str = getSelection();
			if(str.length() > 0)
				SpeakManager.getInstance().speak(str);
		} else if (replacements.containsKey(plainText.charAt(cursorPos))) 
			SpeakManager.getInstance().speak((String) replacements.get(plainText.charAt(cursorPos)));
		else 
			SpeakManager.getInstance().speak(CallHelper.describeChar(plainText.charAt(cursorPos)));
		
		CallHelper.vibrate(context);
		CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
	}
	/**
	 * Speaks the whole current line with each annotated character swapped for its token, then
	 * rehighlights the cursor and recomputes selectStart and selectEnd by the same rules as
	 * speakAtCursor, without speaking the item. The +1 turns lineEndOffset's inclusive end into
	 * substring's exclusive end.
	 */
	final void speakLine() {
		
		String lineString = substringRange(plainText, lineStartOffset(currentLine), lineEndOffset(currentLine) + 1);
		String spokenLine = lineString;
		if ( ! replacements.isEmpty()) {
			// Without the first-occurrence check, a second replaceAll for the same character would
			// insert its annotation again after each token already inserted.
			for (int i = 0; i < lineString.length(); i++) {
				// A repeated character was already replaced everywhere on its first sight.
				if (replacements.containsKey(lineString.charAt(i)) && lineString.indexOf(lineString.charAt(i)) == i)
					spokenLine = spokenLine.replaceAll(String.valueOf(lineString.charAt(i)), (String) replacements.get(lineString.charAt(i)));
			}
		}
		SpeakManager.getInstance().speak(spokenLine);
		CallHelper.vibrate(context);
		CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
		
		char c = plainText.charAt(cursorPos);
		if (c > 32 && c < 127) {
			if (cursorPos < 0)
				return;
			
			// selection start
			selectStart = cursorPos - 1;
			while(selectStart != -1 && plainText.charAt(selectStart) > 32 && plainText.charAt(selectStart) < 127) {
				selectStart --;
			}
			selectStart ++;
			
			while(selectStart < textLength && selectStart != cursorPos && isPunctuation(plainText.charAt(selectStart))) {
				if(plainText.charAt(selectStart) == '(')
					break;
				
				selectStart ++;
			}
			// selection end
			
			selectEnd = cursorPos + 1;
			while(selectEnd < textLength && plainText.charAt(selectEnd) != 0 && plainText.charAt(selectEnd) > 32 && plainText.charAt(selectEnd) < 127) {
				
				selectEnd ++;
			}
			selectEnd --;
			while(selectEnd != cursorPos && isPunctuation(plainText.charAt(selectEnd))) {
				selectEnd --;
			} 
			
			String str = getSelection();
			if (isPhoneNumber(str) || isEmail(str) || isUrl(str)) {
				highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
			} else if (c >= '1' && c <= '9') {
				
				boolean space = false;
				selectStart = cursorPos - 1;
				while(selectStart != -1 && (plainText.charAt(selectStart) >= '1' && plainText.charAt(selectStart) <= '9' || plainText.charAt(selectStart) == ' ')) {
					if(plainText.charAt(selectStart) == ' ') {
						if(space)
							break;
						else
							space = true;
					} else
						space = false;
					selectStart --;
				}
				selectStart ++;
				// A space the scan stopped after is not part of the number.
				if (space)
					selectStart ++;
				
				selectEnd = cursorPos + 1;
				space = false;
				while(selectEnd < textLength && (plainText.charAt(selectEnd) >= '1' && plainText.charAt(selectEnd) <= '9' || plainText.charAt(selectEnd) == ' ')) {
					if(plainText.charAt(selectEnd) == ' ') {
						if(space)
							break;
						else
							space = true;
					} else 
						space = false;
					selectEnd ++;
				}
				selectEnd --;
				if (space)
					selectEnd --;
				
				String s = getSelection();
				if (isPhoneNumber(s)) {
					highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
				} else {
					selectStart = 0;
					selectEnd = 0;
				}
			} else {
				selectStart = 0;
				selectEnd = 0;
			}
			
		} else {
			selectStart = 0;
			selectEnd = 0;
		}
	}
	
	/**
	 * With the 0/0 "none" state this returns the first character of the text rather than an empty
	 * string.
	 */
	final String getSelection() {

		return substringRange(plainText, selectStart, selectEnd + 1);
	}
	
	/**
	 * The mark and the cursor may lie in either order; min and max make the range inclusive at
	 * both ends. Example: markStart 7, markEnd 3 gives substring(3, 8), five characters.
	 */
	private String getMarkedText() {
		return substringRange(plainText, Math.min(markStart, markEnd), Math.max(markStart, markEnd) + 1);
	}
	
	/**
	 * The first press sets the start mark at the cursor, then opens the matching shortcut menu if
	 * a phone, email or URL range is detected, else highlights the start in red. A press while a
	 * mark is set opens the copy menu instead.
	 */
	final void toggleMark() {
		
		CallHelper.vibrate(context);
		CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
		
		if(markStart == -1) {
			markStart = cursorPos;
			if(selectEnd - selectStart > 0) {
				String str = getSelection();
				// Within this class a kept range that is neither phone nor email can only have
				// passed isUrl, so it gets the web menu.
				if(isPhoneNumber(str))
					showOptionMenu(context, 1);
				else if(isEmail(str))
					showOptionMenu(context, 2);
				else
					showOptionMenu(context, 3);
				SpeakManager.getInstance().speak("快捷操作列表");
			}else {
				highlightRange(Color.RED, cursorPos, cursorPos + 1);
				SpeakManager.getInstance().speak("设为复制起始点");
			}
			
		} else {
			showOptionMenu(context, 0);
			SpeakManager.getInstance().speak("快捷操作列表");
		}
	}
	
	/**
	 * Ends the marked range at the cursor, replaces the clipboard with it, speaks it with its
	 * length, clears both marks and returns the highlight to the cursor. With no start mark, min
	 * is -1 and the copied text is empty.
	 */
	public void copySelection(Context ctx) {
		markEnd = cursorPos;
    	String s = getMarkedText();

		CommonUtil.setClipboardText(s, ctx);
		SpeakManager.getInstance().speak("已复制:" + CallHelper.toSpeakText(s) + " 共" + s.length() + "个字符");
		markStart = -1;
		markEnd = -1;
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
	}
	
	/**
	 * Same as copySelection, but adds to the clipboard through CommonUtil.appendClipboardText.
	 */
	public void appendCopySelection(Context ctx) {
    	markEnd = cursorPos;
		String s = getMarkedText();
		CommonUtil.appendClipboardText(s, ctx);
		SpeakManager.getInstance().speak("已追加复制:" + CallHelper.toSpeakText(s) + " 共" + s.length() + "个字符");
		markStart = -1;
		markEnd = -1;
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
	}
	
	/**
	 * Copies the detected item from getSelection rather than the marked range, and still clears
	 * any start mark.
	 */
	public void copyCurrent(Context ctx){
		String s = getSelection();
		
		
		CommonUtil.setClipboardText(s, ctx);
		SpeakManager.getInstance().speak("已复制:" + CallHelper.toSpeakText(s) + " 共" + s.length() + "个字符");
		markStart = -1;
		markEnd = -1;
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
	}
	
	public void appendCopyCurrent(Context ctx){
		String s = getSelection();
		CommonUtil.appendClipboardText(s, ctx);
		SpeakManager.getInstance().speak("已追加复制:" + CallHelper.toSpeakText(s) + " 共" + s.length() + "个字符");
		markStart = -1;
		markEnd = -1;
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
	}
	
	public void cancelSelection(Context ctx) {
		markStart = -1;
		markEnd = -1;
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
		
		SpeakManager.getInstance().speak("已取消选择");
	}
	
	/**
	 * Speaks only, so a start mark set by toggleMark stays in place.
	 */
	public void cancelAction(Context ctx) {
		SpeakManager.getInstance().speak("已取消");
	}
	
	/**
	 * Clears markStart but leaves the red highlight where it is.
	 */
	public void cancelAndReset(Context ctx) {
		SpeakManager.getInstance().speak("已取消");
		markStart = -1;
	}
	
	public void setStartPoint(Context ctx) {
		markStart = cursorPos;
		
		highlightRange(Color.RED, cursorPos, cursorPos + 1);
	}
	
	/**
	 * Dial, SMS, email and browser actions all act on the detected item from getSelection.
	 */
	public void dialNumber(Context ctx) {
		CallHelper.dial(ctx, getSelection());
	}
	
	public void sendSms(Context ctx) {
		CallHelper.sendSms(ctx, getSelection());
	}
	
	public void sendEmail(Context ctx) {
		String s = getSelection();
		// ACTION_SEND with type message/rfc822 carries the address in EXTRA_EMAIL; the chooser
		// lets the user pick the app.
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("message/rfc822");
		it.putExtra(Intent.EXTRA_EMAIL, new String[] { s });
		startActivity(Intent.createChooser(it, "请选择邮件应用"));
	}
	
	public void openInBrowser(Context ctx) {

		String url = getSelection();
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(Intent.createChooser(it, "请选择浏览应用"));

	}
	
	/**
	 * Start offset of a layout line, clamped into 0..length-1 so charAt on the result stays in
	 * range.
	 */
	private int lineStartOffset(int line) {
		int offset = contentView.getLayout().getLineStart(line);

		if (plainText.length() - 1 < offset)
			offset = plainText.length() - 1;
		if (offset < 0)
			offset = 0;
		
		return offset;
	}
	
	private int lineEndOffset(int line) {
		// getLineEnd is exclusive, so subtracting 1 gives the line's last character; the result is
		// clamped only from above. Example: a line over offsets 0 to 4 has getLineEnd 5 and
		// returns 4.
		int offset = contentView.getLayout().getLineEnd(line) - 1;
		if (plainText.length() - 1 < offset) {
			offset = plainText.length() - 1;
		}
		
		return offset;
	}
	/**
	 * Keeps the column when changing lines: takes the cursor's x position and returns the offset
	 * on the target line nearest that x, clamped to the last character.
	 */
	int offsetAtLine(int line) {
		int offset = -1;
		float cursorX = contentView.getLayout().getPrimaryHorizontal(cursorPos);
		offset = contentView.getLayout().getOffsetForHorizontal(line, cursorX);
		if (plainText.length() - 1 < offset)
			offset = plainText.length() - 1;
		return offset;
	}
	/**
	 * True for any character in the fixed list of ASCII punctuation.
	 */
	public boolean isPunctuation(char ch) {
		String punctuations = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
		int pos = punctuations.indexOf(ch);
		return (pos >= 0);
	}
	
	/**
	 * Both helpers return "" instead of throwing when an offset lies outside 0..length.
	 */
	String substringFrom(String s, int startOffset) {
		if (startOffset < 0 || startOffset > s.length()) return "";
		return s.substring(startOffset);
	}
	
	String substringRange(String s, int startOffset, int endOffset) {
		if (startOffset < 0 || startOffset > s.length() ||
				endOffset < 0 || endOffset > s.length())
			return "";
		return s.substring(startOffset, endOffset);
	}
	
	/**
	 * Records every CJK ideograph followed by "[=", 1 to 6 ASCII letters, a digit 1 to 4 and "]";
	 * the key is the ideograph, the value the whole match. Example: "A行[=abc2]B" stores '行' mapped
	 * to "行[=abc2]". A later match for the same ideograph overwrites the earlier one.
	 */
	private void collectReplacements(String content) {
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]\\[=[A-Za-z]{1,6}[1-4]\\]");
		Matcher m = p.matcher(content);
		while (m.find()) {
			String found = m.group();
			replacements.put(found.charAt(0), found);
		}
	}
	
	private boolean isPhoneNumber(String str) {
		
		// Three accepted shapes: 11 digits starting 13, 15 or 18; an optional area code of 3 or 4
		// digits, optionally in parentheses, then 3 or 4 digits and 4 or 5 digits with optional
		// '-' or space separators, e.g. "(010) 1234-5678"; or a bare run of 5 or 6 digits.
		Pattern p1 = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		Pattern p2 = Pattern.compile("^(\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5})$");
		Pattern p3 = Pattern.compile("^\\d{5,6}$");
		Matcher m1 = p1.matcher(str);
		Matcher m2 = p2.matcher(str);
		Matcher m3 = p3.matcher(str);
		return m1.matches() || m2.matches() || m3.matches();
	}
	
	private boolean isUrl(String str) {
		// Requires one of the three listed prefixes followed by "://", at least two dot-separated
		// host labels and an optional path starting with '/'.
		Pattern p = Pattern.compile("^(http|https|www)://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?$");
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	private boolean isEmail(String str) {
		Pattern p = Pattern.compile("^([\\w-])+@([\\w-])+((\\.[\\w-]{2,3}){1,3})$");
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	/**
	 * Moves the text selection to startOffset..endOffset and colours that range; only the exact
	 * green value picks the green span, and any other colour gives red.
	 */
	void highlightRange(int color, int startOffset, int endOffset) {
		contentView.setSelection(startOffset, endOffset);
		contentView.getText().removeSpan(highlightRed);
		contentView.getText().removeSpan(highlightGreen);
		if(color == Color.rgb(0, 204, 0))
			contentView.getText().setSpan(highlightGreen, startOffset, endOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		else
			contentView.getText().setSpan(highlightRed, startOffset, endOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}
	
	/**
	 * Opens a full-screen list dialog: type 0 shows the copy options, 1 phone, 2 email, and any
	 * other value the web options.
	 */
	private void showOptionMenu(final Context ctx, int type) {
		
		Dialog dialog = new Dialog(ctx, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(com.elvator.common.LayoutIds.option_list);
		
		CommonGestureListView listview = (CommonGestureListView)dialog.findViewById(IdRes.option_list_view);
		
		List options;
		
		if(type == 0)
			options = copyOptions;
		else if(type == 1)
			options = phoneOptions;
		else if(type == 2)
			options = emailOptions;
		else
			options = webOptions;
		
		// A style value other than the two known ones keeps the list's own background and divider.
		int style = Settings.System.getInt(
			       getContentResolver(), "ListTouchFormSet", ListTouchFormActivity.STYLE_DEFAULT);
			if (style == ListTouchFormActivity.STYLE_DEFAULT) {
				listview.setBackgroundResource(com.elvator.common.DrawableIds.list_bg_default);
				listview.setDivider(getResources().getDrawable(com.elvator.common.DrawableIds.list_divider_default));
				listview.setDividerHeight(1);
			} else if (style == ListTouchFormActivity.STYLE_ALT) {
				listview.setBackgroundResource(com.elvator.common.DrawableIds.list_bg_alt);
				listview.setDivider(getResources().getDrawable(com.elvator.common.DrawableIds.list_divider_alt));
				listview.setDividerHeight(1);
			}
			listview.setKeyInputDisabled(true);
		
		listview.setItems(options);
		// The click listener gets the same option list and the dialog it belongs to.
		listview.setOnItemClickListener(new ContentDetailMenuListener(this, options, dialog));
		
		dialog.show();
	}
	@Override
	public void onBackPressed() {
		SpeakManager.getInstance().speakQueuedText("返回");
		super.onBackPressed();
	}
	
	private CallStateReceiver callReceiver = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.elvator.common.LayoutIds.content_detail);
		// Registered before any early finish and unregistered in onDestroy, so the two calls stay
		// paired even when the content is empty.
		IntentFilter callFilter = new IntentFilter();
		callReceiver = new CallStateReceiver(this);
		callFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);  
		callFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL); 
		this.registerReceiver(callReceiver, callFilter);
		
		Intent intent = getIntent();
		
		promptText = intent.getStringExtra("EnterString");
		if (promptText != null) {
			SpeakManager.getInstance().speakQueuedText(promptText);
		}
		quitOnHintLeave = intent.getBooleanExtra("QuitOnUserHintLeave", false);
		
		rawContent = intent.getStringExtra("ContentDetail");
		// Uses the same pattern as collectReplacements minus the leading ideograph, so the
		// ideograph stays and only its bracket part is removed. Example: "A行[=abc2]B" becomes
		// "A行B".
		plainText = rawContent == null ? null : rawContent.replaceAll("\\[=[A-Za-z]{1,6}[1-4]\\]", "");
		
		// Missing or empty content is announced and the activity finishes; onDestroy still runs
		// and unregisters the receiver.
		if (plainText == null || plainText.length() <= 0) {
			SpeakManager.getInstance().speak(getString(com.elvator.common.StringIds.content_empty));
			finish();
			return;
		}
		// The count comes from plainText while the spoken text is rawContent with its annotations;
		// "A行[=abc2]B" is spoken with a count of 3.
		String countSuffix = ",共" + plainText.length() + "个字符";
		SpeakManager.getInstance().speak(rawContent + countSuffix);
		
		collectReplacements(rawContent);
		
		scrollLayout = (LinearLayout)findViewById(IdRes.content_layout);
		contentView = (ContentTextView)findViewById(IdRes.content_text);
		contentView.setCursorVisible(true);
		contentView.setAutoLinkMask(Linkify.ALL);
		contentView.setClickable(false);
		contentView.setText(plainText);

		// getIntExtra yields -1 when the extra is absent; setTextSize(float) takes scaled pixels.
		textSize = intent.getIntExtra("TextSize", -1);
		if (textSize != -1) {
			contentView.setTextSize(textSize);
		}

		
		helpText = (promptText == null ? getString(StringIds.content_detail_title) : promptText) + getString(StringIds.content_detail_help);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		textLength = plainText.length();
		
		if (textLength < 1) {
			return;
		}
		
		highlightRange(Color.rgb(0, 204, 0), cursorPos, cursorPos + 1);
		
		// The cursor starts at 0, so nothing lies to its left: selectStart stays at the cursor and
		// only the right side is scanned, with the same trimming, pattern tests and digit rescan
		// as speakAtCursor.
		char c = plainText.charAt(cursorPos);
		if (c > 32 && c < 127) {
            selectStart = cursorPos;
            selectEnd = cursorPos + 1;
			while(selectEnd < textLength && plainText.charAt(selectEnd) > 32 && plainText.charAt(selectEnd) < 127) {
				selectEnd ++;
			}
			selectEnd --;
			while(selectEnd != cursorPos && isPunctuation(plainText.charAt(selectEnd))) {
				selectEnd --;
			}
			
			String str = getSelection();
			if (isPhoneNumber(str) || isEmail(str) || isUrl(str)) {
				highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
			} else if (c >= '1' && c <= '9') {
				selectStart = cursorPos;
				selectEnd = cursorPos + 1;
				boolean space = false;
				
				while(selectEnd < textLength && (plainText.charAt(selectEnd) >= '1' && plainText.charAt(selectEnd) <= '9' || plainText.charAt(selectEnd) == ' ')) {
					if(plainText.charAt(selectEnd) == ' ') {
						if(space)
							break;
						else
							space = true;
					} else
						space = false;
					selectEnd ++;
				}
				selectEnd --;
				if (space)
					selectEnd --;
				
				String s = getSelection();
				if (isPhoneNumber(s)) {
					highlightRange(Color.rgb(0, 204, 0), selectStart, selectEnd + 1);
				} else {
					selectStart = 0;
					selectEnd = 0;
				}
			} else {
				selectStart = 0;
				selectEnd = 0;
			}
		}
		
		// Keys go to the focusable layout, while the text view is made unfocusable and gets touch
		// events, plus hover events from API 14, where setOnHoverListener exists.
		scrollLayout.setOnKeyListener(keyListener);
		scrollLayout.setFocusable(true);
		scrollLayout.setFocusableInTouchMode(true);
		
		contentView.setOnTouchListener(touchListener);
		contentView.setFocusable(false);
		contentView.setFocusableInTouchMode(false);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			contentView.setOnHoverListener(new ContentDetailHoverListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(callReceiver);
		super.onDestroy();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (quitOnHintLeave)
			finish();
	}
}
