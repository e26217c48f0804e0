/*
 * Shows a floating action panel for one voice barrage: the author's avatar and nickname, a follow
 * button, a pick or separate tag and a horizontal list of operations. launch either refreshes a
 * visible panel that already shows the same barrage or creates a new one. onViewCreated then binds
 * views, reads the "barrage" argument, observes the activity-scoped BarrageOperateViewModel and
 * the shared barrage list, and wires listeners, in that order because the adapter and view model
 * only exist after populate. Tapping an operation runs handleOperation, which forwards to the view
 * model, opens another screen or asks to confirm a delete. Runnables on the main handler hide the
 * panel after inactivity and are removed on dismiss and destroy.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.component.diskcache.DiskCacheManager
import com.kwai.barrage.component.view.ItemDataAdapter
import com.kwai.barrage.component.view.ItemViewHolder
import com.kwai.barrage.component.view.SpeedCenterLayoutManager
import com.kwai.barrage.extension.dpToPx
import com.kwai.barrage.extension.replaceFragment
import com.kwai.barrage.extension.invokeIfValidIndex
import com.kwai.barrage.extension.getHandler
import com.kwai.barrage.extension.setVisibleIfChanged
import com.kwai.barrage.extension.clickWithTrigger
import com.kwai.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import app.pellelio.ClickEventReporter
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.kwai.hisense.R
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.comment.CommentDetailActivity
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.sun.hisense.util.download.ImageLoader
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.sun.hisense.util.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BarrageOperatePanelFragment : BarrageBaseOperateFragment(), View.OnClickListener {
    companion object {
        /**
         * Entry point for showing the panel; the three flags are copied onto whichever fragment
         * ends up showing the barrage, so they take effect whether the panel is reused or created.
         */
        fun launch(context: Context?,
                   source: VoiceBarrage,
                   enableVoicePlay: Boolean = false,
                   enableAutoHide: Boolean = true,
                   enableRecordOnOpen: Boolean = true) {
            BarrageBaseOperateFragment.showPanel(context, source, object : BarrageBaseOperateFragment.PanelCreatorCallback {

                // Reuses a visible panel only when it already operates on this same barrage: it
                // updates its flags, repopulates with firstPopulate false and returns false so
                // nothing is replaced. Any other case is decided by the base class.
                override fun shouldReplace(preFragment: Fragment): Boolean {
                    if (preFragment is BarrageOperatePanelFragment && preFragment.isVisible) {
                        if (preFragment.isOperable(source)) {
                            preFragment.setVoicePlayEnabled(enableVoicePlay)
                            preFragment.setAutoHideEnabled(enableAutoHide)
                            preFragment.setRecordOnOpen(enableRecordOnOpen)
                            preFragment.populate(source, false)
                            return false
                        }
                    }
                    return super.shouldReplace(preFragment)
                }

                // Flags are set on the new instance before it is attached, so readArguments and
                // the timers see them by the time onViewCreated runs.
                override fun createFragment(): Fragment {
                    val fragment = BarrageOperatePanelFragment()
                    fragment.setVoicePlayEnabled(enableVoicePlay)
                    fragment.setAutoHideEnabled(enableAutoHide)
                    fragment.setRecordOnOpen(enableRecordOnOpen)
                    return fragment
                }
            })
        }
    }

    private var touchLayout: OnTouchConstraintLayout? = null

    private var pickTagView: ImageView? = null

    private var avatarView: ImageView? = null

    private var nicknameView: TextView? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: OperateAdapter? = null

    private var followLottieView: KwaiLottieAnimationView? = null

    private var skinLayout: View? = null

    private var miniSkinView: BarrageMiniSkinView? = null

    private var miniSkinAvatarView: ImageView? = null

    private var viewModel: BarrageOperateViewModel? = null

    /**
     * True while the follow Lottie animation runs; it delays visibility changes to the follow
     * button and blocks repeated follow taps.
     */
    private var animating = false

    private var voicePlayEnabled = false

    /**
     * Last computed visibility of the follow button, kept so it can be applied when the animation
     * ends.
     */
    private var followVisibility = View.GONE

    private var autoHideEnabled = true

    private var recordOnOpen = true

    private var rootView: View? = null

    /**
     * Shows the panel, records the product id in the "product/pick" disk cache (keyed by itself,
     * which is what pickProductIfNeeded looks up) and starts the 5 s dismiss timer. When there is
     * nothing to pick it hides the panel instead.
     */
    private val pickRunnable = Runnable {
        if (pickProductIfNeeded()) {
            viewModel?.setVisible(true)
            viewModel?.currentBarrage?.mProductId?.let {
                DiskCacheManager.getInstance("product/pick").writeString(it, it)
            }
            restartDismissTimer()
        } else {
            viewModel?.setVisible(false)
        }
    }

    private val dismissRunnable = Runnable {
        viewModel?.setVisible(false)
    }

    // The panel stays open while it is being touched or the barrage is being aligned
    private val autoHideRunnable = Runnable {
        // Each condition compares with != true so that a null layout or view model counts as not
        // touching and not aligning.
        if (touchLayout?.isTouchMoving() != true
                && viewModel?.isAligning() != true
                && isAutoHideEnabled()) {
            dismiss()
        }
    }

    /**
     * Runs on every update of the shared barrage list and re-syncs the panel with the entry whose
     * commentId matches the current barrage. Ids are compared as strings, so a null id on either
     * side becomes "null". If no entry matches, including an empty list, the panel dismisses
     * itself because its barrage is gone.
     */
    private val barrageObserver = Observer<List<VoiceBarrage>> {
        var exist = false
        it?.forEach { barrage ->
            if (TextUtils.equals("${barrage.commentId}", "${viewModel?.currentBarrage?.commentId}")) {
                val position = panelViewModel?.enablePickState(barrage)
                updatePickTag(barrage)
                viewModel?.updateBarrage(barrage, panelViewModel?.getValidVoiceBarrage(), operateViewModel?.playTime?.toInt()
                        ?: 0, position != null && position == 1)
                updateFollowState(barrage)
                exist = true
            }
        }
        if (!exist) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.whale_barrage_operation_panel, container, false)
        rootView = view.findViewById(R.id.root_layout)
        rootView?.layoutParams?.let {
            // Height follows the screen width at a 204:367 ratio after an 8 dp margin. Multiplying
            // before dividing keeps integer precision: a 1080 px screen where 8.dpToPx() gives 24
            // yields 1056 * 204 / 367 = 586 px.
            it.height = (ScreenUtils.getScreenWidth(view.context) - 8.dpToPx()) * 204 / 367
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: readArguments calls populate, which creates viewModel and adapter, and
        // both observeData and bindListeners dereference them.
        bindViews(view)
        readArguments()
        observeData()
        bindListeners()
    }

    private fun observeData() {
        viewModel?.operationsLiveData?.apply {
            observe(viewLifecycleOwner, Observer {
                it?.let {
                    // setData copies the list's contents into the adapter, so a later change to
                    // the same list shows only after the LiveData posts again.
                    adapter?.setData(it)
                }
            })
        }

        // The observer is kept in a field so dismissWithMode can remove exactly this instance.
        operateViewModel?.allVoiceBarrages?.observe(viewLifecycleOwner, barrageObserver)
    }

    private fun updatePickTag(barrage: VoiceBarrage) {
        // A separate barrage takes precedence over a picked one; if it is neither, the tag is
        // hidden.
        if (barrage.isSeparateBarrage()) {
            pickTagView?.apply { this.setVisibleIfChanged(View.VISIBLE) }
            pickTagView?.setImageResource(R.drawable.icon_barrage_separate_tag)
        } else if (barrage.isPicked()) {
            pickTagView?.apply { this.setVisibleIfChanged(View.VISIBLE) }
            pickTagView?.setImageResource(R.drawable.ic_barrage_author_pick)
        } else {
            pickTagView?.apply { this.setVisibleIfChanged(View.GONE) }
        }
    }

    private fun readArguments() {
        val barrage = arguments?.getSerializable("barrage") as? VoiceBarrage
        populate(barrage, true)
        // Only with recordOnOpen set, and only for a non-null barrage, does the panel record it as
        // the panel view model's current barrage.
        if (recordOnOpen && barrage != null) {
            panelViewModel?.currentVoiceBarrage = barrage
        }
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Called once from readArguments and again from launch when a visible panel is reused. Each
     * call resets the view model and loads the barrage, but the adapter and layout manager are
     * created only on the first call, so repeated calls do not add another item decoration.
     */
    private fun populate(barrage: VoiceBarrage?, firstPopulate: Boolean) {
        // The view model is scoped to the activity, so nothing below can run without one; this
        // check also makes the later activity!! safe.
        if (activity == null) return
        barrage?.let {
            updatePickTag(it)
        }
        val avatar = barrage?.mUser?.headUrl ?: ""
        avatarView?.let { ImageLoader.loadUserPhoto(it.context, it, avatar) }
        updateFollowState(barrage)
        nicknameView?.text = barrage?.mUser?.nickname
        viewModel = ViewModelProvider(activity!!).get(BarrageOperateViewModel::class.java)
        // The panel view model receives the view model's callbacks; it is set before reset and
        // updateBarrage so those calls already report to it.
        viewModel?.listener = panelViewModel
        viewModel?.reset()
        val position = panelViewModel?.enablePickState(barrage)
        viewModel?.updateBarrage(barrage, panelViewModel?.getValidVoiceBarrage(), operateViewModel?.playTime?.toInt()
                ?: 0, position != null && position == 1)
        if (adapter == null) {
            adapter = OperateAdapter(null)
            recyclerView?.layoutManager = SpeedCenterLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                // Speed factor passed to SpeedCenterLayoutManager when it scrolls items; larger or
                // smaller values change how fast the list centers an item.
                setSpeedFactor(25f)
            }
            recyclerView?.addItemDecoration(BarrageItemDecoration(context!!))
            recyclerView?.adapter = adapter
        }
    }

    /**
     * The button is shown only when the barrage author is not the stored user and is not already
     * followed. With a null barrage the id comparison is against null, so the button shows unless
     * the stored user id is null too.
     */
    private fun updateFollowState(barrage: VoiceBarrage?) {
        followVisibility = if (!TextUtils.equals(UserInfoStore.getInstance().getUserId(), barrage?.mUser?.id)
                && barrage?.mUser?.hasFollowed() != true)
            View.VISIBLE else View.GONE
        // While the follow animation runs the new value is only stored; onAnimationEnd applies it.
        if (!animating) {
            applyFollowVisibility(followVisibility)
        }
    }

    private fun applyFollowVisibility(visibility: Int) {
        // Rewinds the animation to its first frame before showing the button again, so a button
        // hidden after a previous follow does not reappear on its final frame.
        if (visibility == View.VISIBLE && followLottieView?.progress != 0F) {
            followLottieView?.progress = 0F
        }
        followLottieView?.let { it.setVisibleIfChanged(visibility) }
    }

    fun bindListeners() {
        recyclerView?.addOnScrollListener(PanelScrollListener(this))
        followLottieView?.apply {
            clickWithTrigger {
                // Taps during the animation are ignored so one follow is not sent twice.
                if (animating) return@clickWithTrigger
                // The follow goes to the author of the barrage the panel currently shows, read at
                // tap time, not at bind time.
                val barrage = viewModel?.currentBarrage
                if (barrage == null) return@clickWithTrigger
                it.playAnimation()
                panelViewModel?.followUser(barrage.mUser?.id)
                ClickEventReporter.reportDanmuPanelFollow(
                        barrage.mProductId,
                        barrage.mLlsid,
                        barrage.mUser?.id ?: "",
                        FeedLogHelper.getWhaleCommentRole(barrage)
                )
            }
        }

        followLottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                animating = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // Applies any visibility computed while the animation ran, typically hiding the
                // button after a successful follow.
                applyFollowVisibility(followVisibility)
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })
        nicknameView?.setOnClickListener(this)
        avatarView?.setOnClickListener(this)

        // Must run after populate, because adapter is null before that. Inside the lambda, this is
        // the tapped item's view holder.
        adapter?.setItemClickListener { data, position ->
            val viewHolder = this
            // Mute and align always run; any other operation runs only when its apiIdMissing flag
            // is false, otherwise an uploading toast is shown.
            if (isMuteOrAlign(data) || data == null || !data.apiIdMissing) {
                val normalHolder = viewHolder as? OperationViewHolder
                normalHolder?.refreshState(data, position)
                // The copy is taken before execute() changes the operation, so handleOperation
                // sees the state the user tapped, for example the PICK status.
                val snapshot = data?.copyOperation()
                data?.execute()
                handleOperation(snapshot)
                if (viewHolder is OperationViewHolder) {
                    viewHolder.getTitleView()?.text = data?.text
                } else if (viewHolder is OperationViewHolder) {
                    viewHolder.getTitleView()?.text = data?.text
                } else if (viewHolder is PickViewHolder) {
                    viewModel?.setVisible(false)
                }
            } else {
                ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
            }
        }

        // Each time a touch ends, the 10 s auto-hide countdown starts over, so the panel closes
        // only after 10 s without touches.
        touchLayout?.mOnTouchCallback = object : OnTouchConstraintLayout.OnTouchCallback {
            override fun onTouchUp() {
                restartAutoHideTimer()
            }
        }
    }

    private fun restartAutoHideTimer() {
        // Removing first keeps at most one pending auto-hide; without it every touch would queue
        // another dismiss.
        getHandler.removeCallbacks(autoHideRunnable)
        getHandler.postDelayed(autoHideRunnable, 10000L)
    }

    private fun schedulePickCheck() {
        // Any pending pick check is cancelled first, so a resume cannot queue a second one.
        cancelPickCheck()
        if (pickProductIfNeeded()) {
            getHandler.postDelayed(pickRunnable, 3000L)
        }
    }

    private fun restartDismissTimer() {
        getHandler.removeCallbacks(dismissRunnable)
        getHandler.postDelayed(dismissRunnable, 5000L)
    }

    private fun cancelPickCheck() {
        getHandler.removeCallbacks(pickRunnable)
    }

    private fun pickProductIfNeeded(): Boolean {
        operateViewModel?.playTime
        val owner = viewModel?.currentBarrage?.mProductId?.let {
            val ext = DiskCacheManager.getInstance("product/pick")
            ext.readString(it)?.isNotEmpty() == true
        }

        owner ?: false
        viewModel?.isOwnProduct()
        // The pick tip is never scheduled
        return false
    }

    private fun isMuteOrAlign(data: BarrageOperation?): Boolean {
        // Only ALIGN and MUTE give true; any other operation, or a null operation or data, gives
        // false.
        return data?.operation?.let {
            when (it) {
                BarrageOperateViewModel.Operation.ALIGN -> true
                BarrageOperateViewModel.Operation.MUTE -> true
                else -> false
            }
        } ?: false
    }

    private fun bindViews(view: View?) {
        avatarView = view?.findViewById(R.id.cv_user_icon)
        nicknameView = view?.findViewById(R.id.tv_user_name)
        recyclerView = view?.findViewById(R.id.rcy_operate_panel)
        pickTagView = view?.findViewById(R.id.iv_barrage_tag)
        touchLayout = view?.findViewById(R.id.root_layout)
        followLottieView = view?.findViewById(R.id.lottie_operate_follow_user)
        skinLayout = view?.findViewById(R.id.skin_layout)
        miniSkinView = view?.findViewById(R.id.user_barrage_mini_skin)
        miniSkinAvatarView = view?.findViewById(R.id.user_barrage_mini_skin_avatar)
    }

    /**
     * Returns false until populate has created the view model, so launch never reuses a panel that
     * has not been populated yet.
     */
    fun isOperable(barrage: VoiceBarrage): Boolean {
        return viewModel?.isCurrentBarrage(barrage) ?: false
    }

    override fun onClick(v: View?) {
        if (v == avatarView || v == nicknameView) {
            // Avatar and nickname share this handler; without a current author the tap does
            // nothing.
            val user = viewModel?.currentBarrage?.mUser ?: return
            viewModel?.currentBarrage?.apply {
                ClickEventReporter.reportDanmuPanelHead(
                        this.mProductId,
                        this.mLlsid,
                        user.id,
                        FeedLogHelper.getWhaleCommentRole(this)
                )
            }
            // Auto-hide is paused while the user centre is open; onResume restarts it when the
            // user returns.
            getHandler.removeCallbacks(autoHideRunnable)
            v?.context?.let { UserCenterActivity.show(it, user.id) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, starts a fresh 10 s auto-hide period and a pick
        // check.
        restartAutoHideTimer()
        schedulePickCheck()
    }

    /**
     * Receives the copy taken before execute(), so b.status is the status before the tap.
     */
    private fun handleOperation(b: BarrageOperation?) {
        b ?: return

        when (b.operation) {
            BarrageOperateViewModel.Operation.PICK -> {
                if (b.status == BarrageOperation.Status.PICK) {
                    b.barrage?.let {
                        it.commentId
                        // If there is no panel view model the count defaults to 1, which lets the
                        // pick go ahead. Any other count shows the error text for that count with
                        // the PRODUCT_OWNER role.
                        val count = panelViewModel?.enablePickState(b.barrage) ?: 1
                        if (count == 1) {
                            viewModel?.onOperationClicked(b)
                            // After a pick on a barrage that came from shaking, the panel closes.
                            if (b.barrage?.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE) {
                                dismiss()
                            }
                        } else {
                            ToastUtil.showToast(panelViewModel?.getEnablePreviewErrorToastStr(count, WhaleComment.CommentRoleType.PRODUCT_OWNER))
                        }
                    }
                } else {
                    viewModel?.onOperationClicked(b)
                }
            }
            BarrageOperateViewModel.Operation.ALIGN -> {
                if (b.enabled) {
                    showOffsetPanel()
                }
            }
            BarrageOperateViewModel.Operation.COMMENT -> {
                viewModel?.currentBarrage?.apply {
                    ClickEventReporter.reportDanmuPanelComment(this.mProductId, this.mLlsid)
                }
                // The panel dismisses first, and the comment screen opens 200 ms later only if the
                // activity is still alive and not finishing; a missing api comment id is passed as
                // 0.
                dismiss()
                getHandler.postDelayed({
                    if (activity != null && !activity!!.isFinishing) {
                        CommentDetailActivity.start(activity as Activity?, b.barrage?.mProductId, b.barrage?.getApiCommentId() ?: 0L)
                    }
                }, 200L)
            }
            BarrageOperateViewModel.Operation.DELETE -> {
                // Deletion only runs after the dialog is confirmed, which is also why
                // onOperationChanged is skipped below for DELETE and called from the positive
                // button instead.
                confirmDelete(b)
            }
            else -> {
                viewModel?.onOperationClicked(b)
            }
        }

        if (b.operation != BarrageOperateViewModel.Operation.DELETE) {
            onOperationChanged(b)
        }
    }

    private fun showOffsetPanel() {
        viewModel?.currentBarrage?.apply {
            ClickEventReporter.reportDanmuVocalAlignmentButton(this.mProductId, this.mLlsid)
        }
        activity?.let {
            // Replaces the panel in the shared container and passes the current barrage under the
            // same "barrage" key this panel reads its own argument from.
            it.replaceFragment(R.id.barrage_panel_container, BarrageOffsetFragment(), "BARRAGE_PANEL", 2) {
                putSerializable(
                        "barrage",
                        viewModel?.currentBarrage
                )
            }
        }
    }

    private fun confirmDelete(b: BarrageOperation) {
        // Auto-hide is paused while the dialog is open; cancelling restarts it, confirming does
        // not.
        getHandler.removeCallbacks(autoHideRunnable)
        (AlertDialog.Builder(context))
                .setMessage(getString(R.string.whale_barrage_can_delete))
                .setCancelable(false)
                .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ ->
                    restartAutoHideTimer()
                    ClickEventReporter.reportDanmuDeletePopup("cancel")
                })
                .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                    onOperationChanged(b)
                    // The delete request is sent only from the positive button; the negative
                    // button and back-cancel only report "cancel".
                    viewModel?.onOperationClicked(b)
                    ClickEventReporter.reportDanmuDeletePopup("agree")
                })
                .setOnCancelListener(DialogInterface.OnCancelListener {
                    ClickEventReporter.reportDanmuDeletePopup("cancel")
                })
                .show()

        viewModel?.currentBarrage?.apply {
            ClickEventReporter.reportDanmuPanelDelete(this.mProductId, this.mLlsid)
        }
    }

    /**
     * Teardown order: hide, stop the follow animation (onAnimationCancel clears animating), stop
     * auto-hide, then detach observers. Detaching barrageObserver keeps a later list update from
     * calling dismiss again.
     */
    override fun dismissWithMode(mode: Int) {
        viewModel?.setVisible(false)
        followLottieView?.cancelAnimation()
        getHandler.removeCallbacks(autoHideRunnable)
        activity?.apply {
            viewModel?.offsetLiveData?.removeObservers(this)
            viewModel?.operationsLiveData?.removeObservers(this)
            viewModel?.visibleLiveData?.removeObservers(this)
        }
        operateViewModel?.allVoiceBarrages?.removeObserver(barrageObserver)
        viewModel?.apply {
            // If the panel closes while aligning a barrage that is not picked, its local offset
            // goes back to 0, using id 0 when there is no current barrage. After that the view
            // model is reset for the next barrage.
            if (isAligning()) {
                val barrageInfo = currentBarrage?.barrageInfo
                if (currentBarrage == null || barrageInfo == null || !barrageInfo.isPicked) {
                    val id = currentBarrage?.let { it.commentId } ?: 0L
                    panelViewModel?.barrageManager?.updateLocalOffsetTime(id, 0L)
                }
            }
            reset()
        }
        super.dismissWithMode(mode)
    }

    override fun onDestroy() {
        // Mirrors the guarded registration in readArguments.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewModel?.apply {
            if (isOwnProduct()) {
                currentBarrage
            }
        }
        // Pending pick, tip and auto-hide runnables hold this fragment, so they are removed from
        // the main handler when it is destroyed.
        cancelPickCheck()
        getHandler.removeCallbacks(dismissRunnable)
        getHandler.removeCallbacks(autoHideRunnable)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // Only events for the barrage currently shown, with a non-zero id, are handled. When voice
        // play is enabled and the event carries state 3, the panel view model runs an action
        // transaction with the list [1] on the current barrage.
        if (event.id != 0L && event.id == viewModel?.currentBarrage?.commentId) {
            if (voicePlayEnabled && event.state == 3) {
                viewModel?.currentBarrage?.apply {
                    panelViewModel?.doBarrageActionsTransaction(this, mutableListOf(1), true)
                }
            }
        }
    }

    private fun onOperationChanged(operation: BarrageOperation) {
    }

    fun setAutoHideEnabled(enabled: Boolean) {
        this.autoHideEnabled = enabled
    }

    fun isAutoHideEnabled(): Boolean {
        return autoHideEnabled
    }

    /**
     * Operate-state changes from the base class switch voice-play handling on or off.
     */
    override fun onOperateStateChanged(enabled: Boolean) {
        setVoicePlayEnabled(enabled)
    }

    fun setVoicePlayEnabled(enabled: Boolean) {
        this.voicePlayEnabled = enabled
    }

    fun setRecordOnOpen(enabled: Boolean) {
        this.recordOnOpen = enabled
    }

    /**
     * Maps each operation to a view type: MUTE and SEPARATE use OperationViewHolder with their own
     * layouts, PICK uses PickViewHolder, and everything else uses the default layout.
     */
    inner class OperateAdapter(private var initialData: ArrayList<BarrageOperation>?) : ItemDataAdapter<BarrageOperation>() {
        private var defaultViewType = 0

        private val muteViewType = 1

        private val pickViewType = 2

        private val separateViewType = 3

        private var dataList: ArrayList<BarrageOperation> = ArrayList()

        override fun getDataList(): ArrayList<BarrageOperation> {
            return dataList
        }

        override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder<BarrageOperation> {
            val holder = when (viewType) {
                muteViewType -> {
                    val view = layoutInflater.inflate(R.layout.whale_barrage_operate_mute_view, parent, false)
                    OperationViewHolder(view)
                }
                separateViewType -> {
                    val view = layoutInflater.inflate(R.layout.whale_barrage_operate_separate_view, parent, false)
                    OperationViewHolder(view)
                }
                pickViewType -> {
                    val view = layoutInflater.inflate(R.layout.whale_barrage_operate_pick_view, parent, false)
                    PickViewHolder(view)
                }
                else -> {
                    val view = layoutInflater.inflate(R.layout.whale_barrage_operate_view, parent, false)
                    OperationViewHolder(view)
                }
            }

            return holder
        }

        override fun getItemType(position: Int): Int {
            // A null entry or null operation falls back to the default view type.
            val data = getDataList()[position]
            return data?.operation?.let {
                when (it) {
                    BarrageOperateViewModel.Operation.MUTE -> muteViewType
                    BarrageOperateViewModel.Operation.SEPARATE -> separateViewType
                    BarrageOperateViewModel.Operation.PICK -> pickViewType
                    else -> defaultViewType
                }
            } ?: defaultViewType
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(dataList: ArrayList<BarrageOperation>) {
            getDataList().apply {
                clear()
                addAll(dataList)
            }
            notifyDataSetChanged()
        }

    }

    /**
     * Holds the fragment and reads its private fields, which a nested class of the same outer
     * class may do.
     */
    class PanelScrollListener(private val fragment: BarrageOperatePanelFragment) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only when a drag starts, and only after the separate guide has been shown, is the
            // SEPARATE item rebound so it redraws its current state.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (fragment.viewModel?.separateGuideShown == true) {
                    fragment.viewModel?.let { model ->
                        val index = model.indexOfOperation(BarrageOperateViewModel.Operation.SEPARATE)
                        val data = fragment.adapter?.getDataList()
                        // notifyItemChanged runs only when invokeIfValidIndex accepts the index
                        // for the adapter's list, so an operation missing from the list triggers
                        // nothing.
                        invokeIfValidIndex(index, data) {
                            fragment.adapter?.notifyItemChanged(it)
                        }
                    }
                }
            }
        }
    }
}
