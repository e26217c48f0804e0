package com.kwai.sun.hisense.ui.podcast.event

/**
 * 精选视频开始播放事件
 */
class WellChosenVideoStartEvent
