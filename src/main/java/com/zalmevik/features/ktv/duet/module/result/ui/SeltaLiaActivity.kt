/*
 * Shows the end-of-duet result screen. It picks a compact or regular layout by screen size, and it
 * finishes at once when the view model has no room id. Otherwise it wires listeners and an
 * observer on the view model's result LiveData before asking it to load, so each emitted result
 * fills both players' avatars, names and genders, plus the song count, duration, comment, result
 * image and like counts. The follow button is driven from two places, the partner's followStatus
 * in each result and FollowEvent posts from EventBus, and both go through updateFollowState. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zalmevik.features.ktv.duet.module.result.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.rtc.DuetAudioRecorder
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import seltalia.SeltaLiaViewModel
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.sun.hisense.util.preference.UserInfoStore
import ktv.audio.ResultCallback
import app.analytics.KanasReporter
import app.date.DateUtil
import service.ServiceLocator

@Router(scheme = "hisense", host = "duet", path = "/match_result")
class SeltaLiaActivity : BaseActivity() {

    val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    val ivResult by lazy { findViewById<KwaiImageView>(R.id.iv_result) }
    val tvComment by lazy { findViewById<TextView>(R.id.tv_comment) }
    val ivSelfHead by lazy { findViewById<KwaiImageView>(R.id.iv_self_head) }
    val ivTargetUser by lazy { findViewById<KwaiImageView>(R.id.iv_target_user) }
    val tvSelfName by lazy { findViewById<TextView>(R.id.tv_self_name) }
    val tvTargetName by lazy { findViewById<TextView>(R.id.tv_target_name) }
    val tvPraiseCountTarget by lazy { findViewById<TextView>(R.id.tv_count_praise_target) }
    val tvPraiseCountTotal by lazy { findViewById<TextView>(R.id.tv_count_praise_total) }
    val tvReMatch by lazy { findViewById<TextView>(R.id.tv_re_match) }
    val tvDuetTime by lazy { findViewById<TextView>(R.id.tv_duet_time) }
    val tvDuetMusicCount by lazy { findViewById<TextView>(R.id.tv_duet_music_count) }
    val ivSelfGender by lazy { findViewById<ImageView>(R.id.iv_self_gender) }
    val llComment by lazy { findViewById<View>(R.id.ll_comment) }
    val ivTargetGender by lazy { findViewById<ImageView>(R.id.iv_target_gender) }
    val tvFollow by lazy { findViewById<TextView>(R.id.tv_follow_other) }
    val textSaveDraft by lazy { findViewById<TextView>(R.id.text_save_draft) }

    // 页面已结束或已销毁时不创建 ViewModel
    val mSeltaLiaViewModel: SeltaLiaViewModel? by lazy {
        // Because lazy caches its first result, a null here stays null for the activity's
        // lifetime, and every later call through the safe-call operator becomes a no-op.
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(SeltaLiaViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * A mic index of 1 is reported as "private", and any other value, including 0, is reported as
     * "match".
     */
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        if (DuetRoomManager.getInstance().getMicIndex() == 1) {
            bundle.putString("type", "private")
        } else {
            bundle.putString("type", "match")
        }
        return bundle
    }

    override fun getPageName(): String {
        return "CALL_RESPONSE_FINISH"
    }

    override fun initData(extras: Bundle?) {
        super.initData(extras)
        mSeltaLiaViewModel?.readIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The threshold is 667dp converted to pixels. With a density of 2 it is 1334px, so a
        // 1280px long side gets the mini layout.
        if (ScreenUtils.getScreenLongSide() < ScreenUtils.dpToPx(667f)) {
            setContentView(R.layout.duet_activity_duet_result_mini_screen)
        } else {
            setContentView(R.layout.duet_activity_duet_result)
        }

        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This is also true when the view model is null. Registration has already happened, so
        // onDestroy still unregisters after this early finish, and no views or observers are set
        // up.
        if (mSeltaLiaViewModel?.roomId.isNullOrEmpty()) {
            finish()
            return
        }

        initView()
        initListener()
        initObserver()

        mSeltaLiaViewModel?.loadSeltaLia()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The MAIN thread mode delivers the event on the UI thread, so the follow button can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {
        updateFollowState(event.followStatus)
    }

    fun initListener() {
        ivBack.clickWithTrigger {
            finish()
        }

        // Opens the match screen with auto-match on and reports the tap with the room id, or an
        // empty string. It then closes this page so it does not stay under the new match.
        tvReMatch.clickWithTrigger {
            ServiceLocator.route("hisense://duet/match_state")
                .putExtra("is_auto_match", true)
                .start(this)
            // 上报再次匹配
            val bundle = Bundle()
            bundle.putString("duet_id", mSeltaLiaViewModel?.roomId ?: "")
            KanasReporter.reportTaskOfType3("ONE_MORE_MATCH_BUTTON", bundle)
            finish()
        }

        tvFollow.clickWithTrigger {
            // The button is hidden before the call. The callback makes it visible again only when
            // it reports isSimDuetFail as false.
            tvFollow.visibility = View.GONE
            mSeltaLiaViewModel?.notifyPartner { isSimDuetFail ->
                if (!isSimDuetFail) {
                    tvFollow.visibility = View.VISIBLE
                }
            }
        }

        textSaveDraft.clickWithTrigger {
            // Disabling the button blocks repeat saves while the recorder works. Its callback
            // decides whether it becomes clickable again.
            textSaveDraft.isClickable = false
            mSeltaLiaViewModel?.draftId?.let { draftId ->
                DuetAudioRecorder.saveDraftById(draftId, object : ResultCallback {
                    override fun onResult(uri: String?) {
                        textSaveDraft.isClickable = true
                        // An empty uri counts as a successful save: a toast confirms it, and the
                        // button stays disabled and dimmed to half opacity. A non-empty value is
                        // shown as the toast text, and the button is re-enabled.
                        if (TextUtils.isEmpty(uri)) {
                            ToastUtil.showToast("已保存到作品草稿箱")
                            textSaveDraft.isClickable = false
                            textSaveDraft.alpha = 0.5f
                        } else {
                            ToastUtil.showToast(uri)
                        }
                    }
                })
            }

        }
    }

    fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(ivBack)
            .init()

        // For matchType 1, the rematch button keeps its layout space (INVISIBLE rather than GONE)
        // but cannot be tapped.
        mSeltaLiaViewModel?.matchType?.let {
            if (it == 1) {
                tvReMatch.visibility = View.INVISIBLE
                tvReMatch.isClickable = false
            }
        }

        // A draftId of -1 hides the save-draft button, and any other value shows it.
        if (mSeltaLiaViewModel?.draftId != -1L) {
            textSaveDraft.visibility = View.VISIBLE
        } else {
            textSaveDraft.visibility = View.GONE
        }
    }


    fun initObserver() {
        mSeltaLiaViewModel?.resultLiveData?.observe(this, Observer { response ->
            response.let {
                val players = it.players
                players?.let {
                    for (user in it) {

                        // A player is treated as the current user when the string form of its
                        // userId equals the stored user id. Every other player is written to the
                        // partner views, so the last non-self player in the list wins.
                        if (user.userId.toString() == UserInfoStore.getInstance().userId) {
                            ivSelfHead.bindUrl(user.avatar)
                            tvSelfName.text = user.nickName

                            // Gender 0 hides the icon, 1 shows the male icon, and any other
                            // non-zero value shows the female icon.
                            if (user.gender == 0) {
                                ivSelfGender.visibility = View.GONE
                            } else {
                                ivSelfGender.visibility = View.VISIBLE
                                ivSelfGender.setImageResource(
                                    if (user.gender == 1) {
                                        R.drawable.icon_male
                                    } else {
                                        R.drawable.icon_female
                                    }
                                )
                            }
                        } else {
                            updateFollowState(user.followStatus)
                            ivTargetUser.bindUrl(user.avatar)
                            tvTargetName.text = user.nickName

                            if (user.gender == 0) {
                                ivTargetGender.visibility = View.GONE
                            } else {

                                ivTargetGender.visibility = View.VISIBLE
                                ivTargetGender.setImageResource(
                                    if (user.gender == 1) {
                                        R.drawable.icon_male
                                    } else {
                                        R.drawable.icon_female
                                    }
                                )
                            }

                        }
                    }
                }

                // A null or zero count clears the text. A count of 3 shows "合唱曲目 3首".
                it.singSongCnt.let { singSongCnt ->
                    if ((singSongCnt ?: 0) > 0) {
                        tvDuetMusicCount.text = "合唱曲目 ${it.singSongCnt}首"
                    } else {
                        tvDuetMusicCount.text = ""
                    }
                }


                // Seconds are converted to milliseconds before formatting: 95 becomes 95000. A
                // null total is treated as 0.
                tvDuetTime.text =
                    "合唱时间 ${DateUtil.formatDuration(1000L * (it.totalSingSeconds ?: 0))}"
                if (it.comment.isNullOrEmpty()) {
                    llComment.visibility = View.GONE
                } else {
                    llComment.visibility = View.VISIBLE
                    tvComment.text = it.comment
                }
                // The singLevel field is loaded as an image URL.
                ivResult.bindUrl(it.singLevel)
                // The partner line shows only beLikedCnt, and it is empty after "×" when that
                // value is null. The total adds beLikedCnt and likeCnt with nulls counted as 0, so
                // 3 and 5 give "×8".
                tvPraiseCountTarget.text = "×${it.beLikedCnt?.toString() ?: ""}"

                tvPraiseCountTotal.text = "×${
                    (it.beLikedCnt?.toInt() ?: 0) + (it.likeCnt?.toInt() ?: 0)
                }"

            }
        })
    }


    /**
     * Both the observer and the EventBus handler call this, so whichever runs last sets the
     * button's visibility.
     */
    fun updateFollowState(status: Int) {
        //关注状态为 0 或 4 时显示关注按钮
        if (status == 0 || status == 4) {
            tvFollow.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.GONE
        }
    }
}
