/*
 * Supplies text spoken when a move passes min or max; aboveMax names which end and loop whether
 * the picker wraps.
 */
package com.elvator.common.view;

/**
 * CommonPicker越过最小或最大值时的朗读字符串
 */
public interface BoundaryLabeler {
	
	public String labelBoundary(boolean aboveMax, boolean loop);
	
}
