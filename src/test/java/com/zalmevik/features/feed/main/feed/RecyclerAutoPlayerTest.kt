package com.zalmevik.features.feed.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerAutoPlayerTest {

    private class Holder(view: View, private val ratios: FloatArray, private val index: Int) :
        RecyclerView.ViewHolder(view), RecyclerAutoPlayer.PlayableHolder {
        override fun onPlayClick(isAutoPlay: Boolean) {}
        override fun isPlaying() = false
        override fun pause() {}
        override fun isPaused() = false
        override fun resume() {}
        override fun getVisibleRatio() = ratios[index]
        override fun getFeedId() = "feed$index"
    }

    @Test
    fun settlePicksTheMostVisibleHolder() {
        val context = RuntimeEnvironment.getApplication()
        // An equal ratio later in the list does not displace the earlier child.
        val ratios = floatArrayOf(0.3f, 0.9f, 0.9f)
        val holders = ArrayList<Holder>()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
                val view = View(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(100, 100)
                return Holder(view, ratios, holders.size).also { holders.add(it) }
            }
            override fun onBindViewHolder(holder: Holder, position: Int) {}
            override fun getItemCount() = ratios.size
        }
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 100, 1000)

        val player = RecyclerAutoPlayer()
        player.recyclerView = recyclerView

        assertSame(holders[1], player.findMostVisibleHolder())
        assertEquals(1, player.currentPosition)
    }
}
