/*
 * Exposes one public static array that holds three integer attribute ids.
 */
package com.alrivia.pzh;

public final class ThemeAttrs {
    public static final int[] attrIds = new int[] {
			2130771968, 2130771969, 2130771970
	};
}
