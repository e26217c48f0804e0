/*
 * Holds a report event name constant whose value equals its name.
 */
package com.valtalix.im.message.report

object ReportEvent {

    const val SEND_MSG = "SEND_MSG"
}
