/*
 * Single-method contract for objects that report a text label.
 */
package com.elvator.common.label;

public interface LabelProvider {
	
	public String getLabel();

}
