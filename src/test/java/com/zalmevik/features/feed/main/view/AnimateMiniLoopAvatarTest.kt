package com.zalmevik.features.feed.main.view

import app.util6.AppContextHolder
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnimateMiniLoopAvatarTest {
    @Test
    fun aShorterListAfterALongerOneShowsItsTwoAvatars() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        val avatar = AnimateMiniLoopAvatar(RuntimeEnvironment.getApplication())
        avatar.setResources(listOf("https://a.invalid/1.png", "https://a.invalid/2.png", "https://a.invalid/3.png"))
        avatar.setResources(listOf("https://a.invalid/4.png"))
        assertEquals(2, avatar.childCount)
    }
}
