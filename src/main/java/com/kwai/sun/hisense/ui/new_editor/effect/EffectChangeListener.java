/*
 * Callback pair reporting that an effect was added to or removed from a Segment.
 */
package com.kwai.sun.hisense.ui.new_editor.effect;

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment;

public interface EffectChangeListener {

    void onEffectAdded(Segment segment);

    void onEffectRemoved(Segment segment);
}
