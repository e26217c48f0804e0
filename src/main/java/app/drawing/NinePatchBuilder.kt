/*
 * Builds a NinePatch for a bitmap by writing the binary chunk by hand. Stretch regions are
 * collected as start/end pairs centred in the bitmap. toChunkBytes lays out a header, zeroed
 * offsets and padding, the stretch divs and a fixed color table into a native-order buffer. build
 * and buildNinePatch both go through toChunkBytes, so the stretch lists must be filled before
 * either is called.
 */
package app.drawing

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBuilder(private var resources: Resources, private val bitmap: Bitmap) {
    companion object {
        private const val VERSION = 1
        private const val COLOR_COUNT = 9
        private const val NO_COLOR = 0
        private const val STRETCH_FLAG = 0x1
        private const val PADDING_FLAG = 0x1
        private const val WIDTH_FLAG = 2
        private const val HEIGHT_FLAG = 4
        private const val LAYOUT_FLAG = 1
        private const val BOUNDS_FLAG = 4
    }

    private val width = bitmap.width
    private val height = bitmap.height
    private val stretchX: MutableList<Int> = ArrayList()
    private val stretchY: MutableList<Int> = ArrayList()

    /**
     * Centres a stretch band of the given size: with width 100 and size 20 it adds 40 and 60. Each
     * call appends another pair.
     */
    fun addStretchX(size: Int) = apply {
        val from = (width - size) / 2
        stretchX.add(from)
        stretchX.add(from + size)
    }

    fun addStretchY(size: Int) = apply {
        val from = (height - size) / 2
        stretchY.add(from)
        stretchY.add(from + size)
    }

    fun build(): NinePatchDrawable = NinePatchDrawable(resources, buildNinePatch())

    fun buildNinePatch(): NinePatch {
        return NinePatch(bitmap, toChunkBytes(), null)
    }

    fun toChunkBytes(): ByteArray {
        // without stretch divs the whole width/height is used
        if (stretchX.isEmpty()) {
            // The default range is stored in the lists themselves, so it stays there for later
            // calls on this builder.
            stretchX.add(0)
            stretchX.add(width)
        }
        if (stretchY.isEmpty()) {
            stretchY.add(0)
            stretchY.add(height)
        }
        // The buffer is sized after the defaults above are added, because chunkSize counts the
        // stretch lists. With one pair on each axis it is (8 + 2 + 2 + 9) * 4 = 84 bytes, exactly
        // what the puts below write.
        val buffer =
            ByteBuffer.allocate(chunkSize() * 4).order(ByteOrder.nativeOrder())
        // header section, 4 bytes
        buffer.put(VERSION.toByte())
        // The list sizes are truncated to one byte each, so counts beyond a byte's range wrap.
        buffer.put(stretchX.size.toByte())
        buffer.put(stretchY.size.toByte())
        buffer.put(COLOR_COUNT.toByte())
        // two offsets, left as 0
        buffer.putInt(0)
        buffer.putInt(0)
        // padding section and colors offset, left as 0
        arrayOf(0, 0, 0, 0, 0).forEach {
            buffer.putInt(it)
        }
        // stretch section
        stretchX.forEach {
            buffer.putInt(it)
        }
        stretchY.forEach {
            buffer.putInt(it)
        }
        // color section
        for (i in 0 until COLOR_COUNT) buffer.putInt(1)
        return buffer.array()
    }

    // size in ints: (4 header bytes + 7 ints) / 4 + stretchX size + stretchY size + color count
    fun chunkSize() = (1 + 1 + 1 + 1 + 4 * 7) / 4 + stretchX.size + stretchY.size + COLOR_COUNT

}
