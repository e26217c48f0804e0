/*
 * Reports a failed sing operation's throwable through the ErrorReporter looked up from
 * ServiceLocator; success does nothing.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import callback.SingCallback
import service.ServiceLocator
import report.ErrorReporter

class ErrorReportCallback : SingCallback {
    override fun onSucceed() {
    }

    override fun onFailed(throwable: Throwable?) {
        var service = ServiceLocator.of(ErrorReporter::class.java).get()
        service?.report(throwable)
    }

}
