/*
 * Butter Knife binding for the audio holder: it looks up the cover image and the play view by id
 * on top of the base bindings, and clears them again on unbind.
 */
package com.zalmevik.feed.main.feed.picfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feed.main.common.view.music.MusicPlayView;
import com.kwai.sun.hisense.R;

public class ItemPicTextAudioHolder_ViewBinding extends ItemHolder_ViewBinding {
    public ItemPicTextAudioHolder target;

    @UiThread
    public ItemPicTextAudioHolder_ViewBinding(ItemPicTextAudioHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the view is missing or
        // has another type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", KwaiImageView.class);
        target.sbvFeedOperateProgress = Utils.findRequiredViewAsType(source, R.id.view_play_audio, "field 'sbvFeedOperateProgress'", MusicPlayView.class);
    }

    @Override
    public void unbind() {
        ItemPicTextAudioHolder target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.sbvFeedOperateProgress = null;

        super.unbind();
    }
}
