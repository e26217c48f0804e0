package app.emotion.ui

import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.component.emoji.model.EmotionPackage.EmotionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmotionSearchAdapterTest {

    @Test
    fun anAppendedPageIsReportedAsInsertedAfterTheShownResults() {
        val adapter = EmotionSearchAdapter()
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted.add(positionStart to itemCount)
            }
        })
        adapter.setData(listOf(EmotionInfo()))

        adapter.appendItems(listOf(EmotionInfo(), EmotionInfo()))

        assertEquals(listOf(1 to 2), inserted)
        assertEquals(3, adapter.itemCount)
    }
}
