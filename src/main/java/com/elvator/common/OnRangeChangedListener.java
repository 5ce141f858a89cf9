package com.elvator.common;

public interface OnRangeChangedListener {
    public void onRangeChanged(int start, int end);
}
