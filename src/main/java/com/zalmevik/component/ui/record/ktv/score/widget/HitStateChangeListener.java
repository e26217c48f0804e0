package com.zalmevik.component.ui.record.ktv.score.widget;

/**
 * 命中状态改变监听
 */
public interface HitStateChangeListener {
    /**
     * 命中的回调
     */
    void onHitChanged(boolean isHit);
}
