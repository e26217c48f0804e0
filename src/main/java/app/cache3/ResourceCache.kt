/*
 * Holds a set of mutable, string-keyed maps for bitmaps, strings, text paints, static and boring
 * text layouts, int arrays, drawing lambdas and click-area listeners, plus an enabled flag. Every
 * map is public and replaceable, and callers read and write them directly. Bitmaps are the only
 * entries with a dedicated setter.
 */
package app.cache3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextPaint
import com.opensource.svgaplayer.IClickAreaListener

class ResourceCache {
    var enabled: Boolean = false
    var bitmaps: HashMap<String, Bitmap> = hashMapOf()
    var strings: HashMap<String, String> = hashMapOf()
    var paints: HashMap<String, TextPaint> = hashMapOf()
    var staticLayouts: HashMap<String, StaticLayout> = hashMapOf()
    var boringLayoutsCache: HashMap<String, BoringLayout> = hashMapOf()
    var intArrays: HashMap<String, IntArray> = hashMapOf()
    /**
     * Both drawer maps store lambdas that take a Canvas and a frame index (plus two more ints for
     * frameDrawers) and return a Boolean.
     */
    var canvasDrawers: HashMap<String, (canvas: android.graphics.Canvas, frame: Int) -> Boolean> = hashMapOf()
    var frameDrawers: HashMap<String, (Canvas, Int, Int, Int) -> Boolean> = hashMapOf()
    var clickListeners: HashMap<String, IClickAreaListener> = hashMapOf()
    var boringLayouts: HashMap<String, Boolean> = hashMapOf()

    /**
     * Overwrites any bitmap already stored under the same key.
     */
    fun putBitmap(bitmap: Bitmap, forKey: String) {
        bitmaps[forKey] = bitmap
    }
}
