package com.kwai.hisense.live.module.room.guest.applylist.ui

import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplyUpMicListAdapterTest {
    private val listener = object : ApplyUpMicListAdapter.Listener {
        override fun acceptApply(userId: String) {}
        override fun rejectApply(userId: String) {}
        override fun cancelApply(userId: String) {}
        override fun clearAllApply() {}
    }

    private fun users(vararg ids: String) = ids.map { id -> IxreNixUser().apply { userId = id } }

    @Test
    fun aRefreshWithNoListTellsTheListItIsEmpty() {
        val adapter = ApplyUpMicListAdapter(RuntimeEnvironment.getApplication(), false, listener)
        var changes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                changes++
            }
        })
        adapter.updateList(users("7", "8"), false)
        adapter.updateList(null, false)

        assertEquals(0, adapter.itemCount)
        assertEquals(2, changes)
    }

    @Test
    fun turningApplyOffDropsTheClearRow() {
        val adapter = ApplyUpMicListAdapter(RuntimeEnvironment.getApplication(), false, listener)
        adapter.setApplyEnabled(true)
        adapter.updateList(users("7", "8"), false)
        assertEquals(3, adapter.itemCount)

        adapter.setApplyEnabled(false)

        assertEquals(2, adapter.itemCount)
    }
}
