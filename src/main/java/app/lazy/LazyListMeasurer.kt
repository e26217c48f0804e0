/*
 * Measures lazy-list items by index. getAndMeasure takes an item's key and content type from
 * itemProvider, has measureScope measure the item's placeables under the given constraints, and
 * passes everything to the subclass's createMeasuredItem. createItem fulfils LazyItemFactory by
 * delegating to getAndMeasure.
 */
package app.lazy

import app.common.MessageListener
import app.layout.LazyLayoutExtra
import app.unit.PkFragmentBuilder
import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi
import com.kwai.kcmp.compose.ui.layout.u_2
import com.kwai.kcmp.compose.ui.unit.a_2
import compose.lazy.LazyItemFactory
import compose.lazy.LazyMeasureScope

/**
 * Performs the item measuring.
 */
internal abstract class LazyListMeasurer(
    packedFixForPrefetch: Long,
    isVertical: Boolean,
    private val itemProvider: LazyLayoutHost,
    private val measureScope: LazyMeasureScope
) : LazyItemFactory<LazyMeasuredItem> {

    @ExperimentalFoundationApi
    constructor(
        packedFixForPrefetch: Long,
        isVertical: Boolean,
        itemProvider: LazyLayoutHost,
        measureScope: LazyMeasureScope,
        extra: LazyLayoutExtra
    ) : this(packedFixForPrefetch, isVertical, itemProvider, measureScope)

    /** Constraints passed to the child layouts, unbounded along the main axis. */
    val constraints: Long = PkFragmentBuilder.b(
        0, if (isVertical) a_2.l(packedFixForPrefetch) else Int.MAX_VALUE,
        0, if (!isVertical) a_2.k(packedFixForPrefetch) else Int.MAX_VALUE
    )

    /**
     * The result depends only on index and the constraints passed in.
     */
    override fun createItem(
        index: Int,
        lane: Int,
        span: Int,
        constraints: Long
    ): LazyMeasuredItem {
        return getAndMeasure(index, constraints)
    }

    /**
     * Measures the item for the given [index].
     */
    fun getAndMeasure(
        index: Int,
        constraints: Long = this.constraints
    ): LazyMeasuredItem {
        // The key, content type and placeables are all fetched for the same index, and the same
        // constraints go to both the measurement and createMeasuredItem.
        return createMeasuredItem(
            index = index,
            key = itemProvider.getKey(index),
            contentType = itemProvider.getContentType(index),
            placeables = measureScope.getMeasuredItems(index, constraints),
            constraints = constraints
        )
    }

    /**
     * Creates a [LazyMeasuredItem] using the given parameters.
     */
    abstract fun createMeasuredItem(
        index: Int,
        key: Any,
        contentType: Any?,
        placeables: List<u_2>,
        constraints: Long
    ): LazyMeasuredItem

    /**
     * Recomputed from itemProvider.getLayoutContext() on every read rather than cached.
     */
    val itemsInfo: MessageListener
        get() = itemProvider.getLayoutContext()
}
