/*
 * Single-method interface that receives a SettingItem through onItemSelected.
 */
package com.elvator.common;

public interface SettingItemListener{
	public void onItemSelected(final SettingItem item);
}
