/*
 * Fills a FrameLayout with up to three circular user avatars, in three variants that differ in
 * data source, avatar size, border, request size and spacing. Each method clears the layout's
 * children first. It then builds one KwaiImageView per URL with a circular rounding hierarchy and
 * a placeholder drawable, binds the URL, and adds the view with a fixed size. Each view gets a
 * start margin that grows with its index, so later avatars sit further right and are drawn above
 * earlier ones. A null URL list leaves the layout untouched, while an empty list clears it and
 * adds nothing.
 */
package app.feed

import android.graphics.Color
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder as HierarchyBuilder

/**
 * Holds no state; every method works only on the FrameLayout it is given.
 */
object DanmuAvatarRenderer {
    fun renderDanmuPoolAvatars(feed: FeedInfo, frameLayout: FrameLayout) {
        // When PatchProxy reports that it handled the call, the method returns without touching
        // the layout; the other methods follow the same rule.
        if (PatchProxy.applyVoidTwoRefs(feed, frameLayout, this, DanmuAvatarRenderer::class.java, "1")) {
            return
        }
        frameLayout.apply {
            val context = context
            // Only a non-null tip with a non-null userHeads list redraws, so a missing tip keeps
            // whatever avatars are already shown.
            feed.danmuPoolTip?.userHeads?.let { urls ->
                removeAllViews()
                if (urls.isNotEmpty()) {
                    // Only the first three URLs are used; for example, five URLs give indices 0, 1
                    // and 2 and the rest are ignored.
                    for (i in 0 until urls.size.coerceAtMost(3)) {
                        KwaiImageView(context, HierarchyBuilder.newInstance(context.resources).setRoundingParams(
                            RoundingParams().apply {
                                setRoundAsCircle(true)
                                // Padding and border are applied only when more than one avatar is shown.
                                if (urls.size.coerceAtMost(3) > 1) {
                                    // Padding and border width here are raw pixel values, while
                                    // the other two methods convert theirs from dp.
                                    setPadding(4.0f)
                                    setBorderWidth(4.0f)
                                }
                                // With only one avatar the border width keeps its default of zero,
                                // so this white color has no visible effect.
                                setBorderColor(Color.WHITE)
                            }).build()).apply {
                            setPlaceHolderImage(R.drawable.icon_register_user_info_avatar)
                            // The request size passed to bindUrl is fixed and independent of the
                            // 20dp view size.
                            bindUrl(urls[i], 72, 72)
                        }.also {
                            addView(
                                it, FrameLayout.LayoutParams(
                                    ScreenUtils.dpToPx(20f),
                                    ScreenUtils.dpToPx(20f)
                                ).also {
                                    // Margins step by 10dp, giving 0, 10dp and 20dp, so each 20dp
                                    // avatar overlaps the previous one by half its width.
                                    it.marginStart = ScreenUtils.dpToPx(10f) * i
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Same layout as renderDanmuPoolAvatars, but driven by a DanmuPanelTip with 16dp avatars and a
     * yellow border plus padding on every avatar, even when there is only one.
     */
    fun renderDanmuPanelAvatars(danmuPanelTip: FeedInfo.DanmuPanelTip, frameLayout: FrameLayout) {
        if (PatchProxy.applyVoidTwoRefs(danmuPanelTip, frameLayout, this, DanmuAvatarRenderer::class.java, "2")) {
            return
        }
        danmuPanelTip.let { tips ->
            val context = frameLayout.context
            tips.userHeads?.let { userHeads ->
                frameLayout.removeAllViews()
                if (userHeads.isNotEmpty()) {
                    for (i in 0 until userHeads.size.coerceAtMost(3)) {
                        KwaiImageView(
                            context,
                            HierarchyBuilder.newInstance(context.resources)
                                .setRoundingParams(
                                    RoundingParams().apply {
                                        setRoundAsCircle(true)
                                        // Here padding and border are always applied, converted from 2dp to
                                        // pixels.
                                        setPadding(ScreenUtils.dpToPx(2f).toFloat())
                                        setBorderWidth(ScreenUtils.dpToPx(2f).toFloat())
                                        setBorderColor(Color.parseColor("#FFC52C"))
                                    }
                                ).build()).apply {
                            setPlaceHolderImage(R.drawable.icon_register_user_info_avatar)
                            // The fixed request size of 36 is half the pool variant's 72, matching
                            // its smaller view.
                            bindUrl(userHeads[i], 36, 36)
                        }.also {
                            frameLayout.addView(
                                it, FrameLayout.LayoutParams(
                                    ScreenUtils.dpToPx(16f),
                                    ScreenUtils.dpToPx(16f)
                                ).also {
                                    // Steps of 10dp with 16dp avatars give an overlap of 6dp
                                    // between neighbours.
                                    it.marginStart = ScreenUtils.dpToPx(10f) * i
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Generic variant in which the caller picks the avatar size in dp; the border is a 1dp white
     * ring with no padding.
     */
    fun renderAvatars(list: List<String>?, frameLayout: FrameLayout, sizeDp: Float) {
        if (PatchProxy.isSupport(DanmuAvatarRenderer::class.java) &&
            PatchProxy.applyVoidThreeRefs(list, frameLayout, sizeDp, this, DanmuAvatarRenderer::class.java, "3")
        ) {
            return
        }
        list?.let { userHeads ->
            val context = frameLayout.context
            frameLayout.removeAllViews()
            if (userHeads.isNotEmpty()) {
                for (i in 0 until userHeads.size.coerceAtMost(3)) {
                    KwaiImageView(context, HierarchyBuilder.newInstance(context.resources).setRoundingParams(
                        RoundingParams().apply {
                            setRoundAsCircle(true)
                            setBorderWidth(ScreenUtils.dpToPx(1f).toFloat())
                            setBorderColor(Color.WHITE)
                        }).build()).apply {
                        setPlaceHolderImage(R.drawable.icon_register_user_info_avatar)
                        // The size is truncated to a whole number before it is tripled; for
                        // example, sizeDp 13.5 gives 13 * 3 = 39.
                        bindUrl(userHeads[i], sizeDp.toInt() * 3, sizeDp.toInt() * 3)
                    }.also {
                        frameLayout.addView(
                            it, FrameLayout.LayoutParams(
                                ScreenUtils.dpToPx(sizeDp),
                                ScreenUtils.dpToPx(sizeDp)
                            ).also {
                                // Steps are a fixed 16dp, so avatars overlap only when sizeDp is
                                // above 16; sizeDp 24 overlaps by 8dp, and sizeDp 16 places them
                                // edge to edge.
                                it.marginStart = ScreenUtils.dpToPx(16f) * i
                            })
                    }
                }
            }
        }
    }
}
