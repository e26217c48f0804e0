/*
 * Click handler for a TagImageView that opens the lyrics screen when the shared LyricsManager
 * holds no usable song detail; a complete detail makes the click do nothing.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kwai.sun.hisense.ui.editor.lyrics.LyricsActivity;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.message.model.SongDetail;

class TagImageClickListener implements View.OnClickListener{
    final TagImageView owner;

    TagImageClickListener(TagImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SongDetail songDetail = LyricsManager.getInstance().getSongDetail();
        // TextUtils.isEmpty treats null and empty strings alike, so a missing lyric name or
        // missing song words each count as incomplete.
        if (songDetail == null || TextUtils.isEmpty(songDetail.mLyricName)
                || TextUtils.isEmpty(songDetail.mSongWords)) {
            // Requires the owner's context to be an Activity, or the cast throws
            // ClassCastException.
            LyricsActivity.startActivity((Activity) owner.getContext());
        }
    }
}
