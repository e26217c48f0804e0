/*
 * Counts down and writes the elapsed fraction into the view model's progressLiveData, setting it
 * to 1 when finished.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.os.CountDownTimer

class ProgressCountDownTimer(
    duration: Long,
    interval: Long,
    private val model: BarrageOperateViewModel
) : CountDownTimer(duration, interval) {

    override fun onTick(l: Long) {
        // Uses a fixed total of 120000 ms, so 30000 ms remaining gives 0.75.
        model.progressLiveData.value = ((120000 - l).toDouble() / 120000.toDouble()).toFloat()
    }

    override fun onFinish() {
        model.progressLiveData.value = 1F
    }
}
