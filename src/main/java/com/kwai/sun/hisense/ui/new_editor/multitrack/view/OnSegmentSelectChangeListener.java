/*
 * Segment selection callbacks: a selection reports a non-null string id, a double-click passes the
 * TimelineClip, and a deselection passes nothing.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view;

import app.editor.segment.TimelineClip;

import org.jetbrains.annotations.NotNull;

public interface OnSegmentSelectChangeListener {

    void onSegmentSelected(@NotNull String id);

    void onSegmentDoubleClick(@NotNull TimelineClip timelineClip);

    void onSegmentUnSelected();
}
