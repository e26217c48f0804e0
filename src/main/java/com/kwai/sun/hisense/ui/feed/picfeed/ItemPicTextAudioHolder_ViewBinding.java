/*
 * Finds this holder's cover image and audio play control by view id in the row, in addition to the
 * views the parent binding sets, and clears them on unbind.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selnovel.image.KwaiImageView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.music.MusicPlayView;

public class ItemPicTextAudioHolder_ViewBinding extends ItemHolder_ViewBinding {

    public ItemPicTextAudioHolder holder;

    @UiThread
    public ItemPicTextAudioHolder_ViewBinding(ItemPicTextAudioHolder holder, View source) {
        super(holder, source);
        this.holder = holder;
        holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
            KwaiImageView.class);
        holder.sbvFeedOperateProgress = Utils
            .findRequiredViewAsType(source, R.id.view_play_audio, "field 'sbvFeedOperateProgress'",
                MusicPlayView.class);
    }

    /**
     * Clearing holder first makes a second unbind throw. The child's fields are cleared next, and
     * then the parent binding's.
     */
    @Override
    public void unbind() {
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        ItemPicTextAudioHolder target = holder;
        holder = null;

        target.ivCover = null;
        target.sbvFeedOperateProgress = null;
        super.unbind();
    }
}
