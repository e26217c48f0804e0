/*
 * Gives TeamPkGuestAdapter its item sizes by returning TeamPkScreenFragment's guest constants, so
 * the sizes are defined in one place.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

/**
 * Adapter 回调：提供 TeamPk 宿主里需要统一的布局尺寸
 */
class GuestAdapterListener : TeamPkGuestAdapter.OnItemCallbackListener {
    /**
     * No value here depends on the call or the item.
     */
    override fun getItemFrameWidth(): Float = TeamPkScreenFragment.FRAME_GUEST_L
    override fun getItemHeadWidth(): Float = TeamPkScreenFragment.HEAD_GUEST_L
    override fun getItemWidth(): Float = TeamPkScreenFragment.ITEM_GUEST_L
    override fun getItemSingingViewWidth(): Float = TeamPkScreenFragment.SING_GIF_GUEST_L
    override fun getItemOriginWidth(): Float = TeamPkScreenFragment.ORIGIN_GUEST_L
}
