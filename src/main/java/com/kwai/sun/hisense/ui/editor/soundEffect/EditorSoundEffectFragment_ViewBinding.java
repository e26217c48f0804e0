/*
 * Butter Knife view binding for EditorSoundEffectFragment: the constructor looks up four required
 * views in the given root by id and stores them, cast to their types, in the fragment's fields.
 * unbind() nulls those fields and forgets the fragment.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.RSeekBar;

public class EditorSoundEffectFragment_ViewBinding implements Unbinder {
  private EditorSoundEffectFragment target;

  public EditorSoundEffectFragment_ViewBinding(EditorSoundEffectFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids, or holding a view of another
    // type, fails here while binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.timbre_seekbar, "field 'mRangeSeekBar'", RSeekBar.class);
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'mMusicSeekBar'", SeekBar.class);
    target.mSoundSeekBar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'mSoundSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    EditorSoundEffectFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRangeSeekBar = null;
    target.mMusicSeekBar = null;
    target.mSoundSeekBar = null;
  }
}
