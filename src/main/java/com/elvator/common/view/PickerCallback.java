/*
 * Declares no methods; CommonPicker keeps a field of this type.
 */
package com.elvator.common.view;

public interface PickerCallback {
	
}
