/*
 * Full-screen dialog base driven by touch gestures and keys, announcing its state by speech. A
 * GestureDetector created in onCreate receives touch events, plus hover events that HoverListener
 * converts when touch exploration is on, and calls back onFling, onScroll and onSingleTapUp.
 * Horizontal flings confirm or go back, while vertical flings and accumulated scrolls call hooks
 * for subclasses to override. confirm and onBackPressed both speak, report true or false to the
 * ResultListener, and dismiss. The thresholds are static, so each new instance recomputes them
 * from its display and every instance then uses the latest values.
 */
package com.elvator.support.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elvator.common.SpeakManager;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.ViewIds;

/**
 * 手势对话框。 使用TTS向用户通告状态。 使用触摸手势作为可用操作：<br>
 * 1.确认；<br>
 * 2.返回；<br>
 * 3.上下滚动； <br>
 */
public abstract class GestureDialog extends Dialog implements GestureDetector.OnGestureListener,
		ViewSwitcher.ViewFactory {
	/**
	 * 纵向（上下）移动阈值，垂直移动超过这个值触发一次方法调用。
	 */
	protected static float verticalThreshold = 100;

	/**
	 * 横向（左右）移动阈值
	 */
	protected static float horizontalThreshold = 240;

	/**
	 * 触摸手势识别器
	 */
	protected GestureDetector gestureDetector;

	/**
	 * Optional; when it is null, confirm and back only speak and dismiss.
	 */
	private ResultListener listener = null;

	/**
	 * Running totals of scroll distance across onScroll calls. They are reset only when horizontal
	 * movement dominates or a scroll hook fires, so a leftover below the threshold carries into
	 * the next gesture.
	 */
	private float scrollY = 0f;

	private float scrollX = 0f;

	/**
	 * Read by makeView; a subclass changes it before setupTextSwitcher to size the title text.
	 */
	protected int textSize = 32;

	/**
	 * Appended to the back announcement when non-empty.
	 */
	private String suffix;

	private final DisplayMetrics metrics;

	/**
	 * 获取显示指标
	 */
	protected DisplayMetrics getDisplayMetrics(Context activity) {
		DisplayMetrics result = new DisplayMetrics();
		WindowManager mWinMgr = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = mWinMgr.getDefaultDisplay();
		display.getMetrics(result);
		return result;
	}

	/**
	 * 构造
	 */
	public GestureDialog(Context context) {
		// The context must be an Activity; any other Context makes the cast below throw
		// ClassCastException.
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		setOwnerActivity((Activity) context);
		metrics = getDisplayMetrics(context);
		// e.g. a 480x800 screen gives a vertical threshold of 100 px and a horizontal one of 120
		// px; the integer division drops remainders before the float assignment.
		verticalThreshold = metrics.heightPixels / 8;
		horizontalThreshold = metrics.widthPixels / 4;
		setCancelable(true);
	}

	@SuppressLint("NewApi")
	protected void setupHover(int id) {
		// Hover listeners exist only from API 14, so older devices get no hover-to-touch path. The
		// id must be in the layout already set, or findViewById returns null and this throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			findViewById(id).setOnHoverListener(new HoverListener(this));
		}
	}

	public void setListener(ResultListener lsn) {
		this.listener = lsn;
	}

	/**
	 * 设置后缀
	 */
	public void setPageTitle(String suffix){
		this.suffix = suffix;
	}
	/**
	 * 对话框出现时是否直接朗读。返回false时，朗读结束后调用onReady()。
	 */
	public boolean shouldSpeakOnShow(){
		return true;
	}
	
	/**
	 * 开场朗读结束后调用
	 */
	public void onReady(){
		
	}
	
	/**
	 * 下划或按下方向键时调用
	 * @param x 触摸点横坐标
	 */
	public void onScrollUp(int x) {

	}
	
	/**
	 * 获取左向文字
	 */
	public abstract String getLeftText();

	/**
	 * 上划或按上方向键时调用
	 * @param x 触摸点横坐标
	 */
	public void onScrollDown(int x) {

	}

	/**
	 * 获取右向文字
	 */
	public abstract String getRightText();

	/**
	 * 朗读文字
	 */
	public String getSpeech() {
		return this.getTitle();
	}

	/**
	 * 获取确认文字
	 */
	protected String getConfirmText() {
		return "确认";
	}

	/**
	 * 向下滑行
	 */
	public void onFlingDown() {
		
	}

	/**
	 * 向上滑行
	 */
	public void onFlingUp() {
		
	}

	/**
	 * 确认
	 */
	public void confirm() {
		// Order is speech, then listener, then dismiss, so the listener runs while the dialog is
		// still showing.
		SpeakManager.getInstance().speak(getConfirmText());
		if (listener != null) {
			listener.onResult(true);
		}
		dismiss();
	}

	/**
	 * 回退
	 */
	public void goBack() {
		onBackPressed();
	}

	/**
	 * 退出前朗读
	 */
	protected String getBackText() {
		// e.g. a suffix of 设置 gives 返回设置, while a null or empty suffix gives just 返回.
		return "返回" + (AppUtil.isEmpty(suffix) ? "" : suffix);
	}

	/**
	 * 获取标题
	 */
	public abstract String getTitle();

	/**
	 * 创建文本输出控件
	 */
	@Override
	public View makeView() {
		TextView tv = new TextView(getContext());
		tv.setTextSize(textSize);
		return tv;
	}

	/**
	 * 初始化文本输出
	 */
	protected void setupTextSwitcher() {
		// Requires a layout containing this id, so it must run after setContentView.
		final TextSwitcher title = (TextSwitcher) findViewById(ViewIds.titleSwitcher);
		title.setFactory(this);
		title.setText(getTitle());
	}

	@Override
	public void onBackPressed() {
		// Reached from the back key (through Dialog.onKeyUp), left swipes and goBack alike, so
		// every back path speaks and reports false.
		SpeakManager.getInstance().speak(getBackText());
		if (listener != null) {
			listener.onResult(false);
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gestureDetector = new GestureDetector(getContext(), this);
		// getSpeech is resolved on the subclass, so ConfirmDialog speaks its title with both hints
		// here.
		if(shouldSpeakOnShow()){
			SpeakManager.getInstance()
				.speak(getSpeech());
		}else{
			SpeakManager.getInstance()
				.speakQueuedThenRun(getSpeech(), new ReadyRunnable(this));
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * 滑行。用于检测确认/取消及上下滑行操作
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling counts only when one axis moves more than twice the other and past its
		// threshold. e.g. with a horizontal threshold of 120, dx=-200 and dy=50 goes back, while
		// dx=150 and dy=90 does nothing because 150 < 180.
		final float xMove = Math.abs(e2.getX() - e1.getX());
		final float yMove = Math.abs(e2.getY() - e1.getY());
		if (xMove > yMove * 2 && xMove > horizontalThreshold) {
			if (e2.getX() < e1.getX()) {
				goBack();
			} else {
				confirm();
			}
		} else if (yMove > xMove * 2 && yMove > verticalThreshold) {
			if (e2.getY() < e1.getY()) {
				onFlingUp();
			} else {
				onFlingDown();
			}
		}
		return false;
	}

	/**
	 * 拦截物理按键。 键盘事件在Dialog中默认处理
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugLog.debug(event.getKeyCode() + "    " + keyCode);
		// DPAD_UP calls onScrollDown and DPAD_DOWN calls onScrollUp, as the hook docs describe,
		// with x fixed at 1 since a key has no touch point. The event still reaches
		// Dialog.onKeyUp, which handles BACK.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			confirm();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			onScrollDown(1);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			onScrollUp(1);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			confirm();
			break;
		case KeyEvent.KEYCODE_MENU:
			AppUtil.speak(getTitle() + getLeftText() + "," + getRightText());
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceY is the previous position minus the current one, so moving the finger up adds
		// positive values. e.g. with threshold 100 and three calls of distanceY 40 and distanceX
		// 5, the third call reaches scrollY 120 with 2·15 = 30 < 120, so onScrollDown fires with
		// the gesture's starting x.
		scrollY += distanceY;
		scrollX += distanceX;
		if (2 * Math.abs(scrollX) > Math.abs(scrollY)) {
			scrollX = 0;
			scrollY = 0;
		} else {
			if (scrollY > verticalThreshold) {
				onScrollDown((int) e1.getX());
				scrollY = 0;
				scrollX = 0;
			} else if (scrollY < 0 - verticalThreshold) {
				onScrollUp((int) e1.getX());
				scrollY = 0;
				scrollX = 0;
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	/**
	 * 单指轻击
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Silent after checkTtsFlag has found the marker file.
		AppUtil.speakIfEnabled(getTitle());
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Relies on gestureDetector from onCreate; HoverListener also feeds converted hover events
		// in here.
		return gestureDetector.onTouchEvent(event);
	}
}
