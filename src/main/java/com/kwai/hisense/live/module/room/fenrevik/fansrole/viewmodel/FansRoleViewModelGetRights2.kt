/*
 * Accepts a Throwable and does nothing, so errors passed to it are dropped.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.viewmodel

object FansRoleViewModelGetRights2 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
