package converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (part of the in-process IM SDK stand-in): turns the int arrays of the IM protocol messages
 * into lists.
 */
public final class IntArrayConverter {

    private IntArrayConverter() {
    }

    /** The values in order; a null array gives an empty list. */
    public static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        if (values != null) {
            for (int value : values) {
                list.add(value);
            }
        }
        return list;
    }
}
