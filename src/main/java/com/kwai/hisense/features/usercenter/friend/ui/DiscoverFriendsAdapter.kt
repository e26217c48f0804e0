/*
 * Drives a RecyclerView list of user rows with one header slot at index 0, where the constructor's
 * type picks which header appears and how each row's text is filled. Callers feed rows through
 * appendAuthors, remove and update them by user id, and receive follow and not-interested clicks
 * through an OnItemListener given to setListener. The recommend header (type 0) manages two
 * grant/view buttons: one runs the READ_CONTACTS flow and uploads local contacts, the other runs
 * FriendAuthorizer authorization and then stores the result in isContactAuthorized. Contact
 * uploads are Rx chains added to the caller's CompositeDisposable, throttled by an upload time
 * kept in the companion object and shared by every instance. onAttachedToRecyclerView fetches the
 * activity-scoped EditorTabViewModel, and the header's view buttons switch its tab index only
 * after that has run.
 */
package com.kwai.hisense.features.usercenter.friend.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.vm.EditorTabViewModel
import app.fragments.PermissionRequester
import app.prefs2.AppPreferences
import app.ui.util.findViewFragmentActivity
import app.util8.AppContextHolder
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.PermissionTipsDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.detail.model.UploadContactsParams
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.hisense.features.usercenter.utils.FetchContactUtil
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tracking.EventTracker
import user.prefs.UserAssistPrefs
import app.bridge6.AppFeatureApi
import service.ServiceLocator

/**
 * type 0 gives the recommend header and recommendation rows, 1 gives a count header with the
 * contact avatar and contact-name rows, and 2 gives a count header with the other avatar. The
 * caller owns disposables, so upload subscriptions added here end only when the caller clears it.
 * showPermissionEntry is passed to refreshButtons on every header bind.
 */
@SuppressLint("CheckResult")
class DiscoverFriendsAdapter(
    private val type: Int,
    private val disposables: CompositeDisposable,
    private val showPermissionEntry: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataListProvider<AuthorInfo> {


    /**
     * Stays null until setListener is called, and follow or not-interested taps are dropped while
     * it is null.
     */
    private var listener: OnItemListener? = null

    /**
     * Once data has been appended, index 0 holds a blank AuthorInfo that only reserves the header
     * slot, so list indices equal adapter positions. getDataList returns this same list, so
     * changes made through it bypass the notify calls.
     */
    private val authorList: ArrayList<AuthorInfo> = arrayListOf()
    /**
     * Null until the adapter is attached; the header click handlers use safe calls, so taps before
     * attachment change no tab.
     */
    private var viewModel: EditorTabViewModel? = null
    /**
     * Only the count header reads this value, and only when it binds. Setting it does not rebind,
     * so the caller must notify the adapter to show a new count.
     */
    private var recommendCount = 0
    /**
     * Per-adapter flag for the second authorization. Authorization callbacks or
     * setContactAuthorized set it, and when it is true the second header button is in its view
     * state.
     */
    private var isContactAuthorized: Boolean = false

    override fun getDataList(): MutableList<AuthorInfo> {
        return authorList
    }

    override fun getItemCount(): Int {
        return authorList.size
    }

    interface OnItemListener {
        fun onFollow(authorInfo: AuthorInfo)

        fun onUnInterest(authorInfo: AuthorInfo)

    }

    /**
     * Only position 0 can be a header. For type 1 the positions 0, 1 and 2 give TYPE_COUNT_HEADER,
     * TYPE_FRIEND_ITEM and TYPE_FRIEND_ITEM. For any type other than 0, 1 or 2, position 0 is a
     * plain row too.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return when (type) {
                0 -> {
                    TYPE_RECOMMEND
                }
                1, 2 -> {
                    TYPE_COUNT_HEADER
                }
                else -> TYPE_FRIEND_ITEM
            }
        }
        return TYPE_FRIEND_ITEM
    }

    fun getRecommendCount(): Int {
        return recommendCount
    }

    fun setRecommendCount(recommendCount: Int) {
        this.recommendCount = recommendCount
    }

    /**
     * Matches by id and removes only the first match. Returning at once means the loop never keeps
     * iterating over a list it has just shortened, and an unknown id changes nothing.
     */
    fun removeAuthor(authorInfo: AuthorInfo) {
        authorList.forEachIndexed { index, info ->
            if (authorInfo.id == info.id) {
                authorList.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    /**
     * The first append adds the placeholder and then the rows, and refreshes everything because
     * the header appears as well. Later appends notify only the new range. For example, appending
     * 5 to an empty list gives size 6 and a full refresh; appending 3 after that inserts the range
     * starting at 6 with count 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendAuthors(list: List<AuthorInfo>) {
        val beforeSize = authorList.size
        if (beforeSize == 0) {
            authorList.add(AuthorInfo())
        }
        authorList.addAll(list)
        if (beforeSize != 0) {
            notifyItemRangeInserted(beforeSize, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * This also drops the placeholder, so the next appendAuthors adds the header again. No notify
     * call is made here, so the caller must refresh the view.
     */
    fun clearAuthors() {
        authorList.clear()
    }

    /**
     * Mutates the shared AuthorInfo in place and rebinds only the first row whose id matches. An
     * unknown id does nothing.
     */
    fun updateFollowStatus(userId: String, followStatus: Int) {
        authorList.forEachIndexed { index, authorInfo ->
            if (userId == authorInfo.id) {
                authorInfo.followStatus = followStatus
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * The view model is scoped to the hosting FragmentActivity, so the tab index is shared with
     * everything else that uses it. The !! throws if the RecyclerView is not inside a
     * FragmentActivity.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewModel = ViewModelProvider(recyclerView.findViewFragmentActivity()!!).get(
            EditorTabViewModel::class.java
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RECOMMEND -> {
                RecommendHeaderHolder(
                    LayoutInflater.from(viewGroup.findViewFragmentActivity()!!)
                        .inflate(
                            R.layout.item_discover_friends_recommend_header,
                            viewGroup,
                            false
                        )
                )
            }
            TYPE_COUNT_HEADER -> {
                CountHeaderHolder(
                    LayoutInflater.from(viewGroup.findViewFragmentActivity()!!)
                        .inflate(
                            R.layout.item_discover_friends_count_header,
                            viewGroup,
                            false
                        )
                )
            }
            else -> FriendViewHolder(
                LayoutInflater.from(viewGroup.findViewFragmentActivity()!!)
                    .inflate(R.layout.item_discover_friends_list, viewGroup, false)
            )
        }
    }

    /**
     * Holders are matched by class, not by position. Only friend rows read authorList, so the
     * placeholder at index 0 is never bound to a row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RecommendHeaderHolder) {
            viewHolder.refreshButtons(showPermissionEntry)
        }
        if (viewHolder is CountHeaderHolder) {
            viewHolder.bindCount()
        }
        if (viewHolder is FriendViewHolder) {
            viewHolder.bind(authorList[position])
        }
    }

    /**
     * Header for types 1 and 2. Its views are found lazily on the first bindCount.
     */
    inner class CountHeaderHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val avatarView by lazy {
            findAvatarView(itemView)
        }

        private fun findAvatarView(itemView: View): ImageView {
            return itemView.findViewById(R.id.iv_avatar)
        }

        private val titleView by lazy {
            findTitleView(itemView)
        }

        private fun findTitleView(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_name)
        }

        /**
         * Type 1 shows the contact avatar and any other type shows the other one. The title embeds
         * recommendCount as it stands at bind time.
         */
        @SuppressLint("SetTextI18n")
        fun bindCount() {
            if (type == 1) {
                avatarView.setImageResource(R.drawable.icon_discover_friends_contact_avatar_small)
            } else {
                avatarView.setImageResource(R.drawable.icon_discover_friends_kwai_avatar_small)
            }
            titleView.text = "你有${getRecommendCount()}位好友在回森"
        }
    }

    inner class RecommendHeaderHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val firstButton by lazy {
            findFirstButton(itemView)
        }

        private fun findFirstButton(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_follow_status_1)
        }

        private val secondButton by lazy {
            findSecondButton(itemView)
        }

        private fun findSecondButton(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_follow_status_2)
        }

        private val titleView by lazy {
            findTitleView(itemView)
        }

        private fun findTitleView(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_recommend_title)
        }

        /**
         * The title hides when the personalization-disable preference is true. Buttons work only
         * inside DiscoverFriendActivity; in any other context their containers are hidden.
         * showButton lets a bind open the contact prompt by itself, while the calls made from
         * callbacks leave it false so the prompt is not reopened.
         */
        fun refreshButtons(showButton: Boolean = false) {
            val isContactEmpty =
                AppPreferences.getInstance().getBoolean("KEY_DISABLE_PERSONALIZATION_LOCAL", false)
            titleView.visibility = View.GONE.takeIf {
                isContactEmpty == true
            } ?: View.VISIBLE
            if (itemView?.context is DiscoverFriendActivity) {
                // The first button shows its view state only when the dialog preference flag is
                // set and READ_CONTACTS is granted. Either condition alone leaves it in the grant
                // state.
                if (UserAssistPrefs.getInstance().shouldShowContactPermissionDialog() &&
                    ContextCompat.checkSelfPermission(
                        itemView.findViewFragmentActivity()!!,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // This runs on every header bind while contacts are granted, so uploads repeat
                    // often and the two-hour gate in uploadLocalContacts limits the network calls.
                    // Passing false suppresses the toast.
                    uploadLocalContacts(false)
                    firstButton.text = "查看"
                    firstButton.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.hs_main_theme
                        )
                    )
                    firstButton.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                    firstButton.setOnClickListener { view ->
                        trackAuthorizeClick("look", "address")
                        // Tab index 1 is the contacts view; the second button uses 2.
                        viewModel?.getTabIndex()?.value = 1
                    }
                } else {
                    firstButton.text = "授权"
                    firstButton.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(), R.color.white
                        )
                    )
                    firstButton.setBackgroundResource(R.drawable.bg_semi_purple)
                    firstButton.setOnClickListener { view ->
                        trackAuthorizeClick("authorize", "address")
                        // Passing true skips the preference check, so a tap always starts the
                        // permission flow.
                        requestContactsPermission(true)
                    }
                    // Automatic prompt on bind. Without force, requestContactsPermission returns
                    // at once when the preference flag is already set, so this prompt fires at
                    // most until that flag is stored.
                    if ((isContactAuthorized || FriendAuthorizer.shouldSkipDialog(false)) && showButton){
                        requestContactsPermission()
                    }
                }

                if (isContactAuthorized) {
                    secondButton.text = "查看"
                    secondButton.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.hs_main_theme
                        )
                    )
                    secondButton.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                    secondButton.setOnClickListener { view ->
                        trackAuthorizeClick("look", "kuaishou")
                        viewModel?.getTabIndex()?.value = 2
                    }
                } else {
                    secondButton.text = "授权"
                    secondButton.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(), R.color.white
                        )
                    )
                    secondButton.setBackgroundResource(R.drawable.bg_semi_purple)
                    secondButton.setOnClickListener { view ->
                        trackAuthorizeClick("authorize", "kuaishou")
                        FriendAuthorizer.requestAuthorization(
                            itemView.findViewFragmentActivity()!!, true
                        ) {
                            isContactAuthorized = true
                            // Rebinding with the default false shows the view state and does not
                            // set off the automatic contact prompt again.
                            refreshButtons()
                        }
                    }
                    // While unauthorized, every header refresh calls this again. Its callback sets
                    // the flag and refreshes, which moves to the branch above, so the calls stop
                    // once it has succeeded.
                    FriendAuthorizer.requestAuthorization(
                        itemView.findViewFragmentActivity()!!, false
                    ) {
                        isContactAuthorized = true
                        refreshButtons()
                    }
                }
            } else {
                // Hides the button's parent ViewGroup rather than the button itself. If the parent
                // is not a ViewGroup, nothing is hidden.
                firstButton.parent.let {
                    if (it is ViewGroup) {
                        it.visibility = View.GONE
                    }
                }
                secondButton.parent.let {
                    if (it is ViewGroup) {
                        it.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Reports one event whose bundle records which action (authorize or look) was tapped on
         * which tab.
         */
        private fun trackAuthorizeClick(button_name: String?, tab_name: String?) {
            val bundle = Bundle().apply {
                putString("button_name", button_name)
                putString("tab_name", tab_name)
            }
            KanasReporter.reportOperationTaskWithParams("AUTHORIZE_LOOK_BUTTON", bundle)
        }

        /**
         * If permission is already granted, an in-app tips dialog asks first. Otherwise the flag
         * is stored before the system prompt whatever the user chooses, so the automatic prompt in
         * refreshButtons will not fire again.
         */
        fun requestContactsPermission(forceShowDialog: Boolean = false) {
            if (UserAssistPrefs.getInstance().shouldShowContactPermissionDialog() && !forceShowDialog) {
                return
            }
            val activity = itemView.findViewFragmentActivity() ?: return
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                PermissionTipsDialog(activity)
                    .setTitleText("发现通讯录好友")
                    .setMessage("允许回森获取你的【通讯录】，找到一起玩回森的好朋友～")
                    .setComplaintListener { dialogInterface, i ->
                    }.setOkListener { dialogInterface, i ->
                        UserAssistPrefs.getInstance().setShouldShowContactPermissionDialog(true)
                        // The flag is set before this refresh, so the refresh sees it and switches
                        // the first button to its view state before the upload starts.
                        refreshButtons()
                        uploadLocalContacts()
                    }.show()
            } else {
                UserAssistPrefs.getInstance().setShouldShowContactPermissionDialog(true)
                PermissionRequester.showPermissionDialog(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    itemView.findViewFragmentActivity() as BaseActivity,
                    "发现通讯录好友",
                    "允许回森获取你的【通讯录】，找到一起玩回森的好朋友～"
                ) {
                    // A denied result only leaves the flag set; the buttons keep their grant
                    // state.
                    if (it) {
                        refreshButtons()
                        uploadLocalContacts()
                    }
                }
            }
        }

        /**
         * Contacts are fetched on the io scheduler and either uploaded or replaced with a single
         * NONE, then handled on the main thread. An error ends the chain and the empty error
         * handler shows no toast.
         */
        fun uploadLocalContacts(showTips: Boolean = true) {
            disposables.add(
                FetchContactUtil.fetchContacts().subscribeOn(Schedulers.io())
                    .flatMap { contactList ->
                        val source: Observable<NONE>
                        contactList.toString()
                        // contacts are uploaded at most once every two hours
                        val shouldUpload = synchronized(DiscoverFriendsAdapter) {
                            // The window is 2*60*60*1000 = 7,200,000 ms. After a stamp at t, a
                            // fetch at t+7,000,000 skips and one at t+7,300,000 uploads. Checking
                            // and stamping inside one lock on the companion stops concurrent
                            // fetches from both uploading. An empty list never uploads and never
                            // stamps. The stamp is set before the request, so a failed upload
                            // still starts a new window.
                            val upload = System.currentTimeMillis() - lastUploadTime > 2 * 60 * 60 * 1000 && contactList.isNotEmpty()
                            if (upload) lastUploadTime = System.currentTimeMillis()
                            upload
                        }
                        if (shouldUpload) {
                            source = UserCenterApiService.getApiService().uploadContacts(
                                UploadContactsParams().apply { this.contacts = contactList }
                            )
                        } else {
                            // The skip path still emits one item, so the subscriber runs and the
                            // toast shows even when nothing is sent.
                            source = Observable.just(NONE())
                        }
                        source
                    }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            if (showTips) {
                                ToastUtil.showToast("快去寻找通讯录好友吧～")
                            }
                        },
                        {
                        }
                    )
            )
        }
    }

    /**
     * Row views are found eagerly. user is set by bind, and both click paths read it.
     */
    inner class FriendViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)
        private val genderView: ImageView = itemView.findViewById(R.id.iv_gender)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val mvpView: ImageView = itemView.findViewById(R.id.iv_mvp)
        private val originView: TextView = itemView.findViewById(R.id.tv_origin)
        private val followButton: TextView = itemView.findViewById(R.id.tv_follow_status)
        private val notInterestButton: ImageView =
            itemView.findViewById(R.id.iv_discover_friends_not_interest)
        lateinit var user: AuthorInfo

        init {
            itemView.setOnClickListener {

                // ClickThrottle skips taps that come in quick succession. A tap on the row logs
                // the head click and opens the user's own page.
                if (!ClickThrottle.isShortInterval()) {
                    EventTracker.logUserHeadClick(
                        user.id, Kanas.get().currentPageName,
                        user.llsid, null, user.cid
                    )
                    (itemView.findViewFragmentActivity())?.let { activity ->
                        UserCenterActivity.show(activity, user.id)
                    }
                }
            }

            followButton.setOnClickListener(this)
            notInterestButton.setOnClickListener(this)
        }

        /**
         * One handler serves both buttons, told apart by view id. The throttle check comes first,
         * so fast repeated taps reach the listener at most once.
         */
        override fun onClick(v: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (v.id == R.id.tv_follow_status) {
                listener?.onFollow(user)
            }
            if (v.id == R.id.iv_discover_friends_not_interest) {
                val bundle = Bundle().apply {
                    putString("author_id", user.id)
                }
                // The adapter does not remove the row itself; the listener has to do it, for
                // example through removeAuthor.
                KanasReporter.reportOperationTaskWithParams("CLOSE_RECO_FRIEND_BUTTON", bundle)
                listener?.onUnInterest(user)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(authorInfo: AuthorInfo) {
            this.user = authorInfo

            // The avatar URL is sized to the view's current width and height, which are 0 before
            // the view's first layout pass.
            val headUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                this.user.getHeadUrl(), avatarView.width, avatarView.height
            )
            avatarView.bindUrl(headUrl)

            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            when (user.getGender()) {
                1 -> {
                    genderView.setImageResource(R.drawable.icon_male)
                    genderView.visibility = View.VISIBLE
                }

                2 -> {
                    genderView.setImageResource(R.drawable.icon_female)
                    genderView.visibility = View.VISIBLE
                }

                else -> {
                    genderView.visibility = View.GONE
                }
            }

            nameView.text = user.getNickname()
            if (user.getMvp() == 1) {
                mvpView.visibility = View.VISIBLE
            } else {
                mvpView.visibility = View.GONE
            }
            // Type 0 shows the recommendation reason unless the personalization-disable preference
            // is true. Type 1 puts originName in the name slot and the app nickname in the origin
            // line. Other types keep the nickname and show originName as the origin.
            when (type) {
                0 -> {
                    val isContactEmpty = AppPreferences.getInstance()
                        .getBoolean("KEY_DISABLE_PERSONALIZATION_LOCAL", false)
                    if (isContactEmpty == true) {
                        originView.visibility = View.GONE
                        originView.text = ""
                    } else {
                        originView.visibility = View.VISIBLE
                        originView.text = user.recoReason
                    }
                }
                1 -> {
                    originView.visibility = View.VISIBLE
                    nameView.text = user.originName
                    originView.text = "回森昵称: ${user.getNickname()}"
                }
                else -> {
                    originView.visibility = View.VISIBLE
                    originView.text = user.originName
                }
            }

            // A followed row hides its button with INVISIBLE, so the layout keeps its space. The
            // not-interested button takes space only for type 0 and is GONE for every other type.
            if (user.hasFollowed()) {
                followButton.text = AppContextHolder.getContext().getString(R.string.followed_user)
                followButton.visibility = View.INVISIBLE
                if (type == 0) {
                    notInterestButton.visibility = View.INVISIBLE
                } else {
                    notInterestButton.visibility = View.GONE
                }
            } else {
                followButton.text = AppContextHolder.getContext().getString(R.string.follow_user)
                followButton.visibility = View.VISIBLE
                if (type == 0) {
                    notInterestButton.visibility = View.VISIBLE
                } else {
                    notInterestButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * View types are distinct non-zero constants that only getItemViewType and onCreateViewHolder
     * compare.
     */
    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_COUNT_HEADER = 2
        const val TYPE_FRIEND_ITEM = 3

        /**
         * Shared by every adapter in the process and reset when the process restarts. At 0, the
         * first fetch with at least one contact uploads.
         */
        private var lastUploadTime: Long = 0
    }

    fun isContactAuthorized(): Boolean {
        return isContactAuthorized
    }

    /**
     * Does not rebind; the header shows the new state on its next bind.
     */
    fun setContactAuthorized(authorized: Boolean) {
        isContactAuthorized = authorized
    }

    /**
     * Replaces any earlier listener, and passing null turns off the row callbacks.
     */
    fun setListener(listener: OnItemListener?) {
        this.listener = listener
    }
}
