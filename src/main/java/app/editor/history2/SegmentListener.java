/*
 * Callback pair fired when a timeline clip is inserted or removed.
 */
package app.editor.history2;

import app.editor.segment.TimelineClip;

public interface SegmentListener {
    void onSegmentInserted(TimelineClip segment);

    void onSegmentRemoved(TimelineClip segment);
}
