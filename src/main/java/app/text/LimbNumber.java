/*
 * Wraps an int array of limbs; the constants describe 26-bit limbs.
 */
package app.text;

public class LimbNumber {
    /**
     * LIMB_BASE is 1 << 26 and LIMB_MASK is that minus one; DOUBLE_LIMB_MAX's second entry is (1
     * << 27) - 1 and SIX_BIT_MASK is (1 << 6) - 1.
     */
    public static final int LIMB_BASE = 67108864;
    public static final int LIMB_BITS = 26;
    public static final int LIMB_MASK = 67108863;
    public static final LimbNumber LIMB_MAX = new LimbNumber(new int[]{0, LIMB_MASK});
    public static final LimbNumber DOUBLE_LIMB_MAX = new LimbNumber(new int[]{0, 134217727});
    public static final int SIX_BIT_MASK = 63;
    public int[] limbs;

    public LimbNumber(int[] limbs) {
        this.limbs = limbs;
    }
}
