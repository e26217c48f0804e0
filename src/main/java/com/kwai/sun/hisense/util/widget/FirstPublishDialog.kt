/*
 * Shows a centered modal card after a first publish. The card combines author details passed in by
 * the caller with the current user's card, which is fetched from the network. showUserCard stores
 * the author and the confirm listener, shows the dialog and pauses detail playback. onCreate then
 * sizes the window, wires the two buttons, binds the stored author and subscribes to the card
 * request, filling views on the main thread when the result arrives. Dismissal disposes the
 * pending request, resumes playback and drops the listener; the show event and each button click
 * are reported to analytics under the same card key.
 */
package com.kwai.sun.hisense.util.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.generic.RoundingParams
import com.kwai.barrage.extension.dpToPxFloatRounded
import com.kwai.module.component.common.dialog.BaseDialog
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.ActivityStack
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import com.kwai.sun.hisense.ui.editor_mv.model.FirstPublishEvent
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.kwai.module.component.async.rx.RxUtil
import app.service.api.NetworkClient
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import com.kwai.sun.hisense.util.util.ScreenUtils
import app.analytics.KanasReporter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class FirstPublishDialog(context: Context) :
  BaseDialog(context, R.style.defaultDialogStyle) {
  /**
   * Assigned in onCreate before the dismiss listener is installed, so that listener always has a
   * subscription to dispose.
   */
  private lateinit var mDisposable: Disposable
  /**
   * Built only when the fetched card has at least one interest.
   */
  private var interestAdapter: TagAdapter<String>? = null

  /**
   * Set by showUserCard and cleared on dismiss; it runs before navigation when confirm is clicked.
   */
  private var confirmListener: View.OnClickListener? = null

  private var tvUserDesc: TextView? = null

  private var tvName: TextView? = null

  private var imageAvatar: KwaiImageView? = null

  /**
   * Must be set before the first show, because bindAuthorInfo reads it during onCreate.
   */
  private var authorInfo: AuthorInfo? = null

  private lateinit var imageCover: KwaiImageView
  private lateinit var tvSongName: CharactersFitMarqueeTextView
  private lateinit var tvFollow: TextView
  private lateinit var tvOnlineStatus: TextView
  private lateinit var ivUserCardSexTips: ImageView
  private lateinit var tvSchool: TextView
  private lateinit var interestTagFlowLayout: TagFlowLayout
  private lateinit var userCardContainer: View
  private lateinit var tvLikeTitle: TextView
  private lateinit var tvAge: TextView


  private lateinit var dismissView: View
  private lateinit var confirmView: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_first_publish)
    val window = window
    window?.setGravity(Gravity.CENTER)
    val attributes = window?.attributes
    attributes?.alpha = 1f
    attributes?.dimAmount = 0.5f

    attributes?.width = ScreenUtils.getShortSide()
    // Keeps a 375:490 ratio based on the short screen side; a 1080px width gives 1080 * 490 / 375
    // = 1411 after integer division.
    if (attributes != null) attributes.height = attributes.width * 490 / 375
    window?.attributes = attributes
    tvSongName = findViewById(R.id.tv_song)
    tvUserDesc = findViewById(R.id.tv_user_desc)
    tvName = findViewById(R.id.tv_name)
    imageAvatar = findViewById(R.id.image_avatar)
    imageCover = findViewById(R.id.image_cover)
    tvFollow = findViewById(R.id.tv_follow)
    tvOnlineStatus = findViewById(R.id.tv_online_status)
    ivUserCardSexTips = findViewById(R.id.iv_user_card_sex_tips)
    tvSchool = findViewById(R.id.tv_location)
    interestTagFlowLayout = findViewById(R.id.tag_layout_interest)
    userCardContainer = findViewById(R.id.user_card_container)
    tvLikeTitle = findViewById(R.id.tv_like_title)
    tvAge = findViewById(R.id.tv_age)


    dismissView = findViewById(R.id.tv_dismiss)
    confirmView = findViewById(R.id.tv_goto)
    // Cancel only closes the dialog and reports the click; the dismiss listener handles cleanup
    // and resumes playback.
    dismissView.setOnClickListener {
      dismiss()
      val data = Bundle()
      data.putString("click_area", "cancel")
      KanasReporter.reportOperationTaskWithParams("FIRST_WORKS_CARD", data)
    }

    // Order matters: the caller's listener runs first, then the main screen is launched from the
    // topmost activity and FirstPublishEvent is posted, and only then does the dialog close.
    confirmView.setOnClickListener {
      confirmListener?.onClick(it)
      val currentActivity = ActivityStack.getInstance().topActivity
      MainActivity.launch(currentActivity)
      EventBus.getDefault().post(FirstPublishEvent())
      dismiss()
      val data = Bundle()
      data.putString("click_area", "look")
      KanasReporter.reportOperationTaskWithParams("FIRST_WORKS_CARD", data)
    }

    // Scales the card to 56% around its top-center point, with pivotX at half the width left after
    // a 32dp margin; where 32dp is 96px, a 1080px side gives (1080 - 96) shr 1 = 492.
    userCardContainer.pivotX = ((ScreenUtils.getShortSide() - ScreenUtils.dpToPx(32f)) shr 1).toFloat()
    userCardContainer.pivotY = 0f
    userCardContainer.scaleX = 0.56f
    userCardContainer.scaleY = 0.56f

    // Fills the name, gender icon and avatar from the caller's author; the network result can
    // later overwrite the name and gender.
    bindAuthorInfo()
    // The request runs on the IO scheduler and every view update on the main thread; a failure
    // goes to ErrorLogConsumer and leaves the card container untouched.
    mDisposable =
      NetworkClient.getInstance().apiService.getMyCard(0).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          // Rounds only the top two corners of the cover by 32dp; the bottom corners stay square.
          imageCover.hierarchy.let { hierarchy ->
            hierarchy.setRoundingParams(
              RoundingParams.fromCornersRadii(
                32.dpToPxFloatRounded(),
                32.dpToPxFloatRounded(), 0f, 0f
              )
            )
            hierarchy.reset()
            imageCover.hierarchy = hierarchy
          }
          // An empty or null introduction hides the description instead of showing blank text.
          if (TextUtils.isEmpty(it.userInfo.introduction)) {
            tvUserDesc?.visibility = View.GONE
          } else {
            tvUserDesc?.text = it.userInfo.introduction
            tvUserDesc?.visibility = View.VISIBLE
          }
          // Uses only the first background URL; a null or empty list passes null to bindUrl.
          imageCover.bindUrl(it.userInfo?.bgUrls?.getOrNull(0)?.url)
          tvName?.text = it.userInfo.nickname
          // Only the first feed item's music name is shown; a null or empty list leaves the song
          // title as it was.
          it.feedInfoList?.run {
            if (isNotEmpty()) {
              get(0)?.run {
                tvSongName.text = musicName
                tvSongName.startMarquee()
              }
            }
          }

          // Gender 1 and 2 select the male and female drawables; any other value hides the icon
          // and clears its image.
          when (it.userInfo.gender) {
            1 -> {
              ivUserCardSexTips.visibility = View.VISIBLE
              ivUserCardSexTips.setImageResource(R.drawable.icon_male)
            }
            2 -> {
              ivUserCardSexTips.visibility = View.VISIBLE
              ivUserCardSexTips.setImageResource(R.drawable.icon_female)
            }
            else -> {
              ivUserCardSexTips.visibility = View.GONE
              ivUserCardSexTips.setImageResource(0)
            }
          }
          if (!TextUtils.isEmpty(it.userInfo.onlineInfo)) {
            tvOnlineStatus.text = it.userInfo.onlineInfo
            tvOnlineStatus.visibility = View.VISIBLE
          } else {
            tvOnlineStatus.visibility = View.GONE
          }
          if (!TextUtils.isEmpty(it.userInfo.schoolInfo)) {
            tvSchool.text = it.userInfo.schoolInfo
            tvSchool.visibility = View.VISIBLE
          } else {
            tvSchool.visibility = View.GONE
          }
          tvFollow.visibility = View.VISIBLE
          if (!TextUtils.isEmpty(it.userInfo.ageInfo)) {
            tvAge.text = it.userInfo.ageInfo
            tvAge.visibility = View.VISIBLE
          } else {
            tvAge.visibility = View.GONE
          }
          // interests is read without a null check; an empty list hides both the tag area and its
          // title.
          Log.d("FirstPublishDialog", "interests size:  " + it.userInfo.interests.size);
          val interests = it.userInfo.interests
          if (!interests.isEmpty()) {
            interestAdapter = object : TagAdapter<String>(interests) {
              override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                // Each tag is inflated against the flow layout for its layout params but is not
                // attached to it.
                val view =
                  LayoutInflater.from(context)
                    .inflate(
                      R.layout.view_search_tag,
                      interestTagFlowLayout,
                      false
                    ) as TextView
                view.text = s
                return view
              }
            }
            interestTagFlowLayout.adapter = interestAdapter
            interestTagFlowLayout.visibility = View.VISIBLE
            tvLikeTitle.visibility = View.VISIBLE
          } else {
            interestTagFlowLayout.visibility = View.GONE
            tvLikeTitle.visibility = View.GONE
          }
          // The card becomes visible only after a successful response has filled it.
          userCardContainer.visibility = View.VISIBLE
        }, ErrorLogConsumer)

    // Runs on every dismissal, undoing the pause done in showUserCard and releasing the caller's
    // listener.
    setOnDismissListener {
      RxUtil.dispose(mDisposable)
      DetailPlaybackManager.getInstance().player.resume()
      confirmListener = null
    }
    setOnShowListener(OnShowTracker)
  }

  /**
   * Reports a show event with no extra parameters each time the dialog appears.
   */
  private object OnShowTracker : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
      KanasReporter.reportElementShowWithBundle("FIRST_WORKS_CARD", null)
    }

  }

  /**
   * Shows the failure through ErrorHandler and logs the full stack trace.
   */
  private object ErrorLogConsumer : Consumer<Throwable> {
    private fun logError(throwable: Throwable) {
      ErrorHandler.showError(throwable)
      Log.e("FirstPublishDialog", Log.getStackTraceString(throwable))
    }

    override fun accept(o: Throwable) {
      logError(o)
    }
  }

  /**
   * Does nothing when no author is stored; otherwise it sets the name, the gender icon (using the
   * same 1/2 mapping as the network result) and the avatar.
   */
  private fun bindAuthorInfo() {
    authorInfo?.run {
      tvName!!.text = nickname
      when (gender) {
        1 -> {
          ivUserCardSexTips.visibility = View.VISIBLE
          ivUserCardSexTips.setImageResource(R.drawable.icon_male)
        }
        2 -> {
          ivUserCardSexTips.visibility = View.VISIBLE
          ivUserCardSexTips.setImageResource(R.drawable.icon_female)
        }
        else -> {
          ivUserCardSexTips.visibility = View.GONE
          ivUserCardSexTips.setImageResource(0)
        }
      }
      imageAvatar!!.bindUrl(headUrl)
    }
  }

  /**
   * A null author means the dialog is never shown; otherwise the data is stored before show so
   * onCreate can bind it, and detail playback stays paused until dismissal.
   */
  fun showUserCard(
    authorInfo: AuthorInfo?,
    listener: View.OnClickListener?
  ) {
    if (authorInfo == null) return
    this.authorInfo = authorInfo
    this.confirmListener = listener
    show()
    DetailPlaybackManager.getInstance().player.pause()
  }
}
