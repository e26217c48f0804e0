package com.zalmevik.features.feed.main.feed.picfeed.rec_user

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRecAdapterTest {

    @Test
    fun followEventUpdatesOnlyTheMatchingCard() {
        val followed = AuthorInfo().apply { id = "u1" }
        val other = AuthorInfo().apply { id = "u2" }
        val adapter = CardRecAdapter()
        adapter.setData(arrayListOf<IModel>(followed, other))

        adapter.updateFollowState("u1", true)

        assertTrue(followed.hasFollowed())
        assertFalse(other.hasFollowed())
    }
}
