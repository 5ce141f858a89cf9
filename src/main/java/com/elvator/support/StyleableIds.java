/*
 * Holds six int arrays of attribute ids as shared constants.
 */
package com.elvator.support;

public final class StyleableIds {
	/**
	 * Twelve values in ascending order: five from a lower numeric range, followed by seven from a
	 * higher one.
	 */
	public static final int[] styleableTextSwitcher = new int[] {
			16842766,
			16842901,
			16842996,
			16843087,
			16843137,
			2130771970,
			2130771971,
			2130771972,
			2130771973,
			2130771974,
			2130771975,
			2130771976
	};

	public static final int[] styleableSwitch = new int[] {
			16843087,
			2130771985,
			2130771986,
			2130771987
	};

	public static final int[] styleableSeekBar = new int[] {
			16842766,
			16842901,
			16843087,
			16843088,
			2130771978,
			2130771979
	};

	public static final int[] styleableSlider = new int[] {
			16843087,
			2130771980,
			2130771981,
			2130771982,
			2130771983,
			2130771984
	};

	public static final int[] styleableIcon = new int[] {
			2130771968,
			2130771969
	};

	public static final int[] styleableBadge = new int[] {
			2130771977
	};
}
