package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.tracking.GroupInfoCache
import app.chat.tracking.SayHiCounter
import app.im.holder.AiAgentBannerViewHolder
import app.im.holder.SocialFunctionBarHolder
import app.text3.BannerConversation
import com.kwai.hisense.features.social.im.event.GroupUpdateEvent
import com.kwai.hisense.features.social.im.event.UserUpdateEvent
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO
import com.kwai.hisense.features.social.im.model.UserExtraInfoResponse
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The conversation list of ImListFragment. Position 0 holds the social function bar while top
 * functions are set; the rows after it are [dataList]: the AI agent banner (BannerConversation)
 * and the conversations.
 */
class ConversationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IClickListener {
        fun onCloseAiAgent(conversation: BannerConversation?)
        fun onAiFriendEntranceClick()
        fun onClick(view: View?, conversation: KwaiConversation?, from: String)
        fun onLongClick(view: View, conversation: KwaiConversation)
        fun onSayHi(emojiInfo: EmotionPackage.EmotionInfo, conversation: KwaiConversation)
        fun onSayHiText(content: String, conversation: KwaiConversation)
    }

    val dataList: MutableList<KwaiConversation> = ArrayList()
    lateinit var clickListener: IClickListener

    /** Long-pressing a conversation row opens its action popup only while this is set. */
    var longClickEnabled: Boolean = false

    /** Screen position of the last touch on a row: where the action popup opens. */
    var touchX: Float = 0f
        private set
    var touchY: Float = 0f
        private set

    private var topFunctions: List<ImPageTopFunctionVO> = emptyList()
    private var onStartVerification: (String) -> Unit = {}
    private var onRequestVerifyInfo: (String) -> Unit = {}
    private var extraInfoMap: Map<Long, UserExtraInfoResponse.ExtraInfo> = emptyMap()

    init {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun hasTopFunctions(): Boolean = topFunctions.isNotEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun setTopFunctions(
        functions: List<ImPageTopFunctionVO>?,
        onStartVerification: (String) -> Unit,
        onRequestVerifyInfo: (String) -> Unit
    ) {
        topFunctions = functions ?: emptyList()
        this.onStartVerification = onStartVerification
        this.onRequestVerifyInfo = onRequestVerifyInfo
        notifyDataSetChanged()
    }

    fun setExtraInfoMap(map: Map<Long, UserExtraInfoResponse.ExtraInfo>?) {
        extraInfoMap = map ?: emptyMap()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<KwaiConversation>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Replaces the row of the same chat, or inserts a new one, at the place its priority and
     * update time give (higher priority first, then newer first).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateConversation(conversation: KwaiConversation) {
        val old = indexOf(conversation)
        if (old >= 0) {
            dataList.removeAt(old)
        }
        var index = dataList.indexOfFirst {
            it.priority < conversation.priority ||
                (it.priority == conversation.priority && it.updatedTime < conversation.updatedTime)
        }
        if (index < 0) {
            index = dataList.size
        }
        dataList.add(index, conversation)
        notifyDataSetChanged()
    }

    fun refreshConversation(conversation: KwaiConversation?) {
        if (conversation == null) return
        val index = indexOf(conversation)
        if (index >= 0) {
            notifyItemChanged(index + headerCount())
        }
    }

    fun removeConversation(conversation: KwaiConversation?) {
        if (conversation == null) return
        val index = indexOf(conversation)
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index + headerCount())
        }
    }

    /** The banner row's close: drops the banner rows from the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun removeBanners() {
        if (dataList.removeAll { it is BannerConversation }) notifyDataSetChanged()
    }

    /**
     * Loads the users and groups of these rows that are not cached yet; the rows rebind when
     * UserUpdateEvent or GroupUpdateEvent arrives.
     */
    fun prefetchConversationData(conversations: List<KwaiConversation>) {
        val userIds = ArrayList<String>()
        val groupIds = ArrayList<String>()
        for (conversation in conversations) {
            if (conversation is BannerConversation || conversation.isAggregate) continue
            val target = conversation.target ?: continue
            if (conversation.targetType == 4) {
                if (GroupInfoCache.getInstance().getGroupInfo(target) == null) groupIds.add(target)
            } else {
                userIds.add(target)
            }
        }
        if (userIds.isNotEmpty()) UserInfoCache.getInstance().fetchUsers(userIds)
        if (groupIds.isNotEmpty()) GroupInfoCache.getInstance().fetchGroupInfos(groupIds, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdate(event: UserUpdateEvent) {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUpdate(event: GroupUpdateEvent) {
        notifyDataSetChanged()
    }

    private fun indexOf(conversation: KwaiConversation): Int = dataList.indexOfFirst {
        it.targetType == conversation.targetType && it.target == conversation.target
    }

    private fun headerCount(): Int = if (hasTopFunctions()) 1 else 0

    override fun getItemCount(): Int = dataList.size + headerCount()

    override fun getItemViewType(position: Int): Int {
        if (hasTopFunctions() && position == 0) return TYPE_FUNCTIONS
        val conversation = dataList[position - headerCount()]
        return when {
            conversation is BannerConversation -> TYPE_AI_AGENT_BANNER
            else -> TYPE_CONVERSATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listener = clickListener
        return when (viewType) {
            TYPE_FUNCTIONS -> SocialFunctionBarHolder(
                inflater.inflate(R.layout.im_item_social_function_bar, parent, false),
                { onStartVerification(it) },
                { onRequestVerifyInfo(it) })
            TYPE_AI_AGENT_BANNER -> AiAgentBannerViewHolder(
                inflater.inflate(R.layout.im_item_ai_agent_banner, parent, false), this, listener)
            else -> ConversationViewHolder(inflater.inflate(R.layout.im_item_conversation, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SocialFunctionBarHolder) {
            holder.bind(topFunctions)
            return
        }
        val conversation = dataList[position - headerCount()]
        when (holder) {
            is AiAgentBannerViewHolder -> holder.bind(conversation)
            is ConversationViewHolder -> holder.bind(conversation)
        }
    }

    /**
     * One chat: avatar, name, last message, time and unread count of the user or group; a
     * quick-hi button while the peer's extra info offers one and no hi was sent today.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val contentView: TextView = itemView.findViewById(R.id.tv_content)
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)
        private val unreadView: TextView = itemView.findViewById(R.id.tv_unread)
        private val sayHiView: TextView = itemView.findViewById(R.id.tv_say_hi)
        private var conversation: KwaiConversation? = null

        init {
            itemView.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchX = event.rawX
                    touchY = event.rawY
                }
                false
            }
            itemView.setOnClickListener { view ->
                conversation?.let { clickListener.onClick(view, it, "0") }
            }
            itemView.setOnLongClickListener { view ->
                val current = conversation
                if (longClickEnabled && current != null) {
                    clickListener.onLongClick(view, current)
                    true
                } else {
                    false
                }
            }
        }

        fun bind(conversation: KwaiConversation) {
            this.conversation = conversation
            val target = conversation.target ?: ""
            if (conversation.targetType == 4) {
                val group = GroupInfoCache.getInstance().getGroupInfo(target)
                nameView.text = group?.groupName ?: target
                avatarView.bindUrl(group?.groupHeadUrl)
            } else {
                val user = UserInfoCache.getInstance().getUser(target)
                nameView.text = user?.name?.takeIf { it.isNotEmpty() } ?: target
                avatarView.bindUrl(user?.avatar)
            }
            contentView.text = conversation.lastMessage?.summary ?: ""
            timeView.text = if (conversation.updatedTime > 0) {
                DateUtils.formatRelativeTime(itemView.context, conversation.updatedTime)
            } else {
                ""
            }
            val unread = conversation.unreadCount
            unreadView.visibility = if (unread > 0) View.VISIBLE else View.GONE
            unreadView.text = if (unread > 99) "99+" else unread.toString()
            bindSayHi(conversation, target)
        }

        private fun bindSayHi(conversation: KwaiConversation, target: String) {
            val quickHi = if (conversation.targetType == 4) null else
                extraInfoMap[target.toLongOrNull() ?: 0L]?.quickHi?.firstOrNull {
                    it.sticker != null || !it.tips.isNullOrEmpty()
                }
            if (quickHi == null || SayHiCounter.getSayHiCount(target) < 0) {
                sayHiView.visibility = View.GONE
                sayHiView.setOnClickListener(null)
                return
            }
            sayHiView.visibility = View.VISIBLE
            sayHiView.text = quickHi.tips ?: itemView.context.getString(R.string.im_say_hi)
            sayHiView.setOnClickListener {
                val sticker = quickHi.sticker
                if (sticker != null) {
                    clickListener.onSayHi(sticker, conversation)
                } else {
                    clickListener.onSayHiText(quickHi.tips!!, conversation)
                }
            }
        }
    }

    companion object {
        const val TYPE_FUNCTIONS = 1
        const val TYPE_AI_AGENT_BANNER = 2
        const val TYPE_CONVERSATION = 3
    }
}
