/*
 * Turns a list widget into a snapping pager. attr looks at the scroll direction, the percentage
 * size and the flex layout, then picks either the native paging flag or the custom drag-end snap
 * that finishDrag sets up. When a drag ends, the snap path calls scrollToCrossItem. That asks
 * findCrossItemInfo which child lies under the drag offset, then animates the content offset to
 * that child's start or the next child's start. didInit hides the scroll indicator, and the create
 * methods supply the default attribute, event and content objects.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.base.flattenChildren
import com.kwai.kcmp.core.layout.FlexPositionType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.dialog2.DialogParams
import app.ui.view.FlexItem
import app.ui.view.FontMetrics
import app.ui.view.ListWidget
import app.ui.view.ScrollStyle
import kotlin.math.min

/**
 * 吸附Behavior
 */
open class PageSnapBehavior<
        A : FlexItem,
        E : PageListEvent
> : ListWidget<A, E>() {

    /** 拖动ScrollView返回数据*/
    data class CrossItemViewInfo(
        val itemView: DeclarativeBaseView<*, *>?,
        val crossPercentage01: Float,              // 拖动位置在itemView内的比例
        val offset: Float,                         // itemView的起始偏移
        val index: Int,
    )

    // Set only by finishDrag and never reset here, so it stays true once the custom snap path has
    // been installed.
    private var dragFinished: Boolean = false
    val isDragFinished: Boolean
        get() = dragFinished

    // super.attr runs first so that the direction and percentages read below reflect the caller's
    // init block. Paging is switched on only for a percentage size along the scroll axis when the
    // flex check below fails; every other case goes to finishDrag.
    override fun attr(init: A.() -> Unit) {
        if (PatchProxy.applyVoidOneRefs(init, this, PageSnapBehavior::class.java, "1")) return
        super.attr(init)

        val isHorizontalDirection = (getViewAttr() as DialogParams).isHorizontalDirection() == true

        if (isHorizontalDirection && (getViewAttr() as FlexItem).getWidthPercent() != null) {
            // 横向&&宽度百分比，相对定位且父容器同为横向、flex不为0时改为拖动结束吸附
            if (getFlexNode().getPositionType() == FlexPositionType.RELATIVE &&
                (getParentView()?.getAttr() as DialogParams?)?.isHorizontalDirection() == true &&
                getFlexNode().getFlex() != 0f
            ) {
                // In a same-direction parent with non-zero flex, this view snaps on drag end
                // instead, and it returns before paging is enabled.
                finishDrag()
                return
            }
            // 开启分页
            (getViewAttr() as ScrollStyle).setPagingEnabled(true)
        } else if (!(getViewAttr() as DialogParams).isHorizontalDirection() && (getViewAttr() as FlexItem).getHeightPercent() != null) {
            // 纵向&&高度百分比
            if (getFlexNode().getPositionType() == FlexPositionType.RELATIVE &&
                (getParentView()?.getAttr() as DialogParams?)?.isHorizontalDirection() == false &&
                getFlexNode().getFlex() != 0f
            ) {
                // Same rule as the horizontal branch, checked against a vertical parent.
                finishDrag()
                return
            }
            // 开启分页
            (getViewAttr() as ScrollStyle).setPagingEnabled(true)
        } else {
            // 非百分比，不设置翻页
            finishDrag()
        }
    }

    override fun didInit() {
        if (PatchProxy.applyVoid(null, this, PageSnapBehavior::class.java, "2")) return
        super.didInit()
        // 默认关闭滑动条显隐
        (getAttr() as ScrollStyle).setScrollerIndicatorVisible(false)
    }

    override fun createItem(): A {
        val proxyResult = PatchProxy.apply(null, this, PageSnapBehavior::class.java, "8")
        // PatchProxy returns the PatchProxyResult class object when it does not handle the call;
        // any other value is used as the result.
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as A
        return FlexItem() as A
    }

    override fun createEvent(): E {
        val proxyResult = PatchProxy.apply(null, this, PageSnapBehavior::class.java, "9")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as E
        return PageListEvent() as E
    }

    /** 查找拖动位置所在的item */
    fun findCrossItemInfo(primary: Float, secondary: Float): CrossItemViewInfo {
        if (PatchProxy.isSupport(PageSnapBehavior::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(primary, secondary, this, PageSnapBehavior::class.java, "6")
            if (proxyResult != PatchProxyResult::class.java)
                return proxyResult as CrossItemViewInfo
        }

        // Walks the flattened content children in order, summing their sizes along the scroll axis
        // until the running total passes the drag position. Example: children 300 wide and primary
        // 450 give index 1, offset 300 and fraction 0.5. If no child contains the position,
        // itemView stays null, the fraction is 0, the offset is the sum of all sizes and the index
        // is the child count.
        var itemView: DeclarativeBaseView<*, *>? = null

        val listItem = getContentView()!!
        val listItems = listItem.flattenChildren()
        // primary is the x offset and secondary the y offset, as scrollToCrossItem passes them;
        // only the one on the scroll axis is used.
        val crossPercentage = if ((getViewAttr() as DialogParams).isHorizontalDirection()) primary else secondary

        var crossIndex = 0
        var crossDist = 0f
        var total = 0f

        for (item in listItems) {
            val itemSize = if ((getViewAttr() as DialogParams).isHorizontalDirection())
                item.getFlexNode().getLayoutFrame().getWidth()
            else
                item.getFlexNode().getLayoutFrame().getHeight()

            // The half-open test puts a position exactly on a boundary into the later child; a
            // zero-size child can never match and is skipped.
            if (total <= crossPercentage && total + itemSize > crossPercentage) {
                crossDist = (crossPercentage - total) / itemSize
                itemView = item
                break
            }
            total += itemSize
            crossIndex++
        }

        val result = CrossItemViewInfo(itemView, crossDist, total, crossIndex)
        return result
    }

    /** 拖动结束后滚动到吸附的item位置 */
    fun scrollToCrossItem(dragEnd: DragEndParams) {
        if (PatchProxy.applyVoidOneRefs(dragEnd, this, PageSnapBehavior::class.java, "5")) return

        // Nothing moves without a content view or a layout node for this view, or when no child
        // lies under the drag offset.
        val listItem = getContentView()
        if (listItem != null && getViewAttr().getViewFlexNode() != null) {
            val result = findCrossItemInfo(dragEnd.offsetX(), dragEnd.offsetY())

            val isHorizontalDirection = (getViewAttr() as DialogParams).isHorizontalDirection() == true
            if (isHorizontalDirection) {
                val itemView = result.itemView
                if (itemView != null) {
                    var newOffSet = result.offset

                    // A fraction of 0 means the drag ended exactly on the child's start, so it
                    // stays there. Otherwise a positive velocity always moves to the next child,
                    // zero velocity moves there only from halfway on, and a negative velocity
                    // snaps back to the child's start. Example: width 300, offset 300, fraction
                    // 0.6 and velocity 0 give 600.
                    if (result.crossPercentage01 > 0f) {
                        val itemSize = itemView.getFlexNode().getLayoutFrame().getWidth()
                        val threshold = if (result.crossPercentage01 >= 0.5f) itemSize else 0f
                        if (dragEnd.velocityX() > 0f) {
                            // 固定增加一个item的距离
                            newOffSet = result.offset + itemSize
                        } else if (dragEnd.velocityX() == 0f) {
                            // 速度为0时，超过一半才移到下一个item
                            newOffSet = result.offset + threshold
                        }
                    }

                    val friction = FontMetrics(400, 1f, dragEnd.velocityX())
                    // The target is capped at the content width minus this view's width, so the
                    // last page is not scrolled past; with content 900 and view 300 the offset
                    // stays at most 600.
                    val containerWidth = getContentView()!!.getFlexNode().getLayoutFrame().getWidth()
                    val itemWidth = getViewAttr().getViewFlexNode()!!.getLayoutFrame().getWidth()
                    setContentOffset(min(newOffSet, containerWidth - itemWidth), 0f, true, friction)
                }
            } else {
                // Vertical twin of the branch above, using heights and velocityY.
                val itemView = result.itemView
                if (itemView != null) {
                    var newOffSet = result.offset
                    if (result.crossPercentage01 > 0f) {
                        val itemSize = itemView.getFlexNode().getLayoutFrame().getHeight()
                        val threshold = if (result.crossPercentage01 >= 0.5f) itemSize else 0f

                        if (dragEnd.velocityY() > 0f)
                            newOffSet = result.offset + itemSize  // 固定增加一个item的距离
                        else if (dragEnd.velocityY() == 0f)
                            newOffSet = result.offset + threshold // 速度为0时，超过一半才移到下一个item
                    }

                    val friction = FontMetrics(400, 1f, dragEnd.velocityY())
                    val containerHeight = getContentView()!!.getFlexNode().getLayoutFrame().getHeight()
                    val itemHeight = getViewAttr().getViewFlexNode()!!.getLayoutFrame().getHeight()
                    setContentOffset(0f, min(newOffSet, containerHeight - itemHeight), true, friction)
                }
            }
        }
    }

    fun finishDrag() {
        if (PatchProxy.applyVoid(null, this, PageSnapBehavior::class.java, "3")) return
        // Fling is disabled so that the offset after a drag comes from scrollToCrossItem rather
        // than from momentum.
        dragFinished = true
        (getViewAttr() as ScrollStyle).setFlingEnabled(false)
        // 拖动结束时计算新的吸附位置
        event {
            val eventProxyResult = PatchProxy.applyTwoRefsWithListener(this@PageSnapBehavior, this, null, PageSnapBehavior::class.java, "11")
            if (eventProxyResult != PatchProxyResult::class.java) return@event

            // Runs with the drag-end parameters; each return path calls onMethodExit first so that
            // every exit from the handler is reported.
            willDragEndBySync {
                val dragProxyResult = PatchProxy.applyTwoRefsWithListener(this@PageSnapBehavior, it, null, PageSnapBehavior::class.java, "10")
                if (dragProxyResult != PatchProxyResult::class.java) return@willDragEndBySync
                val isHorizontalDirection = (getViewAttr() as DialogParams).isHorizontalDirection() == true

                // 越界拖动时不做吸附
                if (isHorizontalDirection && it.offsetX() < 0f) {
                    PatchProxy.onMethodExit(PageSnapBehavior::class.java, "10")
                    return@willDragEndBySync
                }
                if (!isHorizontalDirection && it.offsetY() < 0f) {
                    PatchProxy.onMethodExit(PageSnapBehavior::class.java, "10")
                    return@willDragEndBySync
                }
                scrollToCrossItem(it)
                PatchProxy.onMethodExit(PageSnapBehavior::class.java, "10")
            }
            PatchProxy.onMethodExit(PageSnapBehavior::class.java, "11")
        }
    }

    override fun createContentView(): ListItemView {
        val proxyResult = PatchProxy.apply(null, this, PageSnapBehavior::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as ListItemView
        // Supplies the content view whose flattened children findCrossItemInfo measures.
        return KaraokeViewModel()
    }

}
