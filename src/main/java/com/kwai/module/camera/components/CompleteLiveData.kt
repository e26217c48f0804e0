/*
 * A LiveData whose postValue feeds a PublishSubject. The subject is observed on
 * RxUtil.mainThread() and forwarded to setValue, so each posted value becomes its own setValue
 * call.
 */
package com.kwai.module.camera.components

import androidx.lifecycle.LiveData
import com.kwai.module.component.async.rx.RxUtil
import io.reactivex.subjects.PublishSubject

/**
 * 基于 Rx 实现 的 在postValue 调用后立即生效的 liveData
 */
class CompleteLiveData<T> : LiveData<T> {
    val subject: PublishSubject<T> = PublishSubject.create()

    constructor() : super() {
        subject.observeOn(RxUtil.mainThread()).subscribe {
            setValue(it)
        }
    }

    constructor(value: T) : super(value) {
        subject.observeOn(RxUtil.mainThread()).subscribe {
            setValue(it)
        }
    }

    override fun postValue(value: T) {
        // Throws on null, since Rx subjects reject null items.
        subject.onNext(value!!)
    }

    override fun setValue(value: T) {
        super.setValue(value)
    }

}
