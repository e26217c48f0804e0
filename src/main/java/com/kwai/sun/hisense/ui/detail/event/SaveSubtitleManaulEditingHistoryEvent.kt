/*
 * Wraps one Segment in a mutable property so it can be passed around as a single object.
 */
package com.kwai.sun.hisense.ui.detail.event

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

class SaveSubtitleManaulEditingHistoryEvent(var mSubtitleTextEffectConfig: Segment)
