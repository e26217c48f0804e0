/*
 * Callbacks that follow a native page, identified by its class-name string, through creation,
 * finished drawing and destruction, and the arrival of its hybrid configuration.
 */
package com.kwai.performance.fluency.page.monitor.hybrid.nativepage

import app.trace.HybridConfig

interface NativePageEventListener {

    /**
     * 页面启动
     */
    fun onPageCreate(clazz: String)

    /**
     * 页面销毁
     */
    fun onPageDestroy(clazz: String)

    /**
     * 页面绘制完成时机
     */
    fun onPageFinishDraw(clazz: String)

    /**
     * 收到本页面配置时机
     */
    fun onConfigReceive(clazz: String, config: HybridConfig)
}
