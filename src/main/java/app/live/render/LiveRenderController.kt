package app.live.render

import android.view.ViewGroup
import com.kuaishou.live.render.LiveGLRenderListener
import com.kuaishou.live.render.LiveGLRenderQueue

/**
 * Also a render queue. Parts to draw are pulled from the provider given to setPartProvider, and
 * setRenderTag sets a named boolean flag.
 */
interface LiveRenderController : LiveGLRenderQueue {
    /**
     * 连接视图渲染
     */
    fun attachView(container: ViewGroup, isFitMode: Boolean, enableRender: Boolean)

    /**
     * 设置渲染是否可用
     */
    fun setEnabled(enable: Boolean)

    /**
     * 开启绘制
     */
    fun start()

    /**
     * 添加渲染过程监听
     */
    fun addRenderListener(listener: LiveGLRenderListener)

    /**
     * 移除渲染过程监听
     */
    fun removeRenderListener(listener: LiveGLRenderListener)

    /**
     * 停止绘制
     */
    fun stop()

    /**
     * 释放所有的渲染资源
     */
    fun release()

    /**
     * 设置绘制 Part 的 Provider
     */
    fun setPartProvider(provider: LiveGLRenderPartProvider)

    /**
     * 更新渲染Tag属性
     * @param key 渲染Tag
     * @param value 可用参数
     */
    fun setRenderTag(key: String, value: Boolean)
}
