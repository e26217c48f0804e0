/*
 * Passes a recording result to the view model: it submits the score on every call, and posts the
 * score with levels only when levels are non-null.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.viewmodel

import lz.RecordResultListener

class RecordResultCallback(val model: SolteZaViewModel): RecordResultListener {
    override fun onRecordResult(isSucceed: Boolean, asrScore: Float, avgLevel: FloatArray?) {
        model.submitScore(isSucceed, asrScore)
        if (avgLevel != null) {
            model.recordResultLiveData.postValue(Pair(asrScore, avgLevel))
        }
    }
}
