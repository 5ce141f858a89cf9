/*
 * A ListView that keeps its own selection index instead of the framework's and moves it from key
 * events, touch scroll amounts and helper calls, announcing moves with effects and speech through
 * SpeakManager. Key events pass first through keyDispatcher. Unhandled up and down keys step one
 * item and wrap, left and right jump by pages measured on the first draw, and enter highlights on
 * press and clicks on release. Holding a key or touch-scrolling sets scrolling, which holds back
 * speech until endScroll or commitScroll settles the selection. Follow-up work is posted to a
 * Handler as small runnables, and setAdapter accepts only CommonListAdapter.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvator.common.AttrIds;
import com.elvator.common.CallHelper;
import com.elvator.common.DensityUtils;
import com.elvator.common.DrawableIds;
import com.elvator.common.ListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.common.StringIds;
import com.elvator.common.TouchFormActivity;
import com.elvator.common.CommonUtil;

import java.util.List;

public class CommonListView extends ListView {
	/**
	 * Index of the item this view treats as selected, or -1 for none.
	 */
	int selectedPosition = -1;
	/**
	 * Page metrics: pageSize is items per page, pageCount is the index of the last page, and
	 * pageEnd is that page's first position. setAdapter sets pageSize to -1 so that onDraw
	 * recomputes all three.
	 */
	int pageSize = 10;
	int pageEnd = 10;
	int pageCount = 10;
	/**
	 * canTurnPage holds back further edge speech during one held scroll until endScroll runs.
	 * canSpeakEdge stays false while an edge label is being spoken.
	 */
	boolean canTurnPage = true; 
	boolean canSpeakEdge = true;
	ScrollTask scrollTask;
	/**
	 * Replaced by resetSyncToken on each key event, scroll amount and adapter change.
	 */
	Object syncToken;
	KeyInterceptor scrollState;
	
	private AdapterView.OnItemLongClickListener longClickListener;
	private ItemSelectionListener selectionListener;
	private ScrollListener scrollListener;
	private ItemLabeler itemLabeler;
	private ItemBindListener itemBindListener;
	/**
	 * Gets the first look at each key passed to handleKeyDown or handleKeyUp. init installs a
	 * ListKeyInterceptor, and setOnKeyListener forwards into it.
	 */
	private KeyDispatcher keyDispatcher = new KeyDispatcher();
	/**
	 * The observer setAdapter registered, so the next setAdapter can unregister it.
	 */
	private ListAdapterObserver adapterObserver;
	
	private Drawable selectedItemBackground;
	private Drawable focusBackground;
	private Drawable originalBackground;
	private Drawable selectedDrawable;
	
	private boolean scrolling = false;
	/**
	 * Key input starts disabled, so onKeyDown and onKeyUp return false until
	 * setKeyInputDisabled(false) is called.
	 */
	private boolean keyInputDisabled = true;
	/**
	 * keyPressed and lastKeyTime feed isInputBlocked. repeatCount counts key-downs since the last
	 * endScroll.
	 */
	private boolean keyPressed = false;
	private boolean longClickHandled = false;
	
	private int repeatCount = 0;
	private long lastKeyTime = 0L;
	
	private Context context;
	
	/**
	 * Saved in place of a null background, so a non-null saved value always marks a row as
	 * repainted.
	 */
	private final Drawable emptyBackground = new ColorDrawable(getResources().getColor(DrawableIds.itemBackground));
	/**
	 * Monitor guarding syncToken.
	 */
	final Object lock = new byte[0];

	public CommonListView(Context context) {
		super(context);
		init(context, null);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CommonListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private boolean isLongPressing() {
		return repeatCount > 1;
	}
	
	/**
	 * Swaps in a new, distinct token object under lock and returns it.
	 */
	final Object resetSyncToken() {
		synchronized (this.lock) {
			this.syncToken = new byte[0];
			return this.syncToken;
		}
	}
	
	/**
	 * Settles a touch scroll onto the first fully visible item. If that item is already selected,
	 * its highlight is removed and the index cleared. selectPosition then sees a change and
	 * highlights it again, now that scrolling is false.
	 */
	final void commitScroll() {
		if (this.scrolling) {
			this.scrolling = false;
			int calculatedPosition = getScrollTargetPosition();
			if (calculatedPosition == this.selectedPosition) {
				this.removeSelection(this.getCurrentView());
				this.selectedPosition = -1;
			}
			selectPosition(calculatedPosition);
			if (this.scrollListener != null) {
				this.scrollListener.onScroll(this.getFirstVisiblePosition(), this.getLastVisiblePosition());
			}
		}
	}

	/**
	 * Returns -1 when nothing is selected. Otherwise it returns the first visible position, moved
	 * on by one when that row is missing or clipped at the top. For example, first visible 4 with
	 * top -12 gives 5.
	 */
	final int getScrollTargetPosition() {
		int targetPos = -1;
		if (this.selectedPosition != -1) {
			int firstVisible = this.getFirstVisiblePosition();
			View view = this.getVisibleChild(firstVisible);
			if (view == null || view.getTop() < 0) {
				++firstVisible;
			}
			targetPos = firstVisible;
		}
		return targetPos;
	}	

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		keyDispatcher.setInterceptor(new ListKeyInterceptor(this));
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
            Resources r = getResources();
            // selectedDrawable and focusBackground are set only when attributes are given.
            // Attribute index 1 supplies the focus drawable, with a color resource as fallback.
            updateSelectedColor();
            Drawable focusDrawable = attr.getDrawable(1);
            if (focusDrawable == null) {
            	focusDrawable = new ColorDrawable(r.getColor(DrawableIds.focusedItemBackground));
            }
            this.focusBackground = focusDrawable;
            attr.recycle();
        }
        // The selector uses the plain item background color, so the framework's own pressed and
        // focus states show no distinct color.
        setSelector(new ColorDrawable(getResources().getColor(DrawableIds.itemBackground)));
	}
	
	/**
	 * Asks the itemLabeler, when one is set, for an edge message given the item count, then plays
	 * the chime and speech.
	 */
	void playTurnEffect(boolean chimeUp, boolean isPageTurn) {
		String edgeMessage = null;
		if (this.itemLabeler != null) {
			edgeMessage = this.itemLabeler.labelItem(this, chimeUp, this.getAdapter().getCount());
		}
		this.playEffectAndSpeak(chimeUp, isPageTurn, edgeMessage);
	}
	
	/**
	 * Plays chime up or down, then speaks the label at most once per held scroll. canSpeakEdge
	 * stays false until SpeakEdgeEnableRunnable runs after the queued speech. While scrolling,
	 * canTurnPage also stays false until endScroll, and a null label re-enables speech at once.
	 */
	private void playEffectAndSpeak(boolean chimeUp, boolean isPageTurn, String itemLabel) {
		if (chimeUp) {
			SpeakManager.getInstance().playEffect(CommonUtil.EffectType.EFFECT_TYPE_TB_CHIME_UP, true);
		} else {
			SpeakManager.getInstance().playEffect(CommonUtil.EffectType.EFFECT_TYPE_TB_CHIME_DOWN, true);
		}
		if (this.canTurnPage && this.canSpeakEdge) {
			this.canSpeakEdge = false;
			if (itemLabel != null) {
				SpeakManager.getInstance().speakQueuedThenRun(itemLabel, new SpeakEdgeEnableRunnable(this));
			} else {
				this.canSpeakEdge = true;
			}
			if (this.scrolling) {
				this.canTurnPage = false;
			}
		}
	}

	/**
	 * Ends a key-held scroll. A page turn snaps to the start of the selection's page: with
	 * pageSize 10, position 27 goes to 20. Otherwise the same item is reselected to replay its
	 * effect and speech, and repeatCount is cleared either way.
	 */
	void endScroll(boolean pageTurn) {
		if (this.scrolling) {
			this.scrolling = false;
			this.canTurnPage = true;
			if (pageTurn) {
				this.scrollToPage(this.selectedPosition / this.pageSize);
			} else {
				this.selectPosition(this.selectedPosition);
			}
			if (this.scrollListener != null) {
				this.scrollListener.onScroll(this.getFirstVisiblePosition(), this.getLastVisiblePosition());
			}
		}
		this.repeatCount = 0;
	}	
	
	private void scheduleAdjust(boolean fromInput) {
		// new Handler() binds to this thread's looper, so SelectionSyncRunnable runs after the
		// current event returns.
		new Handler().post(new SelectionSyncRunnable(this));
	}
	
	/**
	 * -1 is valid only with no adapter or an empty one. With items present, only positions 0 to
	 * count-1 pass, so selectPosition(-1) is then ignored.
	 */
	private boolean isValidPosition(int position) {
		Adapter adapter = this.getAdapter();
		return ((adapter == null && position == -1) || (adapter != null && position >= 0 && position < adapter.getCount()))
		|| (adapter != null && adapter.getCount() == 0 && position == -1);
	}
	
	/**
	 * Selects the target, then posts a scroll to the resulting index, which stays the old one if
	 * the target was invalid.
	 */
	private void selectAndRefresh(int targetPosition) {
		this.selectPosition(targetPosition);
		this.scrollLater(this.selectedPosition);
	}
	
	/**
	 * Selects the page's first item and places the selection 3 px below the top. If that position
	 * is out of range, the selection stays and the view scrolls to the existing one.
	 */
	private void scrollToPage(int targetPage) {
		int targetPosition = targetPage * this.pageSize;
		this.selectPositionWithEffect(targetPosition, true, true);
		this.setSelectionFromTop(this.selectedPosition, 3);
		if (!this.scrolling) {
		}
	}
	
	/**
	 * Maps an adapter position to a child index. Off-screen positions, including -1 when the first
	 * row is shown, give null.
	 */
	private View getVisibleChild(int position) {
		return this.getChildAt(position - this.getFirstVisiblePosition());
	}	
	
	/**
	 * Returns 1 when moving toward the start (direction > 0) with the first row fully shown, 2
	 * when moving toward the end (direction < 0) with the last row fully shown, and 0 otherwise.
	 */
	final int getEdgeState(int direction) {
		int edge = 0;
		if (this.getLastVisiblePosition() == this.getAdapter().getCount() - 1) {
			View child = this.getChildAt(this.getChildCount() - 1);
			if (child != null && child.getBottom() <= this.getHeight() && direction < 0) {
				edge = 2;
			}
		}
		if (this.getFirstVisiblePosition() == 0) {
			View child = this.getChildAt(0);
			if (child != null && child.getTop() >= 0 && direction > 0) {
				edge = 1;
			}
		}
		return edge;
	}

	/**
	 * Acts only on valid positions at or beyond the visible edges, keeping a 3 px margin inside
	 * the padding.
	 */
	final void ensureVisible(int position) {
		int first = this.getFirstVisiblePosition();
		int last = this.getLastVisiblePosition();
		if (this.isValidPosition(position) && (position <= first || position >= last)) {
			View item = this.getVisibleChild(position);
			int padding = 3;
			int minVisibleTop = padding + this.getPaddingTop();
			int maxVisibleBottom = this.getHeight() - padding - this.getPaddingBottom();
			// Rows above the window, clipped at the top, or taller than the usable height are
			// aligned to the top margin.
			if (position < first || (item != null && (item.getTop() < minVisibleTop || item.getHeight() > maxVisibleBottom - this.getPaddingTop()))) {
				this.setSelectionFromTop(position, minVisibleTop);
			} else if (position > last) {
				// A row below the window is placed at the bottom margin, and ScrollToRunnable is
				// posted for it.
				this.setSelectionFromTop(position, maxVisibleBottom);
				this.scrollLater(position);
			} else if (item.getBottom() > maxVisibleBottom) {
				this.setSelectionFromTop(position, maxVisibleBottom - item.getHeight());
			}
		}
	}
	
	private void scrollLater(int position) {
		new Handler().post(new ScrollToRunnable(this, position));
	}
	
	final void playScrollTone() {
		// Stereo balance runs from 0.5 up to just under 1.5 by position, so item 5 of 10 gives
		// 1.0. The float cast keeps the division from truncating.
		float balance = (float)this.selectedPosition / this.getAdapter().getCount() * 1.0f + 0.5f; 
		SpeakManager.getInstance().playEffectWithParams(CommonUtil.EffectType.EFFECT_TYPE_TB_VIEW_SCROLLED_TONE, 1.0f, balance, true);
	}
	
	/**
	 * Requires an adapter. With no items it also clears the selection, since -1 is valid for an
	 * empty adapter.
	 */
	private boolean hasItems() {
		ListAdapter adapter = this.getAdapter();
		if (adapter.getCount() > 0) {
			return true;
		}
		this.selectPosition(-1);
		return false;
	}
		
	/**
	 * Moves down and wraps: with count 5, position 4 goes to 0 with a chime. From -1 it goes to 0.
	 */
	private boolean selectNext() {
		if (this.hasItems()) {
			int count = this.getAdapter().getCount();
			int next = (this.selectedPosition + 1) % count;
			boolean atEnd = this.selectedPosition == count - 1;
			if (atEnd) {
				this.playTurnEffect(true, false);
			}
			this.selectAndRefresh(next);
			return true;
		}
		return false;
	}
	
	/**
	 * Moves up and wraps from 0 to the last item without a chime. From -1 it goes to 0.
	 */
	private boolean selectPrevious() {
		if (this.hasItems()) {
			int count = this.getAdapter().getCount();
			int prev = (this.selectedPosition > 0 ? this.selectedPosition - 1 : 0);
			if (this.selectedPosition == 0) {
				prev = count - 1;
			}
			this.selectAndRefresh(prev);
			return true;
		}
		return false;
	}
	
	/**
	 * Goes to the previous page's start. On the first page it chimes and goes to 0 unless already
	 * there. Integer division treats -1 as page 0, so -1 also ends at 0.
	 */
	private void pageUp() {
		int target = this.selectedPosition / this.pageSize - 1;
		if (target < 0) {
			this.playTurnEffect(true, false);
			if (this.selectedPosition != 0) {
				target = 0;
			}
		}
		if (target >= 0) {
			this.scrollToPage(target);
		}
	}
	
	/**
	 * Goes to the next page's start, clamped to the last page with a chime. With 25 items and
	 * pageSize 10, pageCount is 2 and pageEnd is 20. From 23, target 3 is clamped to page 2 and
	 * the selection moves to 20.
	 */
	private void pageDown() {
		int target = this.selectedPosition / this.pageSize + 1;
		if (target > this.pageCount) {
			this.playTurnEffect(true, false);
			if (this.selectedPosition != this.pageEnd) {
				target = this.pageCount;
			}
		}
		if (target <= this.pageCount) {
			this.scrollToPage(target);
		}
	}
	
	/**
	 * Saves the current background once and shows the focus drawable, so a non-null
	 * originalBackground marks the row as highlighted. The saved value is normally
	 * selectedDrawable, so clearing returns the row to its selected look.
	 */
	private void highlightCurrent() {
		View view = this.getCurrentView();
		if (view != null && this.originalBackground == null) {
			this.originalBackground = view.getBackground();
			this.originalBackground = this.originalBackground == null ? emptyBackground : this.originalBackground;
			view.setBackgroundDrawable(this.focusBackground);
		}
	}
	
	private void clearHighlight() {
		View view = this.getCurrentView();
		if (view != null && this.originalBackground != null) {
			view.setBackgroundDrawable(this.originalBackground);
		}
		this.originalBackground = null;
	}
	
	/**
	 * Speaks a fixed prompt when nothing is selected. Otherwise it plays the click effect, calls
	 * the item click listener, and posts a scroll back to the item.
	 */
	final void clickSelected() {
		if (this.selectedPosition == -1) {
			SpeakManager.getInstance().speak("\u6ca1\u6709\u9009\u4e2d\u9879");
		} else {
			CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_TB_VIEW_CLICKED);
			AdapterView.OnItemClickListener clickListener = this.getOnItemClickListener();
			if (clickListener != null) {
				clickListener.onItemClick(this, this.getCurrentView(), this.selectedPosition, this.getAdapter().getItemId(this.selectedPosition));
				this.scrollLater(this.selectedPosition);
			}
		}
	}
	
	/**
	 * Removes the highlight first, then posts ClickSelectedRunnable to run after the current
	 * event.
	 */
	final void clearAndClick() {
		this.clearHighlight();
		new Handler().post(new ClickSelectedRunnable(this));
	}
	
	/**
	 * Stores the listener's result so that handleKeyUp skips the normal click when the long click
	 * was handled.
	 */
	final void fireLongClick() {
		if (this.longClickListener != null) {
			this.longClickHandled = this.longClickListener.onItemLongClick(this, this.getCurrentView(), this.selectedPosition, this.getAdapter().getItemId(this.selectedPosition));
		}
	}
	
	/**
	 * Touch and helper input is ignored while a key is down, but only for 2000 ms after the last
	 * key-down. A key held since time t blocks until t+2000, and abs also covers a clock set
	 * backwards.
	 */
	private boolean isInputBlocked() {
		return this.keyPressed && Math.abs(System.currentTimeMillis() - this.lastKeyTime) < 2000L;
	}
	
	/**
	 * Counts key-downs while an item is selected. The second one starts a scroll and stops speech,
	 * so per-item speech waits until endScroll.
	 */
	private void markKeyPressed() {
		if (this.selectedPosition != -1) {
			++this.repeatCount;
			if (!scrolling && this.isLongPressing()) {
				this.scrolling = true;
				SpeakManager.getInstance().stopSpeaking();
			}
		}	
	}
	
	/**
	 * Leaves selectedDrawable unchanged when the current style matches neither constant.
	 */
	public void updateSelectedColor() {
		if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_DEFAULT) {
			selectedDrawable = new ColorDrawable(getResources().getColor(DrawableIds.selectedItemDefault));
		} else if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_ALT) {
			selectedDrawable = new ColorDrawable(getResources().getColor(DrawableIds.selectedItemAlt));
		}
	}

	/**
	 * Picks the first item if none is selected. Then, unless a key blocks input, it starts a
	 * ScrollTask with the distance converted by DensityUtils.pxToDp.
	 */
	public void scrollByDistance(float distance) {
		if (this.selectedPosition == -1 && this.getAdapter().getCount() > 0) {
			this.selectAndRefresh(0);
		}
		if (!this.isInputBlocked()) {
			this.scrolling = true;
			SpeakManager.getInstance().stopSpeaking();
			int pixels = DensityUtils.pxToDp(getContext(), (int)distance);
			this.scrollTask = new ScrollTask(this);
			this.scrollTask.execute(Integer.valueOf(pixels));
		}
	}
	
	public void selectPosition(int selectItem) {
		this.selectPositionWithEffect(selectItem, true, true);
	}
	
	/**
	 * CallHelper is notified even for invalid positions. Deselect and select callbacks fire only
	 * on a change, but the switch effect and speech fire for any valid position, so reselecting
	 * the same index replays them. During a touch scroll the new row is not painted, while a
	 * key-held scroll still paints it.
	 */
	public void selectPositionWithEffect(int newposition, boolean speakSelected, boolean playSwitchEffect) {
		int oldposition = this.selectedPosition;
		boolean isScrolling = this.scrolling;
		ItemSelectionListener listener = this.selectionListener;
    	CallHelper.notifyInteraction(this.context);
    	
        if (this.isValidPosition(newposition)) {
        	
            boolean selectionChanged = (oldposition != newposition);
			if (selectionChanged) {
                if (oldposition != -1) {
                    View oldView = this.getCurrentView();
                    this.removeSelection(oldView);
					if (listener != null) {
						listener.onItemDeselected(this, oldposition, oldView, isScrolling);
					}
                }
                this.selectedPosition = newposition;
                if (newposition != -1) {
                    View newView = this.getCurrentView();
					if (!isScrolling || this.isLongPressing()) {
						this.applySelection(newView);
					}
					if (listener != null) {
						listener.onItemSelected(this, newposition, newView, isScrolling);
					}
                }
            }
			if (playSwitchEffect) {
				CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
			}
			// scrolling is read again after the listener calls, so speech waits until any scroll
			// ends.
			if (speakSelected && !this.scrolling) {
				this.speakSelected();
			}
        }
	}

    /**
     * Tells the adapter the row gained focus, then saves the row's background for removeSelection
     * and paints selectedDrawable. The cast holds because setAdapter accepts only
     * CommonListAdapter.
     */
    void applySelection(View view) {
    	((CommonListAdapter)getAdapter()).onItemFocused(getContext(), selectedPosition, view);
        if (view != null) {
            selectedItemBackground = view.getBackground();
            selectedItemBackground = (selectedItemBackground == null ? emptyBackground : selectedItemBackground);
            view.setBackgroundDrawable(selectedDrawable);
        }
    }
    
    public void setCallback(ItemBindListener listener) {
    	this.itemBindListener = listener;
    }
    
    public void setScrollListener(ScrollListener listener) {
    	this.scrollListener = listener;
    }
    
    public void setItems(List<?> list) {
    	setAdapter(new ItemListAdapter(getContext(), list));
    }
    
	public void setKeyInputDisabled(boolean disabled) {
		keyInputDisabled = disabled;
	}    

	/**
	 * Resets the sync token, then lets keyDispatcher consume the key. Otherwise every key records
	 * its press time, even unhandled ones. Up and down step one item, left and right change page,
	 * and enter or center settles any scroll and highlights the row, leaving the click to key-up.
	 */
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		this.resetSyncToken();
		if (!this.keyDispatcher.handleKeyDown(this, keyCode, event)) {
			boolean result = true;
			this.keyPressed = true;
			this.lastKeyTime = System.currentTimeMillis();
			if (keyCode == TouchFormActivity.getUpKeyCode()) {
				this.markKeyPressed();
				this.selectPrevious();
			} else if (keyCode == TouchFormActivity.getDownKeyCode()) {
				this.markKeyPressed();
				this.selectNext();
			} else if (keyCode == TouchFormActivity.getLeftKeyCode()) {
				this.markKeyPressed();
				this.pageUp();
			} else if (keyCode == TouchFormActivity.getRightKeyCode()) {
				this.markKeyPressed();
				this.pageDown();
			} else if (keyCode == TouchFormActivity.getEnterKeyId() || keyCode == TouchFormActivity.getCenterKeyCode()) {
				if (this.hasItems()) {
					this.endScroll(false);
					this.highlightCurrent();
				}
			} else {
				result = false;
			}
			return result;
		}
		return true;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	public void selectPositionIfIdle(int index) {
		if (!this.isInputBlocked() && !this.scrolling) {
			this.selectAndRefresh(index);
		}
	}

	/**
	 * Restores the background saved by applySelection, clears it, and tells the adapter the row
	 * lost focus. selectedPosition must still hold the old index when this runs.
	 */
	void removeSelection(View view) {
        if (view != null && selectedItemBackground != null) {
            view.setBackgroundDrawable(selectedItemBackground);
        }
        selectedItemBackground = null;
        ((CommonListAdapter)getAdapter()).onItemBlurred(getContext(), selectedPosition, view);
	}

	/**
	 * Up and down end in place, while left and right snap to a page start. Enter takes the
	 * clearAndClick path unless a long click handled it, and the flag resets on every release.
	 */
	public final boolean handleKeyUp(int keyCode, KeyEvent event) {
		this.resetSyncToken();
		if (!this.keyDispatcher.handleKeyUp(this, keyCode, event)) {
			boolean result = true;
			// Any key the dispatcher passes on clears keyPressed, which ends the isInputBlocked
			// window early.
			this.keyPressed = false;
			if (keyCode == TouchFormActivity.getUpKeyCode() || keyCode == TouchFormActivity.getDownKeyCode()) {
				this.endScroll(false);
			} else if (keyCode == TouchFormActivity.getLeftKeyCode() || keyCode == TouchFormActivity.getRightKeyCode()) {
				this.endScroll(true);
			} else if (keyCode == TouchFormActivity.getEnterKeyId() || keyCode == TouchFormActivity.getCenterKeyCode()) {
				if (this.selectedPosition != -1) {
					if (!this.longClickHandled) {
						this.clearAndClick();
					} else {
						this.clearHighlight();
					}	
				}
				this.longClickHandled = false;
			} else {
				result = false;
			}
			return result;
		}
		return true;
	}

	/**
	 * Shifts content by scrollAmount pixels, anchored on the first visible row when positive and
	 * on the last when negative. For example, first row 3 at top -20 with amount 15 is set to -5.
	 */
	protected void adjustSelectionOffset(int scrollAmount) {
		int position = scrollAmount > 0 ? this.getFirstVisiblePosition() : this.getLastVisiblePosition();
		View child = this.getVisibleChild(position);
		if (child != null) {
			this.setSelectionFromTop(position, this.getVisibleChild(position).getTop() + scrollAmount);
		}
	}
	
	public boolean isScrolling() {
		return this.scrolling;
	}
	
	/**
	 * A SettingItem with its own listener is announced through that listener, and anything else
	 * speaks getSpeakText.
	 */
	public void speakSelected() {
		ListItem item = this.getSelectedItem();
		boolean handled = false;
		if (item != null && item instanceof SettingItem) {
			SettingItem settingItem = (SettingItem)item;
			if (settingItem.listener != null) {
				settingItem.listener.onItemSelected(settingItem);
				handled = true;
			}
		}
		if (!handled) {
			String speakText = this.getSpeakText();
			if (speakText != null) {
				SpeakManager.getInstance().speak(speakText);
			}
		}
	}

	/**
	 * At an edge it plays the turn effect, with chime up at the top, and returns false. Otherwise
	 * it scrolls and returns true.
	 */
	protected boolean scrollOrSelect(int direction) {
		int edgeState = this.getEdgeState(direction);
		boolean selected = false;
		if (edgeState != 0) {
			this.playTurnEffect(edgeState == 1, true);
		} else {
			this.adjustSelectionOffset(direction);
			selected = true;
		}
		return selected;
	}

	/**
	 * Builds the phrase from the item's speak string plus its 1-based position: index 2 of 10
	 * formats 3 and 10. The position goes first or last per SpeakManager settings unless the item
	 * opts out, and a null item string stays null.
	 */
	public String getSpeakText() {
		String speakText = "";
		if (this.selectedPosition != -1) {
			boolean isSpeakSerialNumber = SpeakManager.getInstance().isSerialNumberPromptEnabled();
			boolean isSpeakSerialFirst = SpeakManager.getInstance().isSerialNumberPromptAtFirst();
			int position = this.selectedPosition;
			CommonListAdapter adapter = (CommonListAdapter)this.getAdapter();
			int count = adapter.getCount();
			CommonSpeakerBase listItem = adapter.getItemData(this.selectedPosition);
			Resources res = getContext().getResources();
			String positionString = String.format(res.getString(StringIds.positionFormat), Integer.valueOf(position + 1), Integer.valueOf(count));
			positionString = res.getString(StringIds.positionPrefix) + positionString;
			isSpeakSerialNumber = !listItem.notToReportSerialNum() && isSpeakSerialNumber;
			speakText = listItem.getCommonSpeakString(this.getContext());
			if (speakText != null) {
				String separator = res.getString(StringIds.separator);
				if (isSpeakSerialNumber) {
					if (isSpeakSerialFirst) {
						speakText = positionString + separator + speakText;
					} else {
						speakText = speakText + separator + positionString;
					}
				}
			}
		}
		return speakText;
	}

	/**
	 * scrollAmount gives the scroll direction; 0 is ignored.
	 */
	public boolean scrollByAmount(int scrollAmount) {
		if (this.selectedPosition == -1 && this.getAdapter().getCount() > 0) {
			this.selectAndRefresh(0);
		}
		// A held key or a zero amount returns false without scrolling, though an empty selection
		// may already have been set to 0.
		if (!this.isInputBlocked() && scrollAmount != 0) {
			this.resetSyncToken();
			boolean selected = this.scrollOrSelect(scrollAmount);
			this.scheduleAdjust(true);
			return selected;
		}
		return false;
	}

	public ListItem getSelectedItem() {
		CommonListAdapter adapter = (CommonListAdapter)this.getAdapter();
		// Bounds check also covers -1.
		if (this.selectedPosition >= 0 && this.selectedPosition < adapter.getCount()) {
			return (ListItem) adapter.getItemData(this.selectedPosition);
		}
		return null;
	}

	/**
	 * These IfIdle helpers act only when no key is blocking input and no scroll is running.
	 */
	public boolean moveNextIfIdle() {
		if (!this.isInputBlocked() && !this.scrolling) {
			return this.selectNext();
		}
		return false;
	}

	@Override
	public View getSelectedView() {
		// Uses this view's own selectedPosition rather than ListView's selection, and returns null
		// when the row is off screen.
		return this.getVisibleChild(this.selectedPosition);
	}

	public boolean movePreviousIfIdle() {
		if (!this.isInputBlocked() && !this.scrolling) {
			return this.selectPrevious();
		}
		return false;
	}

	public void clearHighlightIfIdle() {
		if (!this.isInputBlocked() && !this.scrolling && this.selectedPosition != -1) {
			this.clearHighlight();
		}
	}

	/**
	 * Highlights now and posts ClearAndClickRunnable 100 ms later, so the focus background is on
	 * screen for that interval.
	 */
	public void highlightAndClick() {
		if (!this.isInputBlocked() && !this.scrolling && this.hasItems()) {
			this.highlightCurrent();
			new Handler().postDelayed(new ClearAndClickRunnable(this), 100L);
		}
	}

	public void clearAndLongClick() {
		if (!this.isInputBlocked() && !this.scrolling && this.hasItems()) {
			this.clearHighlight();
			new Handler().post(new LongClickRunnable(this));
		}
	}

	public View getCurrentView() {
		return this.getVisibleChild(this.selectedPosition);
	}
	
	public ItemBindListener getCallback() {
		return this.itemBindListener;
	}
    
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		// Measures paging once per adapter, on the first draw with children after setAdapter. The
		// visible child count becomes pageSize, so 25 items with 8 children give pageCount 3 and
		// pageEnd 24.
		if (this.pageSize < 0 && this.getChildCount() > 0) {
			this.pageSize = this.getChildCount();
			this.pageCount = (this.getAdapter().getCount() - 1) / this.pageSize;
			this.pageEnd = this.pageCount * this.pageSize;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleKeyDown and handleKeyUp stay public, so keys can be routed to them even while
		// these overrides are disabled.
		return this.keyInputDisabled ? false : this.handleKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.keyInputDisabled ? false : this.handleKeyUp(keyCode, event);
	}	

	@Override
	public final void setAdapter(ListAdapter newAdapter) {
		// Accepts only CommonListAdapter or null, and throws IllegalArgumentException otherwise.
		// The old observer is unregistered first, and pageSize -1 requests remeasurement in
		// onDraw. selectedPosition is cleared directly because selectPosition(-1) is ignored while
		// items exist.
		if (newAdapter != null && !(newAdapter instanceof CommonListAdapter)) {
			throw new IllegalArgumentException();
		}
		this.resetSyncToken();
		if (this.adapterObserver != null) {
			this.adapterObserver.adapter.unregisterDataSetObserver(this.adapterObserver);
			this.adapterObserver = null;
		}
		super.setAdapter(newAdapter);
		this.pageSize = -1;
		this.selectedPosition = -1;
		if (newAdapter != null) {
			this.selectPosition(-1);
			this.adapterObserver = new ListAdapterObserver(this, newAdapter);
			((BaseAdapter)newAdapter).registerDataSetObserver(this.adapterObserver);
		} else {
			this.selectPosition(-1);
		}
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		// Kept locally and not passed to ListView, so only fireLongClick invokes it.
		this.longClickListener = listener;
	}
	
	@Override
	public void setOnKeyListener(OnKeyListener listener) {
		// Routed into keyDispatcher rather than View's own listener, so it sees the keys passed to
		// handleKeyDown and handleKeyUp.
		keyDispatcher.setKeyListener(listener);
	}
}
