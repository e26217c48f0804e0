/*
 * Measures how much process PSS grows while each render node renders, and keeps a record for each
 * node whose growth reaches minMemIncrease. onStartRender stores a starting snapshot per node id
 * in pendingStarts, and onFinishRender removes it, computes the growth and, if large enough,
 * captures the view as a Base64 PNG and appends to records. The capture draws the view, overlays
 * TextureView content at each one's transformed position, and shrinks large images. dumpToFile
 * sorts records largest first and writes them as JSON.
 */
package com.kuaishou.krn.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Debug
import android.util.Base64
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.facebook.react.uimanager.RenderProfileManager
import com.facebook.react.uimanager.c_2
import com.google.gson.Gson
import fileutil.FileUtils
import json.d_2
import kdslog.KdsLogger
import app.krn.context.KrnContext
import app.krn2.KrnLogger
import memoryprofile.MemorySnapshot
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * minMemIncrease is compared with differences of Debug.getPss values, which are in kilobytes.
 */
class ViewMemoryCollector(val krnContext: KrnContext, private val minMemIncrease: Double) :
    RenderProfileManager.RenderProfileListener {

    // Orders records by their memory increase, largest first.
    class DescendingKeyComparator<T> : Comparator<Pair<Long, T>> {
        /**
         * Reversed argument order gives descending order; a null pair or key sorts after non-null
         * ones.
         */
        override fun compare(p0: Pair<Long, T>?, p1: Pair<Long, T>?): Int {
            return compareValues(p1?.first, p0?.first)
        }
    }

    companion object {
        /**
         * MAX_SIZE caps each screenshot side in pixels before encoding; MIN_SIZE is the floor for
         * each side after scaling.
         */
        const val MAX_SIZE = 512f
        const val MIN_SIZE = 64f
        const val BYTES_PER_KB = 1024.0
    }

    /**
     * Each pair holds the PSS growth and its snapshot; getSortedRecords reorders this list in
     * place.
     */
    val records = ArrayList<Pair<Long, MemorySnapshot>>()

    /**
     * Holds starts whose render has not finished yet; a repeated start for the same id replaces
     * the earlier snapshot.
     */
    private val pendingStarts = HashMap<Long, MemorySnapshot>()

    private val gsonLazy = lazy {
        d_2().d().c()
    }

    private fun getGson(): Gson {
        return gsonLazy.value
    }

    fun dumpToFile(path: String): Boolean {
        val array = JSONArray()
        for ((pss, memSnap) in getSortedRecords()) {
            val json = JSONObject()
            json.put("view", memSnap.screenShot)
            // Converts kilobytes to megabytes with two decimals, e.g. 1536 gives 150 after scaling
            // and rounding, then 1.5.
            json.put("memUse", ((pss / BYTES_PER_KB * 100).roundToInt() / 100.0))
            json.put("tag", memSnap.tagId)
            val info = JSONObject()
            info.put("name", memSnap.viewManagerName)
            info.put("props", memSnap.props)
            json.put("info", info)

            array.put(json)
        }
        val root = JSONObject()
        root.put("views", array)

        val str = root.toString()
        FileUtils.writeText(File(path), str)

        val fileSize = FileUtils.fileSize(File(path)).toInt()
        // Success requires the written file length to equal the string's UTF-8 byte count.
        val isOk = fileSize == str.toByteArray(Charsets.UTF_8).size
        if (!isOk) {
            KdsLogger.log("KdsMemoryMonitor", "$path file size $fileSize, exist ${File(path).exists()} ")
        }
        return isOk
    }

    override fun onStartRender(nodeId: Long, node: c_2) {
        val memSnap = MemorySnapshot()
        memSnap.pss = Debug.getPss()
        pendingStarts.put(nodeId, memSnap)
    }

    override fun onFinishRender(nodeId: Long, node: c_2) {
        // A finish with no matching start is ignored.
        val memSnap = pendingStarts.remove(nodeId) ?: return

        val currentPss = Debug.getPss()
        val pss = currentPss - memSnap.pss
        // Small increases are dropped, and their start snapshot is already gone from
        // pendingStarts.
        if (pss < minMemIncrease) {
            return
        }
        val view = node.q().b(node.p())
        // A node with no resolved view is still recorded, with an empty screenshot.
        var base64 = ""
        if (view != null) {
            base64 = captureViewAsBase64(view)
        }
        memSnap.tagId = node.p()
        memSnap.viewManagerName = node.u()
        // The start reading is replaced by the growth, which is also the sort key.
        memSnap.pss = pss
        memSnap.screenShot = base64
        memSnap.props = getGson().toJson(node.s().toHashMap())
        records.add(Pair(memSnap.pss, memSnap))
    }

    private fun captureViewAsBase64(targetView: View): String {
        val width = targetView.width
        val height = targetView.height
        // A zero-sized bitmap cannot be created, so empty views yield an empty screenshot.
        if (width <= 0 || height <= 0) {
            return ""
        }
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        var bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        targetView.draw(canvas)

        // TextureView content is not drawn by View.draw, so it is painted separately
        drawTextureChildren(targetView, canvas, paint)

        var ratio = 1f
        // Scales by the tighter side, e.g. 1024x256 gives ratio 0.5 and 512x128, while 2000x100
        // gives 512x25.6, raised to 64.
        if (width > MAX_SIZE) {
            ratio = MAX_SIZE / width
        }
        if (height > MAX_SIZE) {
            ratio = min(ratio, MAX_SIZE / height)
        }
        if (ratio < 1) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                max(width * ratio, MIN_SIZE).toInt(),
                max(height * ratio, MIN_SIZE).toInt(),
                true
            ).also {
                // Inside also, bitmap still refers to the full-size original, since the assignment
                // happens after this block, so the original is recycled.
                recycleBitmap(bitmap)
            }
        }
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val encode = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        // Base64.DEFAULT inserts line breaks, which are removed so the value is one string.
        val encodeResult = encode.replace("\n", "")
        recycleBitmap(bitmap)
        return encodeResult
    }

    private fun drawTextureChildren(rootView: View, canvas: Canvas, paint: Paint) {
        val leaves = collectLeafViews(rootView)
        for (view in leaves) {
            if (view !is TextureView) {
                continue
            }
            if (view.visibility != View.VISIBLE) {
                continue
            }
            view.isOpaque = false

            val bitmap = try {
                val targetBitmap = createBitmap(view.width, view.height)
                // Any failure here, including a zero-sized TextureView, is logged and that view is
                // skipped.
                view.getBitmap(targetBitmap)
            } catch (e: Throwable) {
                KrnLogger.error("KdsMemoryMonitor processTextureChildren: failed for ${e.localizedMessage}", e)
                null
            }
            if (bitmap == null) {
                continue
            }
            // Restoring to this count also undoes every save made inside buildTransformMatrix.
            val t = canvas.save()
            buildTransformMatrix(canvas, rootView, view)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            canvas.restoreToCount(t)
            recycleBitmap(bitmap)
        }
    }

    // Applies the offsets and transforms of every view from parent down to child onto the canvas
    private fun buildTransformMatrix(canvas: Canvas, parent: View, child: View): Matrix {
        val transformMatrix = Matrix()
        var curView = child
        val views = LinkedList<View>()
        // Collects the views from child up to just below parent; each ancestor is cast to View, so
        // child must lie inside parent.
        while (curView != parent) {
            views.add(curView)
            val tmp = curView.parent
            curView = tmp as View
            if (curView == parent) {
                break
            }
        }
        // Transforms are applied outermost first, matching how the hierarchy draws.
        views.reverse()
        for (view in views) {
            canvas.save()
            // A view's left and top already include the parent's padding.
            val dx = view.left + view.translationX
            val dy = view.top + view.translationY
            canvas.translate(dx, dy)
            canvas.rotate(view.rotation, view.pivotX, view.pivotY)
            canvas.scale(view.scaleX, view.scaleY)
            transformMatrix.postTranslate(dx, dy)
            transformMatrix.postRotate(view.rotation, view.pivotX, view.pivotY)
            transformMatrix.postScale(view.scaleX, view.scaleY)
        }
        return transformMatrix
    }

    private fun collectLeafViews(root: View): List<View> {
        // Only non-ViewGroup views are leaves; an empty ViewGroup contributes nothing.
        if (root !is ViewGroup) {
            return listOf(root)
        }
        val result = mutableListOf<View>()
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            result.addAll(collectLeafViews(child))
        }
        return result
    }

    fun getSortedRecords(): ArrayList<Pair<Long, MemorySnapshot>> {
        // Lists with zero or one record are returned without sorting.
        if (records.size > 1) {
            records.sortWith(DescendingKeyComparator())
        }
        return records
    }

    private fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    private fun createBitmap(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
}
