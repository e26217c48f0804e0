/*
 * Supplies render parts by index, with getPartCount giving how many exist.
 */
package app.live.render

interface LiveGLRenderPartProvider {

    /**
     * 获取所有渲染的Part数量
     */
    fun getPartCount(): Int

    /**
     * 获取索引下标为[partIndex]的Part数据
     */
    fun getPart(partIndex: Int): LiveGLRenderPart
}
