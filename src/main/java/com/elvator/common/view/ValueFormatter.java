/*
 * Called on each picker move with the old and new index; a boundary label overrides the text it
 * returns.
 */
package com.elvator.common.view;

/**
 * 根据旧值和新值生成CommonPicker的朗读字符串
 */
public interface ValueFormatter {
	
	public String format(int oldValue, int index);

}
