/*
 * Event carrying the id of a user who quits a chorus.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.event

data class QuitChorusEvent(var userId: String)
