/*
 * Per-part input interface taking raw byte frames with a color space, texture frames and size
 * updates, each keyed by part key.
 */
package com.kuaishou.live.render

import com.kuaishou.stream.model.TextureBufferWrapper
import java.nio.ByteBuffer

interface PartRenderer {
    fun pushByteBuffer(partKey: String, buffer: ByteBuffer, dataSize: Int, colorSpace: Int, width: Int, height: Int)

    fun pushTexture(partKey: String, textureBuffer: TextureBufferWrapper)

    fun setPartSize(partKey: String, width: Int, height: Int, type: Int)
}
