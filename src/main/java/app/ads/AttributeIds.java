/*
 * Holds fixed integer tables as public static arrays. The class is abstract and has only static
 * members, so these arrays are its whole content.
 */
package app.ads;

public abstract class AttributeIds {
    /**
     * Within each array the values rise from first to last. The final modifier fixes each array
     * reference but not its elements, so a write into an element is seen by every reader.
     */
    public static final int[] attrIdsA = new int[]{2130969215, 2130969219, 2130969432, 2130969438, 2130969445, 2130969450};
    public static final int[] attrIdsB = new int[]{2130969261};
    public static final int[] attrIdsC = new int[]{2130968689, 2130968894, 2130968945, 2130969921, 2130969922};
    public static final int[] attrIdsD = new int[]{2130968815, 2130969048, 2130969627, 2130969777, 2130969788};
    public static final int[] attrIdsE = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130969002, 2130969037, 2130969097, 2130969264, 2130969899};
    public static final int[] attrIdsF = new int[]{2130968951, 2130969003, 2130969004, 2130969005, 2130969006, 2130969371, 2130969372, 2130969516, 2130969548, 2130969550, 2130970064};
    public static final int[] attrIdsG = new int[]{2130969036, 2130969096, 2130969225, 2130969444, 2130969517, 2130969593, 2130969681, 2130969766, 2130969767, 2130969768, 2130969792};
    public static final int[] attrIdsH = new int[]{2130968714, 2130968715, 2130968738, 2130969703, 2130969706};
    public static final int[] attrIdsI = new int[]{2130969582};
    public static final int[] attrIdsJ = new int[]{2130968645, 2130969539, 2130969589, 2130969762, 2130969947, 2130970068};
    /**
     * Fourteen consecutive values, 2130969631 through 2130969644.
     */
    public static final int[] attrIdsK = new int[]{2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644};
    /** StickerView reads no attribute of its own. */
    public static final int[] STICKER_VIEW = new int[0];
    /**
     * Nineteen consecutive values, 2130969657 through 2130969675.
     */
    public static final int[] attrIdsL = new int[]{2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675};
}
