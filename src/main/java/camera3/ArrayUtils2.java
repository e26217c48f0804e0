/*
 * Static helpers that search an int array by linear scan; constructing an instance throws
 * AssertionError, so only the static methods are usable.
 */
package camera3;

public class ArrayUtils2 {

    public static final String TAG = "SEC_SDK/" + ArrayUtils2.class.getSimpleName();

    public ArrayUtils2() {
        throw new AssertionError();
    }

    public static boolean contains(int[] array, int target) {
        return indexOf(array, target) != -1;
    }

    /**
     * Scans front to back without needing sorted input; returns the first matching index, or -1
     * for a null array or no match.
     */
    public static int indexOf(int[] sortedArray, int target) {
        if (sortedArray == null) {
            return -1;
        }
        for (int i = 0; i < sortedArray.length; i++) {
            if (sortedArray[i] == target)
                return i;
        }
        return -1;
    }
}
