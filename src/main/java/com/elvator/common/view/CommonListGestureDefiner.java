package com.elvator.common.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Maps gesture codes to StrokeListener handlers that drive selection and speech on a
 * CommonListView. The fields below hold timing and trigger state that those handlers share.
 */
public class CommonListGestureDefiner extends SparseEntryTable {

    CommonListView listView;
    /**
     * Time of the last highlight-and-click request. Handlers allow another one only after more
     * than 1000 ms.
     */
    long lastActionTime = 0l;
    /**
     * Time of the last touch-down or two-finger scroll. Single tap ignores updates within 300 ms
     * of it.
     */
    long lastTouchTime = 0l;
    /**
     * Cleared when a touch selects a new item. Set again when no child lies under the touch, or on
     * gesture code 27.
     */
    boolean canTrigger = true;

    public CommonListGestureDefiner(final CommonListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("A CommonListView is needed for CommonListGestureDefiner constructors.");
        }
        this.listView = listView;
    }

    /**
     * Selects the visible child whose bottom edge is at or below rawY. force reselects even when
     * that position is already selected.
     */
    final void selectItemAtY(final float rawY, final boolean force) {
        final int notFound = 0;
        final int[] location = new int[2];
        this.listView.getLocationOnScreen(location);
        // Converts the raw Y into the list's own coordinates by subtracting the list's offset on
        // the screen, where raw coordinates are measured.
        final float y = rawY - location[1];
        // A 3 px band inside each padding edge is ignored, so touches there select nothing and
        // leave canTrigger unchanged.
        final int top = this.listView.getPaddingTop() + 3;
        final int bottom = this.listView.getHeight() - 3 - this.listView.getPaddingBottom();
        if (y < top || y > bottom) {
            return;
        }
        int index = 0;
        int selectedPosition;
        while (true) {
            selectedPosition = notFound;
            if (index >= this.listView.getChildCount()) {
                break;
            }
            // Children are scanned top to bottom, so the first one whose bottom reaches y is the
            // item under the touch.
            if (this.listView.getChildAt(index).getBottom() >= y) {
                selectedPosition = index + this.listView.getFirstVisiblePosition();
                if (force || selectedPosition != this.listView.getSelectedPosition()) {
                    this.listView.selectPositionIfIdle(selectedPosition);
                    this.canTrigger = false;
                }
                // reused as a flag: an item under y was found
                selectedPosition = 1;
                break;
            }
            ++index;
        }
        // Only reached when no child reached y. When an item was found, canTrigger is left as set
        // above.
        if (selectedPosition == 0) {
            this.canTrigger = true;
        }
    }

    /**
     * True when rawY lies between the selected view's top and bottom, offset by the list's top on
     * the screen. False when nothing is selected.
     */
    boolean isTouchOnSelected(final float rawY) {
        final View selectedView = this.listView.getSelectedView();
        final int[] location = new int[2];
        this.listView.getLocationOnScreen(location);
        return selectedView != null && location[1] + selectedView.getBottom() >= rawY && location[1] + selectedView.getTop() <= rawY;
    }

    @Override
    protected SparseArray createEntries() {
        SparseArray entries = new SparseArray<>();
        entries.put(20, new SingleTapHandler(this));
        entries.put(21, new DoubleTapHandler(this));
        entries.put(22, new TouchDownHandler(this));
        entries.put(23, new LongPressHandler(this));
        entries.put(24, new StrokeEndHandler(this));
        entries.put(25, new SwipeSelectHandler(this));
        entries.put(26, new TwoFingerScrollHandler(this));
        entries.put(-11, new ItemClickHandler(this));
        entries.put(-10, new ItemActionHandler(this));
        entries.put(1, new PreviousItemHandler(this));
        entries.put(2, new NextItemHandler(this));
        entries.put(27, new ResetTriggerHandler(this));
        return entries;
    }
}
