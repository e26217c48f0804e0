/*
 * Finds the lyrics editor's scroll container and text field in the given root view and stores them
 * on the fragment, and unbind clears both. Each lookup throws if the id is missing or the view has
 * another type, so the layout must contain both.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class LyricsEditFragment_ViewBinding implements Unbinder {
    public LyricsEditFragment target;

    @UiThread
    public LyricsEditFragment_ViewBinding(LyricsEditFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mLyricsEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mLyricsEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsEditFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mLyricsEt = null;
    }
}
