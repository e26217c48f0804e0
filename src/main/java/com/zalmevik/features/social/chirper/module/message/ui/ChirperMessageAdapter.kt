/*
 * Feeds a RecyclerView from a list of chirp message items. Each item's msgType is mapped to a view
 * type: types 2, 3 and 20 share one inflated row layout, and any other type gets an empty
 * placeholder view. Callers fill the list with appendItems or clearItems and must notify the
 * adapter themselves, while removeItemById and markItemRead notify the one row they change. Each
 * NormalViewHolder keeps the item it last bound and builds the header line, the optional comment
 * text and the quoted post as span strings with clickable user names. Tapping a row reports an
 * analytics event, marks the message read locally and on the server, then opens a fixed route, the
 * post or the sender's page.
 */
package com.zalmevik.features.social.chirper.module.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.analytics.KanasReporter
import app.runtime.AppContext
import clickabletext.ClickableTextHelper
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageItem
import com.zalmevik.features.social.chirper.module.message.model.ChirpMsgHasReadEvent
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import detail.ChirpDetailNavigator
import com.kwai.sun.hisense.util.util.DisplayUtils

import com.kwai.modules.base.log.AppLog
import service.ServiceLocator
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Implements DataListProvider so the scroll listener reads the same list the rows are drawn from.
 * context is used both to inflate rows and to start navigation, and the reply button needs it to
 * be a BaseActivity.
 */
class ChirperMessageAdapter(private val context: Context, private val tabName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataListProvider<ChirpMessageItem> {
    /**
     * Backing list for every row. RecyclerView positions index straight into it, so changes must
     * happen on the main thread together with a matching notify call.
     */
    private val messages: ArrayList<ChirpMessageItem> = ArrayList()
    /**
     * Optional long-press handler; a long press is consumed even when this is null.
     */
    private var longClickListener: ((View) -> Boolean)? = null

    /**
     * Adds to the end without any notify call, so the caller must refresh the adapter afterwards.
     * A null list is ignored.
     */
    fun appendItems(items: List<ChirpMessageItem>?) {
        if (items != null) {
            messages.addAll(items)
        }
    }

    /**
     * Returns the live backing list itself, so the caller sees later appends and removals.
     */
    override fun getDataList(): List<ChirpMessageItem> {
        return messages
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Type 1 marks an item with an empty or null msgId and gets an EmptyViewHolder. MSG_READ_TYPE
     * maps to 2, the other nine known constants map to 3, and anything else maps to 20. For
     * example, msgType 12 yields 20 and rewrites item.msgType to -1. RecyclerView asks for the
     * view type before binding, so the -1 is already in place when bindHeader, buildCommentText
     * and onItemClicked check it.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ChirpMessageItem = messages.get(position)
        if (TextUtils.isEmpty(item.msgId)) {
            return 1
        }
        var type = 0
        when (item.msgType) {
            MSG_READ_TYPE -> type = 2
            MSG_ACCEPT_TYPE, MSG_COMMENT_TYPE, MSG_REPLY_TYPE, MSG_TOPIC_FANS_TYPE, MSG_TOPIC_TRENDING_TYPE, MSG_CALL_TYPE, MSG_CALL_REPLY_TYPE, MSG_CALL_REPLY_LONG_TYPE, MSG_SYS_NOTIFY_TYPE -> type = 3
            else -> {
                // unsupported types are shown as an "unsupported message" placeholder
                item.msgType = -1
                type = 20
            }
        }
        return type
    }


    /**
     * Empties the list without notifying; the caller must refresh the adapter, or RecyclerView may
     * bind positions that no longer exist.
     */
    fun clearItems() {
        messages.clear()
    }

    /**
     * Linear scan for the first item whose msgId matches. TextUtils.equals treats two nulls as
     * equal, so a null msgId matches an item whose msgId is null. Only that first match is
     * removed, and notifyItemRemoved lets the row animate out; with no match the list is
     * untouched.
     */
    fun removeItemById(msgId: String?) {
        var pos = -1

        for (i in messages.indices) {
            if (TextUtils.equals(msgId, messages.get(i).msgId)) {
                pos = i
                break
            }
        }

        if (pos != -1) {
            messages.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * Groups msgType values into the message_type analytics label: MSG_READ_TYPE alone, then
     * three, two and four constants per label. -1 and unknown values give an empty string.
     */
    fun getMessageTypeName(item: ChirpMessageItem): String {
        return when (item.msgType) {
            ChirperMessageAdapter.MSG_READ_TYPE -> "fan"
            ChirperMessageAdapter.MSG_ACCEPT_TYPE, ChirperMessageAdapter.MSG_COMMENT_TYPE, ChirperMessageAdapter.MSG_REPLY_TYPE -> "at_message"
            ChirperMessageAdapter.MSG_TOPIC_FANS_TYPE, ChirperMessageAdapter.MSG_TOPIC_TRENDING_TYPE -> "like"
            ChirperMessageAdapter.MSG_CALL_TYPE, ChirperMessageAdapter.MSG_CALL_REPLY_TYPE, ChirperMessageAdapter.MSG_CALL_REPLY_LONG_TYPE, ChirperMessageAdapter.MSG_SYS_NOTIFY_TYPE -> "comments"
            else -> ""
        }
    }

    fun getTabName(): String {
        return tabName
    }

    /**
     * Same first-match scan as removeItemById. It stamps readTime with the current time, so the
     * unread dot (shown only while readTime is 0) disappears on the rebind that notifyItemChanged
     * triggers. No server call is made here.
     */
    fun markItemRead(msgId: String?) {
        var pos = -1

        for (i in messages.indices) {
            if (TextUtils.equals(msgId, messages.get(i).msgId)) {
                pos = i
                break
            }
        }

        if (pos != -1) {
            messages.get(pos).readTime = System.currentTimeMillis()
            notifyItemChanged(pos)
        }
    }

    fun setLongClickListener(listener: (View) -> Boolean) {
        longClickListener = listener
    }

    /**
     * Only NormalViewHolder rows are bound, and EmptyViewHolder rows stay blank. The item is also
     * set as the row view's tag, so a long-click listener that receives itemView can read the
     * message back from it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: ChirpMessageItem = messages.get(position)
        when (viewHolder) {
            is NormalViewHolder -> {
                viewHolder.itemView.setTag(item)
                viewHolder.bindItem(item)
            }
        }
    }

    /**
     * View types 2, 3 and 20 share one layout. Type 1 gets a bare View with no content, so items
     * without a msgId show nothing.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType in 2..20) {
            val layoutView: View =
                LayoutInflater.from(context).inflate(R.layout.chirper_item_message_normal_list, viewGroup, false)
            NormalViewHolder(layoutView)
        } else {
            EmptyViewHolder(View(viewGroup.context))
        }
    }

    /**
     * Inner so it can reach the adapter's context, longClickListener and getters. The listeners
     * are wired once in init and act on the item field, which bindHeader reassigns on each bind of
     * a recycled holder.
     */
    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userImageView: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.iv_msg_user_image)
        private val userNameView: TextView = itemView.findViewById<TextView>(R.id.tv_msg_comment_detail_user)
        private val newUserIconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_user_is_new_user)
        private val commentDetailLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_msg_comment_detail)
        private val actionTextView: TextView = itemView.findViewById<TextView>(R.id.tv_msg_comment_detail_info)
        private val timeView: TextView = itemView.findViewById<TextView>(R.id.tv_msg_time_info)
        private val readTipsView: View = itemView.findViewById(R.id.view_read_tips)
        private val feedContentView: TextView = itemView.findViewById<TextView>(R.id.text_feed_content)
        private val replyButton: TextView = itemView.findViewById<TextView>(R.id.text_reply_comment)
        private lateinit var item: ChirpMessageItem

        init {
            userImageView.setOnClickListener { v -> onUserImageClick(v) }
            userNameView.setOnClickListener { v -> onUserNameClick(v) }
            replyButton.setOnClickListener { v -> onReplyClick(v) }
            itemView.setOnLongClickListener { v -> onItemLongClick(v) }
            itemView.clickWithTrigger { v -> onItemClicked(v) }
        }

        /**
         * Avatar and name taps both open the sender's page; nothing happens when the message has
         * no sender.
         */
        private fun onUserImageClick(v: View) {
            if (item.senderInfo != null) {
                openUserPage(item.senderInfo.userType, item.senderInfo.userId)
            }
        }

        private fun onUserNameClick(v: View) {
            if (item.senderInfo != null) {
                openUserPage(item.senderInfo.userType, item.senderInfo.userId)
            }
        }

        /**
         * Returns early on a throttled fast click, on a message without a post, or when the
         * adapter's context is not a BaseActivity, because the reply fragment is shown through
         * that activity's fragment manager. It passes the post's itemId, the whole message and the
         * sender's nickname, or null when there is no sender.
         */
        private fun onReplyClick(v: View) {
            if (ClickThrottle.isFastClick()) {
                return
            }

            if (item.chirpInfo == null) {
                return
            }

            val ctx = context


            if (ctx is BaseActivity) {
                val fm = ctx.supportFragmentManager
                ChirpReplyCommentFragment.show(
                    fm,
                    item.chirpInfo.itemId,
                    item,
                    if (item.senderInfo != null) item.senderInfo.nickName else null
                )
            }


        }

        /**
         * Always returns true, so the long press is consumed and no click follows, whether or not
         * a listener is set.
         */
        private fun onItemLongClick(v: View): Boolean {
            if (longClickListener != null) {
                longClickListener?.invoke(itemView)
            }
            return true
        }

         /**
          * Row tap entry point; delegates with the currently bound item.
          */
         fun onItemClicked(v: View?) {
            onItemClicked(item)
        }

        /**
         * The analytics event and markAsRead run for every tap, including unsupported items,
         * before a destination is chosen. msgType -1 goes to a fixed route. Otherwise a post with
         * a non-empty itemId opens its detail, or failing that the sender's page opens. With
         * neither, the tap only marks the message read.
         */
        fun onItemClicked(msgItem: ChirpMessageItem?) {

            if (msgItem == null) {
                return
            }

            val params = Bundle()
            params.putString("message_type", getMessageTypeName(msgItem).toString() + "")
            params.putString("tab_name", getTabName().toString() + "")
            KanasReporter.reportOperationTaskWithParams("AI_MESSAGE_CARD", params)

            markAsRead(msgItem)


            if (msgItem.msgType == -1) {
                ServiceLocator.build("exampleapp://app/about_us").navigate(context)
                return
            }

            if (msgItem.chirpInfo != null && !TextUtils.isEmpty(msgItem.chirpInfo.itemId)) {
                openItemDetail(msgItem)
            } else if (msgItem.senderInfo != null) {
                openUserPage(msgItem.senderInfo.userType, msgItem.senderInfo.userId)
            }


        }

        /**
         * bindHeader must run first, because it assigns the item field that the click listeners
         * use.
         */
        fun bindItem(item: ChirpMessageItem) {
            bindHeader(item)
            bindFeedContent(item)
        }

        /**
         * Sets every header view on each bind because holders are recycled. The unread dot shows
         * while readTime is 0. The avatar is a fixed drawable for unsupported items, the sender's
         * image resized to 48dp when there is a sender, and otherwise INVISIBLE, which keeps its
         * space.
         */
        @SuppressLint("SetTextI18n")
        fun bindHeader(item: ChirpMessageItem) {
            this.item = item
            readTipsView.setVisibility(if ((item.readTime == 0L)) View.VISIBLE else View.GONE)
            if (item.msgType == -1) {
                userImageView.visibility = View.VISIBLE
                userImageView.setActualImageResource(R.drawable.bg_corner_f4f4fc)
            } else if (item.senderInfo != null) {
                userImageView.setVisibility(View.VISIBLE)
                userImageView.bindResizeUrl(item.senderInfo.headUrl, DisplayUtils.dpToPx(48f), DisplayUtils.dpToPx(48f))
            } else {
                userImageView.setVisibility(View.INVISIBLE)
            }


            commentDetailLayout.visibility = View.VISIBLE
            // The nickname is used only when both the sender and its nickname are non-null;
            // otherwise a fixed placeholder text is shown.
            userNameView.setText(if ((item.senderInfo != null) and (item.senderInfo?.nickName != null)) item.senderInfo?.nickName else "用户不存在")
            newUserIconView.setVisibility(View.GONE)
            // The action prefix comes first, and the comment body is appended after it when
            // buildCommentText returns one.
            actionTextView!!.text = buildActionText(item)
                .append(buildCommentText(item))
            ClickableTextHelper.apply(actionTextView)
            replyButton.setVisibility(if ((item.showReplyBtn)) View.VISIBLE else View.GONE)

            // createTime is converted to a Long. If that throws, the time falls back to now
            // instead of failing the bind.
            var time = System.currentTimeMillis()
            try {
                time = item.createTime.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val timeStr = DateUtils.formatRelativeTime(AppContext.getContext(), time)
            val timeStrBuilder = SpannableStringBuilder(timeStr)
            timeView.text = timeStrBuilder
            // MSG_READ_TYPE rows get 9dp of bottom padding under the action text; bindFeedContent
            // also hides the post block for these rows.
            if (item.msgType == MSG_READ_TYPE) {
                actionTextView.setPadding(0, 0, 0, DisplayUtils.dpToPx(9f))
            }
        }

        /**
         * Builds the quoted post as the author name plus a full-width colon, followed by the post
         * content. The name and each in-range mention are made clickable. A message without a post
         * shows a fixed placeholder text instead.
         */
        fun bindFeedContent(item: ChirpMessageItem?) {
            if (item!!.chirpInfo != null) {
                val nameStr =
                    if (item.chirpInfo != null && item.chirpInfo.authorInfo != null && item.chirpInfo.authorInfo.nickName != null) item.chirpInfo.authorInfo.nickName else ""
                val nameBuilder = SpannableStringBuilder("$nameStr：")
                // The name span covers the name and the colon: a 4-character name gives a span of
                // 0..5. An empty name leaves only an unstyled colon.
                if ((nameStr!!.length > 0)) {
                    nameBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (item.chirpInfo != null && item.chirpInfo.authorInfo != null) {
                                // The author's page is always opened with userType 1, so it goes
                                // to ChirperInfoDetailActivity whatever the author's own type.
                                openUserPage(
                                    1,
                                    item.chirpInfo.authorInfo.userId
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#8965FF")
                            ds.isUnderlineText = false
                        }
                    }, 0, nameStr.length + 1, 33)
                }
                val contentBuilder = SpannableStringBuilder(item.chirpInfo.content ?: "")
                // endIdx is inclusive, so each span runs from startIdx to endIdx + 1, and a
                // mention is skipped unless that end fits in the content. For content of length
                // 10, a mention at 6..9 ends at 10 and is kept; one at 6..10 would need 11 and is
                // dropped.
                for (atParam in item.chirpInfo.userAtMarkInfos.orEmpty()) {
                    val len = if ((item.chirpInfo.content != null)) item.chirpInfo.content.length else 0
                    if (atParam.startIdx <= len && atParam.endIdx + 1 <= len) {
                        contentBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                openUserPage(atParam.userType, atParam.userId)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#8965FF")
                                ds.isUnderlineText = false
                            }
                        }, atParam.startIdx, atParam.endIdx + 1, 33)
                    }
                }
                // Appending contentBuilder carries its spans across, shifted by the name's length,
                // so the mention offsets can stay relative to the content alone.
                feedContentView!!.text = nameBuilder.append(contentBuilder)
            } else {
                feedContentView!!.text = "帖子不存在"
            }
            ClickableTextHelper.apply(feedContentView)
            // The content view's parent is hidden for MSG_READ_TYPE rows and shown for all others,
            // including when the placeholder text is used.
            val parent = feedContentView.parent as? ViewGroup
            if (parent != null) {
                parent.visibility = if ((item.msgType == MSG_READ_TYPE)) View.GONE else View.VISIBLE
            }
        }

        /**
         * Returns an empty builder for -1, MSG_READ_TYPE, both topic types and MSG_ACCEPT_TYPE, or
         * when the comment is missing or empty. Otherwise it returns the comment content plus a
         * trailing space, with mentions checked against the same inclusive-endIdx bounds as the
         * post. The space sits at index len, so no mention can cover it.
         */
        fun buildCommentText(item: ChirpMessageItem): SpannableStringBuilder {
            var commentBuilder = SpannableStringBuilder()
            if ((item.msgType != -1) &&
                (item.msgType != MSG_READ_TYPE) &&
                (item.msgType != MSG_TOPIC_FANS_TYPE) &&
                (item.msgType != MSG_TOPIC_TRENDING_TYPE) &&
                (item.msgType != MSG_ACCEPT_TYPE) &&
                (item.cmtInfo != null) &&
                !TextUtils.isEmpty(item.cmtInfo.content)
            ) {
                commentBuilder = SpannableStringBuilder(item.cmtInfo.content + " ")
                for (atParam in item.cmtInfo.userAtMarkInfos) {
                    val len = if ((item.cmtInfo.content != null)) item.cmtInfo.content.length else 0
                    if (atParam.startIdx <= len && atParam.endIdx + 1 <= len) {
                        commentBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                openUserPage(atParam.userType, atParam.userId)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#8965FF")
                                ds.isUnderlineText = false
                            }
                        }, atParam.startIdx, atParam.endIdx + 1, 33)
                    }
                }
            }
            return commentBuilder
        }

        /**
         * Picks a fixed hint per msgType, and buildPrefixText decides whether that hint is used.
         * MSG_COMMENT_TYPE, MSG_REPLY_TYPE, MSG_CALL_TYPE, MSG_CALL_REPLY_LONG_TYPE and
         * MSG_SYS_NOTIFY_TYPE pass an empty hint, so their header is only the appended comment.
         * The last branch is reached for -1.
         */
        fun buildActionText(item: ChirpMessageItem): SpannableStringBuilder {
            var builder: SpannableStringBuilder
            when (item.msgType) {
                MSG_READ_TYPE -> builder = buildPrefixText("关注了你的分身", item)
                MSG_ACCEPT_TYPE -> builder = buildPrefixText("有人@了你，快来看看～", item)
                MSG_COMMENT_TYPE, MSG_REPLY_TYPE -> builder = buildPrefixText("", item)
                MSG_TOPIC_FANS_TYPE -> builder = buildPrefixText("赞了这个帖子", item)
                MSG_TOPIC_TRENDING_TYPE -> builder = buildPrefixText("赞了你的评论", item)
                MSG_CALL_TYPE -> builder = buildPrefixText("", item)
                MSG_CALL_REPLY_TYPE -> builder = buildPrefixText("", item)
                MSG_CALL_REPLY_LONG_TYPE, MSG_SYS_NOTIFY_TYPE -> builder = buildPrefixText("", item)
                else -> builder = buildPrefixText("不支持的消息类型", item)
            }
            return builder
        }

        /**
         * Acts only while readTime is 0, so repeat taps do nothing. The local stamp and the
         * ChirpMsgHasReadEvent post happen before the request and are not undone if
         * markMessageRead fails; the error is only logged. The request runs on the IO scheduler
         * and is observed on the main thread. Its Disposable is dropped, and the CheckResult lint
         * warning for that is suppressed.
         */
        @SuppressLint("CheckResult")
        fun markAsRead(item: ChirpMessageItem) {
            if (item.readTime == 0L) {
                item.readTime = System.currentTimeMillis()
                val params: MutableMap<String, String> = HashMap()
                params["msgId"] = item.msgId
                EventBus.getDefault().post(ChirpMsgHasReadEvent(item.msgId))
                ChirperDataClient.dataClient.markMessageRead(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { none: NONE? -> onMarkReadSuccess(none) }, Consumer { throwable: Throwable? -> onMarkReadError(throwable) })
            }
        }

        /**
         * Nothing to do on success: readTime was already set before the request.
         */
        private fun onMarkReadSuccess(none: NONE?) {}

        private fun onMarkReadError(throwable: Throwable?) {
            AppLog.logger.error(throwable)
        }

        fun buildPrefixText(hint: String?, item: ChirpMessageItem): SpannableStringBuilder {
            if ((item.msgType == MSG_READ_TYPE) || (item.msgType == MSG_TOPIC_FANS_TYPE) || (item.msgType == MSG_TOPIC_TRENDING_TYPE)) {
                val builder = SpannableStringBuilder(if (TextUtils.isEmpty(item.content)) hint else item.content)
                return builder
            } else if (item.msgType == MSG_CALL_REPLY_TYPE) {
                val builder = SpannableStringBuilder("回复")
                val nickName = if ((item.cmtInfo != null) && (item.cmtInfo.replyTo != null) &&
                    (item.cmtInfo.replyTo!!.authorInfo != null) && (item.cmtInfo.replyTo!!.authorInfo.nickName != null)
                ) item.cmtInfo.replyTo!!.authorInfo.nickName else ""
                if (nickName!!.length > 0) {
                    val atStr = SpannableString("@$nickName：")
                    atStr.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (item.cmtInfo != null && item.cmtInfo.replyTo != null && item.cmtInfo.replyTo!!.authorInfo != null) {
                                openUserPage(
                                    item.cmtInfo.replyTo!!.authorInfo.userType,
                                    item.cmtInfo.replyTo!!.authorInfo.userId
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#8965FF")
                            ds.isUnderlineText = false
                        }
                    }, 0, nickName.length + 1, 33)
                    builder.append(atStr)
                } else {
                    builder.append("：")
                }
                return builder
            } else {
                val builder = SpannableStringBuilder(hint)
                return builder
            }
        }

        /**
         * Marks read before navigating. When called from onItemClicked the item is already marked,
         * so this call does nothing.
         */
        fun openItemDetail(item: ChirpMessageItem) {
            markAsRead(item)
            ChirpDetailNavigator.open(context, item)
        }

        /**
         * Throttled fast clicks are ignored. userType 0 routes to the user center with userId as a
         * parameter, 1 opens ChirperInfoDetailActivity, and any other value does nothing.
         */
        fun openUserPage(userType: Int, userId: String) {

            if (ClickThrottle.isFastClick()) {
                return
            }

            if (userType == 0) {
                ServiceLocator.build("exampleapp://user/user_center")
                    .withParam("userId", userId)
                    .navigate(context)
            } else if (userType == 1) {
                ChirperInfoDetailActivity.startWithId(context, userId)
            }
        }
    }

    /**
     * Holds the blank view created for view type 1; onBindViewHolder never binds it.
     */
    class EmptyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView)

    /**
     * msgType values with their own handling. -1 is not among them; getItemViewType assigns it to
     * unknown values.
     */
    companion object {
        const val MSG_READ_TYPE: Int = 0
        const val MSG_ACCEPT_TYPE: Int = 1
        const val MSG_COMMENT_TYPE: Int = 2
        const val MSG_REPLY_TYPE: Int = 3
        const val MSG_TOPIC_FANS_TYPE: Int = 4
        const val MSG_TOPIC_TRENDING_TYPE: Int = 5
        const val MSG_CALL_TYPE: Int = 6
        const val MSG_CALL_REPLY_TYPE: Int = 7
        const val MSG_CALL_REPLY_LONG_TYPE: Int = 8
        const val MSG_SYS_NOTIFY_TYPE: Int = 9
    }
}
