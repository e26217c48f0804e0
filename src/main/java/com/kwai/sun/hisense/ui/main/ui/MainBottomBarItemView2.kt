/*
 * Renders one bottom-bar tab that shows a text title, an icon, or one or two user avatars in place
 * of the title. bindTab reads the tab style from UserService and, when asked to animate, hides the
 * title and either shows a static icon or loads a pair of forward and reverse frame animations.
 * setSelected then plays the matching animation or static image, but only while the icon is
 * visible. bindRoomUsers swaps the title for avatars and marks usersBound so that resetUserHeads
 * can bring the title back. initViews runs from the constructor, so every lateinit view is set
 * before any other method can use it.
 */
package com.kwai.sun.hisense.ui.main.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import feedaction.FeedActionHandler
import feedplay.FeedPlayController
import font.FontUtil
import service.ServiceLocator
import maintab.BottomTab
import user.UserService
import com.kwai.common.android.view.ViewUtils

class MainBottomBarItemView2 : FrameLayout {
    private lateinit var tvTitle: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var tvNum: TextView
    private lateinit var flView: FrameLayout
    private lateinit var imageHead1: KwaiImageView
    private lateinit var imageHead2: KwaiImageView
    private lateinit var imageSpeaker3: ImageView
    private var usersBound = false
    private lateinit var imageHead3: KwaiImageView
    private var selectedFrames: AnimationDrawable? = null
    private var deselectedFrames: AnimationDrawable? = null
    /**
     * Refreshed from UserService on each bindTab call; 2 selects one set of drawables and any
     * other value selects the "new" or "2" set, so before the first bindTab the static icons use
     * the "new" images.
     */
    private var tabStyle = 0

    val numberView: TextView
        get() = tvNum

    constructor(context: Context) : this(context, null) {}
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : this(
        context,
        attrs,
        defStyle,
        0
    ) {
    }

    /**
     * The other constructors delegate here, so this is the one place initViews runs and the layout
     * is inflated.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        initViews(context)
    }

    fun bindTab(tab: BottomTab, animate: Boolean) {
        tabStyle = ServiceLocator.getService(UserService::class.java).getTabStyle()
        tvTitle.text = tab.title
        // When animate is false only the title text changes: the icon visibility is left as it is
        // and both AnimationDrawables stay as they were.
        if (animate) {
            if (FeedActionHandler.useStaticTabIcon()) {
                showSingStaticIcon()
            } else {
                if (tabStyle == 2) {
                    selectedFrames = ContextCompat.getDrawable(
                        context,
                        R.drawable.main_animate_frame_tab_bar
                    ) as AnimationDrawable
                    deselectedFrames = ContextCompat.getDrawable(
                        context,
                        R.drawable.main_animate_frame_tab_bar_reverse
                    ) as AnimationDrawable
                } else {
                    selectedFrames = ContextCompat.getDrawable(
                        context,
                        R.drawable.main_animate_frame_tab_bar2
                    ) as AnimationDrawable
                    deselectedFrames = ContextCompat.getDrawable(
                        context,
                        R.drawable.main_animate_frame_tab_bar_reverse2
                    ) as AnimationDrawable
                }
                // The forward animation is shown but not started here; it starts only when
                // setSelected(true) is called.
                ivIcon.setImageDrawable(selectedFrames)
            }
            ivIcon.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
        }
    }

    fun resetUserHeads() {
        if (usersBound) {
            tvTitle.visibility = View.VISIBLE
            flView.visibility = View.GONE
            imageHead3.visibility = View.GONE
            imageSpeaker3.visibility = View.GONE
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Skips the icon work unless the icon is visible, which bindTab with animate = true
        // ensures, so plain-title tabs only get the base selected state.
        if (ivIcon.visibility != View.VISIBLE) {
            return
        }
        if (selected) {
            if (FeedActionHandler.useStaticTabIcon()) {
                showSingIconEnd()
            } else {
                // Stops the reverse animation before the forward one is shown, so the two never
                // run against the same ImageView at once.
                deselectedFrames?.stop()
                ivIcon.setImageDrawable(selectedFrames)
                // Rewinds to the first frame so each selection replays from the start. start() is
                // posted to the view's message queue to run after this call returns, rather than
                // at once.
                selectedFrames?.selectDrawable(0)
                ivIcon.postDelayed({
                    selectedFrames?.start()
                }, 1L)
            }
        } else {
            if (FeedActionHandler.useStaticTabIcon()) {
                showSingStaticIcon()
            } else {
                // Same sequence as the selected branch, with the roles of the two animations
                // swapped.
                selectedFrames?.stop()
                ivIcon.setImageDrawable(deselectedFrames)
                deselectedFrames?.selectDrawable(0)
                ivIcon.postDelayed({
                    deselectedFrames?.start()
                }, 1L)
            }
        }
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_bar2, this)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvNum = findViewById(R.id.tv_unread)
        flView = findViewById(R.id.fl_user_2)
        imageHead1 = findViewById(R.id.image_user_head_1)
        imageHead2 = findViewById(R.id.image_user_head_2)
        imageHead3 = findViewById(R.id.image_user_head_3)
        val imageSpeaker1: ImageView = findViewById(R.id.image_speaking_1)
        imageSpeaker3 = findViewById(R.id.image_speaking_3)
        FontUtil.getTypeface(context).let {
            tvNum.typeface = it
        }
        // Lets child views, such as the avatars or the unread number, draw outside this view's
        // bounds.
        clipChildren = false
    }

    private fun showSingStaticIcon() {
        if (tabStyle == 2) {
            ivIcon.setImageResource(R.drawable.main_icon_tab_sing_animation_1)
        } else {
            ivIcon.setImageResource(R.drawable.main_icon_tab_sing_animation_new_1)
        }
    }

    private fun showSingIconEnd() {
        if (tabStyle == 2) {
            ivIcon.setImageResource(R.drawable.main_icon_tab_sing_animation_12)
        } else {
            ivIcon.setImageResource(R.drawable.main_icon_tab_sing_animation_new_12)
        }
    }

    /**
     * Only lists of exactly one or two users change the view. A null list, an empty list, or three
     * or more users leave everything as it is, including usersBound.
     */
    fun bindRoomUsers(users: List<IxreNixUser>?) {
        when (users?.size) {
            1 -> {
                tvTitle.visibility = View.GONE
                imageHead3.visibility = View.VISIBLE
                imageSpeaker3.visibility = View.VISIBLE
                flView.visibility = View.GONE
                // Both the width and the height are 24dp converted to pixels, so the avatar URL
                // asks for a square image.
                val imageUrl: String = FeedPlayController.buildImageUrl(
                    users[0].avatar,
                    ViewUtils.dpToPx(24),
                    ViewUtils.dpToPx(24)
                )
                imageHead3.bindUrl(imageUrl)
                usersBound = true
            }
            2 -> {
                tvTitle.visibility = View.GONE
                flView.visibility = View.VISIBLE
                var avatar: String =
                    FeedPlayController.buildImageUrl(users[0].avatar, ViewUtils.dpToPx(24), ViewUtils.dpToPx(24))
                imageHead1.bindUrl(avatar)
                avatar = FeedPlayController.buildImageUrl(users[1].avatar, ViewUtils.dpToPx(24), ViewUtils.dpToPx(24))
                imageHead2.bindUrl(avatar)
                usersBound = true
            }
        }
    }
}
