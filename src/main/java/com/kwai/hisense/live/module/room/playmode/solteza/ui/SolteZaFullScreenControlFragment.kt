package com.kwai.hisense.live.module.room.playmode.solteza.ui

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment

/**
 * 抢麦全屏控制区域：LiveRoomFragment 在抢麦玩法时把它放进全屏控制容器，离开玩法时移除。
 * Nothing calls into it and no layout names views for it, so it holds no view of its own.
 */
class SolteZaFullScreenControlFragment : BaseFragment()
