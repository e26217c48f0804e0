/*
 * Shows a RecyclerView list of authors under an optional header row, and drives contact-permission
 * and account-authorization prompts from that header. The adapter keeps userList as its only data;
 * addAuthors, removeAuthor and updateFollowStatus change it and send the matching RecyclerView
 * notifications. Three inner holders render rows: RecommendHolder for type 0's header, CountHolder
 * for type 1 and 2 headers, and UserHolder for every author. Header buttons write a tab index into
 * an activity-scoped EditorTabViewModel, which is fetched when the adapter attaches. Contact
 * uploads are rate-limited by a timestamp in the companion object, which all adapter instances
 * share.
 */
package com.kwai.sun.hisense.ui.mine.friend

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.PermissionTipsDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.UserCenterActivity
import com.kwai.hisense.features.usercenter.detail.model.UploadContactsParams
import com.kwai.hisense.features.usercenter.utils.FetchContactUtil
import com.kwai.hisense.features.usercenter.friend.ui.FriendAuthorizer
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.util6.ClickThrottle
import tracking.EventTracker
import app.ui.util.findViewFragmentActivity
import app.editor.vm.EditorTabViewModel
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import analytics.events.EventLogger
import app.fragments.PermissionRequester
import user.prefs.UserAssistPrefs

/**
 * The constructor's type selects the header kind and how author rows are labelled, disposables
 * collects the contact-upload subscriptions, and enabled lets the recommend header request contact
 * permission on its own when it binds.
 */
@SuppressLint("CheckResult")
class DiscoverFriendsAdapter(
    private val type: Int,
    private val disposables: CompositeDisposable,
    private val enabled: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<AuthorInfo> {
    companion object {
        /**
         * Time in epoch milliseconds of the last upload decision; it is kept in the companion so
         * every adapter instance shares one rate limit, and 0 lets the first non-empty fetch
         * upload.
         */
        private var lastUploadTime: Long = 0
    }

    /**
     * For types 0, 1 and 2, once filled, index 0 holds an empty AuthorInfo standing in for the
     * header row. Real authors follow it, so adapter positions and list indices match.
     */
    private val userList = ArrayList<AuthorInfo>()
    /**
     * Exposes the live backing list rather than a copy, so scroll logging sees the header
     * placeholder at index 0 for types 0 to 2.
     */
    override fun getDataList(): MutableList<AuthorInfo> = userList

    /**
     * Stays null until onAttachedToRecyclerView runs; the safe calls in the look-click handlers
     * turn those clicks into no-ops before then.
     */
    private var viewModel: EditorTabViewModel? = null
    private var listener: OnItemListener? = null
    /**
     * Shared by every RecommendHolder, so one successful authorization callback flips the second
     * header button for the whole adapter.
     */
    var contactsAuthorized = false
    /**
     * Read only when CountHolder binds, so a new value appears only after row 0 is rebound, for
     * example through notifyItemChanged(0).
     */
    var count: Int = 0

    override fun getItemCount(): Int = userList.size

    // 1: recommend header, 2: count header, 3: user item
    override fun getItemViewType(position: Int): Int {
        // For types 0, 1 and 2, row 0 is the slot of the placeholder added in addAuthors.
        if (position == 0)
            // Type 0 maps row 0 to view type 1 and types 1 and 2 map it to 2; any other type
            // yields 3, so its row 0 is an ordinary author.
            return when(type) {
                0 -> 1
                1, 2 -> 2
                else -> 3
            }

        return 3
    }

    interface OnItemListener {
        fun onFollow(authorInfo: AuthorInfo)

        fun onUnInterest(authorInfo: AuthorInfo)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAuthors(list: List<AuthorInfo>) {
        // Example for type 0: an empty list plus 3 authors gives placeholder and 3 rows (size 4)
        // with a full refresh; a later batch of 2 starts at 4 and calls notifyItemRangeInserted(4,
        // 2).
        val fromPosition = userList.size
        // The header placeholder is added only on the first batch, and only for types that have a
        // header row. It is added again only after clear() has emptied the list.
        if (fromPosition == 0 && type in 0..2) userList.add(AuthorInfo())


        userList.addAll(list)

        // A first batch uses a full refresh because it may have added the placeholder row ahead of
        // list, which a range insert of list.size items would miss.
        if (fromPosition == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(fromPosition, list.size)
        }
    }

    /**
     * Sends no notification; the next addAuthors sees size 0, re-adds the placeholder and calls
     * notifyDataSetChanged.
     */
    fun clear() {
        userList.clear()
    }

    fun updateFollowStatus(userId: String, followStatus: Int) {
        // Changes and refreshes only the first row whose id matches; the early return stops the
        // scan there.
        userList.forEachIndexed { index, authorInfo ->
            if (userId == authorInfo.id) {
                userList[index].followStatus = followStatus
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Scoping the ViewModel to the activity lets the tab index written by header clicks reach
        // other components of that activity; the !! throws if the RecyclerView has no
        // FragmentActivity.
        viewModel = ViewModelProvider(recyclerView.findViewFragmentActivity!!).get(EditorTabViewModel::class.java)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only the adapter's own bind passes enabled; holders that rebind themselves from
        // callbacks use the default false, so a rebind never auto-requests permission.
        when (viewHolder) {
            is RecommendHolder -> viewHolder.bind(enabled)
            is CountHolder -> viewHolder.updateCount()
            is UserHolder -> {
                viewHolder.bind(userList[position])
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so 1 and 2 only occur at row 0 and everything else
     * inflates an author row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                RecommendHolder(
                    LayoutInflater.from(viewGroup.findViewFragmentActivity!!)
                        .inflate(
                            R.layout.item_discover_friends_recommend_header,
                            viewGroup,
                            false
                        )
                )
            2 ->
                CountHolder(
                    LayoutInflater.from(viewGroup.findViewFragmentActivity!!)
                        .inflate(
                            R.layout.item_discover_friends_count_header,
                            viewGroup,
                            false
                        )
                )

            else ->
                UserHolder(
                    LayoutInflater.from(viewGroup.findViewFragmentActivity!!)
                        .inflate(
                            R.layout.item_discover_friends_list,
                            viewGroup,
                            false
                        )
                )
        }
    }

    fun setOnItemListener(listener: OnItemListener?) {
        this.listener = listener
    }

    fun removeAuthor(authorInfo: AuthorInfo) {
        // Removes the first entry whose id matches and returns at once, so the loop never
        // continues over the changed list.
        userList.forEachIndexed { index, info ->
            if (authorInfo.id == info.id) {
                userList.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    inner class RecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvFollowStatus1: TextView by lazy { itemView.findViewById(R.id.tv_follow_status_1) }

        private val tvFollowStatus2: TextView by lazy { itemView.findViewById(R.id.tv_follow_status_2) }

        fun bind(enabled: Boolean = false) {
            // The first button shows the purple authorize state if the dialog preference is still
            // false or READ_CONTACTS is not granted; only when both pass does it switch to the
            // view state and sync contacts.
            if (!UserAssistPrefs.getInstance().shouldShowContactPermissionDialog() ||
                ContextCompat.checkSelfPermission(
                    itemView.findViewFragmentActivity!!,
                    Manifest.permission.READ_CONTACTS
                ) != PERMISSION_GRANTED
            ) {
                tvFollowStatus1.text = "授权"
                tvFollowStatus1.setTextColor(
                    ContextCompat.getColor(
                        HisenseApplication.getAppContext(),
                        R.color.white
                    )
                )
                tvFollowStatus1.setBackgroundResource(R.drawable.bg_semi_purple)
                tvFollowStatus1.setOnClickListener { onAuthorizeAddressClick() }
                // Permission is requested automatically only when enabled is true and either
                // accounts are already authorized or FriendAuthorizer.shouldSkipDialog(false)
                // returns true.
                if (contactsAuthorized || FriendAuthorizer.shouldSkipDialog(false)) {
                    if (enabled) {
                        requestForContactPermission()
                    }
                }
            } else {
                // A silent upload (no toast) runs on every bind while permission is held; the
                // two-hour limit in loadContacts keeps repeated binds from re-uploading.
                loadContacts(false)
                tvFollowStatus1.text = "查看"
                tvFollowStatus1.setTextColor(
                    ContextCompat.getColor(
                        HisenseApplication.getAppContext(),
                        R.color.hs_main_theme
                    )
                )
                tvFollowStatus1.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                tvFollowStatus1.setOnClickListener { onLookContactsClick() }
            }
            if (contactsAuthorized) {
                tvFollowStatus2.text = "查看"
                tvFollowStatus2.setTextColor(
                    ContextCompat.getColor(
                        HisenseApplication.getAppContext(),
                        R.color.hs_main_theme
                    )
                )
                tvFollowStatus2.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                tvFollowStatus2.setOnClickListener { onLookKuaishouClick() }
            } else {
                tvFollowStatus2.text = "授权"
                tvFollowStatus2.setTextColor(
                    ContextCompat.getColor(
                        HisenseApplication.getAppContext(),
                        R.color.white
                    )
                )
                tvFollowStatus2.setBackgroundResource(R.drawable.bg_semi_purple)
                tvFollowStatus2.setOnClickListener { onAuthorizeKuaishouClick() }
                // Called on every bind while not authorized; its callback marks the adapter
                // authorized and rebinds, which then takes the view branch.
                FriendAuthorizer.requestAuthorization(itemView.findViewFragmentActivity!!, false) {
                    contactsAuthorized = true
                    bind()
                }
            }
        }

        fun loadContacts(showToast: Boolean = true) {
            // Contacts are fetched and uploaded on the io scheduler and the result is handled on
            // the main thread; the disposable goes into the adapter's shared CompositeDisposable.
            disposables.add(FetchContactUtil.fetchContacts()
                .subscribeOn(Schedulers.io())
                .flatMap<NONE> { contactList ->
                    var request: Observable<NONE>
                    contactList.toString()
                    // upload at most once every two hours
                    val shouldUpload = synchronized(DiscoverFriendsAdapter) {
                        // The window is 7,200,000 ms: after an upload decision at time T, a fetch
                        // at T plus one hour gives 3,600,000, which is not greater, so it emits
                        // NONE without a request.
                        val upload = System.currentTimeMillis() - lastUploadTime > 2 * 60 * 60 * 1000 &&
                               ! contactList.isEmpty()
                        // The time is recorded inside the lock when the decision is made, before
                        // the request runs, so a concurrent fetch in another holder sees it and
                        // skips.
                        if (upload) lastUploadTime = System.currentTimeMillis()
                        upload
                    }
                    if (shouldUpload) {
                        val params =
                            UploadContactsParams()
                        params.contacts = contactList
                        request = UserCenterApiService.getApiService().uploadContacts(params)
                    } else {
                        // An empty result keeps the stream uniform, so the subscriber runs the
                        // same toast path whether or not an upload happened.
                        request = Observable.just(NONE())
                    }
                    request
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { none: NONE? ->
                        showContactsToast(
                            showToast,
                            none
                        )
                    }
                ) { error: Throwable -> onLoadError(error) })
        }

        private fun showContactsToast(
            toast: Boolean,
            none: NONE?,
        ) {
            // Callers from a user action pass true; the automatic sync from bind passes false.
            if (toast) {
                ToastUtil.showToast("快去寻找通讯录好友吧～")
            }
        }

        private fun onLoadError(error: Throwable) {
        }

        private fun requestForContactPermission(force:Boolean = false) {
            // Without force, the request runs only while the dialog preference is still false, so
            // an automatic request happens at most until that preference is set.
            if (UserAssistPrefs.getInstance().shouldShowContactPermissionDialog() && !force) {
                return
            }
            val activity = itemView.findViewFragmentActivity ?: return
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_CONTACTS
                ) ==
                PERMISSION_GRANTED
            ) {
                // When permission is already granted, no system request is needed; the tips
                // dialog's positive button alone sets the preference and starts the sync.
                PermissionTipsDialog(activity).setTitleText("发现通讯录好友")
                    .setMessage("允许回森获取你的【通讯录】，找到一起玩回森的好朋友～")
                    .setComplaintListener { dialog: DialogInterface, which: Int -> onPermissionDialogNegative(dialog, which) }
                    .setOkListener { dialog: DialogInterface, which: Int ->
                        onPermissionDialogPositive(
                            dialog,
                            which
                        )
                    }
                    .show()
            } else {
                // The preference is set before the system result arrives, so a denial still counts
                // and later non-forced calls return early.
                UserAssistPrefs.getInstance().setShouldShowContactPermissionDialog(true)
                PermissionRequester.showPermissionDialog(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    itemView.findViewFragmentActivity as BaseActivity,
                    "发现通讯录好友",
                    "允许回森获取你的【通讯录】，找到一起玩回森的好朋友～"
                ) { ret: Boolean ->
                    if (ret) {
                        // Rebinding first moves the header into its view state, then the upload
                        // runs with the toast enabled.
                        bind()
                        loadContacts()
                    }
                }
            }
        }

        private fun onPermissionDialogNegative(dialog: DialogInterface, which: Int) {}

        /**
         * Mirrors the system-grant path: set the preference, rebind, then upload with a toast.
         */
        private fun onPermissionDialogPositive(dialog: DialogInterface, which: Int) {
            UserAssistPrefs.getInstance().setShouldShowContactPermissionDialog(true)
            bind()
            loadContacts()
        }

        /**
         * All four header buttons log the same event name and tell the clicks apart by button_name
         * and tab_name.
         */
        private fun trackClick(buttonName: String, tabName: String) {
            val args = Bundle()
            args.putString("button_name", buttonName)
            args.putString("tab_name", tabName)
            EventLogger.logEvent("AUTHORIZE_LOOK_BUTTON", args)
        }

        private fun onLookContactsClick() {
            trackClick("look", "address")
            // Index 1 is written for the first button and index 2 for the second; whatever
            // observes the tab index decides what opens.
            viewModel?.getTabIndex()?.value = 1
        }

        private fun onAuthorizeAddressClick() {
            trackClick("authorize", "address")
            requestForContactPermission(true)
        }

        private fun onLookKuaishouClick() {
            trackClick("look", "kuaishou")
            viewModel?.getTabIndex()?.value = 2
        }

        private fun onAuthorizeKuaishouClick() {
            trackClick("authorize", "kuaishou")
            // Passing true here, unlike the false used in bind, is the only difference between the
            // user-started and automatic authorization requests.
            FriendAuthorizer.requestAuthorization(itemView.findViewFragmentActivity!!, true) {
                contactsAuthorized = true
                bind()
            }
        }
    }


    inner class CountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView by lazy { itemView.findViewById(R.id.iv_avatar) }
        private val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }

        @SuppressLint("SetTextI18n")
        fun updateCount() {
            // Only type 1 gets the contact avatar; type 2 (and any other type reaching this
            // holder) gets the other icon.
            if (type == 1) {
                ivAvatar.setImageResource(R.drawable.icon_discover_friends_contact_avatar_small)
            } else {
                ivAvatar.setImageResource(R.drawable.icon_discover_friends_kwai_avatar_small)
            }
            tvName.text = "你有${count}位好友在回森"
        }
    }

    inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Set by bind before the row can be shown, so the click handlers in init can read it
         * safely.
         */
        lateinit var user: AuthorInfo

        //头像
        private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)

        //名字
        private val genderView: ImageView = itemView.findViewById(R.id.iv_gender)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)

        //mvp
        private val mvpView: ImageView = itemView.findViewById(R.id.iv_mvp)

        //简介信息
        private val originView: TextView = itemView.findViewById(R.id.tv_origin)

        //关注状态
        private val followStatusView: TextView = itemView.findViewById(R.id.tv_follow_status)

        private val notInterestView : ImageView = itemView.findViewById(R.id.iv_discover_friends_not_interest)

        /**
         * Listeners are attached once per holder and read user at click time, so recycled holders
         * always act on the author last bound.
         */
        init {
            itemView.setOnClickListener {

                // Shares ClickThrottle with onClick, so a fast tap anywhere in the list is
                // ignored.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }

                // add event log
                EventTracker.logUserHeadClick(
                    user.id,
                    Kanas.get().currentPageName,
                    user.llsid,
                    null,
                    user.cid
                )
                val activity = itemView.findViewFragmentActivity
                if (activity != null) {
                    UserCenterActivity.startWithUserId(
                        activity,
                        user.id
                    )
                }
            }
            followStatusView.setOnClickListener(this)
            notInterestView.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bind(authorInfo: AuthorInfo) {
            user = authorInfo

            // The image URL is formatted with the avatar view's current width and height when bind
            // runs.
            val url = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(user.headUrl, avatarView.width, avatarView.height)
            avatarView.bindUrl(url)

            // Gender 1 and 2 show an icon; any other value hides it with GONE so the name shifts
            // left.
            when (user.gender) {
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

            nameView.text = user.nickname
            if (user.mvp == 1) mvpView.visibility = View.VISIBLE else mvpView.visibility =
                View.GONE

            // Type 1 replaces the nickname set above with originName and moves the nickname into
            // the origin line; type 0 shows recoReason and other types show originName there.
            when (type) {
                1 -> {
                    nameView.text = user.originName
                    originView.text = "回森昵称: " + user.nickname
                }
                0 -> {
                    originView.text = user.recoReason
                }
                else -> {
                    originView.text = user.originName
                }
            }

            // Followed rows hide the button with INVISIBLE so it keeps its space; the not-interest
            // icon is GONE for every type except 0, where it is shown only while not followed.
            if (user.hasFollowed()) {
                followStatusView.text = HisenseApplication.getAppContext().getString(R.string.followed_user)
                followStatusView.visibility = View.INVISIBLE
                if (type != 0) notInterestView.visibility = View.GONE else notInterestView.visibility = View.INVISIBLE
            } else {
                followStatusView.text = HisenseApplication.getAppContext().getString(R.string.follow_user)
                followStatusView.visibility = View.VISIBLE
                if (type != 0) notInterestView.visibility = View.GONE else notInterestView.visibility = View.VISIBLE
            }
        }


        /**
         * The follow button and the not-interest icon share this handler and are told apart by
         * view id.
         */
        override fun onClick(v: View) {
            if (ClickThrottle.isFastClick()) {
                return
            }

            if (v.id == R.id.tv_follow_status) {
                listener?.onFollow(user)
            }
            // The close event is logged before the listener call, so it is recorded even when no
            // listener is set.
            if (v.id == R.id.iv_discover_friends_not_interest) {
                val args = Bundle()
                args.putString("author_id", user.id)
                EventLogger.logEvent("CLOSE_RECO_FRIEND_BUTTON", args)
                listener?.onUnInterest(user)
            }
        }
    }
}
