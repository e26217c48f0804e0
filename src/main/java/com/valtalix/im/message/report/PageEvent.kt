/*
 * Holds a page event name constant whose value equals its name.
 */
package com.valtalix.im.message.report

object PageEvent {

    const val FEEDBACK = "FEEDBACK"
}
