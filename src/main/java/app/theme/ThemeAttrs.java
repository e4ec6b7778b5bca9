/*
 * Shares one static array of thirteen ints; final fixes the reference but not the elements.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = {
            16843071, 16843072, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762,
            2130968763, 2130968927, 2130968928, 2130968930, 2130968931, 2130968933
    };
}
