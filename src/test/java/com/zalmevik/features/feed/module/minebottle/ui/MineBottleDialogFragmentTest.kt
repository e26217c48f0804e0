package com.zalmevik.features.feed.module.minebottle.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.kwai.sun.hisense.R
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import feed.bottle.BottleViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineBottleDialogFragmentTest {

    @Test
    fun deletedBottleLeavesThePager() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MineBottleDialogFragment.newInstance(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.view_pager_mine_bottle)
        val viewModel = ViewModelProvider(activity).get(BottleViewModel::class.java)

        viewModel.bottleList.value = arrayListOf(bottle("v1"), bottle("v2"))
        assertEquals(2, pager.adapter!!.itemCount)

        // The view model names the deleted bottle's version once the server has removed it.
        viewModel.selectedVersion.value = "v1"
        assertEquals(1, pager.adapter!!.itemCount)
    }

    private fun bottle(version: String) = BottleDetailModel().apply { publishVersion = version }
}
