package com.kwai.barrage.module.home.feed.ui.item;

import android.view.View;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

/**
 * What a feed card's barrage part tells its list: the voice comment button's touch status, record
 * state and long press, and a picked voice barrage.
 */
public interface BarrageItemListener {

    /** @param status one of the OnTouchStatusListener ACTION_* codes */
    void onTouchStatusChanged(int status);

    void onVoiceBarrageSelected(VoiceBarrage barrage);

    void onRecordEnableChanged(boolean enable);

    /** @return true when recording may start, which hides the button's hint */
    boolean onLongClickToRecordComment(FeedInfo feed, View view);
}
