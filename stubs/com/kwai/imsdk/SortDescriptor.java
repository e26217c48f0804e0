package com.kwai.imsdk;

import java.util.List;

/**
 * Stand-in for the IM SDK's ordering rule of a conversation list (part of the in-process IM SDK
 * stand-in): which conversation field to sort on, by the key the conversation store maps to a
 * column, and in which direction.
 */
public class SortDescriptor {

    public final int key;
    public final boolean ascending;

    public SortDescriptor(int key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    /** Two rule lists are equal when they hold the same rules in the same order; null equals null. */
    public static boolean isListEqual(List<SortDescriptor> first, List<SortDescriptor> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            SortDescriptor a = first.get(i);
            SortDescriptor b = second.get(i);
            if (a.key != b.key || a.ascending != b.ascending) {
                return false;
            }
        }
        return true;
    }
}
