/*
 * Declares the account contract: user id and name, avatar, login and debug checks, opening a
 * video, an Observable token refresh, and several plain string getters.
 */
package com.kwai.module.component.service.interfaces

import android.content.Context
import io.reactivex.Observable

interface AccountService {
    val userId:String
    val userName:String
    fun getNewUserId():String
    fun getAvatar():String
    fun isUserLogin():Boolean
    fun isVisitorLogin():Boolean
    fun isDebugEnv():Boolean
    fun openVideo(context: Context, photoId: String, userId: String, source: Int, position: Int)
    fun refreshToken():Observable<Boolean>
    fun getSsecurity():String
    fun getSalt():String
    fun getPassToken():String
}
