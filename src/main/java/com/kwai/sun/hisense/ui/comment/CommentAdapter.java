/*
 * Backs a RecyclerView of feed comments. A model of root comments and a map of comments by id is
 * flattened into a display list, which may start with a summary header, and each row gets one of
 * five holder kinds chosen from the item's contentAssistType and contentType. Full loads and page
 * appends go through updateList. Edits in place, such as deletions, folding or newly loaded
 * replies, change the model and then call refreshDiff, which rebuilds the list and lets DiffUtil
 * send only the changes. Voice-barrage rows play audio through the shared detail player and keep
 * the playing comment, pause state and progress in adapter fields, so a recycled holder can
 * restore them on bind.
 */
package com.kwai.sun.hisense.ui.comment;

import android.animation.Animator;
import tracking.EventTracker;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.base.tracker.page.PageParamProvider;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentDetailList;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.comment.data.CommentListItem;
import com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentOffsetUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.CommentPickUpdateEvent;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.im.text.DescTextBinder;
import app.feedbutton.TextDisplayHelper;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.view.CenterImageSpan;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.BarrageSwitchManager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.ClipboardUtils;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.GsonUtils;
import app.feedbutton.OptionMenuPopup;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the data source for the scroll-based auto logger through getList, which returns
 * the same live items list that the adapter displays.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AutoLogLinearLayoutOnScrollListener.DataListProvider<CommentItem> {
    /**
     * Receives row actions such as like, reply, delete, complain and pin. Every caller checks it
     * for null, so with no listener set those taps do nothing.
     */
    private CommentClickListener clickListener;
    /**
     * Holder currently showing the loaded voice barrage. It is held weakly so a discarded holder
     * can be collected. When the holder is gone, stopPlayback clears the shared fields directly
     * instead.
     */
    private WeakReference<CommentViewHolder> playingHolder;
    /**
     * Used for inflation and resources, and cast to AppCompatActivity to get the activity-scoped
     * BarrageViewModel. Any other kind of Context fails that cast.
     */
    private final Context context;
    /**
     * Source model holding root comments and a map of comments keyed by id as a string.
     * refreshDiff rebuilds the display list from it, so structural edits must be made here before
     * calling it.
     */
    private final CommentListItem listItem = new CommentListItem();
    /**
     * Flattened list that is actually displayed, with the header included, so an index in it
     * equals the adapter position.
     */
    private final List<CommentItem> items = new ArrayList<>();
    /**
     * Ids of comments whose object stayed the same while their content changed. refreshDiff
     * reports them as changed so DiffUtil rebinds them, then empties the set.
     */
    private final Set<Long> changedIds = new HashSet<>();
    private final DiffCallback diffCallback = new DiffCallback();
    /**
     * Play state is shared by all voice holders, because the holder that started a sound may be
     * recycled or rebound. playingId is the negated comment id, or 0 when nothing is loaded.
     * playing separates play from pause, and playProgress is the last progress the player
     * reported.
     */
    private boolean playing;
    private long playingId;
    private int playProgress;
    /**
     * Fixed at construction. 0 enables the summary header, and 1 makes the expand-row click logs
     * report the danmu variant.
     */
    private final int commentType;
    /**
     * Must be set before the first load or diff, because the header check, the long-press menus
     * and barrage building all dereference it.
     */
    private FeedInfo feedInfo;
    /**
     * Supplies page parameters for the pick, preview and play click logs. The voice holder reads
     * it without a null check.
     */
    private PageParamProvider pageInfo;

    public CommentAdapter(Context context, int commentType) {
        this.context = context;
        this.commentType = commentType;
    }

    /**
     * The adapter only reports these actions. Any change to the model, and the refresh that
     * follows, is left to the implementer.
     */
    public interface CommentClickListener {
        void complain(CommentItem item);

        void delete(CommentItem item);

        void onLike(CommentItem item);

        void onReplyMore(CommentItem item);

        void onReplyTo(CommentItem item);

        void pinTop(CommentItem item);
    }

    /**
     * Adapter-wide busy flag that lets only one pick, preview or playback download run at a time.
     * The matching completion callbacks clear it.
     */
    private boolean barrageLoading;
    private IBarrageListener barrageListener;

    public interface IBarrageListener {
        void onPreviewBarrage();
    }

    public void setBarrageListener(IBarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setPageInfo(PageParamProvider pageInfo) {
        this.pageInfo = pageInfo;
    }

    public CommentListItem getListItem() {
        return listItem;
    }

    /**
     * Call this before the model edit and the refreshDiff call that should redraw the comment. It
     * only has an effect while the same CommentItem object is still in the list.
     */
    public void markChanged(long cmtId) {
        changedIds.add(cmtId);
    }

    /**
     * Rebuilds the display list from listItem and lets DiffUtil dispatch fine-grained inserts,
     * removals and changes. Move detection is off, so a reordered row appears as a removal plus an
     * insertion. Returns without doing anything when the model yields no list.
     */
    public void refreshDiff() {
        List<CommentItem> newList = listItem.getList();
        if (newList == null) {
            return;
        }
        // A fresh header object is created on every call. Because rows are matched by identity,
        // the header always counts as replaced and is rebound.
        addHeaderIfNeeded(newList);
        // The callback holds a reference to items itself, not a copy, so the diff must be
        // calculated before items is cleared below.
        diffCallback.setOldList(items);
        diffCallback.setNewList(newList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, false);
        items.clear();
        items.addAll(newList);
        // Dispatched only after items holds the new list, so the adapter already reports the new
        // contents while RecyclerView applies the updates.
        result.dispatchUpdatesTo(this);
        // Cleared afterwards so that each marked id forces exactly one rebind.
        changedIds.clear();
    }

    /**
     * When isLoadMore is false it replaces the data; otherwise it appends a page. Either way
     * everything is redrawn with notifyDataSetChanged rather than a diff. A null list is ignored.
     */
    public void updateList(CommentListItem list, boolean isLoadMore) {
        if (list == null) {
            return;
        }
        if (!isLoadMore) {
            listItem.rootCmts.clear();
            listItem.cmtMap.clear();
            items.clear();
            // The new data set may not contain the playing comment, so voice playback is stopped
            // before the old rows disappear.
            stopPlayback();
        }

        listItem.rootCmts.addAll(list.rootCmts);
        listItem.cmtMap.putAll(list.cmtMap);
        // Only the incoming page is appended to items, with no rebuild. For example, with 20 rows
        // shown and a page of 10, items grows to 30, while rootCmts and cmtMap collect the entries
        // of both pages.
        List<CommentItem> newList = list.getList();
        if (newList != null) {
            if (!isLoadMore) {
                // On a fresh load the header is inserted at index 0 of the emptied items, before
                // the page is added. Appended pages get no header.
                addHeaderIfNeeded(items);
            }
            items.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts a synthetic item with contentAssistType 103 at index 0 of the list it is given,
     * changing that list. getItemViewType maps that type to view type 1, which creates the
     * description holder.
     */
    public void addHeaderIfNeeded(List<CommentItem> items) {
        if (hasSummaryHeader()) {
            CommentItem header = new CommentItem();
            header.contentAssistType = 103;
            items.add(0, header);
        }
    }

    public List<CommentItem> getItems() {
        return items;
    }

    /**
     * Returns the same live list as getItems, so callers see later changes.
     */
    @Override
    public List<CommentItem> getList() {
        return items;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CommentViewHolder) {
            EventBus.getDefault().register(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CommentViewHolder) {
            EventBus.getDefault().unregister(holder);

            Log.e("commentFragment", "adapter onViewDetachedFromWindow:    " + holder);
        }
    }

    // View types: 1 summary, 3 voice barrage, 4 reply, 10 expand/collapse, anything else text comment
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2, which getItemViewType returns for root comments without voice, has no case
        // here and falls through to the text holder below.
        switch (viewType) {
            case 1: {
                return new DescViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_comment_desc, parent, false));
            }
            case 3: {
                return new CommentViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_comment_barrage, parent, false));
            }
            case 4: {
                return new HighlightViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_comment_sub_text, parent, false));
            }
            case 10: {
                return new ExpandViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_comment_expand_operation, parent, false));
            }

        }
        return new CommentTextViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_comment_text, parent, false));
    }

    /**
     * Reads the holder's current adapter position instead of the position argument. The instance
     * checks do not exclude each other: the voice and text holders both pass the ReplyViewHolder
     * check because they extend it. The description holder ignores the item and binds the feed
     * summary.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int realPosition = holder.getAdapterPosition();
        CommentItem comment = getItemAt(realPosition);
        if (holder instanceof DescViewHolder) {
            ((DescViewHolder) holder).bind(feedInfo);
        }
        if (holder instanceof ReplyViewHolder) {
            ((ReplyViewHolder) holder).bind(comment);
        }
        if (holder instanceof HighlightViewHolder) {
            ((HighlightViewHolder) holder).bind(comment);
        }
        if (holder instanceof ExpandViewHolder) {
            ((ExpandViewHolder) holder).bind(comment);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Root comments (100) give 3 when contentType is 1 and 2 otherwise, replies (101) give 4, and
     * expand rows (102) give 10. A null item, the header's 103 and any other value give 1. For
     * example, a root comment with contentType 1 gives 3, which creates a CommentViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        CommentItem item = getItemAt(position);
        if (item == null) {
            return 1;
        }
        if (item.contentAssistType == 100) {
            return item.contentType == 1 ? 3 : 2;
        }
        if (item.contentAssistType == 101) {
            return 4;
        }
        if (item.contentAssistType == 102) {
            return 10;
        }
        return 1;
    }

    /**
     * No bounds check is made, so an out-of-range position throws from the list.
     */
    private CommentItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * The header appears only for commentType 0 with a non-empty feed summary. feedInfo must
     * already be set, or this call throws.
     */
    private boolean hasSummaryHeader() {
        return commentType == 0 && !TextUtils.isEmpty(feedInfo.getSummary());
    }

    public void setClickListener(CommentClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Finds the comment by id, copies the new count and liked flag onto it, and rebinds its row.
     * Does nothing when the comment is not in the displayed list.
     */
    public void onCommentLikeUpdate(CommentLikeUpdateEvent event) {
        int index = indexOfComment(event.commentId);
        if (index < 0) {
            return;
        }
        items.get(index).likeCnt = event.count;
        items.get(index).like = event.liked;
        // A non-null payload lets the item animator reuse the same holder. Only the two-argument
        // onBindViewHolder is overridden here, so the whole row is rebound.
        notifyItemChanged(toAdapterPosition(index), "payload");
    }

    /**
     * Sets pickType to 1 when picked and 0 otherwise. The voice holder's bind shows this as the
     * selected pick button and the picked tag. Comments without barrage info are ignored.
     */
    public void onCommentPickUpdate(CommentPickUpdateEvent event) {
        int index = indexOfComment(event.commentId);
        if (index < 0 || items.get(index).danmuInfo == null) {
            return;
        }
        if (event.picked) {
            items.get(index).danmuInfo.pickType = 1;
        } else {
            items.get(index).danmuInfo.pickType = 0;
        }
        notifyItemChanged(toAdapterPosition(index), "payload");
    }

    /**
     * Stores the new start time without notifying the adapter, because nothing the row binds
     * displays it.
     */
    public void onCommentOffsetUpdate(CommentOffsetUpdateEvent event) {
        int index = indexOfComment(event.commentId);
        if (index < 0 || items.get(index).danmuInfo == null) {
            return;
        }
        items.get(index).danmuInfo.startTime = event.startTime;
    }

    /**
     * Checks every row, because one user can have several comments in the list, and rebinds each
     * match.
     */
    public void onFollowUpdate(FollowEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(event.mTargetUserId, items.get(i).userId)) {
                items.get(i).followed = event.isFollowed;
                notifyItemChanged(toAdapterPosition(i), "payload");
            }
        }
    }

    /**
     * Identity mapping: items already includes the header, so an index in it is already the
     * adapter position.
     */
    public int toAdapterPosition(int index) {
        return index;
    }

    /**
     * Unknown ids are ignored.
     */
    public void removeCommentById(long cmtId) {
        int index = indexOfComment(cmtId);
        if (index < 0) {
            return;
        }
        removeComment(items.get(index));
    }

    /**
     * Linear search by cmtId over the displayed items. Returns the first match, or -1 when there
     * is none.
     */
    public int indexOfComment(long cmtId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).cmtId == cmtId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stops and clears any barrage state for the comment, removes it from the model according to
     * its kind, then lets refreshDiff rebuild the rows. Root comments are removed from rootCmts by
     * their id as a string. A reply is removed from its root's replies and loaded list, and the
     * root's reply count drops by one. Always returns true.
     */
    public boolean removeComment(CommentItem item) {
        clearBarrageFor(item.cmtId);
        if (item.contentAssistType == 100) {
            listItem.rootCmts.remove(String.valueOf(item.cmtId));
        } else if (item.contentAssistType == 101) {
            item.rootCommentItem.replies.remove(String.valueOf(item.cmtId));
            if (item.rootCommentItem.addedCommentList != null) {
                item.rootCommentItem.addedCommentList.remove(item);
            }
            item.rootCommentItem.replyCnt--;
        }
        refreshDiff();
        return true;
    }

    /**
     * The barrage view model works on the common comment model: the comment is carried over by
     * its JSON fields (both models read the same server JSON).
     */
    static VoiceBarrage newCommentBarrage(FeedInfo feedInfo, CommentItem comment) {
        // Serializes this comment model to JSON and parses it back as the common comment class, so
        // any field the two classes share by JSON name carries over.
        com.zalmevik.features.feed.main.comment.data.CommentItem common = GsonUtils.getGson().fromJson(
                comment.toJson(), com.zalmevik.features.feed.main.comment.data.CommentItem.class);
        // When the feed has no author info, the author id passed is an empty string instead of
        // null.
        VoiceBarrage barrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
                feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", common);
        barrage.setFromType(VoiceBarrage.FromType.COMMENT);
        return barrage;
    }

    /**
     * Playback ids are negated, hence the abs. For comment 42, playingId is -42 and Math.abs gives
     * 42, so a match stops playback before the comment is dropped from the barrage manager.
     */
    private void clearBarrageFor(long id) {
        if (Math.abs(playingId) == id) {
            stopPlayback();
        }
        // The view model is scoped to the hosting activity, so the adapter and all holders share
        // one instance.
        BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
        viewModel.removeFromManager(id);
    }

    /**
     * Stops the loaded voice and clears the shared play state; does nothing when playingId is 0.
     * If the recorded holder is still alive it resets itself, which also redraws its progress bar
     * and button. Otherwise only the fields are cleared.
     */
    public void stopPlayback() {
        if (playingId != 0) {
            stopVoiceBarrage(playingId);

            if (playingHolder != null && playingHolder.get() != null) {
                playingHolder.get().resetPlayState();
            } else {
                playProgress = 0;
                playing = false;
                playingId = 0;
                playingHolder = null;
            }
        }
    }

    /**
     * Stops the voice in the shared player, then unmutes barrages and restores their view to
     * whatever the barrage switch allows. This undoes the mute and forced close applied while a
     * voice plays.
     */
    private void stopVoiceBarrage(long id) {
        DetailPlaybackManager.getInstance().getPlayer().stopVoice(id);
        BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
        viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
        viewModel.setViewStatus(BarrageSwitchManager.INSTANCE.isBarrageEnabled() ? BarrageState.ViewStatus.OPEN
                : BarrageState.ViewStatus.CLOSE);
    }

    /**
     * Rows are compared by object identity, not by id, so a new object for the same comment shows
     * up as a removal plus an insertion.
     */
    private class DiffCallback extends DiffUtil.Callback {
        private List<CommentItem> oldList;
        private List<CommentItem> newList;

        public void setOldList(List<CommentItem> oldList) {
            this.oldList = oldList;
        }

        public void setNewList(List<CommentItem> newList) {
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            // Also guards against nulls and out-of-range positions, returning false in those
            // cases.
            return oldList != null && oldPos < oldList.size()
                    && newList != null && newPos < newList.size()
                    && oldList.get(oldPos) == newList.get(newPos);
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            return isSameComment(oldPos, newPos);
        }

        /**
         * Used as areContentsTheSame. It fails on out-of-range positions, and it also fails for an
         * identical object whose id was marked through markChanged.
         */
        public boolean isSameComment(int oldPos, int newPos) {
            if (oldList == null || oldPos >= oldList.size()
                    || newList == null || newPos >= newList.size()) {
                return false;
            }
            CommentItem oldItem = oldList.get(oldPos);
            CommentItem newItem = newList.get(newPos);
            // Example: after markChanged(42), the object for comment 42 is reported as changed and
            // rebound, even though it is the same instance.
            if (oldItem == newItem && !changedIds.contains(newItem.cmtId)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Header row showing the feed author's avatar, nickname and summary. When the feed has no
     * author info, bind returns before touching any view.
     */
    public static class DescViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView message;
        ImageView avatar;
        TextView userName;

        public DescViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_message);
            avatar = itemView.findViewById(R.id.iv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }

        public void bind(FeedInfo feedInfo) {
            if (feedInfo.getAuthorInfo() == null) {
                return;
            }

            ImageLoader.loadUserPhoto(avatar.getContext(), avatar, feedInfo.getAuthorInfo().getHeadUrl());
            userName.setText(feedInfo.getAuthorInfo().getNickname());
            TextDisplayHelper.bindFeedSummary(message, feedInfo);
        }
    }

    /**
     * Row for a reply, view type 4. It keeps its own click, long-press and fade-out logic, looking
     * up its views by ids different from those in ReplyViewHolder, and it shows the reply target
     * after the relative time.
     */
    public class HighlightViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView userName;
        View background;
        EmojiTextView message;
        TextView messageTime;
        TextView favorText;
        ImageView favorIcon;

        View authorTag;
        CommentItem item;

        /**
         * Taps are debounced. The like icon and count report onLike, the avatar and name open the
         * user's page and log the click, and any other view, including the row itself, starts a
         * reply to this item.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isRapidClick()) {
                    return;
                }
                if (v.getId() == R.id.iv_favor || v.getId() == R.id.tv_favor) {
                    if (CommentAdapter.this.clickListener != null) {
                        CommentAdapter.this.clickListener.onLike(item);
                    }
                } else if (v.getId() == R.id.iv_avatar_quick_insert || v.getId() == R.id.tv_user_name_quick_insert) {
                    UserCenterActivity.show(v.getContext(), item.userId);
                    EventTracker.logUserHeadClick(item.userId, "COMMENT_WINDOW", null, null, null);
                } else {
                    if (CommentAdapter.this.clickListener != null) {
                        CommentAdapter.this.clickListener.onReplyTo(item);
                    }
                }
            }
        };

        public HighlightViewHolder(View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.v_animate_quick_background);
            avatar = itemView.findViewById(R.id.iv_avatar_quick_insert);
            userName = itemView.findViewById(R.id.tv_user_name_quick_insert);
            authorTag = itemView.findViewById(R.id.vw_tag_author_quick_insert);
            favorText = itemView.findViewById(R.id.tv_favor);
            favorText.setTypeface(FontManager.getOswaldMediumFor(null));
            favorIcon = itemView.findViewById(R.id.iv_favor);
            message = itemView.findViewById(R.id.tv_message_quick_insert);
            messageTime = itemView.findViewById(R.id.tv_message_time_quick_insert);

            itemView.setOnLongClickListener(longClickListener);
            itemView.setOnClickListener(clickListener);
            avatar.setOnClickListener(clickListener);
            userName.setOnClickListener(clickListener);
            favorText.setOnClickListener(clickListener);
            favorIcon.setOnClickListener(clickListener);
        }

        /**
         * Stores the item for the listeners, then fills in the avatar, name, author tag, message,
         * time and like state. A null item is skipped, and the previous content stays in place.
         */
        public void bind(CommentItem item) {
            if (item == null) {
                return;
            }

            this.item = item;
            ImageLoader.loadUserPhoto(avatar.getContext(), avatar, item.getHeadUrl());
            userName.setText(item.nickName);
            authorTag.setVisibility(item.author ? View.VISIBLE : View.GONE);

            DescTextBinder.bindComment(message, item);

            String messageTimeText =
                    DateUtils.getRelativeTimeSpan(HisenseApplication.getAppContext(), item.createTime);
            // A reply aimed at a specific user gets that user's name appended after the relative
            // time.
            if (!TextUtils.isEmpty(item.replyToUid)) {
                messageTimeText += " · 回复@";
                messageTimeText += item.replyToName;
            }
            messageTime.setText(messageTimeText);

            // Zero likes show a text label instead of the number 0.
            if (item.likeCnt == 0) {
                favorText.setText("赞");
            } else {
                favorText.setText(String.valueOf(item.likeCnt));
            }
            if (item.like) {
                favorIcon.setImageResource(R.drawable.icon_universal_light_like_selected);
            } else {
                favorIcon.setImageResource(R.drawable.icon_universal_light_like_normal);
            }

            // Logged on every bind, so scrolling the row back into view logs it again.
            EventTracker.logUserHeadShow(item.userId, "COMMENT_DETAIL");
        }

        /**
         * Shows the highlight layer at full opacity, waits 4000 ms, fades it to transparent over
         * 1000 ms and then sets it to GONE, so it disappears five seconds after the call.
         */
        public void fadeOutBackground() {
            background.setVisibility(View.VISIBLE);
            background.setAlpha(1f);
            ViewPropertyAnimator animate = background.animate();
            animate.alpha(0f)
                    .setDuration(1000)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            background.setVisibility(View.GONE);
                        }
                    })
                    .setStartDelay(4000)
                    .start();
        }

        /**
         * Field initializers run before the constructor body, so this listener is already set when
         * the constructor attaches it. The menu offers copy for contentType 0, complain when the
         * item belongs to someone else, and delete when the current user wrote it or owns the
         * feed. For example, the feed author long-pressing their own text reply gets copy and
         * delete. The popup opens only when there is at least one option, and the long press is
         * always consumed.
         */
        protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<OptionMenuPopup.OptionItem> options = new ArrayList<>();
                if (item.contentType == 0) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_copy),
                            view -> copy(view)));
                }
                String curUserId = UserInfoStore.getInstance().getUserId();
                if (!TextUtils.equals(item.userId, curUserId)) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain),
                            view -> complain(view)));
                }
                // Reads the feed's author info without a null check, so the feed must have an
                // author.
                if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), curUserId)
                        || TextUtils.equals(item.userId, curUserId)) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete),
                            view -> delete(view)));
                }
                if (options.size() > 0) {
                    OptionMenuPopup.show(v, options);
                }
                return true;
            }

            private void copy(View v) {
                ClipboardUtils.copyToClipboard(item.content);
            }

            private void complain(View v) {
                if (CommentAdapter.this.clickListener != null) {
                    CommentAdapter.this.clickListener.complain(item);
                }
            }

            private void delete(View v) {
                if (CommentAdapter.this.clickListener != null) {
                    CommentAdapter.this.clickListener.delete(item);
                }
            }
        };
    }


    /**
     * Shared base for root-comment rows, both text and voice. It binds the common part of the row
     * (avatar, name, author tag, time and likes) and handles taps and long presses. Subclasses
     * bind the message and supply the view the long-press menu anchors to.
     */
    public abstract class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView messageTime;

        TextView likeText;
        ImageView likeIcon;

        View authorTag;
        CommentItem comment;
        View highlightBackground;

        /**
         * Same routing as the reply row, using this layout's ids: the like views report onLike,
         * the avatar or name opens the profile, and anything else starts a reply.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isRapidClick()) {
                    return;
                }
                if (v.getId() == R.id.iv_favor || v.getId() == R.id.tv_favor) {
                    if (CommentAdapter.this.clickListener != null) {
                        CommentAdapter.this.clickListener.onLike(comment);
                    }
                } else if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_user_name) {
                    UserCenterActivity.show(context, comment.userId);
                    EventTracker.logUserHeadClick(comment.userId, "COMMENT_WINDOW", null, null, null);
                } else {
                    if (CommentAdapter.this.clickListener != null) {
                        CommentAdapter.this.clickListener.onReplyTo(comment);
                    }
                }
            }
        };

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
            authorTag = itemView.findViewById(R.id.tg_user);
            messageTime = itemView.findViewById(R.id.tv_message_time);
            likeText = itemView.findViewById(R.id.tv_favor);
            likeText.setTypeface(FontManager.getOswaldMediumFor(context));
            likeIcon = itemView.findViewById(R.id.iv_favor);
            highlightBackground = itemView.findViewById(R.id.v_animate_background);

            itemView.setOnClickListener(clickListener);
            avatar.setOnClickListener(clickListener);
            userName.setOnClickListener(clickListener);
            likeText.setOnClickListener(clickListener);
            likeIcon.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
        }

        /**
         * Same five-second highlight as the reply row: fully shown for 4000 ms, then a 1000 ms
         * fade, then GONE.
         */
        public void fadeOutBackground() {
            highlightBackground.setVisibility(View.VISIBLE);
            highlightBackground.setAlpha(1f);
            ViewPropertyAnimator animate = highlightBackground.animate();
            animate.alpha(0f)
                    .setDuration(1000)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            highlightBackground.setVisibility(View.GONE);
                        }
                    })
                    .setStartDelay(4000)
                    .start();
        }

        /**
         * Does not bind the message. Subclasses call this first and then fill their own message
         * view.
         */
        public void bind(CommentItem item) {
            this.comment = item;
            ImageLoader.loadUserPhoto(avatar.getContext(), avatar, item.getHeadUrl());
            userName.setText(item.nickName);
            authorTag.setVisibility(item.author ? View.VISIBLE : View.GONE);
            messageTime.setText(DateUtils.getRelativeTimeSpan(HisenseApplication.getAppContext(), item.createTime));

            if (item.likeCnt == 0) {
                likeText.setText("赞");
            } else {
                likeText.setText(String.valueOf(item.likeCnt));
            }
            if (item.like) {
                likeIcon.setImageResource(R.drawable.icon_universal_light_like_selected);
            } else {
                likeIcon.setImageResource(R.drawable.icon_universal_light_like_normal);
            }

            // Logged with the comment-window source, while reply rows log the comment-detail
            // source.
            EventTracker.logUserHeadShow(item.userId, "COMMENT_WINDOW");
        }

        /**
         * Same menu rules as the reply row, plus a pin or unpin entry for the feed author,
         * labelled from the current pinTop state. The popup anchors to getMessageView, which is
         * the text for text rows and the barrage area for voice rows.
         */
        protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<OptionMenuPopup.OptionItem> options = new ArrayList<>();
                if (comment.contentType == 0) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_copy),
                            view -> copy(view)));
                }
                String curUserId = UserInfoStore.getInstance().getUserId();
                if (!TextUtils.equals(comment.userId, curUserId)) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain),
                            view -> complain(view)));
                }
                if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), curUserId)
                        || TextUtils.equals(comment.userId, curUserId)) {
                    options.add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete),
                            view -> delete(view)));
                }
                if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), curUserId)) {
                    options.add(new OptionMenuPopup.OptionItem(comment.pinTop ? "取消置顶" : "置顶",
                            view -> pinTop(view)));
                }
                if (options.size() > 0) {
                    OptionMenuPopup.show(getMessageView(), options);
                }
                return true;
            }

            private void copy(View v) {
                ClipboardUtils.copyToClipboard(comment.content);
            }

            private void complain(View v) {
                if (CommentAdapter.this.clickListener != null) {
                    CommentAdapter.this.clickListener.complain(comment);
                }
            }

            private void delete(View v) {
                if (CommentAdapter.this.clickListener != null) {
                    CommentAdapter.this.clickListener.delete(comment);
                }
            }

            private void pinTop(View v) {
                if (CommentAdapter.this.clickListener != null) {
                    CommentAdapter.this.clickListener.pinTop(comment);
                }
            }
        };

        protected abstract View getMessageView();
    }

    /**
     * Root comment row without voice, view type 2.
     */
    public class CommentTextViewHolder extends ReplyViewHolder {
        EmojiTextView messageView;

        public CommentTextViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_message);
        }

        @Override
        protected View getMessageView() {
            return messageView;
        }

        /**
         * A pinned comment gets a marker prefixed to its text, and the marker is later replaced by
         * the pin image. Only the first occurrence of each marker becomes an image, and any later
         * ones stay as plain text. The gift image is drawn at 20 by 20 dp.
         */
        @Override
        public void bind(CommentItem item) {
            super.bind(item);
            String content = item.content;
            if (item.pinTop) {
                content = "[:IMV_TOP] " + content;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            int giftIndex = content.indexOf("[:IMV_GIFT]");
            if (giftIndex >= 0) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.icon_feed_card_gift_colorful);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
                    builder.setSpan(new CenterImageSpan(drawable, ""), giftIndex,
                            giftIndex + "[:IMV_GIFT]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The search runs on the possibly prefixed text, so for a pinned comment the marker is
            // found at index 0. The pin image is 38 by 14 dp. The branch taken decides the last
            // argument passed to bindCommentSpan: 11 when the marker is present, 0 otherwise.
            int pinTopIndex = content.indexOf("[:IMV_TOP]");
            if (pinTopIndex >= 0) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.icon_comment_author_pin_top);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.dpToPx(38.0F), ScreenUtils.dpToPx(14.0F));
                    builder.setSpan(new CenterImageSpan(drawable, ""), pinTopIndex,
                            pinTopIndex + "[:IMV_TOP]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                DescTextBinder.bindCommentSpan(messageView, item, builder, 11);
            } else {
                DescTextBinder.bindCommentSpan(messageView, item, builder, 0);
            }
        }
    }

    /**
     * Root comment carrying a voice barrage, view type 3. It adds voice play, pause and resume
     * through the shared detail player, picking by the feed author, preview by the comment's
     * writer, and a first-pick guide animation. Its play state lives in adapter fields so it
     * survives recycling.
     */
    public class CommentViewHolder extends ReplyViewHolder {

        View barrageArea;
        View playPauseButton;
        ProgressBar barrageProgress;
        TextView durationText;
        View pickedTag;
        ImageView pinTopIcon;
        TextView previewButton;
        TextView pickButton;

        ProgressBar pickLoading;
        ProgressBar playLoading;

        KwaiLottieAnimationView firstPickView;

        /**
         * Taps are debounced and dispatched by view id. Every action first requires barrage info
         * with audio and shows a toast otherwise.
         */
        private final View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isRapidClick()) {
                    return;
                }
                // For a comment not yet picked: pauses the video, asks the view model whether
                // picking is allowed (1 means yes), then picks asynchronously while showing the
                // spinner and holding barrageLoading. Any other result code becomes an error
                // toast. A comment already picked is unpicked without the spinner or busy flag.
                if (v.getId() == R.id.tv_comment_pick_operation) {
                    if (comment.danmuInfo == null || comment.danmuInfo.audioInfo == null) {
                        ToastUtil.showToast("弹幕找不到了");
                        return;
                    }
                    BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
                    VoiceBarrage barrage = newCommentBarrage(feedInfo, comment);

                    // Logs pick or cancel_pick based on the state before the tap.
                    FeedLogHelper.clickCommentPanelDanmuPickButton(pageInfo.getPageParam(), comment.cmtId, comment.userId,
                            comment.danmuInfo.pickType != 1 ? "pick" : "cancel_pick");

                    if (comment.danmuInfo.pickType != 1) {
                        if (DetailPlaybackManager.getInstance().getPlayer() != null && DetailPlaybackManager.getInstance().getPlayer().isPlaying()) {
                            DetailPlaybackManager.getInstance().getPlayer().pause();
                        }

                        int result = viewModel.enablePickState(barrage, false);
                        if (result == 1) {
                            // The busy check runs after enablePickState, so the view model is
                            // asked even while another load is running.
                            if (barrageLoading) {
                                ToastUtil.showToast("已经在加载一个弹幕了");
                                return;
                            }
                            barrageLoading = true;
                            pickLoading.setVisibility(View.VISIBLE);
                            viewModel.pickBarrage(barrage, false, (picked) -> onPickSuccess(v, picked));
                        } else {
                            ToastUtil.showToast(viewModel.getEnablePreviewErrorToastStr(result, WhaleComment.CommentRoleType.PRODUCT_OWNER));
                        }
                    } else {
                        viewModel.unpickBarrage(barrage, (unpicked) -> onUnpickSuccess(v, unpicked));
                    }
                }
                // Preview needs barrage info with audio and no other load in progress.
                if (v.getId() == R.id.tv_preview) {
                    if (comment.danmuInfo == null || comment.danmuInfo.audioInfo == null) {
                        ToastUtil.showToast("弹幕找不到了");
                        return;
                    }
                    if (barrageLoading) {
                        ToastUtil.showToast("已经在加载一个弹幕了");
                        return;
                    }
                    previewBarrage();
                    FeedLogHelper.clickCommentPanelDanmuPreviewButton(pageInfo.getPageParam(), comment.cmtId, comment.userId);
                }
                // Toggles playback. A selected play button means playing, so the tap pauses.
                // Otherwise a comment that is already the loaded voice resumes, and any other
                // comment starts a new download and play. For example, paused comment 42 keeps
                // playingId at -42, so the next tap resumes instead of downloading again.
                if (v.getId() == R.id.vw_barrage) {
                    if (comment.danmuInfo == null || comment.danmuInfo.audioInfo == null) {
                        ToastUtil.showToast("弹幕找不到了");
                        return;
                    }
                    if (barrageLoading) {
                        ToastUtil.showToast("已经在加载一个弹幕了");
                        return;
                    }

                    // Logs pause or play based on the button state before the toggle, along with
                    // the commenter's role relative to the feed author.
                    FeedLogHelper.clickCommentPanelDanmuPlayButton(pageInfo.getPageParam(),
                            playPauseButton.isSelected() ? "pause" : "play", comment.cmtId, comment.userId,
                            FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), comment));
                    if (playPauseButton.isSelected()) {
                        stopPlaying();
                    } else {
                        if (playingId == toPlaybackId(comment.cmtId)) {
                            resumePlaying();
                        } else {
                            startPlaying();
                        }
                    }
                }
            }

            // Runs when the pick call completes. The model and button change only on success, but
            // the spinner and busy flag are cleared either way so the next action is allowed.
            private Unit onPickSuccess(View v, Boolean result) {
                if (result) {
                    comment.danmuInfo.pickType = 1;
                    v.setSelected(true);
                    pickedTag.setVisibility(View.VISIBLE);
                }
                pickLoading.setVisibility(View.GONE);
                barrageLoading = false;
                return Unit.INSTANCE;
            }

            // The unpick path never set the spinner or busy flag, so only a successful result
            // changes anything here.
            private Unit onUnpickSuccess(View v, Boolean result) {
                if (result) {
                    comment.danmuInfo.pickType = 0;
                    v.setSelected(false);
                    pickedTag.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
        };

        /**
         * The barrage area uses the inherited long-press menu, which anchors back to the same area
         * through getMessageView.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            barrageArea = itemView.findViewById(R.id.vw_barrage);
            playPauseButton = itemView.findViewById(R.id.btn_play_pause);
            barrageProgress = itemView.findViewById(R.id.pb_barrage);
            durationText = itemView.findViewById(R.id.tv_duration);
            durationText.setTypeface(FontManager.getOswaldRegularFor(context));
            pickedTag = itemView.findViewById(R.id.tag_picked);
            pinTopIcon = itemView.findViewById(R.id.iv_barrage_is_pin_top);
            previewButton = itemView.findViewById(R.id.tv_preview);
            pickButton = itemView.findViewById(R.id.tv_comment_pick_operation);
            pickButton.setTypeface(FontManager.getOswaldRegularFor(context));
            pickLoading = itemView.findViewById(R.id.pb_barrage_loading);
            playLoading = itemView.findViewById(R.id.pb_play_loading);
            firstPickView = itemView.findViewById(R.id.lottie_first_pick_view);

            pickButton.setOnClickListener(actionListener);
            barrageArea.setOnClickListener(actionListener);
            barrageArea.setOnLongClickListener(longClickListener);
            previewButton.setOnClickListener(actionListener);
            pickLoading.setOnClickListener(actionListener);
        }

        /**
         * Restores the row from the shared play state. If this holder was tracking the loaded
         * comment but is now bound to another one, it first drops the weak reference, so
         * stopPlayback cannot reset the wrong row.
         */
        @Override
        public void bind(CommentItem item) {
            long newPlayingId = toPlaybackId(item.cmtId);
            if (playingHolder != null && playingHolder.get() == this
                    && newPlayingId != playingId) {
                playingHolder = null;
            }
            super.bind(item);
            barrageArea.setVisibility(View.VISIBLE);
            pinTopIcon.setVisibility(item.pinTop ? View.VISIBLE : View.GONE);

            if (item.danmuInfo != null) {
                // The feed author sees the pick button. For anyone else, only the comment's writer
                // sees preview. INVISIBLE keeps the layout space, while rows without barrage info
                // hide these controls with GONE.
                if (feedInfo.getAuthorInfo().getId().equals(UserInfoStore.getInstance().getUserId())) {
                    pickButton.setVisibility(View.VISIBLE);
                    previewButton.setVisibility(View.INVISIBLE);
                } else {
                    pickButton.setVisibility(View.INVISIBLE);
                    if (item.userId.equals(UserInfoStore.getInstance().getUserId())) {
                        previewButton.setVisibility(View.VISIBLE);
                    } else {
                        previewButton.setVisibility(View.INVISIBLE);
                    }
                }

                pickButton.setSelected(item.danmuInfo.pickType == 1);

                // Missing audio info leaves the duration at 0, so the bar's maximum is 0 and the
                // label reads 0S.
                int audioDuration = 0;
                if (item.danmuInfo.audioInfo != null) {
                    audioDuration = (int) item.danmuInfo.audioInfo.duration;
                }
                barrageProgress.setMax(audioDuration);
                // Rounds half up to whole thousands: 1499 gives (1499+500)/1000 = 1, shown as 1S,
                // while 1500 gives 2S.
                durationText.setText((audioDuration + 500) / 1000 + "S");

                // Only the row for the loaded comment restores the saved progress and play state.
                // Every other row is reset, so a recycled view does not show stale progress.
                if (playingId == newPlayingId) {
                    barrageProgress.setProgress(playProgress);
                    playPauseButton.setSelected(playing);
                } else {
                    barrageProgress.setProgress(0);
                    playPauseButton.setSelected(false);
                }

                // Points the shared holder reference at this row, so stopPlayback resets the row
                // that is actually visible.
                if (playingId == newPlayingId) {
                    playingHolder = new WeakReference<>(this);
                }

                playLoading.setVisibility(View.GONE);
                pickedTag.setVisibility(item.danmuInfo.pickType == 1 ? View.VISIBLE : View.GONE);
            } else {
                previewButton.setVisibility(View.GONE);
                pickButton.setVisibility(View.GONE);
                pickedTag.setVisibility(View.GONE);
                playLoading.setVisibility(View.GONE);
            }
            // The pick spinner is hidden on every bind, even while a pick for this comment is
            // still in flight.
            pickLoading.setVisibility(View.GONE);
        }

        /**
         * Shows or hides the first-pick guide, but only on rows where the pick button is visible.
         * Showing adds one to the stored guide count and fades in over 280 ms; onFirstPickShown
         * then plays the animation and schedules hiding. Hiding returns early when the view is
         * already GONE, and otherwise fades out after the given delay.
         */
        public void animateFirstPick(boolean show, int delay) {
            if (pickButton.getVisibility() != View.VISIBLE) {
                return;
            }

            if (show) {
                UserAssistStore.getInstance().setUserShowPickGuideCount(
                        UserAssistStore.getInstance().getUserShowPickGuideCount() + 1);
                firstPickView.setVisibility(View.VISIBLE);
                firstPickView.setAlpha(0f);
                firstPickView.animate().alpha(1f)
                        .setDuration(280)
                        .withEndAction(() -> onFirstPickShown())
                        .setStartDelay(0)
                        .start();
            } else {
                if (firstPickView.getVisibility() == View.GONE) {
                    return;
                }

                firstPickView.animate().alpha(0f)
                        .setDuration(280)
                        .withEndAction(() -> onFirstPickHidden())
                        .setStartDelay(delay)
                        .start();
            }
        }

        /**
         * Restarts the animation from the beginning and queues a fade-out that starts 5000 ms
         * later.
         */
        private void onFirstPickShown() {
            firstPickView.setProgress(0f);
            firstPickView.playAnimation();
            animateFirstPick(false, 5000);
        }

        /**
         * Stops the animation before hiding the view, so it does not keep running unseen.
         */
        private void onFirstPickHidden() {
            firstPickView.cancelAnimation();
            firstPickView.setVisibility(View.GONE);
        }

        /**
         * Acts only when the event id is both the adapter's loaded voice and this row's own
         * playback id, so every other registered row ignores the event. States -1 and 3 end
         * playback and clear the shared state, while state 1 carries progress.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBarragePlayEvent(WhaleVoicePlayStateEvent event) {
            if (playingId != event.getId() || event.getId() != toPlaybackId(comment.cmtId)) {
                return;
            }

            switch (event.getState()) {
                case -1:
                case 3: {
                    finishPlaying();
                    break;
                }
                case 1: {
                    updateProgress(event.getProgress());
                    break;
                }
            }
        }

        /**
         * Follows the video player for this feed item while this row's comment is the loaded
         * voice. The abs compares the negated playing id with the positive comment id. A pause,
         * manual pause or error pauses the voice, and a start resumes it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onVideoPlayEvent(WhaleMixPlayEvent event) {
            if (Math.abs(playingId) != comment.cmtId
                    || feedInfo == null
                    || !TextUtils.equals(event.getId(),
                    feedInfo.getItemId())) {
                return;
            }
            switch (event.getMAction()) {
                case "WHALE_MIX_PAUSE_PLAY":
                case "WHALE_MIX_MANUAL_PAUSE_PLAY":
                case "WHALE_MIX_PLAYING_ERROR":
                    stopPlaying();
                    break;
                case "WHALE_MIX_START_PLAY":
                    resumePlaying();
                    break;
            }
        }

        /**
         * Asks the view model whether preview is allowed, passing true where picking passes false;
         * 1 means allowed. If allowed, it pauses the video, sets the busy flag and starts the
         * preview, and onPreviewFinished clears the flag and notifies barrageListener on success.
         * Any other code becomes a toast worded for the comment's writer.
         */
        private void previewBarrage() {
            BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            VoiceBarrage barrage = newCommentBarrage(feedInfo, comment);
            barrage.setPathIndex(4);

            int resultCode = viewModel.enablePickState(barrage, true);
            if (resultCode == 1) {
                if (DetailPlaybackManager.getInstance().getPlayer() != null && DetailPlaybackManager.getInstance().getPlayer().isPlaying()) {
                    DetailPlaybackManager.getInstance().getPlayer().pause();
                }

                barrageLoading = true;
                viewModel.previewBarrage(barrage, (preview) -> onPreviewFinished(preview));
            } else {
                ToastUtil.showToast(viewModel.getEnablePreviewErrorToastStr(resultCode, WhaleComment.CommentRoleType.COMMENT_OWNER));
            }

        }

        private Unit onPreviewFinished(Boolean result) {
            if (result && barrageListener != null) {
                barrageListener.onPreviewBarrage();
            }
            barrageLoading = false;
            return null;
        }

        /**
         * Starts a fresh playback: sets the busy flag, stops whatever is playing, swaps the play
         * button for a spinner, mutes and force-closes the barrage overlay, then downloads the
         * audio and continues in onPlayStarted.
         */
        private void startPlaying() {
            barrageLoading = true;
            // Stopping first clears playingId and resets the previous row, before this comment
            // becomes the loaded one.
            stopPlayback();
            playLoading.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.INVISIBLE);

            BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            viewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
            viewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);

            VoiceBarrage barrage = newCommentBarrage(feedInfo, comment);
            viewModel.downloadBarrage(barrage, (picked) -> onPlayStarted(barrage, picked));
        }

        /**
         * playingId and playingHolder are set only on success. The controls and barrageLoading are
         * restored either way, and a failed download gives the barrage state back.
         */
        private Unit onPlayStarted(VoiceBarrage barrage, Boolean result) {
            if (result) {
                // Derived from the comment id of the barrage built for this download, using the
                // same negation as toPlaybackId.
                playingId = toPlaybackId(barrage.getCommentId());
                playingHolder = new WeakReference<>(this);
                playPauseButton.setSelected(true);
                playing = true;

                if (DetailPlaybackManager.getInstance().getPlayer() != null && DetailPlaybackManager.getInstance().getPlayer().isPlaying()) {
                    DetailPlaybackManager.getInstance().getPlayer().pause();
                }
                // 开始播放弹幕
                Log.d("BarrageOffsetCheck", "play:" + barrage.getStartTime(false) + "+" + barrage.getStartTime(true));
                // Plays the downloaded file from the barrage's start time, limited to the
                // comment's audio duration. playingId is the id that onBarragePlayEvent matches
                // incoming events against.
                DetailPlaybackManager.getInstance().getPlayer().playVoice(
                        barrage.getLocalFilePath()
                        , playingId
                        , barrage.getStartTime(false)
                        , 0
                        , (int) comment.danmuInfo.audioInfo.duration
                        , 1f
                        , true);
            } else {
                BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
                viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
                viewModel.setViewStatus(BarrageSwitchManager.INSTANCE.isBarrageEnabled() ? BarrageState.ViewStatus.OPEN
                        : BarrageState.ViewStatus.CLOSE);
            }
            barrageLoading = false;
            playPauseButton.setVisibility(View.VISIBLE);
            playLoading.setVisibility(View.GONE);
            return null;
        }

        /**
         * Pauses rather than stops, so playingId is kept and the next tap resumes the same voice.
         * The barrage overlay is unmuted and reopened as far as the barrage switch allows.
         */
        private void stopPlaying() {
            DetailPlaybackManager.getInstance().getPlayer().pauseVoice(String.valueOf(playingId));

            BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
            viewModel.setViewStatus(BarrageSwitchManager.INSTANCE.isBarrageEnabled() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
            playPauseButton.setSelected(false);
            playing = false;
        }

        /**
         * Mirror of stopPlaying: pauses the video, mutes and force-closes the barrage overlay, and
         * resumes the loaded voice by its id.
         */
        private void resumePlaying() {
            if (DetailPlaybackManager.getInstance().getPlayer() != null && DetailPlaybackManager.getInstance().getPlayer().isPlaying()) {
                DetailPlaybackManager.getInstance().getPlayer().pause();
            }
            BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            viewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
            viewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);
            DetailPlaybackManager.getInstance().getPlayer().resumeVoice(String.valueOf(playingId));
            playPauseButton.setSelected(true);
            playing = true;
        }

        /**
         * Called when playback ends or fails. It stops the voice and restores barrages, then
         * clears the shared state.
         */
        private void finishPlaying() {
            stopVoiceBarrage(playingId);
            resetPlayState();
        }

        /**
         * Clears both the shared fields and this row's views. stopPlayback calls it on the
         * recorded holder so the visible row redraws.
         */
        private void resetPlayState() {
            playProgress = 0;
            barrageProgress.setProgress(0);

            playing = false;
            playPauseButton.setSelected(false);

            playingId = 0;
            playingHolder = null;
        }

        /**
         * Also stored in the adapter, so a later rebind of this comment restores the bar.
         */
        private void updateProgress(int progress) {
            playProgress = progress;
            barrageProgress.setProgress(progress);
        }

        @Override
        protected View getMessageView() {
            return barrageArea;
        }

        // Voice playback ids are the negated comment ids
        private long toPlaybackId(long cmtId) {
            return -cmtId;
        }
    }

    /**
     * Row below a root comment's replies that loads more replies page by page or folds them away.
     * bind picks one of three states from the root's loaded replies and cursor, and each click
     * changes the root's model and then calls refreshDiff.
     */
    public class ExpandViewHolder extends RecyclerView.ViewHolder {

        private final TextView seeAllText;
        private final TextView expandMoreText;
        private final TextView collapseText;
        CommentItem comment;
        private Disposable disposable;

        public ExpandViewHolder(View itemView) {
            super(itemView);

            seeAllText = itemView.findViewById(R.id.tv_comment_item_see_all);
            expandMoreText = itemView.findViewById(R.id.tv_comment_item_expand_more);
            collapseText = itemView.findViewById(R.id.tv_comment_item_collapse);
        }

        public void bind(CommentItem item) {
            comment = item;
            // A recycled row cancels its pending request. The result handler reads the comment
            // field, which would by then point at another root and receive the wrong replies.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            if (item.rootCommentItem != null) {
                // With nothing loaded, only the see-all text appears, filled with the root's reply
                // count, for example 12. With replies loaded and a cursor other than "-1",
                // expand-more and collapse appear. With cursor "-1", only collapse appears, so no
                // further page is offered. Without a root, the views are left as they were.
                if (item.rootCommentItem.addedCommentList.isEmpty()) {
                    seeAllText.setVisibility(View.VISIBLE);
                    expandMoreText.setVisibility(View.GONE);
                    collapseText.setVisibility(View.GONE);
                    seeAllText.setText(String.format(
                            Locale.CHINA, "查看全部%d条回复", item.rootCommentItem.replyCnt));
                    seeAllText.setOnClickListener(this::onSeeAllClick);
                } else if (!TextUtils.equals(item.rootCommentItem.nextCursor, "-1")) {
                    seeAllText.setVisibility(View.GONE);
                    expandMoreText.setVisibility(View.VISIBLE);
                    collapseText.setVisibility(View.VISIBLE);
                    expandMoreText.setOnClickListener(this::onExpandMoreClick);
                    collapseText.setOnClickListener(this::onCollapseClick);
                } else {
                    seeAllText.setVisibility(View.GONE);
                    expandMoreText.setVisibility(View.GONE);
                    collapseText.setVisibility(View.VISIBLE);
                    collapseText.setOnClickListener(this::onFoldClick);
                }
            }
        }

        private void onSeeAllClick(View seeAllText) {
            loadReplies();
            FeedLogHelper.reportClickEvent("ALL_REPLY_BUTTON",
                    commentType == 1 ? "danmu" : "comment");

        }

        private void onExpandMoreClick(View expandMoreText1) {
            loadReplies();
            FeedLogHelper.reportClickEvent("UNFOLD_MORE_REPLY_BUTTON",
                    commentType == 1 ? "danmu" : "comment");
        }

        /**
         * Empties the root's loaded replies and resets its cursor to an empty string, then
         * rebuilds the rows. The next see-all request is sent with that empty cursor.
         */
        private void onCollapseClick(View collapseText1) {
            if (comment == null || comment.rootCommentItem == null) {
                return;
            }
            comment.rootCommentItem.nextCursor = "";
            comment.rootCommentItem.addedCommentList.clear();
            refreshDiff();
            FeedLogHelper.reportClickEvent("FOLD_REPLY_BUTTON",
                    commentType == 1 ? "danmu" : "comment");
        }

        /**
         * Makes the same model change as onCollapseClick. It is the handler bound when no further
         * page exists.
         */
        private void onFoldClick(View collapseText1) {
            if (comment == null || comment.rootCommentItem == null) {
                return;
            }
            comment.rootCommentItem.nextCursor = "";
            comment.rootCommentItem.addedCommentList.clear();
            refreshDiff();
            FeedLogHelper.reportClickEvent("FOLD_REPLY_BUTTON",
                    commentType == 1 ? "danmu" : "comment");
        }

        /**
         * Ignores taps while a request is in flight. Fetches the root's next page using its stored
         * cursor on an IO thread and handles the result on the main thread. Failures go to
         * ErrorHandler and leave the model unchanged.
         */
        private void loadReplies() {
            if (disposable != null && !disposable.isDisposed()) {
                return;
            }
            disposable = ApiClient.getInstance().apiService
                    .getCommentReplies(feedInfo.getItemId(), comment.rootCommentItem.nextCursor, String.valueOf(comment.rootCmtId), "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(this::onTerminate)
                    .subscribe(this::onRepliesLoaded, ErrorHandler::showError);
        }

        /**
         * Stores the new cursor, links each returned reply to the shared root and indexes it in
         * cmtMap by its id as a string. It then appends the page to the root's loaded list and
         * rebuilds the rows with refreshDiff. Returns early if the holder no longer has a root.
         */
        private void onRepliesLoaded(CommentDetailList list) throws Exception {
            if (comment == null || comment.rootCommentItem == null) {
                return;
            }
            comment.rootCommentItem.nextCursor = list.getNextCursor();
            List<CommentItem> subList = list.getReplyCommentListStrict(comment.rootCommentItem.persistCommentList);
            for (CommentItem item : subList) {
                item.rootCommentItem = comment.rootCommentItem;
                getListItem().cmtMap.put(String.valueOf(item.cmtId), item);
            }
            comment.rootCommentItem.addedCommentList.addAll(subList);
            refreshDiff();
        }

        private void onTerminate() throws Exception {
        }
    }

}
