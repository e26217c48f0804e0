/*
 * Turns one feed item's comment model into RecyclerView rows: header, pick tips, text comments,
 * replies, voice barrages, barrage group titles, expand rows and separators. bindCommentList loads
 * or appends a CommentListItem. Later edits change that model, and applyDiff then re-flattens it,
 * diffs it against comments and uses ignoredCmtIds to force chosen rows to rebind.
 * contentAssistType and contentType pick each row's view type, and the inner holders read adapter
 * fields such as feedInfo, clickListener and listType directly. Barrage playback state lives on
 * the adapter so it survives holder recycling. feedInfo must be set before loading or binding.
 */
package com.zalmevik.features.feed.main.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentViewModel;

import kotlin.Unit;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.AudioInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.comment.data.CommentDetailList;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.features.feed.main.comment.data.DanmuInfo;
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentOffsetUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.CmtRegion;
import com.zalmevik.framework.common.model.userinfo.UserRelationLabelInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.solmelix.FriendTipsStore;
import app.solmelix.BarrageSuperExposure;

import service.ServiceLocator;

import app.bridge6.UserProfileProvider;
import app.bridge6.FeatureFlags;
import app.bridge6.AppFeatureApi;
import app.account.AccountHolder;
import barrage.BarragePrefs;
import user.prefs.UserAssistPrefs;
import app.util6.ClickThrottle;
import app.util6.AppContextHolder;
import app.pellelio.ClickEventReporter;
import app.task3.Clipboard;
import app.font2.FontManager;
import app.feed.state.ForegroundTracker;
import app.progress.TimeFormatter;
import app.network3.ErrorManager;
import app.analytics.KanasReporter;
import app.analytics.PageInfoProvider;
import display.ScreenUtils;
import com.velbeno.utility.DensityUtil;

import sticker.StickerImageLoader;
import androidx.core.graphics.ColorUtils;
import app.ui.layout2.ConstraintMarginHelper;
import app.feedbutton.TextDisplayHelper;
import app.feedbutton.OptionMenuPopup;
import publish.CenteredImageSpan;
import app.barrage.holder.BarragePickTipsHolder;

@SuppressLint("NotifyDataSetChanged")
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
  AutoLogLinearLayoutOnScrollListener.DataListProvider<CommentItem>, StickyItemDecoration.StickyRecyclerAdapter {
  /**
   * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
   * getItemViewType maps contentAssistType to them, and any row whose assist type is not listed
   * there, including the summary header (103), falls back to TYPE_DESC.
   */
  public static final int TYPE_SUB_TEXT = 4;
  public static final int TYPE_EXPAND_OPERATION = 10;
  public static final int TYPE_PICK_TIPS = 21;
  public static final int TYPE_BARRAGE_TITLE = 11;
  public static final int TYPE_BARRAGE_EXPAND = 19;
  public static final int TYPE_BARRAGE_SEPARATOR = 20;
  public static final int TYPE_DESC = 1;
  public static final int TYPE_TEXT_COMMENT = 2;
  public static final int TYPE_BARRAGE = 3;

  /**
   * Sentinel keys put into ignoredCmtIds rather than real comment ids. IGNORE_ID_EXPAND makes
   * reply-expand rows (assist type 102) compare as changed in the next diff, and
   * IGNORE_ID_BARRAGE_EXPAND does the same for barrage-expand rows (105), so their count text is
   * rebound.
   */
  public static final long IGNORE_ID_EXPAND = -1;
  public static final long IGNORE_ID_BARRAGE_EXPAND = -2;
  /**
   * Accumulated source model. bindCommentList merges rootCmts, danmuGroups and cmtMap into it,
   * removeComment and the expand holders edit it, and getList() flattens it into the rows that
   * applyDiff shows.
   */
  public final CommentListItem commentListItem = new CommentListItem();

  public final Context context;
  /**
   * The rows currently shown. Indexes here are adapter positions because toPosition returns its
   * argument unchanged and no row sits outside this list.
   */
  public final List<CommentItem> comments = new ArrayList<>();
  /**
   * Fixed at construction. 0 enables the summary header, 1 enables the pick tips, and 1 also makes
   * the expand rows log "danmu" instead of "comment".
   */
  public final int sourceType;
  /**
   * Ids whose rows must count as changed in the next applyDiff even when the same object is still
   * present. applyDiff empties the set at its end whenever the model yields a list.
   */
  public final Set<Long> ignoredCmtIds = new HashSet<>();
  public FeedInfo feedInfo;
  public CommentClickListener clickListener;

  /**
   * Written by setSourceType. A value of 1 hides the pick tips and the pin-top menu entry, and it
   * gives the reply-expand buttons the hint colour instead of the theme colour.
   */
  public int listType;

  /**
   * Supplies the page parameter for the pick, preview and play click reports. Those handlers call
   * player.getPageParam() without a null check, so it must be set before a barrage row can be
   * tapped.
   */
  public PageInfoProvider player;

  /**
   * Placeholder put in front of pinned comment text. TextCommentHolder then covers exactly these
   * characters with an icon span.
   */
  public static final String PIN_TOP_TAG = "[:IMV_TOP]";

  /**
   * Placeholder appended to the time line of headphone barrages. BaseCommentHolder replaces its
   * characters with a 12dp icon span.
   */
  public static final String HEADPHONE_TAG = "[:IMV_HS]";

  /**
   * Read from remote config once per adapter. When true, onCreateViewHolder builds
   * NewBarrageHolder instead of BarrageHolder, the old pin icon and pick guide are skipped, and
   * text and reply rows shift the like button's bottom margin.
   */
  public boolean newPickUi =
    ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableDanmuPickNewUi", Boolean.FALSE).booleanValue();
  /**
   * Labels for the pick button in its two states, with string resources as defaults.
   * NewBarrageHolder and the pick and unpick callbacks switch the button between them.
   */
  public String danmuPickText = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("danmuListPickTxt", CommonUtil.getString(R.string.whale_barrage_pick));
  public String danmuUnpickText = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("danmuListUnpickTxt", CommonUtil.getString(R.string.whale_barrage_un_pick));

  public void insertPickTipsItem(List<CommentItem> comments) {
    // When PatchProxy returns that it handled the call, the method ends here. The same guard opens
    // most methods below and is not repeated in their comments.
    if (PatchProxy.applyVoidOneRefs(comments, this, CommentAdapter.class, "6")) {
      return;
    }

    // Prepends a blank row with assist type 110, which getItemViewType shows as TYPE_PICK_TIPS.
    // The list passed in is edited in place, so callers pass either the fresh getList() result or
    // comments itself.
    if(shouldShowPickTips()) {
      CommentItem commentItem = new CommentItem();
      commentItem.contentAssistType = 110;
      comments.add(0, commentItem);
    }
  }

  public void insertSummaryHeader(List<CommentItem> comments) {
      if (PatchProxy.applyVoidOneRefs(comments, this, CommentAdapter.class, "5")) {
        return;
      }

      // Prepends the assist type 103 row, which renders as a DescHolder. shouldShowSummary needs
      // sourceType 0 and shouldShowPickTips needs 1, so at most one of the two header rows is ever
      // inserted, and the different call order in applyDiff and bindCommentList has no effect.
      if(shouldShowSummary()) {
          CommentItem commentItem = new CommentItem();
          commentItem.contentAssistType = 103;
          comments.add(0, commentItem);
      }
  }

  public void clearComments() {
    if (PatchProxy.applyVoid(null, this, CommentAdapter.class, "4")) {
      return;
    }

    // Only the visible rows are dropped. commentListItem keeps its data, so the next applyDiff
    // rebuilds them.
    comments.clear();
    notifyDataSetChanged();
  }

  /**
   * Adapter position of the last row changed by a follow, like or pick event, or -1 at start.
   * Holders skip the user-head report when they rebind exactly this position. It is never reset,
   * so a later ordinary bind at the same position is also skipped.
   */
  public int lastUpdatedPos = -1;

  public final boolean shouldShowPickTips() {
    Object proxyResult = PatchProxy.apply(null, this, CommentAdapter.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    // ownerItem is true when the signed-in user wrote the feed. FriendTipsStore keeps a separate
    // closed flag for each of the two roles.
    boolean ownerItem = feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), AccountHolder.getUserId());
    // True only for the barrage list (sourceType 1) outside listType 1, with the new pick UI on
    // and the tips not closed for this viewer role. feedInfo must be non-null.
    return sourceType == 1
            && listType != 1 && !FriendTipsStore.INSTANCE.isBarrageTipsClosed(ownerItem) && newPickUi;
  }

  public final boolean shouldShowSummary() {
      Object proxyResult = PatchProxy.apply(null, this, CommentAdapter.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }

      // True only for the comment list (sourceType 0) when the feed has a non-empty summary.
      return sourceType == 0 && !TextUtils.isEmpty(feedInfo.getSummary());
  }

  /**
   * 将results当中的item全部插入到comments
   */
  public void applyDiff() {
    if (PatchProxy.applyVoid(null, this, CommentAdapter.class, "2")) {
      return;
    }

    // results is a freshly flattened copy of commentListItem. A null result leaves the rows and
    // ignoredCmtIds untouched.
    List<CommentItem> results = commentListItem.getList();
    if (results == null) {
      return;
    }

    // The pick-tips row is added only above at least one real row, while the summary header can
    // stand alone.
    if (!results.isEmpty()) {
      insertPickTipsItem(results);
    }
    insertSummaryHeader(results);

    // The old list is the live comments list itself, so the diff has to be computed before
    // comments is cleared below. Clearing first would make the old size 0 and turn every row into
    // an insert.
    diffCallback.setOldList(comments);
    diffCallback.setNewList(results);
    // detectMoves is false, so a row that changed place is reported as a removal plus an
    // insertion.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, false);

    comments.clear();
    comments.addAll(results);
    // Dispatch follows the swap, so RecyclerView reads the new rows when it rebinds the changed
    // positions.
    result.dispatchUpdatesTo(this);

    // Sentinels and flagged ids only matter for the diff just computed.
    ignoredCmtIds.clear();
  }

  /**
   * 将item对应的评论干掉
   */
  public boolean removeComment(CommentItem commentItem) {
    // Always returns true when the body runs. Changes the model and not comments directly, then
    // lets applyDiff remove the rows.
    Object proxyResult = PatchProxy.applyOneRefs(commentItem, this, CommentAdapter.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    // Stops the clip first if this comment is the one playing, and drops it from the barrage view
    // model.
    clearBarrageFor(commentItem.cmtId);
    if (commentItem.contentAssistType == 100) {
      // A root comment (assist type 100) leaves rootCmts. Each barrage group that listed it,
      // either among its top ids or its loaded rows, loses one from danmuCnt per list hit and
      // flags the barrage-expand rows to rebind.
      commentListItem.rootCmts.remove(String.valueOf(commentItem.cmtId));
      for (CommentListItem.DanmuGroup group : commentListItem.danmuGroups) {
        if (group.topDanmuCmtIds.remove(String.valueOf(commentItem.cmtId))) {
          group.danmuCnt--;
          addIgnoredId(IGNORE_ID_BARRAGE_EXPAND);
        }
        if (group.addedCommentList.remove(commentItem)) {
          group.danmuCnt--;
          addIgnoredId(IGNORE_ID_BARRAGE_EXPAND);
        }
      }
    } else if (commentItem.contentAssistType == 101) {
      // A reply (assist type 101) is unlinked from its root's replies and loaded page. replyCnt is
      // decremented even when nothing was found, and updateButtons clamps the displayed count at
      // 0.
      commentItem.rootCommentItem.replies.remove(String.valueOf(commentItem.cmtId));
      if (commentItem.rootCommentItem.addedCommentList != null) {
        commentItem.rootCommentItem.addedCommentList.remove(commentItem);
      }
      commentItem.rootCommentItem.replyCnt--;
      addIgnoredId(IGNORE_ID_EXPAND);
    }
    // Re-flattens the edited model and animates the removal.
    applyDiff();
    return true;
  }

  /**
   * 找到cmtId对应的评论在列表中的位置
   */
  public int indexOfCmt(long cmtId) {
    if (PatchProxy.isSupport(CommentAdapter.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(cmtId, this, CommentAdapter.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }

    // Linear scan. The first row with this id wins, and -1 means not shown, which every caller
    // treats as nothing to do.
    int hit = -1;
    for (int i = 0; i < comments.size(); i++) {
      if (comments.get(i).cmtId == cmtId) {
        hit = i;
        break;
      }
    }
    return hit;
  }

  public final CommentItem getCommentItem(int position) {
    if (PatchProxy.isSupport(CommentAdapter.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(position, this, CommentAdapter.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (CommentItem) proxyResult;
      }
    }

    // Throws IndexOutOfBoundsException for a position outside comments, as List.get does.
    return comments.get(position);
  }

  /**
   * Gives the auto-log scroll listener the live list, not a copy; getComments below returns the
   * same object.
   */
  @Override
  public List<CommentItem> getDataList() {
    return comments;
  }

  public List<CommentItem> getComments() {
    return comments;
  }

  public CommentListItem getCommentListItem() {
    return commentListItem;
  }

  /**
   * context is cast to AppCompatActivity for every barrage view-model lookup and must be a
   * FragmentActivity for the adjust dialog, so barrage rows need an activity here.
   */
  public CommentAdapter(Context context, int sourceType) {
    this.context = context;
    this.sourceType = sourceType;
  }

  public final void clearBarrageFor(long cmtId) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidOneRefs(cmtId, this, CommentAdapter.class, "23")) {
      return;
    }

    // playingCmtId holds the negated id, hence Math.abs. For example, a playing value of -42
    // matches cmtId 42.
    if (Math.abs(playingCmtId) == cmtId) {
      stopCurrentBarrage();
    }
    // The view model is keyed by the positive comment id, unlike the session calls.
    new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class).removeFromManager(cmtId);
  }

  public void addIgnoredId(long id) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidOneRefs(id, this, CommentAdapter.class, "1")) {
      return;
    }

    // A set, so flagging the same id twice before the next applyDiff has the same effect as once.
    ignoredCmtIds.add(id);
  }

  /**
   * Single reusable callback. applyDiff sets both of its lists before each diff.
   */
  public final CommentDiffCallback diffCallback = new CommentDiffCallback();

  /**
   * Negated cmtId of the barrage whose clip is current, or 0 when none. It is shared by all
   * barrage holders, so starting one clip and stopping another go through the same value.
   */
  public long playingCmtId;

  /**
   * Last progress value from a play event. A holder rebinding the playing row restores its bar
   * from here.
   */
  public int barrageProgress;

  /**
   * Whether the playing row's play button shows the playing state. It is restored on rebind like
   * barrageProgress.
   */
  public boolean playingBarrage;

  /**
   * Holder currently showing the playing barrage, so stopCurrentBarrage can reset its views. Being
   * weak, it may read null once that holder has been collected.
   */
  public WeakReference<BarrageHolder> previewHolderRef;

  /**
   * True while a download, pick or preview request is running. isBarrageBlocked and the pick
   * handler refuse new requests while it is set.
   */
  public boolean barrageLoading;

  /**
   * Does nothing while playingCmtId is 0. If the holder behind previewHolderRef is gone, only the
   * view model and session are reset and the adapter-wide fields are cleared directly.
   */
  public void stopCurrentBarrage() {
    if (PatchProxy.applyVoid((Object[]) null, this, CommentAdapter.class, "24")) {
      return;
    }

    if (playingCmtId != 0L) {
      // Restores session and view model before the UI and fields, using the still-set
      // playingCmtId.
      resetBarrageState(playingCmtId);
      if (previewHolderRef != null && previewHolderRef.get() != null) {
        // resetPlayState clears the holder's bar and button as well as the same four adapter
        // fields as the branch below.
        previewHolderRef.get().resetPlayState();
      } else {
        barrageProgress = 0;
        playingBarrage = false;
        playingCmtId = 0;
        previewHolderRef = null;
      }
    }
  }

  /**
   * BarragePickTipsHolder receives the listener when it is created, so set it before the first
   * layout. The other holders read the field at click time.
   */
  public void setCommentClickListener(CommentClickListener listener) {
    this.clickListener = listener;
  }

  /**
   * 绑定一个评论列表，并插入到comments
   */
  public void bindCommentList(CommentListItem commentListItem, boolean isLoadMore) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidTwoRefs(commentListItem, isLoadMore, this,
      CommentAdapter.class, "3")) {
      return;
    }

    // A null argument changes nothing, even when a full reload was asked for.
    if (commentListItem == null) {
      return;
    }

    // Full reload: model, rows and any playing barrage are cleared before the merge.
    if (!isLoadMore) {
      this.commentListItem.rootCmts.clear();
      this.commentListItem.danmuGroups.clear();
      this.commentListItem.cmtMap.clear();
      comments.clear();
      // Stopping here, before the rows are rebuilt, releases the holder slot tied to a row that is
      // about to vanish.
      stopCurrentBarrage();
    }

    // rootCmts and danmuGroups are appended as given. cmtMap entries with an existing key are
    // replaced by the incoming ones.
    this.commentListItem.rootCmts.addAll(commentListItem.rootCmts);
    this.commentListItem.danmuGroups.addAll(commentListItem.danmuGroups);
    this.commentListItem.cmtMap.putAll(commentListItem.cmtMap);
    // Only the incoming page's own flattened rows are appended, not a re-flattening of the merged
    // model, and the change is shown with notifyDataSetChanged instead of a diff.
    List<CommentItem> list = commentListItem.getList();
    if (list != null) {
      // Header rows go only at the top of a fresh list and never on load more.
      if(!isLoadMore){
        insertSummaryHeader(comments);
      }
      if (!list.isEmpty() && !isLoadMore) {
        insertPickTipsItem(comments);
      }

      // The rows are added after the header, so a header inserted above stays at index 0.
      comments.addAll(list);
    }
    notifyDataSetChanged();
  }

  public void setFeedInfo(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }

  public void setSourceType(int sourceType) {
    this.listType = sourceType;
  }

  public void setPlayer(PageInfoProvider player) {
    this.player = player;
  }

  public final void resetBarrageState(long cmtId) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidOneRefs(cmtId, this, CommentAdapter.class, "25")) {
      return;
    }

    // Shared view model of the hosting activity, the same instance the holders use.
    BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
    // The session gets the id in the form passed in, which callers give as the negated playing id.
    ForegroundTracker.getInstance().getSession().stopAudioClip(cmtId);
    // The barrage overlay returns to the user's saved open or closed choice and is unmuted,
    // undoing the FORCE_CLOSE and MUTE set by startMutedPlay and pauseOtherBarrage.
    barrageViewModel.setViewStatus(BarragePrefs.INSTANCE.isBarrageShown() ? BarrageState.ViewStatus.OPEN :
      BarrageState.ViewStatus.CLOSE);
    barrageViewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
  }

  /**
   * 更新弹幕位置
   */
  public void onOffsetUpdate(CommentOffsetUpdateEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, CommentAdapter.class, "18")) {
      return;
    }

    // Only rows with danmuInfo keep a start time. No notify is sent, so nothing is redrawn here.
    int position = indexOfCmt(event.commentId);
    if (position < 0 || comments.get(position).danmuInfo == null) {
      return;
    }
    comments.get(position).danmuInfo.startTime = event.startTime;
  }

  /**
   * 根据评论id移除评论
   */
  public void removeCommentById(long cmtId) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidOneRefs(cmtId, this, CommentAdapter.class, "20")) {
      return;
    }

    // Unknown ids are ignored. Otherwise this goes through the same path as removeComment.
    int index = indexOfCmt(cmtId);
    if (index < 0) {
      return;
    }

    CommentItem commentItem = comments.get(index);
    removeComment(commentItem);
  }

  /**
   * 更新关注状态
   */
  public void onFollowEvent(FollowEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, CommentAdapter.class, "19")) {
      return;
    }

    // Every row by the target user is updated, since one user can have several comments.
    // lastUpdatedPos ends on the last of them.
    for (int i = 0; i < comments.size(); i++) {
      if (TextUtils.equals(event.mTargetUserId, comments.get(i).userId)) {
        comments.get(i).followed = event.isFollowed;
        comments.get(i).followStatus = event.followStatus;
        lastUpdatedPos = toPosition(i);
        // The payload marks a partial change, but onBindViewHolder has no payload overload here,
        // so the full bind runs again.
        notifyItemChanged(lastUpdatedPos, "payload");
      }
    }
  }

  /**
   * 更新点赞状态
   */
  public void onLikeEvent(CommentLikeUpdateEvent likeEvent) {
    if (PatchProxy.applyVoidOneRefs(likeEvent, this, CommentAdapter.class, "16")) {
      return;
    }

    // Only the first row with this comment id is updated.
    int position = indexOfCmt(likeEvent.commentId);
    if (position < 0) {
      return;
    }

    // Count and liked flag are copied as sent, and BaseCommentHolder reads both on rebind.
    comments.get(position).likeCnt = likeEvent.count;
    comments.get(position).like = likeEvent.liked;
    lastUpdatedPos = toPosition(position);
    notifyItemChanged(lastUpdatedPos, "payload");
  }

  public void onPickEvent(CommentPickUpdateEvent pickEvent) {
    if (PatchProxy.applyVoidOneRefs(pickEvent, this, CommentAdapter.class, "17")) {
      return;
    }

    int position = indexOfCmt(pickEvent.commentId);
    if (position < 0 || comments.get(position).danmuInfo == null) {
      return;
    }

    // pickType 1 means picked and 0 unpicked, the encoding the barrage holders test.
    if (pickEvent.picked) {
      comments.get(position).danmuInfo.pickType = 1;
    } else {
      comments.get(position).danmuInfo.pickType = 0;
    }
    lastUpdatedPos = toPosition(position);
    notifyItemChanged(lastUpdatedPos, "payload");
  }

  /**
   * Maps a comments index to an adapter position. The two coincide because there are no rows
   * outside comments.
   */
  public int toPosition(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    Object proxyResult = PatchProxy.apply(null, this, CommentAdapter.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    return comments.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(CommentAdapter.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(position, this, CommentAdapter.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }

    // A null row falls back to the description layout.
    CommentItem commentItem = getCommentItem(position);
    if (commentItem == null) {
      return TYPE_DESC;
    }

    // Assist type 110 is the synthetic pick-tips row.
    if (commentItem.contentAssistType == 110) {
      return TYPE_PICK_TIPS;
    }

    // Root comments split by contentType: 1 becomes a barrage row, and any other value a text
    // comment.
    if (commentItem.contentAssistType == 100) {
      if (commentItem.contentType == 1) {
        return TYPE_BARRAGE;
      } else {
        return TYPE_TEXT_COMMENT;
      }
    } else if (commentItem.contentAssistType == 101) {
      return TYPE_SUB_TEXT;
    } else if (commentItem.contentAssistType == 102) {
      return TYPE_EXPAND_OPERATION;
    } else if (commentItem.contentAssistType == 104) {
      return TYPE_BARRAGE_TITLE;
    } else if (commentItem.contentAssistType == 105) {
      return TYPE_BARRAGE_EXPAND;
    } else if (commentItem.contentAssistType == 106) {
      return TYPE_BARRAGE_SEPARATOR;
    }

    // Unlisted assist types, including the summary header 103, use the feed description layout.
    return TYPE_DESC;
  }

  @Override
  public boolean isSticky(int viewType) {
    // Only barrage group titles stick to the top through StickyItemDecoration.
    return viewType == TYPE_BARRAGE_TITLE;
  }

  @Override
  public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.isSupport(CommentAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this,
      CommentAdapter.class, "10")) {
      return;
    }

    // Dispatch uses instanceof, not the view type, and the checks are not exclusive. Barrage and
    // text holders match BaseCommentHolder and bind through their own overrides. DescHolder binds
    // from feedInfo alone and ignores the row, and BarrageSeparatorHolder binds nothing.
    CommentItem commentItem = getCommentItem(position);
    if (holder instanceof DescHolder) {
      ((DescHolder) holder).bind(feedInfo);
    }
    if(holder instanceof BarragePickTipsHolder) {
      ((BarragePickTipsHolder) holder).bindPickTips(feedInfo);
    }
    if (holder instanceof BaseCommentHolder) {
      ((BaseCommentHolder) holder).bind(commentItem);
    }
    if (holder instanceof SubCommentHolder) {
      ((SubCommentHolder) holder).bind(commentItem);
    }
    if (holder instanceof ReplyExpandHolder) {
      ((ReplyExpandHolder) holder).bind(commentItem);
    }
    if (holder instanceof BarrageTitleHolder) {
      ((BarrageTitleHolder) holder).bind(commentItem);
    }
    if (holder instanceof DanmuExpandHolder) {
      ((DanmuExpandHolder) holder).bind(commentItem);
    }
  }

  @androidx.annotation.NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(CommentAdapter.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(parent, viewType, this, CommentAdapter.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (RecyclerView.ViewHolder) proxyResult;
      }
    }

    // Each case inflates without attaching, so RecyclerView adds the view itself.
    switch (viewType) {
      case TYPE_DESC: {
        return new DescHolder(
          LayoutInflater.from(context).inflate(R.layout.item_comment_desc, parent, false));
      }

      case TYPE_BARRAGE: {
        // newPickUi is fixed at construction, so barrage rows keep one holder class for the
        // adapter's lifetime.
        if(newPickUi) {
          return new NewBarrageHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage_new, parent, false));

        } else {
          return new BarrageHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_barrage, parent, false));
        }
      }
      case TYPE_SUB_TEXT: {
        return new SubCommentHolder(
          LayoutInflater.from(context).inflate(R.layout.item_comment_sub_text, parent, false));
      }
      case TYPE_EXPAND_OPERATION: {
        return new ReplyExpandHolder(LayoutInflater.from(context)
          .inflate(R.layout.item_comment_expand_operation, parent, false));
      }

      case TYPE_BARRAGE_TITLE: {
        return new BarrageTitleHolder(LayoutInflater.from(context)
          .inflate(R.layout.item_comment_barrage_title, parent, false));
      }

      case TYPE_BARRAGE_EXPAND: {
        return new DanmuExpandHolder(LayoutInflater.from(context)
          .inflate(R.layout.item_comment_barrage_expand_operation, parent, false));
      }

      case TYPE_BARRAGE_SEPARATOR: {
        return new BarrageSeparatorHolder(LayoutInflater.from(context)
          .inflate(R.layout.item_comment_barrage_separator, parent, false));
      }

      // The pick-tips holder captures clickListener now, not at click time.
      case TYPE_PICK_TIPS: {
        return new BarragePickTipsHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_comment_barrage_pick_tips, parent, false), clickListener);
      }

      // Unknown view types fall back to a text comment holder.
      case TYPE_TEXT_COMMENT:
      default: {
        return new TextCommentHolder(
          LayoutInflater.from(context).inflate(R.layout.item_comment_text, parent, false));
      }
    }
  }

  @Override
  public void onViewAttachedToWindow(@androidx.annotation.NonNull RecyclerView.ViewHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, CommentAdapter.class, "7")) {
      return;
    }

    super.onViewAttachedToWindow(holder);
    // Barrage holders get play events only while attached. Register here and unregister on detach
    // must stay paired, since EventBus rejects registering the same subscriber twice.
    if (holder instanceof BarrageHolder) {
      EventBus.getDefault().register(holder);
    }
  }

  @Override
  public void onViewDetachedFromWindow(@androidx.annotation.NonNull RecyclerView.ViewHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, CommentAdapter.class, "8")) {
      return;
    }

    super.onViewDetachedFromWindow(holder);
    if (holder instanceof BarrageHolder) {
      EventBus.getDefault().unregister(holder);
      new StringBuilder().append("adapter onViewDetachedFromWindow:    ").append(holder);
    }
  }

  /**
   * Notified after a successful preview and when a group title's sing button is tapped. It may be
   * null, and each use checks it.
   */
  public void setBarrageListener(IBarrageListener barrageListener) {
    this.barrageListener = barrageListener;
  }

  /**
   * Header showing the feed author's avatar, name, medals and summary. Used for TYPE_DESC rows,
   * including the summary header.
   */
  public static class DescHolder extends RecyclerView.ViewHolder {
    public KwaiImageView avatarView;
    public TextView nameView;
    public EmojiTextView messageView;
    public UserMedalListView medalListView;

    public DescHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      messageView = itemView.findViewById(R.id.tv_message);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      nameView = itemView.findViewById(R.id.tv_user_name);
      medalListView = itemView.findViewById(R.id.view_user_tag);
    }

    public void bind(FeedInfo feedInfo) {
      if (PatchProxy.applyVoidOneRefs(feedInfo, this, DescHolder.class, "1")) {
        return;
      }

      // Nothing is bound without an author, so a recycled view keeps its old content.
      if (feedInfo.getAuthorInfo() == null) {
        return;
      }

      // The URL is sized from the view's current width and height, which are 0 if it has not been
      // laid out yet.
      String headUrl = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatImageUrl(feedInfo.getAuthorInfo().getHeadUrl(), avatarView.getWidth(), avatarView.getHeight());
      avatarView.bindUrl(headUrl);
      nameView.setText(feedInfo.getAuthorInfo().getNickname());
      TextDisplayHelper.bindFeedSummary(messageView, feedInfo);

      // Medals are limited to 120dp, and the relationship tag level is always 0 here.
      medalListView.setLimitedWidth(ScreenUtils.dpToPx(120));
      medalListView.setRelationshipTagShowLevel(0);
      medalListView.setDrabeFenFrom("item_cmt");
      medalListView.bindFollowerView(feedInfo.getAuthorInfo(), false);
    }
  }

  /**
   * Sticky title of a barrage group showing its start time and lyric line, with a sing button that
   * seeks playback to the group.
   */
  public class BarrageTitleHolder extends RecyclerView.ViewHolder {

    public final TextView timeView;
    public final TextView lyricView;
    public final TextView singView;
    public CommentItem item;

    public BarrageTitleHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);

      timeView = itemView.findViewById(R.id.tv_barrage_group_title_time);
      lyricView = itemView.findViewById(R.id.tv_barrage_group_title_lyric);
      singView = itemView.findViewById(R.id.tv_barrage_group_title_sing);
      // Time digits use the light font face.
      timeView.setTypeface(FontManager.getOswaldLight());
    }

    /**
     * Seeks to 3000 ms before the group start and pauses if playing, for example startAt 65000
     * seeks to 62000. A start under 3000 gives a negative target, which is passed on as it is.
     */
    private void onTitleClick(CommentItem it, View v) {
      if (barrageListener != null) {
        barrageListener.onPreviewBarrage();
      }

      if (ForegroundTracker.getInstance().getSession() != null) {
        ForegroundTracker.getInstance().getSession().seekTo(it.danmuGroup.startAt - 3000);
        if (ForegroundTracker.getInstance().getSession().isPlaying()) {
          ForegroundTracker.getInstance().getSession().pause();
        }
      }

      // Reported role is "author" when the signed-in user wrote the feed, otherwise "consumer".
      FeedLogHelper.reportSingSentenceDanmuButton(feedInfo != null && feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()) ? "author" : "consumer");
    }

    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, BarrageTitleHolder.class, "1")) {
        return;
      }

      item = commentItem;
      // Without a group, the views and click listener keep whatever an earlier bind set.
      if (commentItem.danmuGroup != null) {
        // startAt is formatted as minutes and seconds.
        timeView.setText(TimeFormatter.formatMinutesSeconds(commentItem.danmuGroup.startAt));
        lyricView.setText(String.valueOf(commentItem.danmuGroup.title));
        singView.setOnClickListener((it) -> onTitleClick(commentItem, it));
      }
    }
  }

  /**
   * Divider row with nothing to bind.
   */
  public static class BarrageSeparatorHolder extends RecyclerView.ViewHolder {

    public BarrageSeparatorHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
    }
  }

  public IBarrageListener barrageListener;


  /**
   * Voice barrage row. It plays its clip muted over the video with progress, lets the feed author
   * pick, unpick or adjust it, and lets the barrage's own author preview it. Playback state is
   * kept in adapter fields, and starting a clip stops the current one, so one clip plays at a
   * time.
   */
  public class BarrageHolder extends BaseCommentHolder {

    public KwaiLottieAnimationView firstPickLottieView;
    public View barrageWidget;

    public View pickedTagView;

    public ImageView pinTopIconView;

    public TextView pickOperationView;

    public TextView previewView;

    public TextView superExposureView;

    public View playPauseView;

    public ProgressBar progressBar;

    public TextView comeFromView;

    public ProgressBar barrageLoadingBar;
    public TextView progressTextView;
    public ImageView editIconView;

    public BarrageHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      firstPickLottieView = itemView.findViewById(R.id.lottie_first_pick_view);

      barrageWidget = itemView.findViewById(R.id.vw_barrage);
      playPauseView = itemView.findViewById(R.id.btn_play_pause);
      superExposureView = itemView.findViewById(R.id.tv_supper_exposure);
      progressBar = itemView.findViewById(R.id.pb_barrage);
      progressTextView = itemView.findViewById(R.id.tv_progress);
      // Progress and pick texts use the regular font face for this context.
      progressTextView.setTypeface(FontManager.getOswaldRegularFor(context));

      pickedTagView = itemView.findViewById(R.id.tag_picked);
      pinTopIconView = itemView.findViewById(R.id.iv_barrage_is_pin_top);
      previewView = itemView.findViewById(R.id.tv_preview);
      pickOperationView = itemView.findViewById(R.id.tv_comment_pick_operation);
      pickOperationView.setTypeface(FontManager.getOswaldRegularFor(context));
      barrageLoadingBar = itemView.findViewById(R.id.pb_barrage_loading);
      // playLoadingBar is declared further down in the class but assigned here.
      playLoadingBar = itemView.findViewById(R.id.pb_play_loading);
      editIconView = itemView.findViewById(R.id.image_edit);
      comeFromView = itemView.findViewById(R.id.text_come_from);

      // One listener serves five views and branches on view id. A long press on the bubble opens
      // the base holder's menu.
      pickOperationView.setOnClickListener(pickClickListener);
      barrageWidget.setOnClickListener(pickClickListener);
      barrageWidget.setOnLongClickListener(longClickListener);
      previewView.setOnClickListener(pickClickListener);
      barrageLoadingBar.setOnClickListener(pickClickListener);
      editIconView.setOnClickListener(pickClickListener);
      // The super exposure button opens the reward dialog from the tapped view's context.
      superExposureView.setOnClickListener((v) -> onPreviewExposureClick(v));
    }

    private static void onPreviewExposureClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return; // 快速点击，不回调，视为点击到一次
      }
      BarrageSuperExposure.INSTANCE.showRewardDialog(v.getContext());
    }

    /**
     * Runs when the fade-in ends. It plays the animation from the start and schedules a fade-out
     * after 5000 ms.
     */
    private void showFirstPickTip() {
      firstPickLottieView.setProgress(0);
      firstPickLottieView.playAnimation();
      animatePickTips(false, 5000);
    }

    /**
     * Runs when the fade-out ends. It stops the animation and removes the view from layout.
     */
    private void hideFirstPickTip() {
      firstPickLottieView.cancelAnimation();
      firstPickLottieView.setVisibility(View.GONE);
    }

    public void animatePickTips(boolean isAnimIn, int delayMilliseconds) {
      if (PatchProxy.isSupport(BarrageHolder.class) && PatchProxy.applyVoidTwoRefs(isAnimIn, delayMilliseconds, this, BarrageHolder.class, "4")) {
        return;
      }

      // The animated pick guide belongs to the old UI only, and it needs a visible pick button to
      // point at.
      if(newPickUi) {
        return;
      }

      if (pickOperationView.getVisibility() != View.VISIBLE) {
        return;
      }

      // Fade-in counts one more guide display in UserAssistPrefs, then fades in over 280 ms.
      if (isAnimIn) {
        UserAssistPrefs.getInstance()
            .setUserShowPickGuideCount(UserAssistPrefs.getInstance().getUserShowPickGuideCount() + 1);
        firstPickLottieView.setVisibility(View.VISIBLE);
        firstPickLottieView.setAlpha(0);
        firstPickLottieView.animate().alpha(1).setDuration(280).withEndAction(() -> showFirstPickTip()).setStartDelay(0).start();

      } else {
        // Fade-out does nothing when the guide is already gone, and otherwise waits
        // delayMilliseconds before its 280 ms fade.
        if (firstPickLottieView.getVisibility() == View.GONE) {
          return;
        }

        firstPickLottieView.animate().alpha(0).setDuration(280).withEndAction(() -> hideFirstPickTip()).setStartDelay(delayMilliseconds).start();
      }

    }

    // 弹幕播放使用取反后的评论id
    public final long toNegativeId(long cmtId) {
      return -cmtId;
    }

    /**
     * Receives clip progress on the main thread, and only while the holder is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarragePlayEvent(WhaleVoicePlayStateEvent event) {
      if (PatchProxy.applyVoidOneRefs(event, this, BarrageHolder.class, "5")) {
        return;
      }

      // Both the adapter's playing id and this row's negated id must equal the event id, so a
      // recycled holder ignores another row's clip.
      if (playingCmtId != event.getId() || event.getId() != toNegativeId(item.cmtId)) {
        return;
      }
      // State 1 carries progress. States -1 and 3 both end playback through onPlayFinished, and
      // other states are ignored.
      switch (event.getState()) {
        case 1:
          updateProgress(event.getProgress());
          break;
        case -1:
        case 3:
          onPlayFinished();
          break;
        default:
      }
    }

    /**
     * Receives mix-play events for the video on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onVideoPlayEvent(WhaleMixPlayEvent event) {
      if (PatchProxy.applyVoidOneRefs(event, this, BarrageHolder.class, "6")) {
        return;
      }

      // Only the playing row reacts, and only to events for this feed item.
      if (Math.abs(playingCmtId) != item.cmtId || feedInfo == null || !TextUtils.equals(event.getId(), feedInfo.getItemId())) {
        return;
      }
      // A mix start moves the clip into pauseOtherBarrage's muted, overlay-closed playing state.
      // Pause, manual pause and error stop the clip.
      switch (event.getMAction()) {
        case "WHALE_MIX_START_PLAY":

          pauseOtherBarrage();
          break;
        case "WHALE_MIX_PAUSE_PLAY":
        case "WHALE_MIX_MANUAL_PAUSE_PLAY":
        case "WHALE_MIX_PLAYING_ERROR":
          //结束弹幕播放
          stopPlayingBarrage();
          break;
        default:
      }
    }

    /**
     * Set by onPickClick. When the clip ends while it is set, onPlayFinished downloads and replays
     * the clip instead of resetting.
     */
    public boolean pendingPick = false;

    @Override
    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, BarrageHolder.class, "3")) {
        return;
      }

      // A holder rebound to another row releases the playing-holder slot it held, so
      // stopCurrentBarrage cannot reset this holder's new row.
      long myCmtId = toNegativeId(commentItem.cmtId);
      if (previewHolderRef != null && previewHolderRef.get() == this && myCmtId != playingCmtId) {
        previewHolderRef = null;
      }

      // pendingPick belongs to the previous row, so it is cleared on every bind.
      super.bind(commentItem);
      pendingPick = false;

      barrageWidget.setVisibility(View.VISIBLE);

      // Pin icon is an old-UI view. NewBarrageHolder shows pinned state with its own labels.
      if(!newPickUi) {
        pinTopIconView.setVisibility(commentItem.pinTop ? View.VISIBLE : View.GONE);
      }
      if (commentItem.danmuInfo != null) {
        if(!newPickUi) {
          // Old UI: the feed author sees the pick button and edit icon, and any other viewer sees
          // the preview button only on their own barrage. feedInfo must have an author here.
          String authorId = feedInfo.getAuthorInfo().getId();
          if (authorId.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            pickOperationView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.INVISIBLE);
            editIconView.setVisibility(View.VISIBLE);
          } else {
            pickOperationView.setVisibility(View.INVISIBLE);
            if (commentItem.userId.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
              previewView.setVisibility(View.VISIBLE);
            } else {
              previewView.setVisibility(View.INVISIBLE);
            }
            editIconView.setVisibility(View.GONE);
          }
        }
        // Selected state mirrors pickType 1.
        pickOperationView.setSelected(commentItem.danmuInfo.pickType == 1);
        AudioInfo audioInfo = commentItem.danmuInfo.audioInfo;
        // Duration is in ms, and 0 is used when there is no audio. The label rounds to whole
        // seconds, for example (2500 + 500) / 1000 = 3.
        int duration = audioInfo != null ? (int) audioInfo.duration : 0;
        progressBar.setMax(duration);
        if(!newPickUi) {
          progressTextView.setText((duration + 500) / 1000 + "S");
        }

        //default
        comeFromView.setText("");
        // Source label defaults to empty. danmuSource 1 and 2 each get a fixed label.
        if (commentItem.danmuInfo != null) {
          if (commentItem.danmuInfo.danmuSource == 1) {
            comeFromView.setText("- 神弹盲盒 -");
          }
          if (commentItem.danmuInfo.danmuSource == 2) {
            comeFromView.setText("- 弹幕库 -");
          }
        }

        // Only the playing row restores progress and button state from the adapter fields. Others
        // are reset because the holder may have shown the playing row before.
        if (playingCmtId == myCmtId) {
          progressBar.setProgress(barrageProgress);
          playPauseView.setSelected(playingBarrage);
        } else {
          progressBar.setProgress(0);
          playPauseView.setSelected(false);
        }

        // Rebinding the playing row reclaims the slot, so later stops and finished events reach
        // this holder.
        if (playingCmtId == myCmtId) {
          previewHolderRef = new WeakReference<>(this);
        }

        playLoadingBar.setVisibility(View.GONE);
        // Under the new UI, the picked tag is shown only to viewers other than the feed author,
        // who sees the pick button's label instead.
        if(!newPickUi || !feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
          pickedTagView.setVisibility(commentItem.danmuInfo.pickType == 1 ? View.VISIBLE : View.GONE);
        }
      } else {
        // Rows without danmuInfo hide every pick control and the play spinner.
        if(!newPickUi) {
          previewView.setVisibility(View.GONE);
        }
        pickOperationView.setVisibility(View.GONE);
        pickedTagView.setVisibility(View.GONE);
        playLoadingBar.setVisibility(View.GONE);
      }
      // Super exposure shows only for danmuSource 3. It is INVISIBLE rather than GONE, so its
      // space stays reserved.
      superExposureView.setVisibility(commentItem.danmuInfo != null && commentItem.danmuInfo.danmuSource == 3 ? View.VISIBLE : View.INVISIBLE);
      barrageLoadingBar.setVisibility(View.GONE);
    }

    /**
     * The bubble anchors the long-press menu.
     */
    @Override
    public View getClickableView() {
      return barrageWidget;
    }

    /**
     * Returns true with a toast when the row has no audio or another barrage request is loading.
     * The click paths call it before any work.
     */
    public final boolean isBarrageBlocked() {
      Object proxyResult = PatchProxy.apply(null, this, BarrageHolder.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Boolean) proxyResult).booleanValue();
      }

      if (item.danmuInfo == null || item.danmuInfo.audioInfo == null) {
        ToastUtil.showToast("弹幕找不到了");
        return true;
      } else if (barrageLoading) {
        ToastUtil.showToast("已经在加载一个弹幕了");
        return true;
      }
      return false;
    }

    public final void onPickClick() {
      if (PatchProxy.applyVoid(null, this, BarrageHolder.class, "1")) {
        return;
      }

      // The adjust dialog needs a FragmentActivity.
      if (!(context instanceof FragmentActivity)) {
        return;
      }

      if (isBarrageBlocked()) {
        return;
      }

      // If the clip is not already shown as playing, muted playback starts so the adjustment can
      // be heard.
      if (!playPauseView.isSelected()) {
        startMutedPlay();
      }


      // Makes onPlayFinished replay the clip instead of ending playback while the dialog is open.
      pendingPick = true;

      // The VoiceBarrage wraps this row's comment, so the callbacks below write into the same
      // DanmuInfo object the row displays.
      VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
          feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", (CommentItem) item);

      Bundle bundle = new Bundle();
      bundle.putString("danmu_author_id", voiceBarrage.getBarrageInfo().userId);
      bundle.putString("item_id", voiceBarrage.getMProductId());
      bundle.putString("llsid", voiceBarrage.getMLlsid());
      bundle.putString("danmu_llsid", voiceBarrage.getBarrageInfo().llsid);
      bundle.putString("danmu_id", voiceBarrage.getBarrageInfo().danmuId);
      bundle.putString("pos", "comment");
      // Reports the adjust button with author, item, request and barrage ids and the "comment"
      // position.
      KanasReporter.reportOperationTaskWithParams("DANMU_ADJUST_BUTTON", bundle);

      WorkOwnerBarrageAdjustFragment fragment = WorkOwnerBarrageAdjustFragment.FACTORY.newInstance((FragmentActivity) context, voiceBarrage, false, true);

      // Each callback stores the new value in DanmuInfo, and if a clip is current also pushes it
      // to the session at once.
      fragment.setOnVolumeConfirm((l, v) -> onVolumeChanged(voiceBarrage, l, v));

      fragment.setOnOffsetConfirm((onRange, offsetTime) -> onLocalOffsetChanged(voiceBarrage, onRange, offsetTime));
    }

    private Unit onStartOffsetChanged(final VoiceBarrage voiceBarrage, Pair pair) {

      pendingPick = false;

      DanmuInfo barrageInfo = voiceBarrage.getBarrageInfo();
      if (barrageInfo != null && pair != null) {
        barrageInfo.startTime = (Long) pair.getFirst();
        barrageInfo.offsetTime = (Long) pair.getSecond();
        barrageInfo.localOffsetTime = 0l;
      }
      return null;
    }

    /**
     * Volume is stored on the audio info, and the current clip's gain is updated through
     * playingCmtId.
     */
    private Unit onVolumeChanged(VoiceBarrage voiceBarrage, Long s, Integer v) {
      DanmuInfo barrageInfo = voiceBarrage.getBarrageInfo();
      if (barrageInfo != null) {
        barrageInfo.audioInfo.setVolume(v);
      }
      // Nothing is sent to the session when no clip is current.
      if (playingCmtId != 0L) {
        ForegroundTracker.getInstance().getSession().updateAudioClipGain(playingCmtId, voiceBarrage.getVocalGain());
      }
      return null;
    }

    /**
     * Only the local offset is stored. Start time from getStartTime(true) and the offset are then
     * resent for the current clip.
     */
    private Unit onLocalOffsetChanged(VoiceBarrage voiceBarrage, Long l, Long offset) {
      DanmuInfo barrageInfo = voiceBarrage.getBarrageInfo();
      if (barrageInfo != null) {
        barrageInfo.localOffsetTime = offset;
      }
      if (playingCmtId != 0L) {
        ForegroundTracker.getInstance().getSession().updateOffset(voiceBarrage.getStartTime(true), voiceBarrage.getOffsetTime(), playingCmtId);
      }
      return null;
    }

    /**
     * Click handler for the pick button, preview button, bubble, loading bar and edit icon. It
     * branches on view id, and the loading bar matches no branch.
     */
    public final View.OnClickListener pickClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
          return;
        }

        // Shares the throttle with the other click paths.
        if (ClickThrottle.isShortInterval()) {
          return; // 快速点击，不回调，视为点击到一次
        }
        // Pick button: toggles picked state for the feed author.
        if (view.getId() == R.id.tv_comment_pick_operation) {
          if (item.danmuInfo == null || item.danmuInfo.audioInfo == null) {
            ToastUtil.showToast("弹幕找不到了");
            return;
          }

          // Any current clip is stopped before picking.
          stopCurrentBarrage();
          final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);

          VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
            feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", (CommentItem) item);
          // Marks the request as coming from the comment list.
          voiceBarrage.setFromType(VoiceBarrage.FromType.COMMENT);

            // Reports "cancel_pick" or "pick" according to the state before the click.
            FeedLogHelper.reportCommentPanelPickButton(
                player.getPageParam(),
                    item.cmtId, item.userId,
                    item.danmuInfo.pickType == 1 ? "cancel_pick" : "pick");

          // Picking pauses the video and asks the view model whether picking is allowed. 1 means
          // yes, and any other value maps to an error toast for the product-owner role.
          if (item.danmuInfo.pickType != 1) {

            if (ForegroundTracker.getInstance().getSession() != null && ForegroundTracker.getInstance().getSession().isPlaying()) {
              ForegroundTracker.getInstance().getSession().pause();
            }

            final int result = barrageViewModel.enablePickState(voiceBarrage, false);
            if (result == 1) {
              // Only one request at a time, guarded by barrageLoading.
              if (barrageLoading) {
                ToastUtil.showToast("已经在加载一个弹幕了");
                return;
              }

              // Loading is set before the request, and onPickStarted clears it.
              barrageLoading = true;
              barrageLoadingBar.setVisibility(View.VISIBLE);
              barrageViewModel.pickBarrage(voiceBarrage, ServiceLocator.INSTANCE.getService(FeatureFlags.class).isHidden(), (o) -> onPickStarted(view, o));

            } else {
              ToastUtil.showToast(barrageViewModel.getEnablePreviewErrorToastStr(result, WhaleComment.CommentRoleType.PRODUCT_OWNER));
            }
          } else {
            // Unpicking sets no loading state and needs no permission check.
            barrageViewModel.unpickBarrage(voiceBarrage, (o) -> onUnpickResult(view, o));
          }
        }
        // Preview button: the barrage's own author previews it.
        if (view.getId() == R.id.tv_preview) {
          if (isBarrageBlocked()) {
            return;
          }

          startPreview();

          FeedLogHelper.reportCommentPanelPreviewButton(
                  player.getPageParam(),
                  item.cmtId, item.userId);
        }
        // Bubble tap toggles playback and reports play or pause with the viewer's role.
        if (view.getId() == R.id.vw_barrage) {
          if (isBarrageBlocked()) {
            return;
          }

          FeedLogHelper.reportCommentPanelPlayButton(
                  player.getPageParam(),
                  playPauseView.isSelected() ? "pause" : "play", item.cmtId, item.userId,
                  FeedLogHelper.getCommentRole(feedInfo.getAuthorInfo().getId(), item));
          // Playing stops the clip. If this row is still current but stopped, pauseOtherBarrage
          // restores the playing state without a new download. Otherwise a fresh muted play
          // starts.
          if (playPauseView.isSelected()) {
            stopPlayingBarrage();
          } else {
            if (playingCmtId == toNegativeId(item.cmtId)) {
              pauseOtherBarrage();
            } else {
              startMutedPlay();
            }
          }
        }

        // Edit icon hides the reply keyboard, then opens the adjust dialog. clickListener must be
        // set.
        if (view.getId() == R.id.image_edit) {
          clickListener.hideReplySoftInput();

          onPickClick();
        }
      }

      // view is the pick button. On success, pickType becomes 1 and the button switches to the
      // unpick label. Loading clears either way.
      private Unit onPickStarted(View view, Boolean success) {
        if (success) {
          item.danmuInfo.pickType = 1;
          view.setSelected(true);
          ((TextView) view).setText(danmuUnpickText);
          if (!newPickUi) {
            pickedTagView.setVisibility(View.VISIBLE);
          }
        }
        barrageLoadingBar.setVisibility(View.GONE);
        barrageLoading = false;
        return Unit.INSTANCE;
      }

      // On success, pickType becomes 0 and the button switches back to the pick label. A failure
      // changes nothing.
      private Unit onUnpickResult(View view, Boolean success) {
        if (success) {
          item.danmuInfo.pickType = 0;
          view.setSelected(false);
          ((TextView) view).setText(danmuPickText);
          if (!newPickUi) {
            pickedTagView.setVisibility(View.GONE);
          }
        }
        return Unit.INSTANCE;
      }
    };

    /**
     * Writes both the adapter field, so a rebound holder can restore it, and the bar.
     */
    public final void updateProgress(int progress) {
      if (PatchProxy.isSupport(BarrageHolder.class) && PatchProxy.applyVoidOneRefs(progress, this, BarrageHolder.class, "13")) {
        return;
      }

      barrageProgress = progress;
      progressBar.setProgress(progress);
    }

    /**
     * Spinner shown over the play button while a clip downloads.
     */
    public ProgressBar playLoadingBar;

    /**
     * With a pending pick, the clip is downloaded again and replayed under the same playingCmtId.
     * Otherwise session, view model and holder state are all reset.
     */
    public final void onPlayFinished() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "11")) {
        return;
      }


      if (pendingPick) {
        long myCmtId = toNegativeId(item.cmtId);
        VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
            feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "",
            (CommentItem) item);
        voiceBarrage.setFromType(VoiceBarrage.FromType.COMMENT);

        final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
        // Download and replay need feedInfo and the view-model activity as for any other play.
        barrageViewModel.downloadBarrage(voiceBarrage, (success) -> onPlayStarted(voiceBarrage, success));
      } else {
        // The negated id is passed, matching how the clip was started.
        resetBarrageState(playingCmtId);
        resetPlayState();
      }
    }

    /**
     * On success, plays the downloaded file again with the stored start, offset, duration and gain
     * under the current playingCmtId. Failure leaves the state as it was.
     */
    private Unit onPlayStarted(VoiceBarrage voiceBarrage, Boolean success) {
      if (success) {
        new StringBuilder().append("play:").append(voiceBarrage.getStartTime(false)).append("+").append(voiceBarrage.getStartTime(true));
        ForegroundTracker.getInstance().getSession().play(voiceBarrage.getLocalFilePath(), playingCmtId,
            voiceBarrage.getStartTime(false),
            voiceBarrage.getOffsetTime(),
            (int) item.danmuInfo.audioInfo.duration,
            voiceBarrage.getVocalGain(), true);
      }
      return null;
    }

    /**
     * Stops the clip and restores the view model but keeps playingCmtId and the holder slot. A
     * later bubble tap on this row therefore takes the pauseOtherBarrage branch.
     */
    public final void stopPlayingBarrage() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "9")) {
        return;
      }

      ForegroundTracker.getInstance().getSession().stopAudioClip(playingCmtId);

      final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
      barrageViewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
      barrageViewModel.setViewStatus(BarragePrefs.INSTANCE.isBarrageShown() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
      // Only playingBarrage is cleared, not barrageProgress.
      playPauseView.setSelected(false);
      playingBarrage = false;
    }

    /**
     * Starts the download and sets up muted playback; onPlayResult completes it.
     */
    public final void startMutedPlay() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "8")) {
        return;
      }

      // Set before stopCurrentBarrage so isBarrageBlocked rejects further taps at once.
      barrageLoading = true;

      // Ends the previous clip, whose reset also clears playingCmtId.
      stopCurrentBarrage();

      playLoadingBar.setVisibility(View.VISIBLE);
      playPauseView.setVisibility(View.INVISIBLE);
      final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
      // Mutes and force-closes the barrage overlay while the clip plays in the list.
      barrageViewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
      barrageViewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);

      VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
        feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", (CommentItem) item);
      voiceBarrage.setFromType(VoiceBarrage.FromType.COMMENT);
      // The callback carries this VoiceBarrage, so the id it stores is this row's.
      barrageViewModel.downloadBarrage(voiceBarrage, (success) -> onPlayResult(voiceBarrage, success));
    }

    private Unit onPlayResult(VoiceBarrage voiceBarrage, Boolean success) {
      if (success) {
        // On success this row becomes the playing one: it stores the negated id, claims the slot,
        // pauses the video and starts the clip.
        playingCmtId = toNegativeId(voiceBarrage.getCommentId());
        previewHolderRef = new WeakReference<>(this);
        playPauseView.setSelected(true);
        playingBarrage = true;
        // The video is paused so only the barrage clip is heard.
        if (ForegroundTracker.getInstance().getSession() != null && ForegroundTracker.getInstance().getSession().isPlaying()) {
          ForegroundTracker.getInstance().getSession().pause();
        }

        new StringBuilder().append("play:").append(voiceBarrage.getStartTime(false)).append("+").append(voiceBarrage.getStartTime(true));
        ForegroundTracker.getInstance().getSession().play(voiceBarrage.getLocalFilePath(), playingCmtId,
          voiceBarrage.getStartTime(false),
          voiceBarrage.getOffsetTime(),
          (int) item.danmuInfo.audioInfo.duration,
          voiceBarrage.getVocalGain(), true);

      } else {
        // On failure, the view model returns to unmuted and the saved overlay state.
        final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
        barrageViewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE);
        barrageViewModel.setViewStatus(BarragePrefs.INSTANCE.isBarrageShown() ? BarrageState.ViewStatus.OPEN : BarrageState.ViewStatus.CLOSE);
      }

      // Both paths clear loading and bring the play button back.
      barrageLoading = false;
      playPauseView.setVisibility(View.VISIBLE);
      playLoadingBar.setVisibility(View.GONE);
      return null;
    }

    /**
     * Previews the barrage for its own author. Uses the preview path index and a comment-owner
     * permission check, where 1 from enablePickState means allowed.
     */
    public final void startPreview() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "7")) {
        return;
      }

      final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
      VoiceBarrage voiceBarrage = new VoiceBarrage(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
        feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "", (CommentItem) item);
      voiceBarrage.setFromType(VoiceBarrage.FromType.COMMENT);
      voiceBarrage.setPathIndex(DanmuInfo.PREVIEW_PATH_INDEX);

      final int result = barrageViewModel.enablePickState(voiceBarrage, true);
      if (result == 1) {
        if (ForegroundTracker.getInstance().getSession() != null && ForegroundTracker.getInstance().getSession().isPlaying()) {
          ForegroundTracker.getInstance().getSession().pause();
        }
        // Loading is set only when the preview request is actually sent.
        barrageLoading = true;
        barrageViewModel.previewBarrage(voiceBarrage, (success) -> onPreviewResult(success));
      } else {
        ToastUtil.showToast(barrageViewModel.getEnablePreviewErrorToastStr(result, WhaleComment.CommentRoleType.COMMENT_OWNER));
      }
    }

    /**
     * The listener hears only successful previews. Loading clears either way.
     */
    private Unit onPreviewResult(Boolean success) {
      if (success && barrageListener != null) {
        barrageListener.onPreviewBarrage();
      }

      barrageLoading = false;

      return null;
    }

    /**
     * Clears holder UI and adapter fields but not the session or view model, which callers reset
     * through resetBarrageState.
     */
    public void resetPlayState() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "12")) {
        return;
      }

      barrageProgress = 0;
      progressBar.setProgress(0);
      playingBarrage = false;
      playPauseView.setSelected(false);
      playingCmtId = 0;
      previewHolderRef = null;
    }

    /**
     * Pauses the main playback, mutes and force-closes the overlay, then calls pauseAudioClip with
     * playingCmtId as a string and shows the playing state.
     */
    public final void pauseOtherBarrage() {
      if (PatchProxy.applyVoid((Object[]) null, this, BarrageHolder.class, "10")) {
        return;
      }

      if (ForegroundTracker.getInstance().getSession() != null && ForegroundTracker.getInstance().getSession().isPlaying()) {
        ForegroundTracker.getInstance().getSession().pause();
      }

      final BarrageViewModel barrageViewModel = new ViewModelProvider((AppCompatActivity) context).get(BarrageViewModel.class);
      barrageViewModel.setMuteStatus(BarrageState.MuteStatus.MUTE);
      barrageViewModel.setViewStatus(BarrageState.ViewStatus.FORCE_CLOSE);

      // Unlike the other session calls here, this one takes the id as text.
      ForegroundTracker.getInstance().getSession().pauseAudioClip(String.valueOf(playingCmtId));
      playPauseView.setSelected(true);
      playingBarrage = true;
    }
  }

  /**
   * Text comment row. It adds a pin icon and an optional gift icon to the base holder.
   */
  public class TextCommentHolder extends BaseCommentHolder {

    public EmojiTextView messageView;
    public KwaiImageView giftIconView;

    public TextCommentHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      messageView = itemView.findViewById(R.id.tv_message);
      giftIconView = itemView.findViewById(R.id.image_comment_gift_icon);

      if(newPickUi) {
        ConstraintMarginHelper.applyBottomMargin(favorView);
      }
    }

    @Override
    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, TextCommentHolder.class, "1")) {
        return;
      }

      super.bind(commentItem);
      String message = commentItem.content;
      // Pinned comments get PIN_TOP_TAG and a space in front, for example "hi" becomes "[:IMV_TOP]
      // hi". The span then covers the first 10 characters.
      if (commentItem.pinTop) {
        message = PIN_TOP_TAG + " " + message;
      }

      SpannableStringBuilder messageText = new SpannableStringBuilder(message);
      // indexOf finds the tag wherever it appears, including inside the comment's own text.
      int idx = message.indexOf(PIN_TOP_TAG);
      if (idx >= 0) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_comment_author_pin_top);
        if (drawable != null) {
          drawable.setBounds(0, 0, ScreenUtils.dpToPx(38), ScreenUtils.dpToPx(14));
          CenteredImageSpan span = new CenteredImageSpan(drawable, "");
          messageText.setSpan(span, idx, idx + PIN_TOP_TAG.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 11 matches the tag length of 10 plus the space after it.
        TextDisplayHelper.bindCommentWithOffset(messageView, commentItem, messageText, 11);
      } else {
        TextDisplayHelper.bindCommentWithOffset(messageView, commentItem, messageText, 0);
      }

      GiftMarketInfoResponse.GiftMarketInfo giftInfo = commentItem.giftInfo;
      if (giftInfo != null) {
        // The gift icon is requested at 144 by 144.
        giftIconView.bindResizeUrl(giftInfo.icon, 144, 144);
        giftIconView.setVisibility(View.VISIBLE);
      } else {
        giftIconView.setVisibility(View.GONE);
      }
    }

    @Override
    public View getClickableView() {
      return messageView;
    }
  }

  /**
   * Shared top part of text and barrage rows: avatar, name, medals, author tag, time line, like
   * count and stickers, plus click and long-press menus. Subclasses name the view that anchors the
   * menu through getClickableView.
   */
  public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {

    public KwaiImageView avatarView;
    public TextView nameView;
    public UserMedalListView medalListView;
    public View authorTagView;
    public TextView timeView;
    public TextView favorView;
    public ImageView favorIconView;
    public KwaiImageView relationTagView;
    public View extraInfoView;
    public KwaiImageView emojiImageView;

    public CommentViewModel commentViewModel;

    public CommentItem item;

    /**
     * Like taps go to clickListener. Avatar or name opens the user page and reports the tap. Any
     * other view, including the row itself, starts a reply.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
          return;
        }

        if (ClickThrottle.isShortInterval()) {
          return; // 快速点击，不回调，视为点击到一次
        }
        if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor) {
          if (clickListener == null) {
            return;
          }
          clickListener.onLike(item);
        } else if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_user_name) {
          ServiceLocator.INSTANCE.route("hisense://user/user_center").withParam("userId", item.userId).start(context);

          ClickEventReporter.reportUserHeadSimple(item.userId, "COMMENT_WINDOW", null, null, null);
        } else {
          if (clickListener == null) {
            return;
          }
          clickListener.onReplyTo(item);
        }
      }
    };

    /**
     * Builds the menu from the viewer's relation to the row and always consumes the long press.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        Object proxyResult = PatchProxy.applyOneRefs(view, this, getClass(), "1");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }

        List<OptionMenuPopup.OptionItem> menuItemList = new ArrayList<>();

        String loginUserId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
        boolean returnSync = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableMomentCmtNewFeature", Boolean.FALSE).booleanValue();
        // Add sticker appears for other users' non-system stickers, and only when remote config
        // enables it.
        if (!TextUtils.equals(item.userId, loginUserId) && item.stickerInfo != null && !item.stickerInfo.getSystem() && returnSync) {
          menuItemList.add(new OptionMenuPopup.OptionItem("添加表情", this::saveEmotionItem));
        }
        // Copy needs a text comment (contentType 0) with non-empty content.
        if (item.contentType == 0 && !TextUtils.isEmpty(item.content)) {
          menuItemList.add(
            new OptionMenuPopup.OptionItem(context.getString(R.string.menu_copy), this::copyContent));
        }

        if (!TextUtils.equals(item.userId, loginUserId)) {
          menuItemList.add(
            new OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain), this::complainItem));
        }

        // Delete is offered to the feed author and to the commenter.
        if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), loginUserId) || TextUtils.equals(
          item.userId, loginUserId)) {
          menuItemList.add(
            new OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete), this::deleteItem));
        }

        // Pinning is for the feed author outside listType 1, and the label reflects the current
        // pinTop state.
        if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), loginUserId) && listType != 1) {
          menuItemList.add(new OptionMenuPopup.OptionItem(item.pinTop ? "取消置顶" : "置顶", this::pinTopItem));
        }

        // An empty menu shows nothing, but the press is still consumed.
        if (menuItemList.size() > 0) {
          OptionMenuPopup.show(getClickableView(), menuItemList);
        }

        return true;
      }

      private void saveEmotionItem(View menu) {
        clickListener.onSaveEmotion(item);
      }

      private void copyContent(View menu) {
        Clipboard.copyToClipboard(item.content);
      }

      private void complainItem(View menu) {
        if (clickListener == null) {
          return;
        }
          clickListener.complain(item);
      }

      private void deleteItem(View menu) {
        if (clickListener == null) {
          return;
        }
          clickListener.delete(item);
      }

      private void pinTopItem(View view) {
        if (clickListener == null) {
          return;
        }
        clickListener.pinTop(item);
      }
    };

    public abstract View getClickableView();

    public BaseCommentHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      nameView = itemView.findViewById(R.id.tv_user_name);
      medalListView = itemView.findViewById(R.id.view_user_tag);
      authorTagView = itemView.findViewById(R.id.tg_user);
      timeView = itemView.findViewById(R.id.tv_message_time);
      favorView = itemView.findViewById(R.id.tv_favor);
      favorView.setTypeface(FontManager.getOswaldMediumFor(context));
      favorIconView = itemView.findViewById(R.id.iv_favor);
      relationTagView = itemView.findViewById(R.id.image_relation_tag);
      emojiImageView = itemView.findViewById(R.id.image_emoji);
      extraInfoView = itemView.findViewById(R.id.layout_extra_info);
      highlightBackground = itemView.findViewById(R.id.v_animate_background);

      itemView.setOnClickListener(itemClickListener);
      avatarView.setOnClickListener(itemClickListener);
      nameView.setOnClickListener(itemClickListener);
      favorView.setOnClickListener(itemClickListener);
      favorIconView.setOnClickListener(itemClickListener);

      itemView.setOnLongClickListener(longClickListener);
    }

    public View highlightBackground;


    @SuppressLint("SetTextI18n")
    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, BaseCommentHolder.class, "2")) {
        return;
      }

      item = commentItem;
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      // The first row gets an 18dp top margin and every other row gets none.
      lp.topMargin = getAdapterPosition() == 0 ? ScreenUtils.dpToPx(18) : 0;

      String headUrl = commentItem.getHeadUrl();
      avatarView.bindUrl(headUrl);
      // A temporary AuthorInfo gives the medal view the commenter's id, follow status and labels.
      AuthorInfo authorInfo = new AuthorInfo();
      authorInfo.setId(commentItem.userId);
      authorInfo.setFollowStatus(commentItem.followStatus);
      authorInfo.userLabelInfo = commentItem.userLabelInfo;
      nameView.setText(commentItem.nickName);

      medalListView.setLimitedWidth(ScreenUtils.dpToPx(120));
      boolean isAuthorViewing =
        feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), AccountHolder.getUserId());
      // Relationship tag level is 1 only when the feed author views a new-UI barrage row, and 0
      // otherwise.
      int level = !isAuthorViewing || !(this instanceof NewBarrageHolder) ? 0 : 1;
      medalListView.setRelationshipTagShowLevel(level);
      medalListView.setDrabeFenFrom("item_cmt");
      medalListView.bindFollowerView(authorInfo, false);

      authorTagView.setVisibility(commentItem.author ? View.VISIBLE : View.GONE);

      String timeStr = DateUtils.formatRelativeTimeFull(AppContextHolder.getContext(), commentItem.createTime);
      DanmuInfo danmuInfo = commentItem.danmuInfo;
      // Headphone barrages append a separator and HEADPHONE_TAG. A trailing separator always
      // follows the time.
      if (danmuInfo != null && danmuInfo.headphone) {
        timeStr += "  ·  " + HEADPHONE_TAG;
      }
      SpannableStringBuilder timeText = new SpannableStringBuilder(timeStr + "  ·  ");

      // An index found in timeStr is valid in timeText because timeText starts with timeStr.
      int idx = timeStr.indexOf(HEADPHONE_TAG);
      if (idx >= 0) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_comment_barrage_headphone);
        if (drawable != null) {
          drawable.setBounds(0, 0, ScreenUtils.dpToPx(12), ScreenUtils.dpToPx(12));
          CenteredImageSpan span = new CenteredImageSpan(drawable, "");
          timeText.setSpan(span, idx, idx + HEADPHONE_TAG.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }

      if (relationTagView != null) {
        if (authorInfo.userLabelInfo != null && authorInfo.userLabelInfo.hasCompanion()) {
          relationTagView.setVisibility(View.VISIBLE);

          UserRelationLabelInfo companion = authorInfo.userLabelInfo.getCompanion();

          // Width keeps the image's aspect ratio at a 12dp height: 12dp × w / h. For example, 36
          // px with a 60 × 20 image gives 108 px.
          int tagWidth = (int) ((float) (ScreenUtils.dpToPx(12) * companion.image.getWidth()) / companion.image.getHeight());
          relationTagView.getLayoutParams().width = tagWidth;
          relationTagView.requestLayout();
          relationTagView.bindUrl(companion.image.getUrl());

          // The medal area shrinks by the tag width from a 116dp budget.
          medalListView.setLimitedWidth(ScreenUtils.dpToPx(116) - tagWidth);
        } else {
          relationTagView.setVisibility(View.GONE);
        }
      }


      timeView.setText(timeText);
      // Zero likes show a text label instead of 0.
      if (commentItem.likeCnt == 0) {
        favorView.setText("赞");
      } else {
        favorView.setText(String.valueOf(commentItem.likeCnt));
      }

      if (commentItem.like) {
        favorIconView.setImageResource(R.drawable.icon_universal_light_like_selected);
      } else {
        favorIconView.setImageResource(R.drawable.icon_universal_light_like_normal);
      }

      // The user-head report is skipped for a rebind at lastUpdatedPos.
      if (lastUpdatedPos != getAdapterPosition()) {
        ClickEventReporter
          .reportUserHeadOnly(commentItem.userId, "COMMENT_WINDOW");
      }

      bindStickers(commentItem);
    }

    public final void bindStickers(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, BaseCommentHolder.class, "3")) {
        return;
      }

      // Without a sticker, both views are hidden, unless the layout has no extra info area.
      if (commentItem.stickerInfo == null) {

        if (extraInfoView != null) {
          extraInfoView.setVisibility(View.GONE);
          emojiImageView.setVisibility(View.GONE);
        }
      } else {
        extraInfoView.setVisibility(View.VISIBLE);
        // Only EmotionInfo stickers show the image. Other kinds show just the extra info area.
        if (commentItem.stickerInfo instanceof EmotionPackage.EmotionInfo) {
          emojiImageView.setVisibility(View.VISIBLE);

          String url = commentItem.stickerInfo.getEmotionGifPath();
          // The tag caches the loaded URL, so rebinding the same sticker skips reloading and
          // resizing.
          if (!url.equals(emojiImageView.getTag())) {
            emojiImageView.v(url);
            emojiImageView.setTag(url);
            // System stickers get square corners and others 8dp.
            if (Boolean.TRUE.equals(commentItem.stickerInfo.getSystem())) {
              if (emojiImageView.getHierarchy() != null) {
                emojiImageView.getHierarchy().getRoundingParams().setCornersRadius(0);
              }
            } else if (emojiImageView.getHierarchy() != null) {
              emojiImageView.getHierarchy().getRoundingParams().setCornersRadius(DensityUtil.dpToPx(itemView.getContext(), 8));
            }

            // Size comes from the sticker's custom info, or defaults to 68dp square.
            if (commentItem.stickerInfo.getCustomInfo() != null) {
              StickerImageLoader.applySize(emojiImageView, commentItem.stickerInfo.getCustomInfo().getWidth(), commentItem.stickerInfo.getCustomInfo().getHeight());
            } else {
              StickerImageLoader.applySize(emojiImageView, DensityUtil.dpToPx(itemView.getContext(), 68), DensityUtil.dpToPx(itemView.getContext(), 68));
            }
          }
        }
      }
    }

    /**
     * Shows the highlight fully opaque, waits 4000 ms, fades it out over 1000 ms, then hides it.
     */
    public void playHighlight() {
      if (PatchProxy.applyVoid((Object[]) null, this, BaseCommentHolder.class, "1")) {
        return;
      }

      highlightBackground.setVisibility(View.VISIBLE);
      highlightBackground.setAlpha(1);
      highlightBackground.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {

          if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
            return;
          }

          highlightBackground.setVisibility(View.GONE);
        }
      }).setStartDelay(4000).start();
    }
  }

  /**
   * Skin-styled barrage row for the new pick UI. It has left and right widget images, a rounded
   * background from the danmu skin, theme-coloured progress, and a background whose width grows
   * with clip length.
   */
  public class NewBarrageHolder extends BarrageHolder {

    public KwaiImageView leftWidgetView;
    public KwaiImageView bgView;
    public KwaiImageView rightWidgetView;
    public TextView pinTopOwnerView;
    public TextView pinTopVisitorView;

    public NewBarrageHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);

      leftWidgetView = itemView.findViewById(R.id.iv_barrage_left_widget);
      bgView = itemView.findViewById(R.id.iv_barrage_bg);
      rightWidgetView = itemView.findViewById(R.id.iv_barrage_right_widget);
      pinTopOwnerView = itemView.findViewById(R.id.tv_barrage_is_pin_top_owner);
      pinTopVisitorView = itemView.findViewById(R.id.tv_barrage_is_pin_top_visitor);

      pickedTagView = itemView.findViewById(R.id.tag_picked);
    }

    /**
     * Width grows linearly from a quarter of the screen at 1 s to half at 20 s, capped at half.
     * For example, 1080 px and 10 s give 270 + 270 × 9 / 19 = 397 px, and 0 s gives 256 px.
     */
    public final void updateBgWidth(int duration) {
      if (PatchProxy.isSupport(NewBarrageHolder.class) && PatchProxy.applyVoidOneRefs(duration, this, NewBarrageHolder.class, "2")) {
        return;
      }

      int widthPixels = CommonUtil.getResources().getDisplayMetrics().widthPixels;
      int maxSc = widthPixels / 4;
      int maxWidth = widthPixels / 2;
      int bgWidth = maxSc + (maxWidth - maxSc) * (duration - 1) / (20 - 1);
      ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
      layoutParams.width = bgWidth > maxWidth ? maxWidth : bgWidth;
      // Height is fixed at 32dp.
      layoutParams.height = CommonUtil.dpToPx(32);
      bgView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, NewBarrageHolder.class, "1")) {
        return;
      }

      // super.bind has set the picked tag's visibility, which the margin below reads. The tag is
      // relabeled with the unpick text.
      super.bind(commentItem);
      ((TextView) pickedTagView).setText(danmuUnpickText);

      // The visitor pin label sits 16dp from the end when the picked tag is hidden and 4dp when it
      // is shown.
      if(pickedTagView.getVisibility() == View.GONE) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pinTopVisitorView.getLayoutParams();
        mlp.setMarginEnd(CommonUtil.dpToPx(16));
        pinTopVisitorView.setLayoutParams(mlp);
      } else {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pinTopVisitorView.getLayoutParams();
        mlp.setMarginEnd(CommonUtil.dpToPx(4));
        pinTopVisitorView.setLayoutParams(mlp);
      }
      //pin top
      if (commentItem.danmuInfo != null) {
        // The feed author sees the owner pin label, the pick button with its current label and the
        // edit icon. Others see the visitor pin label.
        String authorId = feedInfo.getAuthorInfo().getId();
        //owner
        if (authorId.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
          pinTopOwnerView.setVisibility(commentItem.pinTop ? View.VISIBLE : View.GONE);
          pinTopVisitorView.setVisibility(View.GONE);
          pickOperationView.setVisibility(View.VISIBLE);
          pickOperationView.setText(item.danmuInfo.pickType == 1 ? danmuUnpickText : danmuPickText);
          editIconView.setVisibility(View.VISIBLE);
          //visit
        } else {
          pinTopVisitorView.setVisibility(commentItem.pinTop ? View.VISIBLE : View.GONE);
          pinTopOwnerView.setVisibility(View.GONE);
          pickOperationView.setVisibility(View.INVISIBLE);
          editIconView.setVisibility(View.GONE);
        }
      }

      {
        // danmuInfo and its danmuSkin are read without null checks, so every barrage row must
        // carry both.
        CmtRegion cmtRegion = commentItem.danmuInfo.danmuSkin.cmtRegion;
        if (cmtRegion != null) {
          //left
          leftWidgetView.bindResizeUrl(cmtRegion.getUrlPrefix() + cmtRegion.getLeftAttachIcon(), CommonUtil.dpToPx(56), CommonUtil.dpToPx(56));
          //mid
          bgView.getHierarchy().setPlaceholderImage(R.drawable.bg_barrage_default);
          // The skin's background is loaded with 16dp corners over the default placeholder.
          bgView.bindRoundedUrl(cmtRegion.getUrlPrefix() + cmtRegion.getBgImg(), CommonUtil.dpToPx(16));
          //right
          rightWidgetView.bindResizeUrl(cmtRegion.getUrlPrefix() + cmtRegion.getRightAttachIcon(), CommonUtil.dpToPx(56), CommonUtil.dpToPx(56));
          //progress
          int progressColor = 0;
          // Progress colour comes from the skin, or white when the skin gives none.
          if (!TextUtils.isEmpty(cmtRegion.getProgressColor())) {
            progressColor = CommonUtil.parseColorSafe(cmtRegion.getProgressColor());
          } else {
            progressColor = CommonUtil.getColor(R.color.white);
          }
          // Tints the play button, progress bar and texts before the border is drawn.
          applyThemeColor(progressColor);
          //mid stroke
          GradientDrawable gradientDrawable = (GradientDrawable) CommonUtil.getDrawable(R.drawable.bg_barrage_default).getConstantState().newDrawable().mutate();
          int color = CommonUtil.getColor(R.color.transparent);
          int strokeWidth = CommonUtil.dpToPx(1.3f);
          int strokeColor = color;
          if (!TextUtils.isEmpty(cmtRegion.getBorderColor())) {
            strokeColor = CommonUtil.parseColorSafe(cmtRegion.getBorderColor());
          }
          //set color
          gradientDrawable.setColor(CommonUtil.getColor(R.color.transparent));
          // The stroked drawable is a mutated copy of bg_barrage_default, so the border colour
          // stays on this row and does not change the shared resource. With no border colour, the
          // stroke is transparent.
          gradientDrawable.setStroke(strokeWidth, strokeColor);
          bgView.getHierarchy().setOverlayImage(gradientDrawable);
        } else {
          //cmtRegion null
          //left
          leftWidgetView.bindResizeUrl(null, CommonUtil.dpToPx(56), CommonUtil.dpToPx(56));
          //mid
          bgView.getHierarchy().setPlaceholderImage(R.drawable.bg_barrage_default);
          // Without a skin, the images are cleared and a white progress drawable is set before
          // tinting.
          bgView.bindRoundedUrl(null, CommonUtil.dpToPx(16));
          //right
          rightWidgetView.bindResizeUrl(null, CommonUtil.dpToPx(56), CommonUtil.dpToPx(56));
          //progress bar
          Drawable barDrawable = itemView.getContext().getDrawable(R.drawable.progress_drawable_white);
          progressBar.setProgressDrawable(barDrawable);
          //mid stroke
          GradientDrawable gradientDrawable = (GradientDrawable) CommonUtil.getDrawable(R.drawable.bg_barrage_default).getConstantState().newDrawable().mutate();
          int strokeColor = CommonUtil.getColor(R.color.transparent);
          int strokeWidth = CommonUtil.dpToPx(1.3f);
          gradientDrawable.setStroke(strokeWidth, strokeColor);
          bgView.getHierarchy().setOverlayImage(gradientDrawable);
          applyThemeColor(CommonUtil.getColor(R.color.white));
        }
      }

      {
        //progress
        AudioInfo audioInfo = commentItem.danmuInfo.audioInfo;
        // Duration in ms, or 0 with no audio.
        int duration = 0;
        if (audioInfo != null) {
          duration = (int) audioInfo.duration;
        }
        // Same rounding as the old UI, with a ″ mark. For example, 14400 ms shows 14 and sizes the
        // background for 14 s.
        progressTextView.setText(((duration + 500) / 1000) + "″");
        //bg width
        updateBgWidth((duration + 500) / 1000);
      }

    }

    /**
     * Tints the play button background, both progress layers, the progress text and the source
     * label.
     */
    public final void applyThemeColor(@ColorInt int progressColor) {
      if (PatchProxy.isSupport(NewBarrageHolder.class) && PatchProxy.applyVoidOneRefs(progressColor, this, NewBarrageHolder.class, "3")) {
        return;
      }

      Drawable playBackground = playPauseView.getBackground();
      playBackground.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
      playPauseView.setBackground(playBackground);
      //progress bar
      if (progressBar.getProgressDrawable() instanceof LayerDrawable) {
        LayerDrawable loadingDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable spinnerProgress = loadingDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable spinnerBackground = loadingDrawable.findDrawableByLayerId(android.R.id.background);
        spinnerProgress.setColorFilter(progressColor, PorterDuff.Mode.SRC);
        // Track background and source label use alpha 102 of 255, which is 40 percent of the
        // colour.
        spinnerBackground.setColorFilter(ColorUtils.setAlphaComponent(progressColor, 102), PorterDuff.Mode.SRC);
        loadingDrawable.setDrawableByLayerId(android.R.id.background, spinnerBackground);
        loadingDrawable.setDrawableByLayerId(android.R.id.progress, spinnerProgress);
        progressBar.setProgressDrawable(loadingDrawable);
      }
      //progress text
      progressTextView.setTextColor(progressColor);
      comeFromView.setTextColor(ColorUtils.setAlphaComponent(progressColor, 102));
    }

  }

  /**
   * Reply row. It works like BaseCommentHolder with its own view ids, a reply-to suffix on the
   * time and a shorter long-press menu.
   */
  public class SubCommentHolder extends RecyclerView.ViewHolder {

    public View highlightBackground;
    public KwaiImageView avatarView;
    public TextView nameView;
    public UserMedalListView medalListView;
    public View authorTagView;
    public TextView favorView;
    public ImageView favorIconView;
    public EmojiTextView messageView;
    public TextView messageTimeView;
    public KwaiImageView emojiImageView;
    public View extraInfoView;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
          return;

        }

        if (ClickThrottle.isShortInterval()) {
          return; // 快速点击，不回调，视为点击到一次
        }
        // Same routing as the base holder, with the reply layout's avatar and name ids.
        if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor) {
          if (clickListener == null) {
            return;
          }
          clickListener.onLike(item);
        } else if (view.getId() == R.id.iv_avatar_quick_insert
          || view.getId() == R.id.tv_user_name_quick_insert) {
          ServiceLocator.INSTANCE.route("hisense://user/user_center").withParam("userId", item.userId).start(view.getContext());

          ClickEventReporter.reportUserHeadSimple(item.userId, "COMMENT_WINDOW", null, null, null);
        } else {
          if (clickListener == null) {
            return;
          }
          clickListener.onReplyTo(item);
        }
      }
    };

    /**
     * Copy for text replies, complain for others' replies, delete for the feed author or replier.
     * The menu is anchored on the pressed view.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

      private void copyContent(View menu) {
        Clipboard.copyToClipboard(item.content);
      }

      private void complainItem(View menu) {
        if (clickListener == null) {
          return;
        }
          clickListener.complain(item);
      }

      private void deleteItem(View menu) {
        if (clickListener == null) {
          return;
        }
          clickListener.delete(item);
      }

      @Override
      public boolean onLongClick(View view) {
        Object proxyResult = PatchProxy.applyOneRefs(view, this, getClass(), "1");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }

        List<OptionMenuPopup.OptionItem> menuItemList = new ArrayList<>();
        if (item.contentType == 0) {
          menuItemList
                  .add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_copy), this::copyContent));
        }

        String loginUserId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
        if (!TextUtils.equals(item.userId, loginUserId)) {
          menuItemList.add(
              new OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain), this::complainItem));
        }

        if (TextUtils.equals(feedInfo.getAuthorInfo().getId(), loginUserId) || TextUtils.equals(
            item.userId, loginUserId)) {
          menuItemList
              .add(new OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete), this::deleteItem));
        }

        if (menuItemList.size() > 0) {
          OptionMenuPopup.show(view, menuItemList);
        }

        return true;
      }
    };

    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, SubCommentHolder.class, "1")) {
        return;
      }

      // Null rows bind nothing and leave old content.
      if (commentItem == null) {
        return;
      }
      item = commentItem;
      String headUrl = commentItem.getHeadUrl();
      avatarView.bindUrl(headUrl);

      nameView.setText(commentItem.nickName);

      medalListView.setLimitedWidth(ScreenUtils.dpToPx(120));
      medalListView.setRelationshipTagShowLevel(0);
      medalListView.setDrabeFenFrom("item_cmt");
      // Medals get id and labels only, without follow status.
      AuthorInfo authorInfo = new AuthorInfo();
      authorInfo.setId(commentItem.userId);
      authorInfo.userLabelInfo = commentItem.userLabelInfo;
      medalListView.bindFollowerView(authorInfo, false);
      authorTagView.setVisibility(commentItem.author ? View.VISIBLE : View.GONE);
      TextDisplayHelper.bindComment(messageView, commentItem);

      String timeStr = DateUtils.formatRelativeTimeFull(AppContextHolder.getContext(), commentItem.createTime);
      // Replies to a user append a reply marker and replyToName to the time.
      if (!TextUtils.isEmpty(commentItem.replyToUid)) {
        timeStr += " · " + "回复@" + commentItem.replyToName;
      }
      messageTimeView.setText(timeStr);

      if (commentItem.likeCnt == 0) {
        favorView.setText("赞");
      } else {
        favorView.setText(String.valueOf(commentItem.likeCnt));
      }

      if (commentItem.like) {
        favorIconView.setImageResource(R.drawable.icon_universal_light_like_selected);
      } else {
        favorIconView.setImageResource(R.drawable.icon_universal_light_like_normal);
      }

      // Reported under COMMENT_DETAIL, where root rows use COMMENT_WINDOW.
      if (lastUpdatedPos != getAdapterPosition()) {
        ClickEventReporter
            .reportUserHeadOnly(commentItem.userId, "COMMENT_DETAIL");
      }

      bindStickers(commentItem);

    }

    /**
     * Same URL caching, corner and size rules as BaseCommentHolder.bindStickers.
     */
    public final void bindStickers(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, SubCommentHolder.class, "2")) {
        return;
      }

      if (commentItem.stickerInfo == null) {

        if (extraInfoView != null) {
          extraInfoView.setVisibility(View.GONE);
          emojiImageView.setVisibility(View.GONE);
        }
      } else {
        extraInfoView.setVisibility(View.VISIBLE);
        if (commentItem.stickerInfo instanceof EmotionPackage.EmotionInfo) {
          emojiImageView.setVisibility(View.VISIBLE);

          String url = commentItem.stickerInfo.getEmotionGifPath();
          if (!url.equals(emojiImageView.getTag())) {
            emojiImageView.v(url);
            emojiImageView.setTag(url);

            if (Boolean.TRUE.equals(commentItem.stickerInfo.getSystem())) {
              if (emojiImageView.getHierarchy() != null) {
                emojiImageView.getHierarchy().getRoundingParams().setCornersRadius(0);
              }
            } else if (emojiImageView.getHierarchy() != null) {
              emojiImageView.getHierarchy().getRoundingParams().setCornersRadius(DensityUtil.dpToPx(itemView.getContext(), 8));
            }

            if (commentItem.stickerInfo.getCustomInfo() != null) {
              StickerImageLoader.applySize(emojiImageView, commentItem.stickerInfo.getCustomInfo().getWidth(), commentItem.stickerInfo.getCustomInfo().getHeight());
            } else {
              StickerImageLoader.applySize(emojiImageView, DensityUtil.dpToPx(itemView.getContext(), 68), DensityUtil.dpToPx(itemView.getContext(), 68));
            }
          }
        }
      }

    }

    public CommentItem item;

    public SubCommentHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      highlightBackground = itemView.findViewById(R.id.v_animate_quick_background);
      avatarView = itemView.findViewById(R.id.iv_avatar_quick_insert);
      nameView = itemView.findViewById(R.id.tv_user_name_quick_insert);
      authorTagView = itemView.findViewById(R.id.vw_tag_author_quick_insert);
      medalListView = itemView.findViewById(R.id.view_user_tag);
      favorView = itemView.findViewById(R.id.tv_favor);
      emojiImageView = itemView.findViewById(R.id.image_emoji);
      extraInfoView = itemView.findViewById(R.id.layout_extra_info);
      favorView.setTypeface(FontManager.getOswaldMediumFor(null));
      favorIconView = itemView.findViewById(R.id.iv_favor);
      messageView = itemView.findViewById(R.id.tv_message_quick_insert);
      messageTimeView = itemView.findViewById(R.id.tv_message_time_quick_insert);

      itemView.setOnLongClickListener(longClickListener);
      itemView.setOnClickListener(itemClickListener);
      avatarView.setOnClickListener(itemClickListener);
      nameView.setOnClickListener(itemClickListener);
      favorView.setOnClickListener(itemClickListener);
      favorIconView.setOnClickListener(itemClickListener);

      if(newPickUi) {
        ConstraintMarginHelper.applyBottomMargin(favorView);
      }
    }

    /**
     * Same 4000 ms hold and 1000 ms fade as the base holder.
     */
    public void playHighlight() {
      if (PatchProxy.applyVoid((Object[]) null, this, SubCommentHolder.class, "3")) {
        return;
      }

      highlightBackground.setVisibility(View.VISIBLE);
      highlightBackground.setAlpha(1);
      highlightBackground.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {

          if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
            return;
          }

          highlightBackground.setVisibility(View.GONE);
        }
      }).setStartDelay(4000).start();
    }

  }

  /**
   * Row below a root comment's replies. It shows "see all" with the count when nothing is loaded,
   * "expand more" plus "collapse" while pages remain, and "collapse" alone once the cursor is
   * "-1".
   */
  public class ReplyExpandHolder extends RecyclerView.ViewHolder {

    public final TextView seeAllView;
    public final TextView expandMoreView;
    public final TextView collapseView;

    public ReplyExpandHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      seeAllView = itemView.findViewById(R.id.tv_comment_item_see_all);
      expandMoreView = itemView.findViewById(R.id.tv_comment_item_expand_more);
      collapseView = itemView.findViewById(R.id.tv_comment_item_collapse);

      seeAllView.setOnClickListener(this::onAllReplyClick);
      expandMoreView.setOnClickListener(this::onUnfoldMoreClick);
      collapseView.setOnClickListener(this::onFoldClick);
    }

    private void onFoldClick(View view) {
      if (item != null && item.rootCommentItem != null) {
        // Resetting the cursor to empty and dropping loaded replies lets applyDiff remove their
        // rows. The next load starts from the first page.
        item.rootCommentItem.nextCursor = "";
        item.rootCommentItem.addedCommentList.clear();
        applyDiff();
        updateButtons();
        FeedLogHelper.reportDynamicEvent("FOLD_REPLY_BUTTON", sourceType ==1 ? "danmu" : "comment");
      }
    }

    private void onUnfoldMoreClick(View view) {
      loadReplies();

      FeedLogHelper.reportDynamicEvent("UNFOLD_MORE_REPLY_BUTTON", sourceType ==1 ? "danmu" : "comment");
    }

    private void onAllReplyClick(View view) {
      loadReplies();

      FeedLogHelper.reportDynamicEvent("ALL_REPLY_BUTTON", sourceType ==1 ? "danmu" : "comment");
    }

    private void onRepliesLoaded(CommentDetailList repliesList) throws Exception {
      if (item != null && item.rootCommentItem != null) {
        // Each new reply is linked to its root and indexed in cmtMap, so removeComment and later
        // lookups find it, then appended and shown.
        item.rootCommentItem.nextCursor = repliesList.getNextCursor();
        List<CommentItem> newReplies =
          repliesList.getReplyCommentListStrict(item.rootCommentItem.persistCommentList);
        for (CommentItem reply : newReplies) {
          reply.rootCommentItem = item.rootCommentItem;
          getCommentListItem().cmtMap.put(String.valueOf(reply.cmtId), reply);
        }

        item.rootCommentItem.addedCommentList.addAll(newReplies);

        applyDiff();
        updateButtons();
      }

    }

    public CommentItem item;

    /**
     * Running reply request. bind disposes it, so a result cannot land on a holder now showing
     * another row.
     */
    public Disposable loadDisposable;

    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, ReplyExpandHolder.class, "1")) {
        return;
      }

      item = commentItem;
      if (loadDisposable != null && !loadDisposable.isDisposed()) {
        loadDisposable.dispose();
        loadDisposable = null;
      }
      // listType 1 uses the hint colour for texts and icon tints, otherwise the theme colour.
      if(listType == 1) {
        int textColor = ContextCompat.getColor(context, R.color.hs_text_hint);
        seeAllView.setTextColor(textColor);
        expandMoreView.setTextColor(textColor);
        collapseView.setTextColor(textColor);
        TextViewCompat.setCompoundDrawableTintList(seeAllView, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(expandMoreView, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(collapseView, ColorStateList.valueOf(textColor));
      } else {
        int textColor = ContextCompat.getColor(context, R.color.hs_main_theme);
        seeAllView.setTextColor(textColor);
        expandMoreView.setTextColor(textColor);
        collapseView.setTextColor(textColor);
        TextViewCompat.setCompoundDrawableTintList(seeAllView, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(expandMoreView, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(collapseView, ColorStateList.valueOf(textColor));
      }

      updateButtons();
    }

    public final void updateButtons() {
      if (PatchProxy.applyVoid((Object[]) null, this, ReplyExpandHolder.class, "2")) {
        return;
      }

      if (item.rootCommentItem == null) {
        return;
      }

      // With no adapter position, the holder is detached or being removed, so the buttons are left
      // alone.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }

      if (item.rootCommentItem.addedCommentList.isEmpty()) {
        seeAllView.setVisibility(View.VISIBLE);
        expandMoreView.setVisibility(View.GONE);
        collapseView.setVisibility(View.GONE);
        // The count never shows below 0.
        seeAllView.setText(String.format(Locale.CHINA, "查看全部%d条回复",
          Math.max(item.rootCommentItem.replyCnt, 0)));
      } else if (!TextUtils.equals(item.rootCommentItem.nextCursor, "-1")) {
        // Some replies are loaded and the cursor is not "-1". An empty cursor, as after collapse,
        // also counts as more to load.
        seeAllView.setVisibility(View.GONE);
        expandMoreView.setVisibility(View.VISIBLE);
        collapseView.setVisibility(View.VISIBLE);
      } else {
        seeAllView.setVisibility(View.GONE);
        expandMoreView.setVisibility(View.GONE);
        collapseView.setVisibility(View.VISIBLE);
      }
    }

    public final void loadReplies() {
      if (PatchProxy.applyVoid((Object[]) null, this, ReplyExpandHolder.class, "3")) {
        return;
      }

      // Taps are ignored while a request is running.
      if (loadDisposable != null && !loadDisposable.isDisposed()) {
        return;
      }

      // Fetches the next page for this root with the stored cursor on the io scheduler and handles
      // the result on the main thread. Errors go to ErrorManager.
      loadDisposable = FeedDataClient.INSTANCE.getRxService()
        .getCommentDetailList(feedInfo.getItemId(), item.rootCommentItem.nextCursor,
        String.valueOf(item.rootCmtId), "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(() -> finishLoading())
        .subscribe(this::onRepliesLoaded, ErrorManager::handleError);

    }

    public static void finishLoading() throws Exception {
    }
  }

  /**
   * Barrage-group counterpart of ReplyExpandHolder, with the same three button states driven by
   * danmuGroup.
   */
  public class DanmuExpandHolder extends RecyclerView.ViewHolder {
    public final TextView seeAllView;
    public final TextView expandMoreView;
    public final TextView collapseView;

    public DanmuExpandHolder(@androidx.annotation.NonNull View itemView) {
      super(itemView);
      seeAllView = itemView.findViewById(R.id.tv_comment_item_see_all);
      expandMoreView = itemView.findViewById(R.id.tv_comment_item_expand_more);
      collapseView = itemView.findViewById(R.id.tv_comment_item_collapse);
      // The role is computed once when the holder is created, from feedInfo at that time.
      String type = feedInfo != null && feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()) ? "author" : "consumer";

      seeAllView.setOnClickListener((view -> onSeeAllClick(type, view)));
      expandMoreView.setOnClickListener((view -> onExpandMoreClick(type, view)));
      collapseView.setOnClickListener((view -> onCollapseClick(type, view)));
    }

    private void onSeeAllClick(String type, View view) {
      if (item != null && item.danmuGroup != null) {
        loadGroup();
        FeedLogHelper.reportSentenceDanmuFold("all", type);
      }
    }

    private void onExpandMoreClick(String type, View view) {
      if (item != null && item.danmuGroup != null) {
        loadGroup();
        FeedLogHelper.reportSentenceDanmuFold("more", type);
      }
    }

    private void onCollapseClick(String type, View view) {
      if (item != null && item.danmuGroup != null) {
        // Collapse resets the cursor and drops loaded rows. applyDiff then removes them.
        item.danmuGroup.nextCursor = "";
        item.danmuGroup.addedCommentList.clear();
        applyDiff();
        updateButtons();
        FeedLogHelper.reportSentenceDanmuFold("unfold", type);
      }
    }

    private void onGroupLoaded(CommentListItem loadGroupList) throws Exception {
      if (item != null && item.danmuGroup != null) {
        // The cursor advances to what the server returned, with "-1" meaning last page.
        item.danmuGroup.nextCursor = loadGroupList.getNextCursor();
        List<CommentItem> newReplies = item.danmuGroup.getReplyCommentListStrict(loadGroupList.rootCmts, loadGroupList.cmtMap);

        // cmtMap only gains keys it lacks, unlike the reply path, which overwrites.
        for (String key : loadGroupList.cmtMap.keySet()) {
          if (!getCommentListItem().cmtMap.containsKey(key)) {
            getCommentListItem().cmtMap.put(key, loadGroupList.cmtMap.get(key));
          }
        }

        item.danmuGroup.addedCommentList.addAll(newReplies);

        applyDiff();
        updateButtons();
      }

    }

    public CommentItem item;

    public Disposable loadDisposable;

    public void bind(CommentItem commentItem) {
      if (PatchProxy.applyVoidOneRefs(commentItem, this, DanmuExpandHolder.class, "1")) {
        return;
      }

      item = commentItem;
      // A request for the previous row is disposed on rebind.
      if (loadDisposable != null && !loadDisposable.isDisposed()) {
        loadDisposable.dispose();
        loadDisposable = null;
      }

      updateButtons();
    }

    public final void updateButtons() {
      if (PatchProxy.applyVoid((Object[]) null, this, DanmuExpandHolder.class, "2")) {
        return;
      }

      if (item.danmuGroup == null) {
        return;
      }

      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }

      // Same button logic as updateButtons in the reply holder, using danmuCnt.
      if (item.danmuGroup.addedCommentList.isEmpty()) {
        seeAllView.setVisibility(View.VISIBLE);
        expandMoreView.setVisibility(View.GONE);
        collapseView.setVisibility(View.GONE);
        seeAllView.setText(String.format(Locale.CHINA, "查看全部%d条弹幕",
          Math.max(item.danmuGroup.danmuCnt, 0)));
      } else if (!TextUtils.equals(item.danmuGroup.nextCursor, "-1")) {
        // Rows are loaded and the cursor is not "-1", so more can be fetched.
        seeAllView.setVisibility(View.GONE);
        expandMoreView.setVisibility(View.VISIBLE);
        collapseView.setVisibility(View.VISIBLE);
      } else {
        seeAllView.setVisibility(View.GONE);
        expandMoreView.setVisibility(View.GONE);
        collapseView.setVisibility(View.VISIBLE);
      }
    }

    public final void loadGroup() {
      if (PatchProxy.applyVoid((Object[]) null, this, DanmuExpandHolder.class, "3")) {
        return;
      }

      // Taps are ignored while a group request is running.
      if (loadDisposable != null && !loadDisposable.isDisposed()) {
        return;
      }

      // Fetches the next page of this group on io and applies it on the main thread.
      loadDisposable = FeedDataClient.INSTANCE.getRxService()
        .getBarrageGroupList(feedInfo.getItemId(), item.danmuGroup.nextCursor,
          item.danmuGroup.groupId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onGroupLoaded, ErrorManager::handleError);

    }
  }

  public interface IBarrageListener {
    void onPreviewBarrage();
  }

  /**
   * Callbacks to the hosting screen. delete and pinTop only notify the host, and the adapter
   * changes no rows itself for them.
   */
  public interface CommentClickListener {
    void onLike(CommentItem item);

    void onReplyTo(CommentItem item);

    void complain(CommentItem item);

    void delete(CommentItem item);

    void hideReplySoftInput();

    void onSaveEmotion(CommentItem item);

    void pinTop(CommentItem item);

    void closeBarragePickTips();

  }

  /**
   * Diffs by object identity, except for synthetic rows matched by assist type, and for titles by
   * group id. The contents check adds the ignoredCmtIds flags so marked rows rebind.
   */
  public class CommentDiffCallback extends DiffUtil.Callback {

    public List<CommentItem> oldList;

    public List<CommentItem> newList;

    @Override
    public int getOldListSize() {
      Object proxyResult = PatchProxy.apply(null, this, CommentDiffCallback.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }

      // A null list counts as empty.
      return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
      Object proxyResult = PatchProxy.apply(null, this, CommentDiffCallback.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }

      return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      if (PatchProxy.isSupport(CommentDiffCallback.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, CommentDiffCallback.class, "3");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }
      }

      return isSameItem(oldItemPosition, newItemPosition, false);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      if (PatchProxy.isSupport(CommentDiffCallback.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, CommentDiffCallback.class, "5");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }
      }

      return isSameItem(oldItemPosition, newItemPosition, true);
    }

    public boolean isSameItem(int oldItemPosition, int newItemPosition, boolean contentCheck) {
      if (PatchProxy.isSupport(CommentDiffCallback.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(oldItemPosition, newItemPosition, contentCheck, this, CommentDiffCallback.class, "6");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }
      }

      // Out-of-range positions never match.
      if (oldList == null || oldItemPosition >= oldList.size()) {
        return false;
      }

      if (newList == null || newItemPosition >= newList.size()) {
        return false;
      }

      CommentItem oldItem = oldList.get(oldItemPosition);
      CommentItem newItem = newList.get(newItemPosition);

      boolean result = isSameContent(oldItem, newItem, contentCheck);
      // For contents, a row whose cmtId was flagged is reported as changed even when it is the
      // same object.
      return contentCheck ? result && !ignoredCmtIds.contains(newItem.cmtId) : result;
    }

    public final boolean isSameContent(CommentItem oldItem, CommentItem newItem, boolean contentCheck) {
      if (PatchProxy.isSupport(CommentDiffCallback.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(oldItem, newItem, contentCheck, this, CommentDiffCallback.class, "4");
        if (proxyResult != PatchProxyResult.class) {
          return ((Boolean) proxyResult).booleanValue();
        }
      }

      // Reply-expand rows always match as items. Their contents differ when IGNORE_ID_EXPAND is
      // set, so the count text rebinds.
      if (oldItem.contentAssistType == 102 && newItem.contentAssistType == 102) {
        return contentCheck ? !ignoredCmtIds.contains(IGNORE_ID_EXPAND) : true;
      }

      // Summary header and pick-tips rows are recreated on each applyDiff, so they match by type
      // alone.
      if (oldItem.contentAssistType == 103 && newItem.contentAssistType == 103) {
        return true;
      }

      if(oldItem.contentAssistType == 110 && newItem.contentAssistType == 110) {
        return true;
      }

      // Titles match only with equal group ids. Otherwise they fall through to the identity check.
      if (oldItem.contentAssistType == 104 && newItem.contentAssistType == 104) {
        if (oldItem.danmuGroup != null && newItem.danmuGroup != null
          && TextUtils.equals(oldItem.danmuGroup.groupId, newItem.danmuGroup.groupId)) {
          return true;
        }
      }

      // Barrage-expand rows follow the same rule as reply-expand rows, using
      // IGNORE_ID_BARRAGE_EXPAND.
      if (oldItem.contentAssistType == 105 && newItem.contentAssistType == 105) {
        return contentCheck ? !ignoredCmtIds.contains(IGNORE_ID_BARRAGE_EXPAND) : true;
      }
      if (oldItem.contentAssistType == 106
        && newItem.contentAssistType == 106) {
        return true;
      }

      // Comment rows compare by reference, so model objects must be reused between lists for rows
      // to be kept instead of replaced.
      return oldItem == newItem;
    }

    public void setOldList(List<CommentItem> oldList) {
      this.oldList = oldList;
    }

    public void setNewList(List<CommentItem> newList) {
      this.newList = newList;
    }
  }

}
