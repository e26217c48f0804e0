/*
 * Declares a logger with the five logcat levels, each taking a tag and a message, plus a log
 * upload call and a directory lookup that needs a Context.
 */
package com.kwai.module.component.service.interfaces

import android.content.Context

public interface IBackLogger {
    /**
     * 等同logcat的verbose
     */
    fun v(tag:String,msg:String)

    /**
     * 等同logcat的error
     */
    fun e(tag:String,msg:String)

    /**
     * 等同logcat的warning
     */
    fun w(tag:String,msg:String)

    /**
     * 等同logcat的info
     */
    fun i(tag:String,msg:String)

    /**
     * 等同logcat的debug
     */
    fun d(tag:String,msg:String)

    /**
     * 上传日志
     */
    fun uploadLog()

    /**
     * 获取后台的日志路径
     */
    fun getKwaiLogDir(context: Context):String

}
