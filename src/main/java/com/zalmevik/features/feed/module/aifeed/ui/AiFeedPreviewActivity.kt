/*
 * Hosts the AI song preview page, opened through the router path, which pairs a music list with a
 * preview area backed by AiFeedPreviewViewModel. onCreate sets the layout, styles the toolbar,
 * places the music list fragment and asks the view model for mixed sound. The view model's live
 * data then drives the page: each preview emission installs a fresh preview fragment, and the
 * loading state shows or hides a click mask. The views are looked up lazily, so they must first be
 * read only after setContentView.
 */
package com.zalmevik.features.feed.module.aifeed.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.calsavo.CalsaVoName
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.module.aifeed.viewmodel.AiFeedPreviewViewModel
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import kotlin.jvm.internal.FunctionAdapter

@Router(path = "/ai_song", host = "feed", scheme = "musicapp")
class AiFeedPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance and outlives any single
         * activity.
         */
        var testFeedInfo: FeedInfo? = null
    }

    override fun getPageName(): String {
        return "AI_VOCAL_SHOWPAGE"
    }

    /**
     * The lookup runs on first read and its result is cached, so a read before setContentView
     * would store null for good.
     */
    private val toolBarLazy = lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }

    val toolBar: CustomToolBar
        get() = toolBarLazy.value

    private val imageTitleLazy = lazy { findViewById<ImageView>(R.id.image_title) }

    val imageTitle: ImageView
        get() = imageTitleLazy.value

    private val viewClickMaskLazy = lazy { findViewById<View>(R.id.view_click_mask) }
    val viewClickMask: View
        get() = viewClickMaskLazy.value

    /**
     * With a null factory the initializer uses the default provider, so the view model is scoped
     * to this activity and kept across configuration changes.
     */
    private val aiFeedPreviewModelLazy = lazy(ViewModelInitializer(null, this))

    val aiFeedPreviewModel: AiFeedPreviewViewModel
        get() = aiFeedPreviewModelLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_feed_preview)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(toolBar)
            .init()
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitleColor(-1)
        toolBar.applyDefaultStyle()
        // The emitted value is ignored; every emission replaces the preview container with a new
        // AiFeedPreviewFragment.
        aiFeedPreviewModel.previewModelLiveData.observe(this, FunctionObserver {
            replaceComponentFragment(
                R.id.layout_preview_container,
                AiFeedPreviewFragment.create(),
                AiFeedPreviewFragment::class.java.name
            )
        })

        replaceComponentFragment(
            R.id.layout_music_list_container,
            AiFeedMusicListFragment.newInstance(),
            AiFeedMusicListFragment::class.java.name
        )

        aiFeedPreviewModel.requestMixedSound()

        // Consumes clicks while the mask is shown
        viewClickMask.setOnClickListener {
        }
        // The mask starts hidden and only the loading-state observer below shows it.
        viewClickMask.visibility = View.GONE

        aiFeedPreviewModel.loadingStateLiveData.observe(this, FunctionObserver {
            // Only a loading state of exactly 1 shows the mask: 1 gives VISIBLE, while 0, 2 or
            // null give GONE.
            if (it == null || it != 1) {
                viewClickMask.visibility = View.GONE
            } else {
                viewClickMask.visibility = View.VISIBLE
            }
        })

        // When hasChName is false, the title image from the layout stays unchanged.
        if (CalsaVoName.INSTANCE.hasChName()) {
            imageTitle.setImageResource(R.drawable.ic_title_feed_ai_song_new)
        }
    }

    /**
     * Implements the function type so it can be handed straight to lazy; a non-null factory is
     * passed to ViewModelProvider to build the view model.
     */
    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val activity: FragmentActivity
    ) : () -> AiFeedPreviewViewModel {
        override fun invoke(): AiFeedPreviewViewModel {
            return if (factory == null) {
                ViewModelProvider(activity).get(AiFeedPreviewViewModel::class.java)
            } else {
                ViewModelProvider(activity, factory).get(AiFeedPreviewViewModel::class.java)
            }
        }

    }

    /**
     * Wraps a Kotlin lambda as a LiveData Observer, and equality follows the wrapped function, so
     * two wrappers around the same lambda count as equal.
     */
    private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            // Both interfaces are required, so a plain Observer never equals this wrapper even if
            // it behaves the same.
            return other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }
}
