/*
 * Holds an element event name constant whose value equals its name.
 */
package com.valtalix.im.message.report

object ElementEvent {

    const val ADD_QQ = "ADD_QQ"
}
