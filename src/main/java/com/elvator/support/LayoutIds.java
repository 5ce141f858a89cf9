package com.elvator.support;

/**
 * Layout resource ids; layoutDialog is the content view of ConfirmDialog.
 */
public final class LayoutIds {
	public static final int layoutDialog = 0x7f03000a;
	public static final int layoutAlt = 0x7f03000c;
}
