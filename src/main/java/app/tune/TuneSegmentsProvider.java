/*
 * Single accessor through which callers obtain a TuneSegments object.
 */
package app.tune;

import com.kwai.editor.video_edit.model.tune.TuneSegments;

public interface TuneSegmentsProvider {
  TuneSegments getTuneSegments();
}
