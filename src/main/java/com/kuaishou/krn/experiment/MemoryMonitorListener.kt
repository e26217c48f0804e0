/*
 * Forwards each observed Boolean to setReportLoadInfoEnabled unchanged, on every change.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver

/**
 * 写成对象实现单例
 */
internal object MemoryMonitorListener: ValueObserver<Boolean> {

    override fun onChanged(value: Boolean) {
        setReportLoadInfoEnabled(value)
    }

}
