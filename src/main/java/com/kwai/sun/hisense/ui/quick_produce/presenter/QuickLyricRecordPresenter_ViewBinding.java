/*
 * Binds QuickLyricRecordPresenter's lyric view field to the sg_lyrics view and clears it again on
 * unbind.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.quick_produce.view.QuickProduceLyricView;

public class QuickLyricRecordPresenter_ViewBinding implements Unbinder {
    private QuickLyricRecordPresenter target;

    public QuickLyricRecordPresenter_ViewBinding(QuickLyricRecordPresenter target, View source) {
        this.target = target;

        // The lookup is required: ButterKnife throws if sg_lyrics is missing or is not a
        // QuickProduceLyricView.
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", QuickProduceLyricView.class);
    }

    @Override
    public void unbind() {
        QuickLyricRecordPresenter target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLyricsView = null;
    }
}
