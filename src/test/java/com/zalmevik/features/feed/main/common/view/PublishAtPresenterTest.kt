package com.zalmevik.features.feed.main.common.view

import android.app.Activity
import android.view.LayoutInflater
import app.text3.TagSpanModel2
import app.util6.AppContextHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.kwai.sun.hisense.R
import com.smile.gifshow.annotation.inject.InjectParam
import com.velbeno.image.ImageConfig
import com.velbeno.image.ImageManager
import com.zalmevik.framework.common.model.userinfo.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The comment input's mentions: users picked after an "@" typed in the middle of the text.
 */
@RunWith(RobolectricTestRunner::class)
class PublishAtPresenterTest {

    @Test
    fun severalPickedUsersEachGetAMentionWhereTheAtWasTyped() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The input's layout holds image views, so the image loader is set up as at start.
        ImageManager.initialize(activity.applicationContext, ImageConfig("{}"))
        try {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_trending_comment_input_dialog, null, false)
            val presenter = PublishAtPresenter()
            presenter.create(view)
            presenter.bind(InjectParam("at_params", ArrayList<TagSpanModel2>()))
            val editText = presenter.getEditText()!!
            editText.setText("hi @ yo")
            editText.setSelection(4)

            presenter.insertMentions(listOf(User().apply { name = "bob" }, User().apply { name = "amy" }))

            assertEquals("hi @bob @amy  yo", editText.text.toString())
            assertEquals(listOf(3, 8), presenter.mTagList.map { it.start })
        } finally {
            if (Fresco.hasBeenInitialized()) {
                Fresco.shutDown()
            }
            ImageManager.config = null
        }
    }
}
