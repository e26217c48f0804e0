package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import callback.DrabeFenDetailInfoCallback
import app.ui.util.dpToPxRoundedInt
import app.image.ImageLoadListener
import image.loadUrl
import imagecompress.ImageCompressor
import app.memberlist.InviteViewModel
import router.PageRouter
import sellaria.FeatureFlags
import sellaria.DrabeFenBackgroundManager
import app.util6.CollectionUtils2

@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity :
    BaseActivity(), DrabeFenDetailInfoCallback {

    /**
     * These lookups run on first access, so they must not be read before the content view is set.
     */
    val mBannerBackground: ImageView by lazy { findViewById<ImageView>(R.id.mBannerBackground) }
    val mImageMoreAction: ImageView by lazy { findViewById<ImageView>(R.id.mImageMoreAction) }
    val mImageMoreActionTop: ImageView by lazy { findViewById<ImageView>(R.id.mImageMoreActionTop) }
    val mImageBack: ImageView by lazy { findViewById<ImageView>(R.id.mImageBack) }
    val mImageHead: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.mImageHead) }
    val mImageRadarDelete: ImageView by lazy { findViewById<ImageView>(R.id.mImageRadarDelete) }
    val imageIntersetTag: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.imageIntersetTag) }
    val mAblTeamInfo: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.mAblTeamInfo) }
    val mCtlTeamInfo: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mCtlTeamInfo) }
    val mCtlTeamTitle: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mCtlTeamTitle) }
    val mCtlTeamInfoTitle: CollapsingToolbarLayout by lazy { findViewById<CollapsingToolbarLayout>(R.id.mCtlTeamInfoTitle) }
    val mFlInfoTitle: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mFlInfoTitle) }
    val mClAddGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mClAddGroup) }
    val mClMemberGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mClMemberGroup) }
    val mBottomActionLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mBottomActionLayout) }
    val mBottomActionGap: View by lazy { findViewById<View>(R.id.mBottomActionGap) }
    val mFlUserInfo: View by lazy { findViewById<View>(R.id.mFlUserInfo) }
    val mImageLabel: ImageView by lazy { findViewById<ImageView>(R.id.mImageLabel) }
    val imageHonor: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.imageHonor) }
    val mErrorBottomView: View by lazy { findViewById<View>(R.id.mErrorBottomView) }
    val mErrorTopView: View by lazy { findViewById<View>(R.id.mErrorTopView) }
    val imageRank: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.imageRank) }
    val layoutJoinInfo: View by lazy { findViewById<View>(R.id.layoutJoinInfo) }
    private val bottomActionRestoreRunnable = Runnable {
        // The bar is shown again only while a follow or apply action is visible. A bar with no
        // action inside stays hidden.
        if (mTextFollowLayout.visibility == View.VISIBLE ||
            mTextApplyJoin.visibility == View.VISIBLE
        ) {
            mBottomActionLayout.visibility = View.VISIBLE
        }
    }
    val mEditInviteWordViewModel: InviteViewModel by lazy {
        ViewModelProvider(this)[InviteViewModel::class.java]
    }

    fun addGuideTipToRoot(pView: View, pWidget: LinearLayout, pWidth: Int, resId: Int) {
        // When a patch is registered for this method under id "71", it runs instead and the rest
        // of the body is skipped. The other PatchProxy checks follow the same pattern with their
        // own ids.
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) && PatchProxy.applyVoidFourRefs(
                pView, pWidget, pWidth, resId,
                this, DrabeFenDetailV2Activity::class.java, "71"
            )
        ) {
            return
        }

        val group = window.decorView as FrameLayout
        val rootViewGroup = group.findViewById<ViewGroup>(android.R.id.content)
        // pWidth is in dp and xWidth is in pixels. For example, 216 dp at density 3.0 gives 648
        // px.
        val xWidth = (pWidth * resources.displayMetrics.density).toInt()
        val density = resources.displayMetrics.density
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_XY
        val imageWidget = LinearLayout.LayoutParams(xWidth, (20 * density).toInt())
        image.layoutParams = imageWidget
        image.setImageResource(resId)
        pWidget.addView(image)
        val text = TextView(this)
        val textWidget = LinearLayout.LayoutParams(xWidth, (32 * density).toInt())
        text.layoutParams = textWidget
        text.gravity = Gravity.CENTER
        // The width also picks the message. 216 selects the radar tip, and every other width
        // selects the invite tip.
        val xText: String = if (pWidth == 216) {
            "雷达更新，猜你喜欢的森友在这里！"
        } else {
            "戳这里可邀好友入团哦"
        }
        text.text = xText
        text.setTextColor(Color.parseColor("#03081A"))
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        text.setTypeface(text.typeface, Typeface.BOLD)
        text.background = ContextCompat.getDrawable(this, R.drawable.st_bg_radar_guide_tip)
        pWidget.addView(text)

        val self = IntArray(2)
        val parent = IntArray(2)
        pView.getLocationOnScreen(self)
        rootViewGroup.getLocationOnScreen(parent)
        val selfX = self[0]
        val parentX = parent[0]
        val width = pView.width / 2
        // This is the bottom edge of pView measured from the top of the content root, so the tip
        // sits just below the anchor.
        val xTop = (self[1] - parent[1]) + pView.height

        val pLp = FrameLayout.LayoutParams(xWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        pLp.topMargin = xTop
        pLp.gravity = Gravity.START or Gravity.TOP
        // A width of 152 right-aligns the tip 7 dp from the content edge. At density 3 with a root
        // 1080 px wide, that is 1080 - 21 - 456 = 603 px. Other widths sit 63 dp in from the right
        // edge and overlap the anchor by 6 dp vertically.
        if (pWidth == 152) {
            pLp.leftMargin = rootViewGroup.width - (7 * density).toInt() - xWidth
        } else {
            pLp.leftMargin = rootViewGroup.width - (57 * density).toInt() - xWidth - 6.dpToPxRoundedInt()
            pLp.topMargin = xTop - 6.dpToPxRoundedInt()
        }
        rootViewGroup.addView(pWidget, pLp)
        // Take the tip off the screen again after three seconds
        pWidget.postDelayed({
            try {
                // The content root is looked up again when the delay fires. removeView does
                // nothing if pWidget is no longer its child, and any exception is only logged.
                window.decorView.findViewById<ViewGroup>(android.R.id.content).removeView(pWidget)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000L)
    }

    fun bindBackground(pUrl: String?, removeFilter: Boolean) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidTwoRefs(pUrl, removeFilter, this, DrabeFenDetailV2Activity::class.java, "90")
        ) {
            return
        }

        // A null or empty URL leaves the current banner and mask exactly as they are.
        if (pUrl.isNullOrEmpty()) {
            return
        }

        ImageLoader.loadBitmap(
            ImageRequest.fromUri(pUrl),
            object : ImageLoadListener {
                override fun onCompletedBitmap(bitmap: Bitmap) {
                    if (PatchProxy.applyVoidOneRefs(bitmap, this, javaClass, "1")) {
                        return
                    }

                    mBannerBackground
                        .setImageBitmap(bitmap)

                    if (!removeFilter) {
                        val color = ImageCompressor.extractDominantColor(
                            bitmap, 0.6f,
                            0.4f
                        )
                        val color2 = parseColorWithAlpha(color, 0.8f)
                        // Bottom to top, the mask fades from the full dominant colour, to that
                        // colour at 0.8 alpha, to transparent.
                        val gradient = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(color, color2, Color.TRANSPARENT)
                        )
                        viewBackgroundMask.visibility = View.VISIBLE
                        viewBackgroundMask.background = gradient
                    } else {
                        // With removeFilter set, the bitmap is shown with no tint mask.
                        viewBackgroundMask.visibility = View.GONE
                    }
                }
            })
    }

    fun canAutoToggleBottomAction(): Boolean {
        // PatchProxy.apply returns the PatchProxyResult class itself when no patch handles the
        // call. Any other value is the patched Boolean result.
        val result = PatchProxy.apply(null, this, DrabeFenDetailV2Activity::class.java, "81")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (!FeatureFlags.isEnabled) {
            return false
        }
        // Auto toggling needs the feature flag, a bar that is currently shown, and at least one
        // visible action in it.
        if (mBottomActionLayout.visibility != View.VISIBLE) {
            return false
        }

        return mTextFollowLayout.visibility == View.VISIBLE ||
                mTextApplyJoin.visibility == View.VISIBLE
    }

    fun cancelBottomActionRestore() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "87")) {
            return
        }

        // This drops a pending restore so it cannot re-show the bar after it has been hidden on
        // purpose.
        mBottomActionLayout.removeCallbacks(bottomActionRestoreRunnable)
    }

    fun clickEditAlbum() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "75")) {
            return
        }

        // This does nothing when the view model or its team info is still null.
        mDrabeFenDetailViewModel?.run {
            this.getTeamInfo()?.value?.run {
                PageRouter.build("hisense://social/drabefen/album")
                    .putExtra("band_id", mDrabeFenDetailViewModel.getBandId())
                    .putExtra(
                        "band_album_tips",
                        "Lv.${this.levelInfo?.level} 本月剩余更换次数：${DrabeFenBackgroundManager.getRemainingCustomCount()}次"
                    )
                    .start(this@DrabeFenDetailV2Activity)
            }
        }
    }

    fun dealWithTagList(
        tagList: List<String>?,
        authorTagList: List<TeamInterestTag>?,
        editable: Boolean
    ) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                tagList, authorTagList, editable,
                this, DrabeFenDetailV2Activity::class.java, "97"
            )
        ) {
            return
        }

        // Only the first author tag is shown. An empty or null list hides the whole tag row.
        if (CollectionUtils2.isListEmpty(authorTagList)) {
            viewIntersetTag.visibility = View.GONE
        } else {
            viewIntersetTag.visibility = View.VISIBLE
            authorTagList?.get(0)?.run {
                imageIntersetTag.loadUrl(this.icon)
                textIntersetTag.text = this.tag
            }
            viewIntersetTag.setOnClickListener {
                toInterestList(it.context, mBandId)
            }
        }

        (tagList?.run {
            tagList
        } ?: run {
            arrayListOf<String>()
        }).run {
            mTagList.tagTextColor = Color.WHITE
            mTagList.tagBackgroundRes = R.drawable.shape_ffffff_stroke20_corner10
            mTagList.imageAddRes = R.drawable.st_ic_team_tag_add
            mTagList.setTags(this, emptyList(), editable)
            // The listener is replaced on every call, so repeated binds never stack click
            // handlers.
            mTagList.setOnContentClickListener(object : DrabeFenTagScrollView.OnContentClickListener {
                override fun onClick() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }

                    toEditTeam()
                }
            })
        }

    }

}
