/*
 * Feeds a RecyclerView with a flattened comment panel made of a summary header, text and
 * voice-barrage comments, replies, barrage group titles, expand/collapse rows and separators, each
 * picked from the item's contentAssistType. The model lives in listItem; applyDiff rebuilds the
 * flat list from it and dispatches a DiffUtil result into displayList, with diffSkipIds forcing
 * chosen rows to rebind, while refreshComments merges server pages and calls notifyDataSetChanged.
 * Event handlers patch single rows in displayList, most of them notifying the changed position
 * with a payload. Voice-barrage playback state (playingCmtId, playProgress, playing,
 * playingHolder) is shared by all holders, so starting a barrage first stops any one already
 * playing, and player events are acted on only by the holder bound to the playing comment. Reply
 * and barrage-group rows page in more data with RxJava and then re-run applyDiff.
 */
package com.zalmevik.feed.main.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.comment.data.CommentDetailList;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.features.feed.main.comment.data.DanmuInfo;
import com.zalmevik.feed.main.comment.event.CommentLikeUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentOffsetUpdateEvent;
import com.zalmevik.feed.main.comment.event.CommentPickUpdateEvent;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.R;

import dd.AccountManager;
import app.runtime.AppContext;
import app.util6.ClickThrottle;
import com.kwai.module.component.common.utils.ResourceUtils;
import c90.DeviceCapabilities;
import ij0.EmptyResult;
import lf.FontUtil;
import na.PreferenceStore;
import nd.HelpCenter;
import service.ServiceLocator;
import pe.LongUtils;
import ph.FeedPlayController;
import kds.network.util.StatsReporter;
import ra.FeatureConfig;
import ra.ImageService;
import app.bridge6.UserProfileProvider;
import s90.MenuDialog;
import com.velbeno.utility.ScreenUtil;
import xc.AnalyticsLogger;
import app.network3.ErrorManager;
import yc.TextRenderer;
import com.kwai.sun.hisense.ui.view.CenterImageSpan;
import pf.ClipboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表适配器
 */
@SuppressLint("NotifyDataSetChanged")
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLogLinearLayoutOnScrollListener.DataProvider<CommentItem>, CommentTitleHelper.TitleTypeChecker {

    /**
     * Used for inflation, strings and resources, and cast to AppCompatActivity or FragmentActivity
     * by every barrage action, so those actions throw a ClassCastException unless the adapter was
     * built with such an activity.
     */
    public final Context context;

    /**
     * Source model: root comment ids, danmu groups and the id-to-comment map. applyDiff flattens
     * it through getList, refreshComments merges pages into it, and the expand holders append
     * loaded replies or group items to it.
     */
    public final CommentListItem listItem = new CommentListItem();

    // 扁平数据
    public final List<CommentItem> displayList = new ArrayList<>();

    /**
     * Row actions are forwarded here; like, reply, complain, pin-top and delete are skipped while
     * it is null.
     */
    public CommentClickListener commentClickListener;

    /**
     * Must be set before rows bind: the long-click menus, barrage binding and hasSummaryHeader
     * read it and its author info without a null check.
     */
    public FeedInfo feedInfo;

    /**
     * A value of 1 switches the expand-row colours to the hint colour and removes the pin-top
     * entry from the long-click menu.
     */
    public int themeType;

    /**
     * Only 0 allows the summary header row; the expand-row click logs send "danmu" for 1 and
     * "comment" otherwise.
     */
    public final int sourceType; // 来源：0 作品评论，1 弹幕

    /**
     * Told when a preview barrage was added successfully and when a barrage group's sing button is
     * tapped.
     */
    public IBarrageListener barrageListener;

    /**
     * Supplies page parameters for the pick, preview and play click logs, so it must be set before
     * those buttons are used.
     */
    public FeedPlayController pageParamProvider;

    /**
     * Shared by every barrage holder, so only one download, pick or preview runs at a time across
     * the whole list; each async callback clears it when it finishes.
     */
    public boolean barrageLoading;

    // 差分时需要强制刷新的id集合
    public final Set<Long> diffSkipIds = new HashSet<>();

    // 最近一次局部刷新的位置
    public int changedPosition = -1;
    /**
     * Reused by each applyDiff call; it keeps references to the lists passed in until the next
     * call replaces them.
     */
    public final DiffCallback diffCallback = new DiffCallback();

    /**
     * Views are created from the given context, and the source type is fixed for the adapter's
     * lifetime.
     */
    public CommentAdapter(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setBarrageListener(IBarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    public void setPageParamProvider(FeedPlayController pageParamProvider) {
        this.pageParamProvider = pageParamProvider;
    }

    /**
     * Linear scan of the flat list returning the first row whose cmtId matches, or -1 when none
     * does; callers treat a negative result as "not shown".
     */
    public int indexOfComment(long cmtId) {
        for (int position = 0; position < displayList.size(); position++) {
            if (displayList.get(position).cmtId == cmtId) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Stops and unregisters any barrage of this comment first, then edits the model rather than
     * displayList, and lets applyDiff work out which rows vanish and which expand rows must
     * rebind.
     */
    public boolean removeComment(CommentItem commentItem) {
        clearBarrageFor(commentItem.cmtId);
        // 更新数据
        if (commentItem.contentAssistType == 100) {
            // contentAssistType 100 is a top-level comment: it is taken out of the root id list
            // and out of every danmu group that lists it.
            listItem.rootCmts.remove(String.valueOf(commentItem.cmtId));
            // A comment can sit both in a group's top id list and in its loaded additions; each
            // removal lowers danmuCnt by one and marks the group expand rows (-2) for a forced
            // rebind so their count text changes.
            for (CommentListItem.DanmuGroup danmuGroup : listItem.danmuGroups) {
                if (danmuGroup.topDanmuCmtIds.remove(String.valueOf(commentItem.cmtId))) {
                    danmuGroup.danmuCnt--;
                    // -2 标记弹幕展开项需要刷新
                    markDiffSkip(-2L);
                }
                if (danmuGroup.addedCommentList.remove(commentItem)) {
                    danmuGroup.danmuCnt--;
                    markDiffSkip(-2L);
                }
            }
        } else if (commentItem.contentAssistType == 101) {
            // contentAssistType 101 is a reply: it is dropped from its root's reply ids and loaded
            // additions, and the reply expand rows (-1) are marked for rebind.
            commentItem.rootCommentItem.replies.remove(String.valueOf(commentItem.cmtId));
            if (commentItem.rootCommentItem.addedCommentList != null) {
                commentItem.rootCommentItem.addedCommentList.remove(commentItem);
            }
            // The count can fall below zero; updateReplyButtons clamps it with Math.max before
            // showing it.
            commentItem.rootCommentItem.replyCnt--;
            // -1 标记回复展开项需要刷新
            markDiffSkip(-1L);
        }
        // 更新界面
        applyDiff();
        // Returns true whether or not the comment was found in the model.
        return true;
    }


    /**
     * Returns the live flat list itself, the same object getDataList returns, so changes by the
     * caller affect what the adapter shows.
     */
    public List<CommentItem> getDataList2() {
        return displayList;
    }

    public CommentListItem getListItem() {
        return listItem;
    }

    /**
     * Only changes the stored start time of a barrage row; no rebind is requested because nothing
     * on the row shows it.
     */
    public void onCommentOffsetUpdate(CommentOffsetUpdateEvent event) {
        int position = indexOfComment(event.commentId);
        if (position >= 0 && displayList.get(position).danmuInfo != null) {
            displayList.get(position).danmuInfo.startTime = event.startTime;
        }
    }

    /**
     * Does nothing when the id is not among the shown rows, so comments only in the model are left
     * untouched.
     */
    public void removeCommentById(long cmtId) {
        int position = indexOfComment(cmtId);
        if (position < 0) {
            return;
        }
        removeComment(displayList.get(position));
    }

    /**
     * Updates every row written by the followed user and notifies each with a payload;
     * onBindViewHolder has no payload overload here, so RecyclerView falls back to a full bind.
     */
    public void onFollowEvent(FollowEvent event) {
        for (int position = 0; position < displayList.size(); position++) {
            if (TextUtils.equals(event.mTargetUserId, displayList.get(position).userId)) {
                displayList.get(position).followed = event.isFollowed;
                // changedPosition keeps only the last row notified, so the user-show log in bind
                // is skipped for that row but fires again for earlier rows of the same user.
                changedPosition = toAdapterPosition(position);
                notifyItemChanged(changedPosition, "payload");
            }
        }
    }

    /**
     * Copies the count and liked flag from the event and rebinds just that row; unknown comment
     * ids are ignored.
     */
    public void onCommentLikeUpdate(CommentLikeUpdateEvent event) {
        int position = indexOfComment(event.commentId);
        if (position < 0) {
            return;
        }
        displayList.get(position).likeCnt = event.count;
        displayList.get(position).like = event.liked;
        changedPosition = toAdapterPosition(position);
        notifyItemChanged(changedPosition, "payload");
    }

    /**
     * pickType 1 means picked and 0 not picked; rows without danmuInfo are left untouched.
     */
    public void onCommentPickUpdate(CommentPickUpdateEvent event) {
        int position = indexOfComment(event.commentId);
        if (position >= 0 && displayList.get(position).danmuInfo != null) {
            if (event.picked) {
                displayList.get(position).danmuInfo.pickType = 1;
            } else {
                displayList.get(position).danmuInfo.pickType = 0;
            }
            changedPosition = toAdapterPosition(position);
            notifyItemChanged(changedPosition, "payload");
        }
    }

    /**
     * Header row for view type 1, which covers the summary item and any null item; it binds the
     * feed author's avatar, name, description and VIP badge.
     */
    public static class DescHolder extends RecyclerView.ViewHolder {
        public KwaiImageView avatarView;
        public EmojiTextView messageView;
        public TextView userNameView;
        public ImageView vipView;

        public DescHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_message);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            vipView = itemView.findViewById(R.id.image_user_is_vip);
        }

        /**
         * Leaves the row unchanged when the feed has no author info, so a recycled header keeps
         * its previous content.
         */
        public void bind(FeedInfo feedInfo) {
            if (feedInfo.getAuthorInfo() == null) {
                return;
            }
            // Asks for an avatar URL sized to the view's current width and height.
            String headURL = ServiceLocator.INSTANCE.get(ImageService.class).getResizedUrl(feedInfo.getAuthorInfo().getHeadUrl(), avatarView.getWidth(), avatarView.getHeight());
            avatarView.bindUrl(headURL);
            userNameView.setText(feedInfo.getAuthorInfo().getNickname());
            TextRenderer.bindDesc(messageView, feedInfo);
            // Shows the VIP badge only when the author is SVIP and the image service does not ask
            // for the badge to be hidden.
            vipView.setVisibility(feedInfo.getAuthorInfo().isSVip() && !ServiceLocator.INSTANCE.get(ImageService.class).isVipBadgeHidden() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Non-static so it can read the adapter's feedInfo, themeType, listener and playback fields;
     * subclasses add the message area and return it from getMessageView as the menu anchor.
     */
    public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {

        public KwaiImageView avatarView;
        public TextView userNameView;
        public ImageView vipView;
        public View userTagView;
        public TextView timeView;
        public TextView favorTextView;
        public ImageView favorIconView;
        public View animateBackground;
        public CommentItem comment;

        /**
         * Avatar, name, like text and like icon all share one listener that dispatches on view id;
         * the long-click menu is attached to the whole row.
         */
        public BaseCommentHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            vipView = itemView.findViewById(R.id.image_user_is_vip);
            userTagView = itemView.findViewById(R.id.tg_user);
            timeView = itemView.findViewById(R.id.tv_message_time);
            favorTextView = itemView.findViewById(R.id.tv_favor);
            favorTextView.setTypeface(FontUtil.getTypeface(context));
            favorIconView = itemView.findViewById(R.id.iv_favor);
            animateBackground = itemView.findViewById(R.id.v_animate_background);

            itemView.setOnClickListener(clickListener);
            avatarView.setOnClickListener(clickListener);
            userNameView.setOnClickListener(clickListener);
            favorTextView.setOnClickListener(clickListener);
            favorIconView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
        }

        /**
         * Stores the bound item for the click handlers, which always act on the last bound comment
         * rather than on the position clicked.
         */
        public void bind(CommentItem commentItem) {
            this.comment = commentItem;
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Only the row at adapter position 0 gets an 18dp top margin; others are reset to 0 so
            // a recycled first row does not keep its gap.
            itemLayoutParams.topMargin = getAdapterPosition() == 0 ? ScreenUtil.dp2px(18f) : 0;
            // 头像
            avatarView.bindUrl(commentItem.getHeadUrl());
            // 昵称
            userNameView.setText(commentItem.nickName);
            // Vip
            vipView.setVisibility(commentItem.isVip() ? View.VISIBLE : View.GONE);
            // Author
            userTagView.setVisibility(commentItem.author ? View.VISIBLE : View.GONE);
            // 时间
            String time = DateUtils.formatRelative(AppContext.getContext(), commentItem.createTime);

            // Headphone barrages get a placeholder after the time. Example: a time of "2h" becomes
            // "2h  ·  [:IMV_HS]", and the placeholder starts at index 7.
            if (commentItem.danmuInfo != null && commentItem.danmuInfo.headphone) {
                time += "  ·  [:IMV_HS]";
            }

            // A separator is appended after the whole time text, so the span indices found next
            // still line up with this builder.
            SpannableStringBuilder content = new SpannableStringBuilder(time + "  ·  ");
            // Searches the time string rather than the builder, which is valid because the builder
            // starts with that exact string.
            int position = time.indexOf("[:IMV_HS]");
            if (position >= 0) {
                Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.icon_comment_barrage_headphone);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(12f), ScreenUtil.dp2px(12f));
                    // Replaces the 9 characters of "[:IMV_HS]" with a 12dp headphone icon; if the
                    // drawable is missing, the raw placeholder text stays visible.
                    content.setSpan(new CenterImageSpan(drawable, ""), position, position + 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            timeView.setText(content);

            // 赞数
            int likeCount = commentItem.likeCnt;
            // A zero count shows the word label instead of "0"; any other value, negative
            // included, is shown as the number.
            if (likeCount == 0) {
                favorTextView.setText("赞");
            } else {
                favorTextView.setText(String.valueOf(likeCount));
            }
            // 赞图标、颜色
            if (commentItem.like) {
                favorIconView.setImageResource(R.drawable.icon_universal_light_like_selected);
            } else {
                favorIconView.setImageResource(R.drawable.icon_universal_light_like_normal);
            }
            // Skips the user-show log when this row is only being rebound by a like, follow or
            // pick update at changedPosition.
            if (changedPosition != getAdapterPosition()) {
                // 打点：用户展示
                AnalyticsLogger.logUserShow(commentItem.userId, "COMMENT_WINDOW");
            }
        }

        /**
         * Shows the highlight at full opacity, keeps it for 4000ms, fades it out over 1000ms, then
         * hides it, so the highlight lasts about 5 seconds in all.
         */
        public void showBackgroundAnimation() {
            animateBackground.setVisibility(View.VISIBLE);
            animateBackground.setAlpha(1f);
            animateBackground.animate().alpha(0f)
                    .setDuration(1000L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animateBackground.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    }).setStartDelay(4000L).start();
        }

        // 长按
        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 构造菜单
                List<MenuDialog.MenuItem> menuList = new ArrayList<>();
                // Copy is offered only for contentType 0; voice barrages use type 1 and get no
                // copy entry.
                if (comment.contentType == 0) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_copy), this::copyContent));
                }
                final String uid = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId();
                // Complain is offered for any comment not written by the current user.
                if (!TextUtils.equals(comment.userId, uid)) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_complain), this::complain));
                }
                // Delete is offered to the feed's author for any comment and to a comment's writer
                // for their own comment.
                if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), uid) || TextUtils.equals(comment.userId, uid)) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_delete), this::delete));
                }
                // 置顶
                if (!TextUtils.equals(feedInfo.getAuthorInfo().getId(), uid) || themeType == 1) {
                    // nothing
                } else {
                    // Pin-top is offered only to the feed's author and never when themeType is 1;
                    // the label flips with the current pinTop state.
                    menuList.add(new MenuDialog.MenuItem(comment.pinTop ? "取消置顶" : "置顶", this::pinTop));
                }

                // With no entries no menu is shown, but the long press is still consumed by
                // returning true.
                if (menuList.size() > 0) {
                    MenuDialog.show(getMessageView(), menuList);
                }
                return true;
            }

            private void copyContent(View view) {
                ClipboardUtil.copyText(comment.content);
            }

            private void complain(View view) {
                if (commentClickListener != null) {
                    commentClickListener.complain(comment);
                }
            }

            private void pinTop(View view) {
                if (commentClickListener != null) {
                    commentClickListener.pinTop(comment);
                }
            }

            private void delete(View view) {
                if (commentClickListener != null) {
                    commentClickListener.delete(comment);
                }
            }
        };

        /**
         * Throttled clicks are dropped; the like views and the avatar or name have their own
         * actions, and any other view, normally the row itself, starts a reply.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a click that follows the previous one too quickly, which keeps double taps
                // from liking twice or opening two profiles.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Liking is left to the listener; the row changes only when a like update event
                // arrives later.
                if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor) {
                    if (commentClickListener != null) {
                        commentClickListener.onLike(comment);
                    }
                } else if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_user_name) {
                    // 打开个人主页
                    ServiceLocator.INSTANCE.route("hisense://user/user_center")
                            .withParam("userId", comment.userId)
                            .navigate(context);

                    // 打点：点击用户
                    AnalyticsLogger.logUserClick(comment.userId, "COMMENT_WINDOW", null, null, null);
                } else {
                    // itemView lands here, so tapping the body of a comment opens a reply to it.
                    if (commentClickListener != null) {
                        commentClickListener.onReplyTo(comment);
                    }
                }
            }
        };

        /**
         * Returned view anchors the long-click menu; for a barrage row that is the barrage bubble,
         * not a text view.
         */
        public abstract View getMessageView();
    }

    /**
     * Holder for contentAssistType 100 with a contentType other than 1: rich text with an optional
     * pin-top badge and gift icon.
     */
    public class TextCommentHolder extends BaseCommentHolder {
        public EmojiTextView messageView;
        public KwaiImageView giftIconView;

        public TextCommentHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_message);
            giftIconView = itemView.findViewById(R.id.image_comment_gift_icon);
        }

        @Override
        public View getMessageView() {
            return messageView;
        }

        /**
         * Shared fields bind first, then the message text is rebuilt from scratch on each bind.
         */
        @Override
        public void bind(CommentItem commentItem) {
            super.bind(commentItem);
            String text = commentItem.content;
            // Pinned comments get an 11-character prefix, the 10-character placeholder plus a
            // space, which the badge span then covers.
            if (commentItem.pinTop) {
                text = "[:IMV_TOP] " + text;
            }
            SpannableStringBuilder content = new SpannableStringBuilder(text);

            // The placeholder can only be at index 0 when it came from the prefix, though a
            // comment containing the same text would also match here.
            int position = text.indexOf("[:IMV_TOP]");
            if (position >= 0) {
                Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.icon_comment_author_pin_top);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(38f), ScreenUtil.dp2px(14f));
                    // Covers the 10 characters of "[:IMV_TOP]" with a 38x14dp badge; if the
                    // drawable is missing the text stays as written.
                    content.setSpan(new CenterImageSpan(drawable, ""), position, position + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Passes 11, the length of the prefix with its trailing space, when the prefix was
                // added and 0 otherwise.
                TextRenderer.bindMessageWithTag(messageView, commentItem, content, 11);
            } else {
                TextRenderer.bindMessageWithTag(messageView, commentItem, content, 0);
            }
            if (commentItem.giftInfo != null) {
                // Requests the gift icon at 144x144 (48*3) and hides the icon when there is no
                // gift so recycled rows do not keep an old one.
                giftIconView.bindResizedUrl(commentItem.giftInfo.icon, 48 * 3, 48 * 3);
                giftIconView.setVisibility(View.VISIBLE);
            } else {
                giftIconView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holder for voice-barrage comments; it plays, pauses, previews, picks and adjusts barrages
     * through the activity's BarrageViewModel and reacts to player and video events while
     * attached.
     */
    public class BarrageCommentHolder extends BaseCommentHolder {
        public View barrageView;
        public View playPauseView;
        public TextView superExposureView;
        public ProgressBar progressBar;
        public TextView progressText;
        public View pickedTag;
        public ImageView pinTopIcon;
        public TextView previewView;
        public TextView pickOperationView;
        public TextView comeFromView;
        public ProgressBar barrageLoadingBar;
        public ProgressBar playLoadingBar;
        public ImageView editView;
        /**
         * Set while the adjust panel is open so that a finished play restarts instead of
         * resetting; cleared on bind and when an offset is applied.
         */
        public boolean pendingBarrage = false;
        public KwaiLottieAnimationView firstPickLottie;

        public BarrageCommentHolder(@NonNull View itemView) {
            super(itemView);
            barrageView = itemView.findViewById(R.id.vw_barrage);
            playPauseView = itemView.findViewById(R.id.btn_play_pause);
            superExposureView = itemView.findViewById(R.id.tv_supper_exposure);
            progressBar = itemView.findViewById(R.id.pb_barrage);
            progressText = itemView.findViewById(R.id.tv_progress);
            progressText.setTypeface(FontUtil.getNumberTypeface(context));
            pickedTag = itemView.findViewById(R.id.tag_picked);
            pinTopIcon = itemView.findViewById(R.id.iv_barrage_is_pin_top);
            previewView = itemView.findViewById(R.id.tv_preview);
            pickOperationView = itemView.findViewById(R.id.tv_comment_pick_operation);
            pickOperationView.setTypeface(FontUtil.getNumberTypeface(context));
            barrageLoadingBar = itemView.findViewById(R.id.pb_barrage_loading);
            playLoadingBar = itemView.findViewById(R.id.pb_play_loading);
            editView = itemView.findViewById(R.id.image_edit);
            comeFromView = itemView.findViewById(R.id.text_come_from);
            firstPickLottie = itemView.findViewById(R.id.lottie_first_pick_view);

            // Pick, bubble, preview, loading bar and edit share one click listener; the bubble's
            // long press reuses the base class menu.
            pickOperationView.setOnClickListener(playClickListener);
            barrageView.setOnClickListener(playClickListener);
            barrageView.setOnLongClickListener(longClickListener);

            previewView.setOnClickListener(playClickListener);
            barrageLoadingBar.setOnClickListener(playClickListener);
            editView.setOnClickListener(playClickListener);
            // The exposure label opens the barrage help page, with the same fast-click throttle.
            superExposureView.setOnClickListener(this::openBarrageHelp);
        }

        @Override
        public View getMessageView() {
            return barrageView;
        }

        @Override
        public void bind(CommentItem commentItem) {
            // If this holder was recorded as the playing one but is now bound to a different
            // comment, the reference is dropped so playback updates do not land on the recycled
            // view.
            if (playingCmtId == toNegatedId(commentItem.cmtId) && playingHolder != null && playingHolder.get() == this) {
                // nothing
            } else {
                if (playingHolder != null && playingHolder.get() == this && toNegatedId(commentItem.cmtId) != playingCmtId) {
                    playingHolder = null;
                }
            }

            super.bind(commentItem);
            // A recycled holder must not inherit the adjust-panel state of the comment it showed
            // before.
            pendingBarrage = false;
            barrageView.setVisibility(View.VISIBLE);
            pinTopIcon.setVisibility(commentItem.pinTop ? View.VISIBLE : View.GONE);
            if (commentItem.danmuInfo != null) {
                // The feed's author sees the pick button and edit icon; otherwise only the
                // barrage's own writer sees preview. This check assumes the feed has author info.
                if (feedInfo.getAuthorInfo().getId()
                        .equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
                    pickOperationView.setVisibility(View.VISIBLE);
                    previewView.setVisibility(View.INVISIBLE);
                    editView.setVisibility(View.VISIBLE);
                } else {
                    pickOperationView.setVisibility(View.INVISIBLE);
                    if (commentItem.userId.equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
                        // 本人可以试听
                        previewView.setVisibility(View.VISIBLE);
                    } else {
                        previewView.setVisibility(View.INVISIBLE);
                    }
                    editView.setVisibility(View.GONE);
                }
                // pickType 1 selects the pick button; onCommentPickUpdate and the pick click both
                // write this value.
                pickOperationView.setSelected(commentItem.danmuInfo.pickType == 1);

                // Duration is in milliseconds and rounded to whole seconds: 2499 shows "2S" and
                // 2500 shows "3S". Missing audio info gives a bar max of 0 and "0S".
                int duration = commentItem.danmuInfo.audioInfo != null ? (int) commentItem.danmuInfo.audioInfo.duration : 0;
                progressBar.setMax(duration);
                progressText.setText((duration + 500) / 1000 + "S");

                // Only the row of the playing comment restores the shared progress and play state;
                // any other row starts at zero and paused.
                if (playingCmtId == toNegatedId(commentItem.cmtId)) {
                    progressBar.setProgress(playProgress);
                    playPauseView.setSelected(playing);
                } else {
                    progressBar.setProgress(0);
                    playPauseView.setSelected(false);
                }
                // Re-registers this holder when the playing comment is bound again after
                // scrolling, so progress events reach the new view.
                if (playingCmtId == toNegatedId(commentItem.cmtId)) {
                    playingHolder = new WeakReference<>(this);
                }
                playLoadingBar.setVisibility(View.GONE);
                pickedTag.setVisibility(commentItem.danmuInfo.pickType == 1 ? View.VISIBLE : View.GONE);
            } else {
                previewView.setVisibility(View.GONE);
                pickOperationView.setVisibility(View.GONE);
                pickedTag.setVisibility(View.GONE);
                playLoadingBar.setVisibility(View.GONE);
            }
            // danmuSource 3 shows the exposure label; INVISIBLE rather than GONE keeps the row
            // layout the same either way.
            superExposureView.setVisibility(commentItem.danmuInfo != null && commentItem.danmuInfo.danmuSource == 3 ? View.VISIBLE : View.INVISIBLE);
            barrageLoadingBar.setVisibility(View.GONE);
            // Cleared first because only sources 1 and 2 set a label and a recycled holder would
            // keep the old one.
            comeFromView.setText("");
            if (commentItem.danmuInfo != null) {
                if (commentItem.danmuInfo.danmuSource == 1) {
                    comeFromView.setText("- 神弹盲盒 -");
                }
                if (commentItem.danmuInfo.danmuSource == 2) {
                    comeFromView.setText("- 弹幕库 -");
                }
            }
        }

        /**
         * Handles pick, preview, play/pause and edit by view id after the shared fast-click
         * throttle.
         */
        public final View.OnClickListener playClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                // Pick toggles between picking and unpicking by the current pickType and always
                // stops whatever barrage is playing first.
                if (view.getId() == R.id.tv_comment_pick_operation) {
                    final DanmuInfo info = comment.danmuInfo;
                    if (info == null || info.audioInfo == null) {
                        ToastUtil.showToast("弹幕找不到了");
                        return;
                    }
                    // 停止正在播放的弹幕
                    stopPlaying();
                    // ViewModelProvider on the activity returns the same BarrageViewModel for the
                    // whole activity, so the pick is seen by every screen sharing it.
                    final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
                    final VoiceBarrage barrage = new VoiceBarrage(
                            feedInfo.getItemId(),
                            feedInfo.getLlsid(),
                            feedInfo.cid,
                            feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                            comment);
                    barrage.setFromType(VoiceBarrage.FromType.COMMENT);
                    // Logs "pick" or "cancel_pick" from the state before the toggle.
                    FeedLogHelper.logCommentPanelDanmuPickClick(pageParamProvider.getPageParam(), comment.cmtId, comment.userId, comment.danmuInfo.pickType != 1 ? "pick" : "cancel_pick");

                    // Picking pauses the main player first so the picked barrage is not heard over
                    // the running video.
                    if (comment.danmuInfo.pickType != 1) {
                        if (AccountManager.getInstance().getPlayer() != null && AccountManager.getInstance().getPlayer().isPlaying()) {
                            AccountManager.getInstance().getPlayer().pause();
                        }
                        // 检查是否可以拾取
                        final int enable = viewModel.getEnablePickState(barrage, false);
                        // Any value other than 1 becomes an error toast from the view model for
                        // the work-owner role.
                        if (enable == 1) {

                            // Checked only after the pause above, so a blocked pick still pauses
                            // the video.
                            if (barrageLoading) {
                                ToastUtil.showToast("已经在加载一个弹幕了");
                                return;
                            }
                            barrageLoading = true;
                            barrageLoadingBar.setVisibility(View.VISIBLE);
                            // On success the model and the tapped view are updated directly, with
                            // no adapter notify; the loading bar and flag are cleared whether or
                            // not the pick succeeded.
                            viewModel.pickVoiceBarrage(barrage, ServiceLocator.INSTANCE.get(FeatureConfig.class).isPickSupported(), (success) -> {
                                if (success) {
                                    comment.danmuInfo.pickType = 1;
                                    view.setSelected(true);
                                    pickedTag.setVisibility(View.VISIBLE);
                                }
                                barrageLoadingBar.setVisibility(View.GONE);
                                barrageLoading = false;
                                return EmptyResult.INSTANCE;
                            });
                        } else {
                            // The same view model maps the refusal code to text; the preview path
                            // passes the comment-owner role instead.
                            ToastUtil.showToast(viewModel.getEnablePreviewErrorToastStr(enable, WhaleComment.CommentRoleType.PRODUCT_OWNER));
                        }
                        return;
                    }
                    // 取消拾取
                    viewModel.unpickBarrage(barrage, (success) -> {
                        // Unpicking has no loading guard or spinner; on success the pick state is
                        // cleared on the model and the views.
                        if (success) {
                            comment.danmuInfo.pickType = 0;
                            view.setSelected(false);
                            pickedTag.setVisibility(View.GONE);
                        }
                        return EmptyResult.INSTANCE;
                    });
                }

                // Preview stops at the shared guard when audio info is missing or another load is
                // running.
                if (view.getId() == R.id.tv_preview) {
                    // 检查并提示
                    if (checkBarrageReady()) {
                        return;
                    }
                    // 开始预览
                    previewBarrage();
                    FeedLogHelper.logCommentPanelDanmuPreviewClick(pageParamProvider.getPageParam(), comment.cmtId, comment.userId);
                    return;
                }
                // The bubble toggles playback. The log records the action about to happen, read
                // from the play button's selected state before it changes.
                if (view.getId() == R.id.vw_barrage) {
                    // 检查并提示
                    if (checkBarrageReady()) {
                        return;
                    }
                    FeedLogHelper.logCommentPanelDanmuPlayClick(
                            pageParamProvider.getPageParam(),
                            playPauseView.isSelected() ? "pause" : "play",
                            comment.cmtId,
                            comment.userId,
                            FeedLogHelper.getCommentUserRole(feedInfo.getAuthorInfo().getId(), comment));

                    // A selected play button means this barrage is playing, so the tap pauses it
                    // and keeps it loaded for resuming.
                    if (playPauseView.isSelected()) {
                        // 已开始播放，点击停止播放
                        pauseBarrage();
                        return;
                    }

                    // Example for cmtId 42: if playingCmtId is not -42 the file is downloaded and
                    // played; if it is already -42 the loaded barrage resumes by id without
                    // another download.
                    if (playingCmtId != toNegatedId(comment.cmtId)) {
                        // 播放
                        startBarrage();
                    } else {
                        // 当前弹幕已加载，直接继续播放
                        muteBarrage();
                    }
                }
                if (view.getId() == R.id.image_edit) {
                    // The reply keyboard is closed before the adjust panel opens; the listener is
                    // called without a null check here.
                    commentClickListener.hideReplySoftInput();
                    openAdjustDialog();
                }
            }
        };

        /**
         * Stops any current barrage, shows the spinner, and mutes and force-closes the barrage
         * view in the view model while this one downloads and plays.
         */
        public final void startBarrage() {
            barrageLoading = true;
            stopPlaying();
            playLoadingBar.setVisibility(View.VISIBLE);
            playPauseView.setVisibility(View.INVISIBLE);
            final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            // These states are set before the download so in-video barrages stay silent during the
            // load; the failure branch restores them.
            viewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
            viewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);
            VoiceBarrage barrage = new VoiceBarrage(
                    feedInfo.getItemId(),
                    feedInfo.getLlsid(),
                    feedInfo.cid,
                    feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                    comment);
            barrage.setFromType(VoiceBarrage.FromType.COMMENT);

            // The callback runs when the download ends; success records this comment as playing
            // and hands the local file to the player.
            viewModel.downloadBarrage(barrage, (success) -> {
                if (success) {
                    // Stored negated, so cmtId 42 becomes -42 and 0 stays free to mean nothing is
                    // playing.
                    playingCmtId = toNegatedId(barrage.getCommentId());
                    playingHolder = new WeakReference<>(this);
                    playPauseView.setSelected(true);
                    playing = true;
                    // The main player is paused again right before the barrage starts, in case it
                    // resumed during the download.
                    if (AccountManager.getInstance().getPlayer() != null && AccountManager.getInstance().getPlayer().isPlaying()) {
                        AccountManager.getInstance().getPlayer().pause();
                    }
                    new StringBuilder()
                            .append("play:").append(barrage.getStartTime(false))
                            .append("+").append(barrage.getStartTime(true));

                    // Plays from the barrage's start time with its offset, duration and vocal
                    // gain; comment.danmuInfo.audioInfo was checked before the play click reached
                    // here.
                    AccountManager.getInstance().getPlayer().playBarrageFile(
                            barrage.getLocalFilePath(),
                            playingCmtId,
                            barrage.getStartTime(false),
                            barrage.getOffsetTime(),
                            (int) comment.danmuInfo.audioInfo.duration,
                            barrage.getVocalGain(),
                            true);
                } else {
                    // On failure the view model goes back to unmuted and to OPEN or CLOSE by
                    // device support, the same state resetBarrage restores.
                    viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
                    viewModel.setViewStatus(DeviceCapabilities.INSTANCE.isBarrageSupported() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
                }
                // Runs for both outcomes so the spinner and the shared loading flag never stay on
                // after the callback.
                barrageLoading = false;
                playPauseView.setVisibility(View.VISIBLE);
                playLoadingBar.setVisibility(View.GONE);
                return null;
            });
        }

        /**
         * Builds the barrage with the preview path index and asks the view model whether
         * previewing is allowed.
         */
        public final void previewBarrage() {
            final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            VoiceBarrage barrage = new VoiceBarrage(
                    feedInfo.getItemId(),
                    feedInfo.getLlsid(),
                    feedInfo.cid,
                    feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                    comment);
            barrage.setFromType(VoiceBarrage.FromType.COMMENT);
            barrage.setPathIndex(DanmuInfo.PREVIEW_PATH_INDEX);

            // 检查是否可以预览
            final int enable = viewModel.getEnablePickState(barrage, true);
            // 1 means allowed: the main player is paused and the barrage is added to the view
            // model; the listener hears of it only on success.
            if (enable == 1) {
                if (AccountManager.getInstance().getPlayer() != null && AccountManager.getInstance().getPlayer().isPlaying()) {
                    AccountManager.getInstance().getPlayer().pause();
                }
                barrageLoading = true;
                viewModel.addCommentBarrage(barrage, (success) -> {
                    if (success && barrageListener != null) {
                        barrageListener.onPreviewBarrage();
                    }
                    barrageLoading = false;
                    return null;
                });
            } else {
                ToastUtil.showToast(viewModel.getEnablePreviewErrorToastStr(enable, WhaleComment.CommentRoleType.COMMENT_OWNER));
            }
        }

        /**
         * Resumes the already loaded barrage: pauses the main player, mutes and force-closes
         * in-video barrages, and plays by the stored id.
         */
        public final void muteBarrage() {
            if (AccountManager.getInstance().getPlayer() != null && AccountManager.getInstance().getPlayer().isPlaying()) {
                AccountManager.getInstance().getPlayer().pause();
            }
            final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            viewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
            viewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);
            // The id is the negated value, so for cmtId 42 the player gets "-42".
            AccountManager.getInstance().getPlayer().playBarrageById(String.valueOf(playingCmtId));
            playPauseView.setSelected(true);
            playing = true;
        }

        /**
         * Stops by the stored negated id but keeps playingCmtId, so a later bubble tap takes the
         * resume path in the click listener.
         */
        public final void pauseBarrage() {
            AccountManager.getInstance().getPlayer().stopBarrageById(String.valueOf(playingCmtId));
            final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
            viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
            viewModel.setViewStatus(DeviceCapabilities.INSTANCE.isBarrageSupported() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
            playPauseView.setSelected(false);
            playing = false;
        }

        /**
         * Returns true when the action must stop, after showing a toast: missing barrage audio or
         * another barrage load already running.
         */
        public final boolean checkBarrageReady() {
            if (comment.danmuInfo == null || comment.danmuInfo.audioInfo == null) {
                ToastUtil.showToast("弹幕找不到了");
                return true;
            }
            if (barrageLoading) {
                ToastUtil.showToast("已经在加载一个弹幕了");
                return true;
            }
            return false;
        }

        /**
         * Restarts the lottie from its first frame, then schedules the fade-out after 5000ms.
         */
        private void showFirstPickHint() {
            firstPickLottie.setProgress(0f);
            firstPickLottie.playAnimation();
            animateFirstPick(false, 5000);
        }

        private void hideFirstPickHint() {
            firstPickLottie.cancelAnimation();
            firstPickLottie.setVisibility(View.GONE);
        }

        // 首次拾取提示动画
        public void animateFirstPick(boolean isPick, int delay) {
            // Does nothing unless the pick button is shown, which bind only does for the feed's
            // author.
            if (pickOperationView.getVisibility() != View.VISIBLE) {
                return;
            }
            if (isPick) {
                // Each shown hint raises the stored first-pick counter by one.
                PreferenceStore.getInstance().setFirstPickCount(PreferenceStore.getInstance().getFirstPickCount() + 1);
                firstPickLottie.setVisibility(View.VISIBLE);
                firstPickLottie.setAlpha(0f);
                // Fades in over 280ms, and only then plays the lottie and schedules the fade-out.
                firstPickLottie.animate().alpha(1f).setDuration(280).withEndAction(this::showFirstPickHint).setStartDelay(0).start();
            } else {
                if (firstPickLottie.getVisibility() == View.GONE) {
                    return;
                }
                // Fades out over 280ms after the given delay and then cancels and hides the
                // lottie; an already hidden lottie is left alone.
                firstPickLottie.animate().alpha(0f).setDuration(280).withEndAction(this::hideFirstPickHint).setStartDelay(delay).start();
            }
        }

        /**
         * Player state event. It is acted on only when the event id is the playing id and also
         * this holder's negated comment id, so other rows ignore it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBarragePlayEvent(WhaleVoicePlayStateEvent event) {
            if (playingCmtId != event.getId() || event.getId() != toNegatedId(comment.cmtId)) {
                return;
            }
            // 1 播放进度，-1 和 3 播放结束
            switch (event.getState()) {
                // State 1 carries progress; states -1 and 3 end playback, and any other state is
                // ignored.
                case 1:
                    updateProgress(event.getProgress());
                    break;
                case -1:
                case 3:
                    onPlayFinished();
                    break;
            }
        }

        /**
         * Follows the video player: pause or error actions pause the barrage, and the start action
         * resumes it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onVideoPlayEvent(WhaleMixPlayEvent event) {
            // Math.abs turns the stored negated id back into the comment id when that id is
            // positive, so only the playing row reacts, and only while feedInfo is set.
            if (Math.abs(playingCmtId) != comment.cmtId || feedInfo == null) {
                return;
            }
            // Events for other feed items are ignored.
            if (!TextUtils.equals(event.getId(), feedInfo.getItemId())) {
                return;
            }
            switch (event.getMAction()) {
                case "WHALE_MIX_PAUSE_PLAY":
                case "WHALE_MIX_MANUAL_PAUSE_PLAY":
                case "WHALE_MIX_PLAYING_ERROR":
                    pauseBarrage();
                    break;
                case "WHALE_MIX_START_PLAY":
                    muteBarrage();
                    break;
            }
        }

        /**
         * While the adjust panel is open the barrage is downloaded and played again so the user
         * keeps hearing it; otherwise playback is cancelled and the shared state cleared.
         */
        public final void onPlayFinished() {
            if (pendingBarrage) {
                // 调整面板打开期间重新播放
                toNegatedId(comment.cmtId);
                // Built from the current comment, which may have a new start time or offset
                // written by the adjust panel callbacks.
                final VoiceBarrage barrage = new VoiceBarrage(
                        feedInfo.getItemId(),
                        feedInfo.getLlsid(),
                        feedInfo.cid,
                        feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                        comment);
                barrage.setFromType(VoiceBarrage.FromType.COMMENT);

                final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
                // onPlayReady plays with the current playingCmtId, so the same id stays valid
                // across repeats.
                viewModel.downloadBarrage(barrage, (success) -> onPlayReady(barrage, success));
                return;
            }
            // Playback is cancelled before the state is cleared, because resetBarrage needs
            // playingCmtId.
            resetBarrage(playingCmtId);
            resetPlayState();
        }

        /**
         * Plays only on a successful download; a failed repeat leaves the shared state untouched.
         */
        private EmptyResult onPlayReady(VoiceBarrage barrage, boolean success) {
            if (success) {
                new StringBuilder()
                        .append("play:").append(barrage.getStartTime(false))
                        .append("+").append(barrage.getStartTime(true));

                AccountManager.getInstance().getPlayer().playBarrageFile(
                        barrage.getLocalFilePath(),
                        playingCmtId,
                        barrage.getStartTime(false),
                        barrage.getOffsetTime(),
                        (int) comment.danmuInfo.audioInfo.duration,
                        barrage.getVocalGain(),
                        true);
            }
            return null;
        }

        /**
         * Clears both the views of this holder and the adapter-wide playback fields, leaving
         * nothing marked as playing.
         */
        public final void resetPlayState() {
            playProgress = 0;
            progressBar.setProgress(0);
            playing = false;
            playPauseView.setSelected(false);
            playingCmtId = 0L;
            playingHolder = null;
        }

        /**
         * Stored on the adapter as well, so a holder rebound to the playing comment can restore
         * the bar.
         */
        public final void updateProgress(int progress) {
            playProgress = progress;
            progressBar.setProgress(progress);
        }

        /**
         * Opens the adjust panel only from a FragmentActivity and only when the barrage is ready,
         * starting playback first if it is not already playing.
         */
        public final void openAdjustDialog() {
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            if (checkBarrageReady()) {
                return;
            }
            // startBarrage is async, so the panel may open before the download finishes.
            if (!playPauseView.isSelected()) {
                startBarrage();
            }
            // Makes onPlayFinished replay the barrage in a loop until an offset is applied or the
            // row is rebound.
            pendingBarrage = true;
            final VoiceBarrage barrage = new VoiceBarrage(
                    feedInfo.getItemId(),
                    feedInfo.getLlsid(),
                    feedInfo.cid,
                    feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
                    comment);


            // 打点：进入弹幕调整面板
            Bundle additionInfo = new Bundle();
            // These log fields come from the barrage info and product data of the VoiceBarrage
            // built above.
            additionInfo.putString("danmu_author_id", barrage.getBarrageInfo().userId);
            additionInfo.putString("item_id", barrage.getMProductId());
            additionInfo.putString("llsid", barrage.getMLlsid());
            additionInfo.putString("danmu_llsid", barrage.getBarrageInfo().llsid);
            additionInfo.putString("danmu_id", barrage.getBarrageInfo().danmuId);
            additionInfo.putString("pos", "comment");
            StatsReporter.report("DANMU_ADJUST_BUTTON", additionInfo);

            // The two boolean flags are passed straight to the panel's factory.
            WorkOwnerBarrageAdjustFragment fragment = WorkOwnerBarrageAdjustFragment.Companion.newInstance((FragmentActivity) context, barrage, false, true);
            // Applying an offset ends the replay loop, stores the new start and offset on the
            // barrage info and zeroes the local correction that they replace.
            fragment.setOnOffsetApplied((pair) -> {
                pendingBarrage = false;
                final DanmuInfo barrageInfo = barrage.getBarrageInfo();
                if (barrageInfo == null || pair == null) {
                    return null;
                }
                barrageInfo.startTime = pair.getFirst();
                barrageInfo.offsetTime = pair.getSecond();
                // 清空本地已经修正的时间
                barrageInfo.localOffsetTime = 0L;
                return null;
            });
            // Volume changes are written to the audio info and, while something is playing, pushed
            // to the player as the recomputed vocal gain.
            fragment.setOnVolumeChanged((aLong, volume) -> {
                final DanmuInfo barrageInfo = barrage.getBarrageInfo();
                if (barrageInfo != null) {
                    barrageInfo.audioInfo.setVolume(volume);
                }
                // A playingCmtId of 0 means nothing is playing, so there is no player target to
                // update.
                if (playingCmtId != 0) {
                    AccountManager.getInstance().getPlayer().setVocalGainById(playingCmtId, barrage.getVocalGain());
                }
                return null;
            });
            // Local offset changes are stored and applied to the running playback by seeking with
            // the recomputed start and offset.
            fragment.setOnLocalOffsetChanged((aLong, localOffset) -> {
                final DanmuInfo barrageInfo = barrage.getBarrageInfo();
                if (barrageInfo != null) {
                    barrageInfo.localOffsetTime = localOffset;
                }
                if (playingCmtId != 0) {
                    AccountManager.getInstance().getPlayer().seekBarrageOffset(barrage.getStartTime(true), barrage.getOffsetTime(), playingCmtId);
                }
                return null;
            });
        }

        /**
         * Opens the barrage help page unless the click follows the previous one too quickly.
         */
        private void openBarrageHelp(View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            HelpCenter.INSTANCE.openBarrageHelp(view.getContext());
        }

        /**
         * Playing ids are kept negated; for example 42 becomes -42 and -42 becomes 42.
         */
        public final long toNegatedId(long id) {
            return -id;
        }
    }

    /**
     * Holder for replies (view type 4): avatar, name, tags, message, time with a reply-to suffix,
     * and likes, with its own view ids.
     */
    public class SubTextHolder extends RecyclerView.ViewHolder {
        public KwaiImageView avatarView;
        public TextView userNameView;
        public ImageView vipView;
        public View authorTagView;
        public TextView favorTextView;
        public ImageView favorIconView;
        public EmojiTextView messageView;
        public TextView messageTimeView;
        public ImageView replyVipView;
        public View quickBackground;
        public CommentItem comment;

        /**
         * Uses the quick-insert view ids for avatar, name and message; the click listener
         * dispatches on those ids.
         */
        public SubTextHolder(@NonNull View itemView) {
            super(itemView);
            quickBackground = itemView.findViewById(R.id.v_animate_quick_background);
            avatarView = itemView.findViewById(R.id.iv_avatar_quick_insert);
            userNameView = itemView.findViewById(R.id.tv_user_name_quick_insert);
            vipView = itemView.findViewById(R.id.image_user_is_vip);
            authorTagView = itemView.findViewById(R.id.vw_tag_author_quick_insert);
            favorTextView = itemView.findViewById(R.id.tv_favor);
            favorTextView.setTypeface(FontUtil.getTypeface(null));
            favorIconView = itemView.findViewById(R.id.iv_favor);
            messageView = itemView.findViewById(R.id.tv_message_quick_insert);
            messageTimeView = itemView.findViewById(R.id.tv_message_time_quick_insert);
            replyVipView = itemView.findViewById(R.id.image_user_is_vip_reply);

            itemView.setOnLongClickListener(longClickListener);
            itemView.setOnClickListener(clickListener);
            avatarView.setOnClickListener(clickListener);
            userNameView.setOnClickListener(clickListener);
            favorTextView.setOnClickListener(clickListener);
            favorIconView.setOnClickListener(clickListener);
        }

        /**
         * A null item leaves the recycled row unchanged, and comment keeps the previous value.
         */
        public void bind(CommentItem commentItem) {
            if (commentItem == null) {
                return;
            }
            comment = commentItem;
            avatarView.bindUrl(commentItem.getHeadUrl());
            userNameView.setText(commentItem.nickName);
            vipView.setVisibility(commentItem.isVip() ? View.VISIBLE : View.GONE);
            authorTagView.setVisibility(commentItem.author ? View.VISIBLE : View.GONE);
            TextRenderer.bindMessage(messageView, commentItem);

            String time = DateUtils.formatRelative(AppContext.getContext(), commentItem.createTime);
            // A reply to someone adds " · 回复@name", for example "1h · 回复@Alice"; the check uses
            // the uid, while the name is what gets shown.
            if (!TextUtils.isEmpty(commentItem.replyToUid)) {
                time += " · 回复@" + commentItem.replyToName;
            }
            messageTimeView.setText(time);
            // This badge is for the user being replied to, separate from the writer's VIP badge.
            replyVipView.setVisibility(commentItem.replyToPaidVip ? View.VISIBLE : View.GONE);

            int favorCount = commentItem.likeCnt;
            if (favorCount == 0) {
                favorTextView.setText("赞");
            } else {
                favorTextView.setText(String.valueOf(favorCount));
            }
            if (commentItem.like) {
                favorIconView.setImageResource(R.drawable.icon_universal_light_like_selected);
            } else {
                favorIconView.setImageResource(R.drawable.icon_universal_light_like_normal);
            }

            // Same rule as the base holder: the row being rebound by a change event does not log
            // the user show again.
            if (changedPosition != getAdapterPosition()) {
                // 打点：用户展示
                AnalyticsLogger.logUserShow(commentItem.userId, "COMMENT_DETAIL");
            }
        }

        /**
         * Same timing as the base holder highlight: visible for 4000ms, then faded over 1000ms and
         * hidden.
         */
        public void showQuickBackground() {
            quickBackground.setVisibility(View.VISIBLE);
            quickBackground.setAlpha(1f);
            quickBackground.animate().alpha(0f)
                    .setDuration(1000L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            quickBackground.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    }).setStartDelay(4000L).start();
        }

        // 长按
        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 构造菜单
                List<MenuDialog.MenuItem> menuList = new ArrayList<>();
                // Same copy, complain and delete rules as top-level comments, but replies get no
                // pin-top entry and the menu anchors on the row.
                if (comment.contentType == 0) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_copy), this::copyContent));
                }
                final String uid = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId();
                if (!TextUtils.equals(comment.userId, uid)) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_complain), this::complain));
                }
                if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), uid) || TextUtils.equals(comment.userId, uid)) {
                    menuList.add(new MenuDialog.MenuItem(context.getString(R.string.menu_delete), this::delete));
                }
                if (menuList.size() > 0) {
                    // Returns true even when no menu is shown, so the long press never falls
                    // through to the click.
                    MenuDialog.show(v, menuList);
                }
                return true;
            }

            private void copyContent(View view) {
                ClipboardUtil.copyText(comment.content);
            }

            private void complain(View view) {
                if (commentClickListener != null) {
                    commentClickListener.complain(comment);
                }
            }

            private void delete(View view) {
                if (commentClickListener != null) {
                    commentClickListener.delete(comment);
                }
            }
        };

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Like, open profile or reply by view id, after the same fast-click throttle as
                // top-level rows.
                if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor) {
                    if (commentClickListener != null) {
                        commentClickListener.onLike(comment);
                    }
                } else if (view.getId() == R.id.iv_avatar_quick_insert || view.getId() == R.id.tv_user_name_quick_insert) {
                    // 打开个人主页
                    ServiceLocator.INSTANCE.route("hisense://user/user_center")
                            .withParam("userId", comment.userId)
                            .navigate(view.getContext());
                    // 打点：点击用户
                    AnalyticsLogger.logUserClick(comment.userId, "COMMENT_WINDOW", null, null, null);
                } else {
                    if (commentClickListener != null) {
                        commentClickListener.onReplyTo(comment);
                    }
                }
            }
        };
    }

    /**
     * Expand row under a comment's replies (view type 10); it pages replies into the root item's
     * added list and re-runs applyDiff, switching between see-all, expand-more and collapse.
     */
    public class ExpandOperationHolder extends RecyclerView.ViewHolder {
        public final TextView seeAllView;
        public final TextView expandMoreView;
        public final TextView collapseView;
        public Disposable loadingDisposable;

        public CommentItem comment;

        public ExpandOperationHolder(@NonNull View itemView) {
            super(itemView);
            seeAllView = itemView.findViewById(R.id.tv_comment_item_see_all);
            expandMoreView = itemView.findViewById(R.id.tv_comment_item_expand_more);
            collapseView = itemView.findViewById(R.id.tv_comment_item_collapse);

            seeAllView.setOnClickListener(this::onSeeAllReplyClick);
            expandMoreView.setOnClickListener(this::onExpandMoreReplyClick);
            collapseView.setOnClickListener(this::onCollapseReplyClick);
        }

        /**
         * A recycled row cancels the reply request of its previous comment so the result cannot be
         * appended to the wrong root.
         */
        public void bind(CommentItem commentItem) {
            this.comment = commentItem;
            if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                loadingDisposable.dispose();
                loadingDisposable = null;
            }

            // themeType 1 paints text and icons with the hint colour; any other value uses the
            // main theme colour.
            if (themeType == 1) {
                int colorHint = ResourceUtils.getColor(context, R.color.hs_text_hint);
                seeAllView.setTextColor(colorHint);
                expandMoreView.setTextColor(colorHint);
                collapseView.setTextColor(colorHint);
                // 设置 Drawable 的着色
                TextViewCompat.setCompoundDrawableTintList(seeAllView, ColorStateList.valueOf(colorHint));
                TextViewCompat.setCompoundDrawableTintList(expandMoreView, ColorStateList.valueOf(colorHint));
                TextViewCompat.setCompoundDrawableTintList(collapseView, ColorStateList.valueOf(colorHint));
            } else {
                int colorMajor = ResourceUtils.getColor(context, R.color.hs_main_theme);
                seeAllView.setTextColor(colorMajor);
                expandMoreView.setTextColor(colorMajor);
                collapseView.setTextColor(colorMajor);
                // 设置 Drawable 的着色
                TextViewCompat.setCompoundDrawableTintList(seeAllView, ColorStateList.valueOf(colorMajor));
                TextViewCompat.setCompoundDrawableTintList(expandMoreView, ColorStateList.valueOf(colorMajor));
                TextViewCompat.setCompoundDrawableTintList(collapseView, ColorStateList.valueOf(colorMajor));
            }

            // Button state comes entirely from the root item's added list and cursor, so rebinding
            // is enough to refresh it.
            updateReplyButtons();
        }

        /**
         * See-all and expand-more both load the next page from the root item's nextCursor; they
         * differ only in the event logged.
         */
        private void onSeeAllReplyClick(View view) {
            // 拉取回复
            loadReplies();

            FeedLogHelper.logEventClick("ALL_REPLY_BUTTON",
                    sourceType == 1 ? "danmu" : "comment"
            );
        }

        private void onExpandMoreReplyClick(View view) {
            // 拉取回复
            loadReplies();

            FeedLogHelper.logEventClick("UNFOLD_MORE_REPLY_BUTTON",
                    sourceType == 1 ? "danmu" : "comment"
            );
        }

        /**
         * Collapsing resets the cursor to an empty string and drops every loaded reply, so the
         * next see-all starts again from the first page.
         */
        private void onCollapseReplyClick(View view) {
            if (comment != null && comment.rootCommentItem != null) {
                // 恢复所有addedCommentList的数据
                comment.rootCommentItem.nextCursor = "";
                // Only the added list is cleared; applyDiff rebuilds the flat list without those
                // replies.
                comment.rootCommentItem.addedCommentList.clear();
                applyDiff();
                updateReplyButtons();
                FeedLogHelper.logEventClick("FOLD_REPLY_BUTTON",
                        sourceType == 1 ? "danmu" : "comment"
                );
            }
        }

        /**
         * Ignores clicks while a request is running; the disposable is cleared by bind, not when
         * the request finishes.
         */
        public final void loadReplies() {
            // 正在加载
            if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                return;
            }
            // Runs on the io scheduler and delivers on the main thread; errors go to ErrorManager
            // and leave the list as it was.
            loadingDisposable = FeedDataClient.INSTANCE.getRxService().getCommentDetailList(feedInfo.getItemId(), comment.rootCommentItem.nextCursor, String.valueOf(comment.rootCmtId), "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(this::onLoadTerminated)
                    .subscribe(this::onRepliesLoaded, ErrorManager::handleError);
        }

        private void onLoadTerminated() throws Exception {
            // do nothing
        }

        /**
         * Drops the result when the row has been rebound to an item without a root.
         */
        private void onRepliesLoaded(CommentDetailList detailList) throws Exception {
            if (comment == null || comment.rootCommentItem == null) {
                return;
            }
            comment.rootCommentItem.nextCursor = detailList.getNextCursor();
            // Replies are filtered against the root's persistCommentList before being added.
            final List<CommentItem> replies = detailList.getReplyCommentListStrict(comment.rootCommentItem.persistCommentList);
            for (CommentItem reply : replies) {
                reply.rootCommentItem = comment.rootCommentItem;
                // Each reply is linked to its root and registered in the adapter's id map so
                // removal and later lookups can find it.
                listItem.cmtMap.put(String.valueOf(reply.cmtId), reply);
            }
            comment.rootCommentItem.addedCommentList.addAll(replies);
            // applyDiff runs before the buttons update, which read the grown added list.
            applyDiff();
            updateReplyButtons();
        }

        /**
         * Three states: no loaded replies shows see-all with the count; loaded replies with a
         * cursor other than "-1" show expand-more and collapse; a cursor of "-1" shows only
         * collapse.
         */
        public final void updateReplyButtons() {
            // Skips items without a root and holders that currently have no adapter position.
            if (comment.rootCommentItem == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (comment.rootCommentItem.addedCommentList.isEmpty()) {
                // 点击查看所有回复
                seeAllView.setVisibility(View.VISIBLE);
                expandMoreView.setVisibility(View.GONE);
                collapseView.setVisibility(View.GONE);
                // Negative counts are clamped: a replyCnt of -1 after deletions shows "查看全部0条回复".
                seeAllView.setText(String.format(Locale.CHINA, "查看全部%d条回复", Math.max(comment.rootCommentItem.replyCnt, 0)));
            } else if (!TextUtils.equals(comment.rootCommentItem.nextCursor, "-1")) {
                // 点击展开更多回复，点击收起回复
                seeAllView.setVisibility(View.GONE);
                expandMoreView.setVisibility(View.VISIBLE);
                collapseView.setVisibility(View.VISIBLE);
            } else {
                // 仅收起回复
                seeAllView.setVisibility(View.GONE);
                expandMoreView.setVisibility(View.GONE);
                collapseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Title row of a barrage group (view type 11): group start time, lyric line and a sing button.
     */
    public class BarrageTitleHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView lyricView;
        public final TextView singView;

        public BarrageTitleHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_barrage_group_title_time);
            lyricView = itemView.findViewById(R.id.tv_barrage_group_title_lyric);
            singView = itemView.findViewById(R.id.tv_barrage_group_title_sing);
            timeView.setTypeface(FontUtil.getBoldTypeface());
        }

        /**
         * Rows without a danmu group keep whatever a recycled holder showed before.
         */
        public void bind(CommentItem commentItem) {
            CommentListItem.DanmuGroup danmuGroup = commentItem.danmuGroup;
            if (danmuGroup == null) {
                return;
            }
            timeView.setText(LongUtils.formatDuration(danmuGroup.startAt));
            lyricView.setText(String.valueOf(commentItem.danmuGroup.title));
            // The click listener is replaced on each bind so it always refers to the item just
            // bound.
            singView.setOnClickListener(view -> onPreviewClick(commentItem, view));
        }

        /**
         * Tells the barrage listener, moves the main player to 3000ms before the group start and
         * pauses it if playing, then logs author or consumer.
         */
        private void onPreviewClick(CommentItem itemView, View view) {
            if (barrageListener != null) {
                barrageListener.onPreviewBarrage();
            }
            // Example: a group starting at 65000ms seeks to 62000ms, giving three seconds of
            // lead-in.
            if (AccountManager.getInstance().getPlayer() != null) {
                // 拖动播放进度
                AccountManager.getInstance().getPlayer().seekTo(itemView.danmuGroup.startAt - 3000L);
                // 正在播放则暂停
                if(AccountManager.getInstance().getPlayer().isPlaying()){
                    AccountManager.getInstance().getPlayer().pause();
                }
            }

            // The role is "author" only when feedInfo and its author are set and the author is the
            // current user.
            FeedLogHelper.logSingSentenceDanmuClick(
                    feedInfo != null && feedInfo.getAuthorInfo() != null &&  TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId()) ? "author" : "consumer"
            );
        }
    }

    /**
     * Expand row of a barrage group (view type 19); it pages group barrages into the group's added
     * list and re-runs applyDiff, mirroring the reply expand row.
     */
    public class BarrageGroupExpandHolder extends RecyclerView.ViewHolder {
        public final TextView seeAllView;
        public final TextView expandMoreView;
        public final TextView collapseView;
        public Disposable loadingDisposable;

        public CommentItem comment;

        public BarrageGroupExpandHolder(@NonNull View itemView) {
            super(itemView);
            seeAllView = itemView.findViewById(R.id.tv_comment_item_see_all);
            expandMoreView = itemView.findViewById(R.id.tv_comment_item_expand_more);
            collapseView = itemView.findViewById(R.id.tv_comment_item_collapse);

            // The role is worked out once when the holder is created, so it reflects feedInfo at
            // that moment, not at click time.
            final String authorType = feedInfo != null && feedInfo.getAuthorInfo() != null &&  TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId()) ? "author" : "consumer";
            seeAllView.setOnClickListener(view -> BarrageGroupExpandHolder.this.onSeeAllClick(authorType, view));
            expandMoreView.setOnClickListener(view -> onExpandMoreClick(authorType, view));
            collapseView.setOnClickListener(view -> onCollapseClick(authorType, view));
        }

        /**
         * Cancels the previous item's request so a late result cannot be appended to a different
         * group.
         */
        public void bind(CommentItem commentItem) {
            this.comment = commentItem;
            if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                loadingDisposable.dispose();
                loadingDisposable = null;
            }
            updateButtons();
        }

        /**
         * Both see-all and expand-more load the next page; the log tells them apart with "all" and
         * "more".
         */
        private void onSeeAllClick(String authorType, View view) {
            if (comment == null || comment.danmuGroup == null) {
                return;
            }
            loadGroup();
            FeedLogHelper.logSentenceDanmuFoldClick("all", authorType);
        }

        private void onExpandMoreClick(String authorType, View view) {
            if (comment == null || comment.danmuGroup == null) {
                return;
            }
            loadGroup();
            FeedLogHelper.logSentenceDanmuFoldClick("more", authorType);
        }

        /**
         * Collapse resets the cursor to an empty string and drops all loaded barrages, so the
         * group shows only its top entries again.
         */
        private void onCollapseClick(String authorType, View view) {
            if (comment != null && comment.danmuGroup != null) {
                // 恢复所有addedCommentList的数据
                comment.danmuGroup.nextCursor = "";
                comment.danmuGroup.addedCommentList.clear();
                applyDiff();
                updateButtons();
                FeedLogHelper.logSentenceDanmuFoldClick("unfold", authorType);
            }
        }

        /**
         * A running request blocks new loads until the row is rebound.
         */
        public final void loadGroup() {
            // 正在加载
            if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                return;
            }
            // Requests the group's next page by item id, cursor and group id on the io scheduler
            // and delivers on the main thread.
            loadingDisposable = FeedDataClient.INSTANCE.getRxService().getBarrageGroupList(feedInfo.getItemId(), comment.danmuGroup.nextCursor, comment.danmuGroup.groupId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onGroupLoaded, ErrorManager::handleError);
        }

        /**
         * The parameter shadows the adapter's listItem field, which is why the adapter's map is
         * reached through getListItem().
         */
        private void onGroupLoaded(CommentListItem listItem) throws Exception {
            if (comment == null || comment.danmuGroup == null) {
                return;
            }
            comment.danmuGroup.nextCursor = listItem.getNextCursor();
            // The group picks its own items out of the page's root ids and map.
            final List<CommentItem> topList = comment.danmuGroup.getReplyCommentListStrict(listItem.rootCmts, listItem.cmtMap);
            // Page entries are added only for ids not already known; existing entries in the
            // adapter map are kept.
            for (String key : listItem.cmtMap.keySet()) {
                boolean contains = getListItem().cmtMap.containsKey(key);
                if (!contains) {
                    getListItem().cmtMap.put(key, listItem.cmtMap.get(key));
                }
            }
            // applyDiff runs after the append and before the buttons are refreshed.
            comment.danmuGroup.addedCommentList.addAll(topList);
            applyDiff();
            updateButtons();
        }

        /**
         * Same three states as the reply row: see-all with the count, expand-more plus collapse,
         * or collapse alone once the cursor is "-1".
         */
        public final void updateButtons() {
            if (comment.danmuGroup == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (comment.danmuGroup.addedCommentList.isEmpty()) {
                // 点击查看所有弹幕
                seeAllView.setVisibility(View.VISIBLE);
                expandMoreView.setVisibility(View.GONE);
                collapseView.setVisibility(View.GONE);
                // Negative counts are clamped to 0, as the removal path can push danmuCnt below
                // zero.
                seeAllView.setText(String.format(Locale.CHINA, "查看全部%d条弹幕", Math.max(comment.danmuGroup.danmuCnt, 0)));
            } else if (!TextUtils.equals(comment.danmuGroup.nextCursor, "-1")) {
                // 点击展开更多弹幕，点击收起弹幕
                seeAllView.setVisibility(View.GONE);
                expandMoreView.setVisibility(View.VISIBLE);
                collapseView.setVisibility(View.VISIBLE);
            } else {
                // 仅收起弹幕
                seeAllView.setVisibility(View.GONE);
                expandMoreView.setVisibility(View.GONE);
                collapseView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 弹幕分割区域的空布局
    public static class EmptySeparatorHolder extends RecyclerView.ViewHolder {

        public EmptySeparatorHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One view per flat row; the header, when present, is counted as a row.
     */
    @Override
    public int getItemCount() {
        return displayList.size();
    }

    // 类型：1 简介，2 文字评论，3 弹幕评论，4 回复，10 展开回复，11 弹幕分组标题，19 展开弹幕，20 分割
    @Override
    public int getItemViewType(int position) {
        // A null entry in the flat list falls back to the header type.
        final CommentItem item = getItem(position);
        if (item == null) {
            return 1;
        }

        // Example: contentAssistType 100 with contentType 1 gives 3 (barrage), with any other
        // contentType 2 (text); 103, the summary header, reaches the default and gives 1.
        switch (item.contentAssistType) {
            case 100:
                return item.contentType == 1 ? 3 : 2;
            case 101:
                return 4;
            case 102:
                return 10;
            case 104:
                return 11;
            case 105:
                return 19;
            case 106:
                return 20;
            default:
                return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 has no case of its own and falls to the default text holder, as does any unknown
        // type.
        switch (viewType) {
            case 1:
                return new DescHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_desc, parent, false));
            case 3:
                return new BarrageCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage, parent, false));
            case 4:
                return new SubTextHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_sub_text, parent, false));
            case 11:
                return new BarrageTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage_title, parent, false));
            case 10:
                return new ExpandOperationHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_expand_operation, parent, false));
            case 19:
                return new BarrageGroupExpandHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage_expand_operation, parent, false));
            case 20:
                return new EmptySeparatorHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage_separator, parent, false));
            default:
                return new TextCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class; BaseCommentHolder covers both text and barrage rows, and
        // EmptySeparatorHolder needs no binding.
        final CommentItem comment = getItem(position);
        if (holder instanceof DescHolder) {
            ((DescHolder) holder).bind(feedInfo);
        }
        if (holder instanceof BaseCommentHolder) {
            ((BaseCommentHolder) holder).bind(comment);
        }
        if (holder instanceof SubTextHolder) {
            ((SubTextHolder) holder).bind(comment);
        }
        if (holder instanceof ExpandOperationHolder) {
            ((ExpandOperationHolder) holder).bind(comment);
        }
        if (holder instanceof BarrageTitleHolder) {
            ((BarrageTitleHolder) holder).bind(comment);
        }
        if (holder instanceof BarrageGroupExpandHolder) {
            ((BarrageGroupExpandHolder) holder).bind(comment);
        }
    }

    /**
     * No bounds check: a position outside the flat list throws IndexOutOfBoundsException.
     */
    public final CommentItem getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only BarrageCommentHolder declares @Subscribe handlers in this adapter, so only those
        // holders are passed to the bus here and on detach.
        if (holder instanceof BarrageCommentHolder) {
            // 注册事件订阅
            EventBus.e().u(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BarrageCommentHolder) {
            // 取消事件订阅
            EventBus.e().y(holder);
            new StringBuilder().append("adapter onViewDetachedFromWindow:    ").append(holder);
        }
    }


    /**
     * True only for work comments (sourceType 0) whose feed has a non-empty summary; feedInfo must
     * be set first.
     */
    public final boolean hasSummaryHeader() {
        return sourceType == 0 && !TextUtils.isEmpty(feedInfo.getSummary());
    }

    /**
     * Inserts an item marked 103 at index 0; getItemViewType maps it to the header type 1.
     */
    public void addSummaryHeader(List<CommentItem> dataList) {
        if (hasSummaryHeader()) {
            final CommentItem commentItem = new CommentItem();
            commentItem.contentAssistType = 103;
            dataList.add(0, commentItem);
        }
    }

    /**
     * Data source for the scroll auto-logger; the live flat list, not a copy.
     */
    @Override
    public List<CommentItem> getDataList() {
        return displayList;
    }

    /**
     * 刷新评论列表
     */
    public void refreshComments(CommentListItem commentListItem, boolean keepData) {
        // A null page changes nothing. With keepData false the model and the flat list are cleared
        // and playback stops before merging.
        if (commentListItem == null) {
            return;
        }
        // keepData true appends the page to the existing model and rows, as for loading more.
        if (!keepData) {
            listItem.rootCmts.clear();
            listItem.danmuGroups.clear();
            listItem.cmtMap.clear();
            displayList.clear();
            stopPlaying();
        }
        // The model is merged even when the page has no flat list; the rows shown then stay as
        // they were.
        listItem.rootCmts.addAll(commentListItem.rootCmts);
        listItem.danmuGroups.addAll(commentListItem.danmuGroups);
        listItem.cmtMap.putAll(commentListItem.cmtMap);
        final List<CommentItem> dataList = commentListItem.getList();
        if (dataList != null) {
            // The header goes in only on a fresh load, so appended pages do not add a second one.
            if (!keepData) {
                addSummaryHeader(displayList);
            }
            displayList.addAll(dataList);
        }
        // Paging skips the diff and redraws the whole list.
        notifyDataSetChanged();
    }

    /**
     * 清空评论列表
     */
    public void clearComments() {
        // Clears only the rows shown; listItem keeps its data, so the next applyDiff brings the
        // rows back.
        displayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flat list from the model, adds the header, diffs against the rows shown, then
     * swaps the contents and dispatches the changes.
     */
    public void applyDiff() {
        final List<CommentItem> newList = listItem.getList();
        if (newList == null) {
            return;
        }
        // The header is added to the new list here as well, so the 103 rows of both lists match in
        // sameContent.
        addSummaryHeader(newList);
        // oldList is displayList itself, not a copy, so the diff must be computed before
        // displayList is cleared below.
        diffCallback.setOldList(displayList);
        diffCallback.setNewList(newList);

        // Moves are not detected, which keeps the calculation cheaper; reordered rows are reported
        // as removals and insertions.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
        // displayList is swapped in place because the adapter, the scroll logger and the holders
        // all read that same object.
        displayList.clear();
        displayList.addAll(newList);
        // Notifications are sent only after displayList holds the new rows, so rebinds read the
        // new data.
        diffResult.dispatchUpdatesTo(this);

        // Skip marks apply to one diff only; removal marks them right before its applyDiff call.
        diffSkipIds.clear();
    }

    /**
     * Adds an id whose rows must be rebound on the next diff; -1 stands for reply expand rows and
     * -2 for barrage group expand rows.
     */
    public void markDiffSkip(long id) {
        diffSkipIds.add(id);
    }

    /**
     * Returns the index unchanged: flat index and adapter position are the same here.
     */
    public int toAdapterPosition(int position) {
        return position;
    }

    /**
     * Compares the flat list before and after a rebuild; the two-argument overrides run the same
     * comparison with and without the skip marks.
     */
    public class DiffCallback extends DiffUtil.Callback {

        public List<CommentItem> oldList;
        public List<CommentItem> newList;

        public void setOldList(List<CommentItem> oldList) {
            this.oldList = oldList;
        }

        public void setNewList(List<CommentItem> newList) {
            this.newList = newList;
        }

        // 旧列表长度
        @Override
        public int e() {
            // A missing list counts as empty.
            return oldList != null ? oldList.size() : 0;
        }

        // 新列表长度
        @Override
        public int d() {
            return newList != null ? newList.size() : 0;
        }

        // 带强制刷新标记的比较
        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            // With skip marks: a row matched by sameContent still differs if its cmtId was marked.
            return compareItems(oldItemPosition, newItemPosition, true);
        }

        // 不带强制刷新标记的比较
        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            // Without skip marks: only sameContent decides.
            return compareItems(oldItemPosition, newItemPosition, false);
        }

        /**
         * Out-of-range positions or missing lists count as different, which would make DiffUtil
         * treat the rows as changed.
         */
        public boolean compareItems(int oldItemPosition, int newItemPosition, boolean checkSkip) {
            if (oldList == null || oldItemPosition >= oldList.size() || newList == null || newItemPosition >= newList.size()) {
                return false;
            }

            final CommentItem oldItem = oldList.get(oldItemPosition);
            final CommentItem newItem = newList.get(newItemPosition);

            // Example: a reply expand row (102) matches another 102 row, but if -1 was marked it
            // fails here and is rebound.
            final boolean same = checkSkip ? sameContent(oldItem, newItem, true) && !diffSkipIds.contains(newItem.cmtId) : sameContent(oldItem, newItem, false);
            return same;
        }

        /**
         * Structural rows match by type (group titles also by groupId); comment rows match only
         * when they are the same object.
         */
        public final boolean sameContent(CommentItem oldItem, CommentItem newItem, boolean checkSkip) {
            // Any two reply expand rows match, except under the skip check once -1 is marked.
            if (oldItem.contentAssistType == 102 && newItem.contentAssistType == 102) {
                return checkSkip ? !diffSkipIds.contains(-1L) : true;
            }

            if (oldItem.contentAssistType == 103 && newItem.contentAssistType == 103) {
                return true;
            }

            // Group titles match only when both have groups with the same groupId.
            if (oldItem.contentAssistType == 104 && newItem.contentAssistType == 104
                    && oldItem.danmuGroup != null && newItem.danmuGroup != null && TextUtils.equals(oldItem.danmuGroup.groupId, newItem.danmuGroup.groupId)) {
                return true;
            }

            if (oldItem.contentAssistType == 105 && newItem.contentAssistType == 105) {
                return checkSkip ? !diffSkipIds.contains(-2L) : true;
            }

            if (oldItem.contentAssistType == 106 && newItem.contentAssistType == 106) {
                return true;
            }

            // Comments compare by reference, so a copy with equal fields counts as a different
            // row.
            return oldItem == newItem;
        }
    }

    /**
     * Actions the adapter hands back to the host screen; the adapter itself changes no data for
     * them.
     */
    public interface CommentClickListener {
        void onLike(CommentItem comment);

        void onReplyTo(CommentItem comment);

        void pinTop(CommentItem comment);

        void complain(CommentItem comment);

        void delete(CommentItem comment);

        /**
         * Called before the barrage adjust panel opens, so the reply keyboard is out of the way.
         */
        void hideReplySoftInput();
    }

    @Override
    public boolean isTitleType(int viewType) {
        // Only view type 11, the barrage group title, counts as a title.
        return viewType == 11;
    }

    public interface IBarrageListener {
        /**
         * Called after a preview barrage is added and when a group's sing button is tapped.
         */
        void onPreviewBarrage();
    }

    /**
     * Negated comment id of the barrage being played or loaded, 0 when none; shared by every
     * barrage holder.
     */
    public long playingCmtId;
    /**
     * Last progress reported by the player, restored when the playing row is rebound.
     */
    public int playProgress;
    /**
     * Whether the playing barrage is running rather than paused; bind copies it to the play
     * button.
     */
    public boolean playing;
    /**
     * Weak so a recycled or discarded holder is not kept alive; bind and the download callback set
     * it, and resetPlayState clears it.
     */
    public WeakReference<BarrageCommentHolder> playingHolder;

    /**
     * Does nothing when nothing is playing. The registered holder is reset only if it is still
     * alive; otherwise the adapter fields are cleared directly.
     */
    public void stopPlaying() {
        if (playingCmtId != 0) {
            // Playback is cancelled through resetBarrage before the state is cleared, since it
            // needs the id.
            resetBarrage(playingCmtId);
            if (playingHolder != null && playingHolder.get() != null) {
                playingHolder.get().resetPlayState();
            } else {
                playProgress = 0;
                playing = false;
                playingCmtId = 0L;
                playingHolder = null;
            }
        }
    }

    /**
     * Cancels playback of that id and restores the barrage view status by device support and the
     * unmuted state.
     */
    public final void resetBarrage(long commentId) {
        final BarrageViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
        AccountManager.getInstance().getPlayer().cancelPlayBarrage(commentId);
        viewModel.setViewStatus(DeviceCapabilities.INSTANCE.isBarrageSupported() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
        viewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
    }

    /**
     * Stops playback when the removed comment is the one playing, then removes its barrage from
     * the view model by the plain, non-negated id.
     */
    public final void clearBarrageFor(long cmtId) {
        if (Math.abs(playingCmtId) == cmtId) {
            stopPlaying();
        }
        new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class).removeBarrageById2(cmtId);
    }
}
