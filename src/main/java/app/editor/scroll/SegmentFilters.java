/*
 * accept lets every SegmentTrack through, returning true for any input.
 */
package app.editor.scroll;

import com.kwai.sun.hisense.ui.new_editor.multitrack.SegmentTrack;

public final class SegmentFilters {
    public static boolean accept(SegmentTrack track) {
        return true;
    }
}
