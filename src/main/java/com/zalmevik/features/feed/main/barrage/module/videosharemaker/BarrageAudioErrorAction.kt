/*
 * Callback with no arguments that passes its VideoShareMaker, code -99998 and a
 * barrage-compositing-failure Throwable to VideoShareMaker.reportError.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

// 弹幕合成失败回调
class BarrageAudioErrorAction(private val maker: VideoShareMaker) : () -> Unit {

    override fun invoke() {
        VideoShareMaker.reportError(maker, -99998, Throwable("弹幕合成失败，请重试"))
    }
}
