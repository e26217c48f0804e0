/*
 * Adapts a track item view to the multitrack timeline's SegmentTrack interface. Refresh,
 * selection, clipping, divider, segment and scale calls are forwarded to the view returned by
 * getItemView. Most calls cast that view to TrackItemView, so a subclass must return one.
 * drawSegment instead paints the view's content into a region of a caller's canvas, clipped and
 * translated to that region.
 */
package app.editor.scroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import app.editor.segment.TimelineClip
import com.kwai.sun.hisense.ui.new_editor.multitrack.SegmentTrack

/**
 * ItemView is only bound to View. Every hard cast below throws ClassCastException unless the
 * subclass's view also implements TrackItemView.
 */
abstract class TrackAdapter<ItemView: View>(private val context: Context) : SegmentTrack {

    /**
     * 轨道名称
     */
    var trackName: String = this::class.java.simpleName + "_TrackAdapter"

    abstract fun getItemView(): ItemView

    /**
     * Reused on every drawSegment call, so its value is only the last region that was drawn.
     */
    val clipRect = RectF()
    private var locked = false

    override fun refresh() {
        (getItemView() as TrackItemView).invalidateView()
    }

    override fun destroy() {
        val view = getItemView()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun setEditable(canEdit: Boolean, isEditing: Boolean) {
        (getItemView() as TrackItemView).setSelectedState(canEdit, isEditing)
    }

    override fun getSegmentInfo(): TimelineClip? = (getItemView() as TrackItemView).getSegmentInfo()

    override fun getView(): View {
        return getItemView()
    }

    override fun getBackgroundColor(): Int {
        return (getItemView() as TrackItemView).getBgColor()
    }

    override fun setLocked(set: Boolean) {
        locked = set
    }

    override fun drawSegment(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, cutSize: Float, length: Float) {
        "drawOn->$left, $right, $top, $bottom, $cutSize, $length"
        // A safe cast, unlike the other methods, so a non-TrackItemView still gets the save, clip
        // and restore with nothing drawn.
        val view: TrackItemView? = getItemView() as? TrackItemView
        view?.setClipLeft(cutSize)
        view?.setClipLength(length)
        // The save is paired with the restore below, so the clip and translation do not leak into
        // later drawing on the same canvas.
        canvas.save()
        clipRect.set(left, top, right, bottom)
        canvas.clipRect(clipRect)
        // Moves the origin to the region's top-left so the view draws at its own (0, 0); for left
        // = 40 and top = 10, view point (5, 5) lands at canvas (45, 15).
        canvas.translate(left, top)
        view?.drawContent(canvas)
        canvas.restore()
    }

    override fun isSelected(): Boolean = SegmentFilters.accept(this)

    /**
     * Reset only turns divider drawing back on; clip, selection and lock state are left as they
     * are.
     */
    override fun reset() {
        (getItemView() as TrackItemView).setDrawDivider(true)
    }

    override fun setClipping(isClipping: Boolean) {
        (getItemView() as TrackItemView).setClipping(isClipping)
    }

    override fun setDrawDivider(isDrawDivider: Boolean) {
        (getItemView() as TrackItemView).setDrawDivider(isDrawDivider)
    }

    override fun setItemSelected(isItemSelected: Boolean) {
        val view = getItemView() as TrackItemView
        view.setItemSelected(isItemSelected)
        // On deselection the clip offset and length go back to 0 so a stale clip is not kept.
        // Selecting leaves them to drawSegment.
        if (!isItemSelected) {
            view.setClipLeft(0f)
            view.setClipLength(0f)
        }
    }

    override fun setSegment(segmentInfo: TimelineClip) {
        (getItemView() as TrackItemView).setSegment(segmentInfo)
    }

    override fun setTimelineScale(scale: Float) {
        (getItemView() as TrackItemView).setTimelineScale(scale)
    }
}
