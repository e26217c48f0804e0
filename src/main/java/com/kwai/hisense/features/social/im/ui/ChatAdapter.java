/*
 * Keeps the ordered message list behind a chat RecyclerView and builds a view holder for each row.
 * Messages come in through appendMessages, prependMessages and addMessage. These drop type 10001
 * and locally deleted messages and skip any "seq-clientSeq" key already in seqKeys. They then call
 * mergeAllCardGroups, which reorders card runs; a reorder triggers a full refresh, and otherwise
 * only the changed range is notified. getItemViewType packs the message type and the sender side
 * into one int, and onCreateViewHolder unpacks it with getRawViewType to choose a layout and
 * holder. The inner MessageViewHolder draws the avatar, name and tags around a per-type presenter,
 * and RecalledViewHolder draws a single recall line.
 */
package com.kwai.hisense.features.social.im.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.facebook.common.internal.ImmutableList;
import com.zalmevik.feature.api.social.im.model.BandNewMemberCardMsg;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.hisense.features.social.im.model.BandCaptainWelcomeNewMemberMsg;
import com.kwai.hisense.features.social.im.model.TruthDareResultMsg;
import com.kwai.hisense.features.social.im.presenter.AudioMessagePresenter;
import com.kwai.hisense.features.social.im.presenter.AudioWithAsrViewHolder;
import com.kwai.hisense.features.social.im.presenter.SendStatusViewHolder;
import com.kwai.hisense.features.social.im.presenter.TextMsgPresenter;
import com.kwai.hisense.features.social.im.presenter.TextWithAudioMsgPresenter;
import com.kwai.hisense.features.social.im.presenter.ZaiZaiInviteViewHolder;
import com.kwai.hisense.features.social.im.presenter.ZaiZaiInvitePresenter;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.msg.AudioMsg;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.account.AccountHolder;
import app.chat.tracking.BandOnboardingHelper;
import app.chat.tracking.ImMessageActionListener;
import app.util6.ClickThrottle;
import app.chat.GroupMemberCache;
import app.im.holder.BandMemberCardViewHolder;
import app.im.holder.MatchMessageHolder;
import app.im.holder.NoticeMessageViewHolder;
import app.im.holder.SystemWithLinkHolder;
import app.im.holder.TruthDareResultViewHolder;
import app.image.ImageLoader;
import app.veldetia.BaseMessageViewHolder;
import service.ServiceLocator;
import app.bridge6.UserProfileProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Adapter over the messages list, which is also handed out as the data list for scroll logging.
 * seqKeys only grows until clearAll, so a key stays in it after its message is removed or
 * replaced.
 */
public class ChatAdapter extends RecyclerView.Adapter<app.im.holder.MessageViewHolder<? extends KwaiMsg>> implements
    AutoLogLinearLayoutOnScrollListener.DataListProvider<KwaiMsg> {

  /**
   * Payload for refreshFollowStatus, so a BandMemberCardViewHolder updates only its card instead
   * of fully rebinding.
   */
  public static final String PAYLOAD_BAND_MEMBER_FOLLOW = "payload_band_member_follow";

  /**
   * Listener passed to every holder when the holder is created, so it must be set with
   * setPresenter before the first onCreateViewHolder; holders made earlier keep a null reference.
   */
  public ImMessageActionListener presenter;

  public final BaseActivity activity;

  /**
   * A value of 4 makes a long press on an avatar report to the listener; bindMessage separately
   * checks the message target type against 4.
   */
  public final int chatType;

  /**
   * Backing list in display order; positions here are the adapter positions used by every notify
   * call.
   */
  public final List<KwaiMsg> messages = new ArrayList<>();

  /**
   * "seq-clientSeq" keys of messages already accepted, e.g. seq 12 and clientSeq 5 give "12-5";
   * used to drop repeats across all three add paths.
   */
  public final HashSet<String> seqKeys = new HashSet<>();

  /**
   * Seqs stored as strings, matched against String.valueOf(getSeq()) when audio rows in group
   * chats draw their unread dot.
   */
  public final List<String> selectedSeqs = new ArrayList<>();

  public ChatAdapter(BaseActivity activity, int chatType) {
    this.activity = activity;
    this.chatType = chatType;
  }

  /**
   * 添加消息到尾部
   */
  public void appendMessages(List<KwaiMsg> msgs) {
    // When PatchProxy reports that it handled the call, the method returns without running its own
    // body; the same check opens most methods here.
    if (PatchProxy.applyVoidOneRefs(msgs, this, ChatAdapter.class, "2")) {
      return;
    }
    if (msgs == null || msgs.isEmpty()) {
      return;
    }

    // Filtering can leave nothing, so emptiness is checked again before the list is changed.
    msgs = BandOnboardingHelper.filterLocallyDeleted(msgs);
    if (msgs == null || msgs.isEmpty()) {
      return;
    }

    // Both steps remove items from msgs itself, and removeDuplicates also records the surviving
    // keys in seqKeys, so this order keeps type 10001 keys out of the set.
    removeSystemMsgs(msgs);
    removeDuplicates(msgs);
    if (msgs.isEmpty()) {
      return;
    }

    // Captured before addAll so the inserted range starts at the old end.
    int prevSize = messages.size();
    messages.addAll(msgs);
    // A card reorder can move rows outside the new range, so only a full refresh is correct then.
    if (mergeAllCardGroups()) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(prevSize, msgs.size());
      // 列表原本为空时，额外刷新插入范围之后的位置
      if (msgs.size() == messages.size()) {
        notifyItemChanged(msgs.size());
      }
    }
  }

  /**
   * 添加新消息
   */
  public void addMessage(KwaiMsg msg) {
    if (PatchProxy.applyVoidOneRefs(msg, this, ChatAdapter.class, "3")) {
      return;
    }
    // Type 10001 is dropped here as well, matching removeSystemMsgs on the batch paths.
    if (msg == null || msg.getMsgType() == 10001) {
      return;
    }

    if (BandOnboardingHelper.isLocallyDeleted(msg)) {
      return;
    }

    // Only messages added one at a time get the animation flag; batches from append or prepend are
    // shown without it.
    if (msg instanceof TruthDareResultMsg) {
      TruthDareResultMsg.TruthGameInfo info = ((TruthDareResultMsg) msg).getData();
      if (info != null) {
        info.setNeedPlayAnim(true);
      }
    }

    String key = msg.getSeq() + "-" + msg.getClientSeq();
    if (seqKeys.contains(key)) {
      return;
    }
    // The key is stored before insertion, so a second call with the same seq and clientSeq returns
    // early.
    seqKeys.add(key);

    if (messages.isEmpty()) {
      messages.add(msg);
      if (mergeAllCardGroups()) {
        notifyDataSetChanged();
      } else {
        notifyItemInserted(0);
      }
    } else if (isSelf(msg)) {
      messages.add(msg);
      if (mergeAllCardGroups()) {
        notifyDataSetChanged();
      } else {
        notifyItemInserted(messages.size() - 1);
      }
    } else {
      // Scans from the newest row for the last message this one comes after and inserts just
      // behind it. For example, with seqs [3, 5, 8] and an incoming seq 6, i=2 fails, i=1 passes,
      // and the message lands at index 2, giving [3, 5, 6, 8].
      for (int i = messages.size() - 1; i >= 0; i--) {
        if (isAfter(msg, messages.get(i))) {
          messages.add(i + 1, msg);
          if (mergeAllCardGroups()) {
            notifyDataSetChanged();
          } else {
            notifyItemInserted(i + 1);
          }
          return;
        }
      }
      // No existing row precedes the message, so it becomes the first row.
      messages.add(0, msg);
      if (mergeAllCardGroups()) {
        notifyDataSetChanged();
      } else {
        notifyItemInserted(0);
      }
    }
  }

  public void prependMessages(List<KwaiMsg> msgs) {
    if (PatchProxy.applyVoidOneRefs(msgs, this, ChatAdapter.class, "1")) {
      return;
    }
    if (msgs == null || msgs.isEmpty()) {
      return;
    }

    msgs = BandOnboardingHelper.filterLocallyDeleted(msgs);
    if (msgs == null || msgs.isEmpty()) {
      return;
    }

    removeSystemMsgs(msgs);
    removeDuplicates(msgs);
    if (msgs.isEmpty()) {
      return;
    }

    // Older history goes in front of the current rows.
    messages.addAll(0, msgs);
    if (mergeAllCardGroups()) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(0, msgs.size());
      // 列表原本非空时，额外刷新插入范围之后的位置（原首条消息）
      if (msgs.size() < messages.size()) {
        notifyItemChanged(msgs.size());
      }
    }
  }

  public void cacheUsersAsync(List<KwaiMsg> messages) {
    if (PatchProxy.applyVoidOneRefs(messages, this, ChatAdapter.class, "14")) {
      return;
    }
    // The background task reads the list from ImmutableList.copyOf instead of the caller's list.
    List<KwaiMsg> cacheMessages = ImmutableList.copyOf(messages);
    Async.getCacheThreadPoolExecutor().execute(() -> prefetchUsers(cacheMessages));
  }

  /**
   * Collects each distinct sender whose cached User is missing or older than User.TIMEOUT since
   * saveTime, then asks the cache to fetch them all in one call. Runs off the main thread through
   * cacheUsersAsync.
   */
  public static void prefetchUsers(List<KwaiMsg> messages) {
    long currentTime = System.currentTimeMillis();
    List<String> userIds = new ArrayList<>();
    for (KwaiMsg msg : messages) {
      User user = UserInfoCache.getInstance().getUser(msg.getSender());
      if (user == null || currentTime - user.saveTime > User.TIMEOUT) {
        if (!userIds.contains(msg.getSender())) {
          userIds.add(msg.getSender());
        }
      }
    }
    UserInfoCache.getInstance().fetchUsers(userIds);
  }

  /**
   * Removes type 10001 messages from the given list in place, using the iterator so removal is
   * safe during the loop.
   */
  public final void removeSystemMsgs(List<KwaiMsg> messages) {
    if (PatchProxy.applyVoidOneRefs(messages, this, ChatAdapter.class, "12")) {
      return;
    }
    Iterator<KwaiMsg> it = messages.iterator();
    while (it.hasNext()) {
      KwaiMsg msg = it.next();
      if (msg.getMsgType() == 10001) {
        it.remove();
      }
    }
  }

  /**
   * Removes, in place, messages whose key is already known, and adds each new key as it goes. This
   * also removes repeats inside the same batch: two messages keyed "4-1" keep only the first.
   */
  public final void removeDuplicates(List<KwaiMsg> messages) {
    if (PatchProxy.applyVoidOneRefs(messages, this, ChatAdapter.class, "13")) {
      return;
    }
    Iterator<KwaiMsg> it = messages.iterator();
    while (it.hasNext()) {
      KwaiMsg msg = it.next();
      String key = msg.getSeq() + "-" + msg.getClientSeq();
      if (seqKeys.contains(key)) {
        it.remove();
        continue;
      }
      seqKeys.add(key);
    }
  }

  public void setPresenter(ImMessageActionListener presenter) {
    this.presenter = presenter;
  }

  /**
   * Replaces the selection, with null meaning empty, then rebinds only AudioMsg rows, since the
   * selection is read only for the audio unread dot.
   */
  public void setSelectedSeqs(List<String> seqs) {
    if (PatchProxy.applyVoidOneRefs(seqs, this, ChatAdapter.class, "11")) {
      return;
    }
    selectedSeqs.clear();
    if (seqs != null) {
      selectedSeqs.addAll(seqs);
    }
    for (int i = 0, len = messages.size(); i < len; i++) {
      KwaiMsg msg = messages.get(i);
      if (msg instanceof AudioMsg) {
        notifyItemChanged(i);
      }
    }
  }

  /**
   * Rebinds every TextMsg row in full, for example after a change that affects how text is drawn.
   */
  public void refreshTextMsgs() {
    if (PatchProxy.applyVoid(null, this, ChatAdapter.class, "16")) {
      return;
    }
    for (int i = 0; i < messages.size(); i++) {
      KwaiMsg kwaiMsg = messages.get(i);
      if (kwaiMsg instanceof TextMsg) {
        notifyItemChanged(i);
      }
    }
  }

  /**
   * targetUserIds must be non-null. A row matches by its sender, or, for a BandNewMemberCardMsg,
   * by the card's userId as a string.
   */
  public void refreshFollowStatus(Set<String> targetUserIds) {
    if (PatchProxy.applyVoidOneRefs(targetUserIds, this, ChatAdapter.class, "15")) {
      return;
    }
    if (targetUserIds.isEmpty()) {
      return;
    }
    for (int i = 0; i < messages.size(); i++) {
      KwaiMsg msg = messages.get(i);
      //普通消息
      boolean hit = targetUserIds.contains(msg.getSender());
      //查找新成员卡片中的用户
      if (!hit && msg instanceof BandNewMemberCardMsg) {
        BandNewMemberCardMsg cardMsg = (BandNewMemberCardMsg) msg;
        BandNewMemberCardMsg.NewMemberCardMsg data = cardMsg.data;
        if (data != null) {
          hit = targetUserIds.contains(String.valueOf(data.userId));
        }
      }
      if (!hit) {
        continue;
      }
      //部分刷新
      if (msg instanceof BandNewMemberCardMsg) {
        notifyItemChanged(i, PAYLOAD_BAND_MEMBER_FOLLOW);
      } else {
        notifyItemChanged(i);
      }
    }
  }

  /**
   * Types 1044 and 1045 mark the runs that mergeAllCardGroups reorders.
   */
  public final boolean isCardStart(KwaiMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, this, ChatAdapter.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return msg != null
        && (msg.getMsgType() == 1044 || msg.getMsgType() == 1045);
  }

  /**
   * Wider than isCardStart: it also counts new-member card and welcome messages by class. In
   * findIndex, such messages are matched only by isSameMessageItem.
   */
  public final boolean isCardLike(KwaiMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, this, ChatAdapter.class, "9");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return msg != null
        && (msg.getMsgType() == 1044
        || msg.getMsgType() == 1045
        || msg instanceof BandNewMemberCardMsg
        || msg instanceof BandCaptainWelcomeNewMemberMsg);
  }

  /**
   * Walks the list one step past its end, so a run that reaches the last row is still closed. For
   * example, types [0, 1044, 1045, 0] open a run at i=1 and close it at i=3 with mergeCardGroup(1,
   * 2). Returns true if any run was reordered.
   */
  public final boolean mergeAllCardGroups() {
    Object result = PatchProxy.apply(null, this, ChatAdapter.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean changed = false;
    int start = -1;
    for (int i = 0; i <= messages.size(); i++) {
      boolean isCard = i < messages.size() && isCardStart(messages.get(i));
      if (isCard && start < 0) {
        start = i;
        continue;
      }
      if (!isCard && start >= 0) {
        if (mergeCardGroup(start, i - 1)) {
          changed = true;
        }
        start = -1;
      }
    }
    return changed;
  }

  /**
   * Rebuilds the slice start..end so each BandNewMemberCardMsg is followed by the welcome message
   * for the same user and other messages keep their relative order. For example, [CardA(7),
   * CardB(9), WelcomeB(9), WelcomeA(7)] becomes [CardA, WelcomeA, CardB, WelcomeB].
   */
  public final boolean mergeCardGroup(int start, int end) {
    if (PatchProxy.isSupport(ChatAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(start, end, this, ChatAdapter.class, "6");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    if (start < 0 || end < start) {
      return false;
    }
    // A copy is taken because messages is overwritten below while the group is still being read.
    List<KwaiMsg> group = new ArrayList<>(messages.subList(start, end + 1));
    List<KwaiMsg> merged = new ArrayList<>();
    // Tracks messages already placed, so a welcome pulled forward is skipped when the loop reaches
    // its original slot.
    Set<KwaiMsg> used = new HashSet<>();
    for (KwaiMsg msg : group) {
      if (used.contains(msg)) {
        continue;
      }
      if (msg instanceof BandNewMemberCardMsg) {
        KwaiMsg welcome = findWelcomeMsg(group, msg, used);
        merged.add(msg);
        used.add(msg);
        if (welcome != null) {
          merged.add(welcome);
          used.add(welcome);
        }
        continue;
      }
      merged.add(msg);
      used.add(msg);
    }

    // An unchanged order returns false, so callers can use the cheaper ranged notification.
    if (group.equals(merged)) {
      return false;
    }
    // Writes the new order back into the same index range of messages.
    for (int i = 0; i < merged.size(); i++) {
      messages.set(start + i, merged.get(i));
    }
    return true;
  }

  /**
   * Returns the first unused BandCaptainWelcomeNewMemberMsg in the group whose newMemberId equals
   * the card's userId, searching the whole group, both before and after the card. A card without a
   * positive user id gets no partner.
   */
  @Nullable
  public final KwaiMsg findWelcomeMsg(
      List<KwaiMsg> group, KwaiMsg cardMsg, Set<KwaiMsg> used) {
    Object result = PatchProxy.applyThreeRefs(group, cardMsg, used, this, ChatAdapter.class, "7");
    if (result != PatchProxyResult.class) {
      return (KwaiMsg) result;
    }
    long targetUserId = getTargetUserId(cardMsg);
    if (targetUserId <= 0) {
      return null;
    }
    for (KwaiMsg msg : group) {
      if (used.contains(msg)) {
        continue;
      }
      if (msg instanceof BandCaptainWelcomeNewMemberMsg
          && getTargetUserId(msg) == targetUserId) {
        return msg;
      }
    }
    return null;
  }

  /**
   * Gives the member a card or welcome refers to: userId for cards and newMemberId for welcomes.
   * It returns 0 for other messages or missing data, which callers treat as no id.
   */
  public final long getTargetUserId(KwaiMsg msg) {
    if (msg instanceof BandNewMemberCardMsg) {
      BandNewMemberCardMsg cardMsg = (BandNewMemberCardMsg) msg;
      return cardMsg.data != null ? cardMsg.data.userId : 0;
    }
    if (msg instanceof BandCaptainWelcomeNewMemberMsg) {
      BandCaptainWelcomeNewMemberMsg welcomeMsg = (BandCaptainWelcomeNewMemberMsg) msg;
      return welcomeMsg.data != null ? welcomeMsg.data.newMemberId : 0;
    }
    return 0;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void clearAll() {
    if (PatchProxy.applyVoid(null, this, ChatAdapter.class, "29")) {
      return;
    }
    // Clearing the keys as well lets the same messages be loaded again after a reset.
    seqKeys.clear();
    messages.clear();
    notifyDataSetChanged();
  }

  @Override
  public List<KwaiMsg> getDataList() {
    return messages;
  }

  @Override
  public int getItemCount() {
    Object result = PatchProxy.apply(null, this, ChatAdapter.class, "22");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return messages.size();
  }

  /**
   * Listed fixed types return type+1 whatever the sender. All other types use the CustomMsg
   * subtype when the type is 2, add 1 so type 0 still has a sign, and negate the result for
   * received messages. For example, a received type 0 gives -1 and a sent one gives 1.
   */
  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(ChatAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, ChatAdapter.class, "17");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    KwaiMsg msg = messages.get(position);
    int type, viewType;
    if (msg.getMsgType() == 11 || msg.getMsgType() == 10
        || msg.getMsgType() == 200 || msg.getMsgType() == 100000 || msg.getMsgType() == 1032 ||
        msg.getMsgType() == 1016 || msg.getMsgType() == 1044) {
      viewType = msg.getMsgType() + 1;
    } else {
      boolean isSelf = isSelf(msg);
      type = msg.getMsgType() == 2 && msg instanceof CustomMsg ? ((CustomMsg) msg).getSubType()
          : msg.getMsgType();
      viewType = type + 1;
      // 自己发送的为正数，收到的为负数
      if (!isSelf) {
        viewType = -viewType;
      }
    }

    return viewType;
  }

  /**
   * An empty sender is treated as the current user, so it renders on the sent side.
   */
  public final boolean isSelf(KwaiMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, this, ChatAdapter.class, "18");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    String currentUserId = ((UserProfileProvider) ServiceLocator.INSTANCE.getService(UserProfileProvider.class))
        .getCurrentUserId();
    return msg != null && (TextUtils.isEmpty(msg.getSender()) || TextUtils.equals(msg.getSender(), currentUserId));
  }

  @NonNull
  @Override
  public app.im.holder.MessageViewHolder<? extends KwaiMsg> onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    if (PatchProxy.isSupport(ChatAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(parent, viewType, this, ChatAdapter.class, "19");
      if (result != PatchProxyResult.class) {
        return (app.im.holder.MessageViewHolder) result;
      }
    }
    // Removes the sign and the +1, so 1045 and -1045 both give type 1044.
    int msgType = getRawViewType(viewType);
    if (msgType == 11) {
      return new RecalledViewHolder<>(ViewUtils.inflate(parent, R.layout.chat_item_recalled));
    } else if (msgType == 10 || msgType == 200) {
      return new NoticeMessageViewHolder<>(ViewUtils.inflate(parent, R.layout.chat_item_notice));
    } else if (msgType == 1032) {
      return new NoticeMessageViewHolder<>(ViewUtils.inflate(parent, R.layout.chat_item_notice_distinct));
    } else if (msgType == 100000) {
      return new NoticeMessageViewHolder<>((ViewUtils.inflate(parent, R.layout.chat_item_notice)));
    } else if (msgType == 1016) {
      return new TruthDareResultViewHolder<>(ViewUtils.inflate(parent,
          R.layout.im_chat_msg_item_truth_game_result), presenter);
    } else if (msgType == 1038) {
      UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.getService(UserProfileProvider.class);
      boolean isNewStyle = Boolean.TRUE.equals(userProfileProvider.getConfig("enableMomentSquareStyle", Boolean.FALSE));
      return isNewStyle ? new MatchMessageHolder<>(ViewUtils.inflate(parent,
          R.layout.im_chat_msg_item_sen_friend_match_v2), presenter)
          : new MatchMessageHolder<>(ViewUtils.inflate(parent,
              R.layout.im_chat_msg_item_sen_friend_match), presenter);
    } else if (msgType == 1039) {
      return new SystemWithLinkHolder<>(ViewUtils.inflate(parent,
          R.layout.im_chat_msg_item_system_with_link), presenter);
    } else if (msgType == 1044) {
      return new BandMemberCardViewHolder<>(ViewUtils
          .inflate(parent, R.layout.chat_msg_item_new_member_card),
          presenter);
    }
    // The sign from getItemViewType decides the send or receive container; the fixed types above
    // never reach here.
    boolean isSelf = viewType > 0;
    // The type-specific view is placed inside the generic send or receive frame at
    // message_wrapper, and ChatMsgHelper supplies the matching presenter.
    View msgView = ViewUtils.inflate(parent, ChatMsgHelper.getItemLayoutRes(isSelf, msgType));
    View container = ViewUtils.inflate(parent, isSelf ? R.layout.chat_item_send : R.layout.chat_item_receive);
    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    if (isSelf) {
      lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    } else {
      lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    }
    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    ViewGroup wrapper = container.findViewById(R.id.message_wrapper);
    wrapper.addView(msgView);
    BaseMessageViewHolder messageHolder = ChatMsgHelper.createMsgPresenter(msgType, container, presenter);
    return new MessageViewHolder<>(container, isSelf, messageHolder);
  }

  @Override
  public void onBindViewHolder(@NonNull app.im.holder.MessageViewHolder<? extends KwaiMsg> holder,
      int position) {
    if (PatchProxy.isSupport(ChatAdapter.class) && PatchProxy
        .applyVoidTwoRefs(holder, Integer.valueOf(position), this, ChatAdapter.class, "20")) {
      return;
    }
    // Each row also gets the row above it, or null for the first, which the holders compare to
    // decide whether to show an avatar and a name.
    holder.bindObject(messages.get(position), (position == 0) ? null : messages.get(position - 1), position);
  }

  @Override
  public void onBindViewHolder(@NonNull app.im.holder.MessageViewHolder<? extends KwaiMsg> holder,
      int position,
      @NonNull List<Object> payloads) {
    if (PatchProxy.isSupport(ChatAdapter.class) && PatchProxy
        .applyVoidThreeRefs(holder, Integer.valueOf(position), payloads, this,
            ChatAdapter.class, "21")) {
      return;
    }
    // Only a follow payload on a member card uses the light updateCard. Anything else falls
    // through to super, which RecyclerView routes to the full two-argument bind.
    if (!payloads.isEmpty() && payloads.contains(PAYLOAD_BAND_MEMBER_FOLLOW)) {
      if (holder instanceof BandMemberCardViewHolder && messages.get(position) instanceof
          BandNewMemberCardMsg) {
        ((BandMemberCardViewHolder) holder).updateCard((BandNewMemberCardMsg) messages
            .get(position));
        return;
      }
    }
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull app.im.holder.MessageViewHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, ChatAdapter.class, "30")) {
      return;
    }
    // Visibility is forwarded to the holder; the inner MessageViewHolder unbinds its presenter
    // when hidden.
    holder.onShown();
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull app.im.holder.MessageViewHolder holder) {
    if (PatchProxy.applyVoidOneRefs(holder, this, ChatAdapter.class, "31")) {
      return;
    }
    holder.onHidden();
  }

  @Nullable
  public KwaiMsg getItem(int position) {
    if (PatchProxy.isSupport(ChatAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, ChatAdapter.class, "24");
      if (result != PatchProxyResult.class) {
        return (KwaiMsg) result;
      }
    }
    return messages.get(position);
  }

  public int indexOfMessage(KwaiMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, this, ChatAdapter.class, "25");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return findIndex(msg);
  }

  /**
   * Replaces the first row findIndex matches and rebinds it; if there is no match, nothing
   * changes.
   */
  public void replaceMessage(KwaiMsg msg) {
    if (PatchProxy.applyVoidOneRefs(msg, this, ChatAdapter.class, "27")) {
      return;
    }
    int index = findIndex(msg);
    if (index >= 0) {
      messages.set(index, msg);
      notifyItemChanged(index);
    }
  }

  /**
   * After removal, the row that moved into index is rebound because the row above it changed,
   * unless the removed row was the last.
   */
  public void removeMessage(KwaiMsg msg) {
    if (PatchProxy.applyVoidOneRefs(msg, this, ChatAdapter.class, "28")) {
      return;
    }
    int index = findIndex(msg);
    if (index >= 0) {
      messages.remove(index);
      notifyItemRemoved(index);
      if (index <= messages.size() - 1) {
        notifyItemChanged(index);
      }
    }
  }

  public final int getRawViewType(int viewType) {
    if (PatchProxy.isSupport(ChatAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(Integer.valueOf(viewType), this, ChatAdapter.class, "23");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    return Math.abs(viewType) - 1;
  }

  /**
   * Card-like rows on either side match only through isSameMessageItem. Otherwise a row matches on
   * equal id, or on equal seq, type and sender when the message is not the user's own, or on
   * equals(). && binds before ||, so the seq clause is one group.
   */
  public int findIndex(KwaiMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, this, ChatAdapter.class, "26");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    for (int k = 0; k < messages.size(); k++) {
      KwaiMsg m = messages.get(k);
      if (isCardLike(m) || isCardLike(msg)) {
        if (isSameMessageItem(m, msg)) {
          return k;
        }
        continue;
      }
      if (m.getId() == msg.getId()
          || m.getSeq() == msg.getSeq()
          && m.getMsgType() == msg.getMsgType()
          && TextUtils.equals(m.getSender(), msg.getSender())
          && !isSelf(msg)
          || m.equals(msg)) {
        return k;
      }
    }
    return -1;
  }

  /**
   * With equal positive seqs and the same sender, the messages match unless both are card-like and
   * of different types. For example, a card and a welcome sharing seq 40 do not match. Otherwise
   * the types must match, then the ids if both are nonzero, and otherwise the same positive target
   * user and sender.
   */
  public final boolean isSameMessageItem(KwaiMsg first, KwaiMsg second) {
    Object result = PatchProxy.applyTwoRefs(first, second, this, ChatAdapter.class, "10");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (first == null || second == null) {
      return false;
    }
    if (first.getSeq() > 0
        && second.getSeq() > 0
        && first.getSeq() == second.getSeq()
        && TextUtils.equals(first.getSender(), second.getSender())) {
      return !isCardLike(first)
          || !isCardLike(second)
          || first.getMsgType() == second.getMsgType();
    }
    if (first.getMsgType() != second.getMsgType()) {
      return false;
    }
    if (first.getId() != 0 && second.getId() != 0) {
      return first.getId() == second.getId();
    }
    long firstUserId = getTargetUserId(first);
    long secondUserId = getTargetUserId(second);
    return firstUserId > 0
        && secondUserId > 0
        && firstUserId == secondUserId
        && TextUtils.equals(first.getSender(), second.getSender());
  }

  /**
   * Orders by seq, but uses sent time when either seq is zero or negative, or when the seqs are
   * equal. For example, seq 0 against seq 9 compares getSentTime.
   */
  public final boolean isAfter(KwaiMsg message, KwaiMsg compareMessage) {
    Object result = PatchProxy.applyTwoRefs(message, compareMessage, this, ChatAdapter.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    long currentSeq = message.getSeq();
    long compareSeq = compareMessage.getSeq();
    if (currentSeq <= 0 || compareSeq <= 0 || currentSeq == compareSeq) {
      return message.getSentTime() > compareMessage.getSentTime();
    }
    return currentSeq > compareSeq;
  }

  /**
   * Generic row holder that draws the avatar, name and role or friend tags and hands the message
   * body to a per-type presenter. Sent rows also get a SendStatusViewHolder.
   */
  public class MessageViewHolder<T extends KwaiMsg> extends app.im.holder.MessageViewHolder<T> {

    /**
     * Read once when the holder is created; getSenderId uses it in place of an empty sender.
     */
    public final String currentUserId =
        ((UserProfileProvider) ServiceLocator.INSTANCE.getService(UserProfileProvider.class)).getCurrentUserId();

    public final KwaiImageView avatarView;

    public final TextView nameView;

    public final ImageView roleTagView;

    public final ImageView friendTagView;

    /**
     * Created only for sent rows, so it stays null on received ones.
     */
    public SendStatusViewHolder cardPresenter;

    public BaseMessageViewHolder<T> presenter;

    public MessageViewHolder(@NonNull View itemView, boolean self,
        @Nullable BaseMessageViewHolder<T> presenter) {
      super(itemView);
      this.presenter = presenter;
      avatarView = (KwaiImageView) itemView.findViewById(R.id.iv_avatar);
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
      roleTagView = (ImageView) itemView.findViewById(R.id.image_chat_user_tag_role);
      friendTagView = (ImageView) itemView.findViewById(R.id.image_chat_user_tag_friend);
      // The long-press listener reads the holder's message when the press happens, so it always
      // reports the currently bound message.
      if (chatType == 4) {
        avatarView.setOnLongClickListener(v -> {
          ChatAdapter.this.presenter.onAvatarClick(v, message);
          return true;
        });
      }
      avatarView.setOnClickListener(v -> {
        onAvatarClick(v);
      });
      if (self) {
        cardPresenter = new SendStatusViewHolder(itemView, ChatAdapter.this.presenter);
      }

      // These presenter types need the avatar view as well as the body, so it is handed to them
      // here.
      if (presenter instanceof TextWithAudioMsgPresenter) {
        ((TextWithAudioMsgPresenter) presenter).setAvatarView(avatarView);
      }
      if (presenter instanceof AudioWithAsrViewHolder) {
        ((AudioWithAsrViewHolder) presenter).setAvatarView(avatarView);
      }
      if (presenter instanceof ZaiZaiInvitePresenter) {
        ((ZaiZaiInvitePresenter) presenter).setAvatarView(avatarView);
      }

      if (presenter instanceof ZaiZaiInviteViewHolder) {
        ((ZaiZaiInviteViewHolder) presenter).setAvatarView(avatarView);
      }
    }

    /**
     * Ignores rapid repeat taps and rows with no message or the sender "666". For other users
     * whose cached User has a robot flag, the first matching flag picks the route; everyone else
     * opens the user center.
     */
    private void onAvatarClick(View view) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      if (message == null || TextUtils.equals(message.getSender(), "666")) {
        return;
      }
      String userId = getSenderId(message);
      User user = UserInfoCache.getInstance().getUser(userId);

      if (!TextUtils.equals(userId, AccountHolder.getUserId()) && user != null && user.isRobotFriend()) {
        ServiceLocator.INSTANCE.route("hisense://app/link")
            .withString("router_request_build_uri",
                "imv://krn?bundleId=IMVAIBotDetail&componentName=IMVAiFriendProfilePgc&fromChat=1&botId=" + userId)
            .navigate(view.getContext());
      } else if (!TextUtils.equals(userId, AccountHolder.getUserId()) && user != null && user.isRobotFriendV2()) {
        ServiceLocator.INSTANCE.route("hisense://app/link")
            .withString("router_request_build_uri",
                "imv://krn?bundleId=IMVAiFriendProfile&componentName=IMVAiFriendProfile&fromChat=1&botId=" + userId)
            .navigate(view.getContext());
      } else if (!TextUtils.equals(userId, AccountHolder.getUserId()) && user != null && user.isRobotAiAgent()) {
        ServiceLocator.INSTANCE.route("hisense://app/link")
            .withString("router_request_build_uri",
                "imv://krn?bundleId=IMVAIAgent&componentName=AiMissionPage&from=4")
            .navigate(view.getContext());
      } else if (!TextUtils.equals(userId, AccountHolder.getUserId()) && user != null && user.isRobotFriendV3()) {
        // The user's own gender is sent with the request and stays 0 when the profile or author
        // info is missing.
        ProfileResponse profileResponse = ServiceLocator.INSTANCE.getService(
            UserProfileProvider.class).getProfile();
        int gender = 0;
        if (profileResponse != null && profileResponse.getAuthorInfo() != null) {
          gender = profileResponse.getAuthorInfo().getGender();
        }
        ServiceLocator.INSTANCE.route("hisense://app/link")
            .withString("router_request_build_uri",
                "imv://krn?bundleId=IMVAIBotDetail&componentName=IMVAIBotDetail&fromChat=1&botId=" + userId +
                    "&userGender=" + gender)
            .navigate(view.getContext());
      } else {
        ServiceLocator.INSTANCE.route("hisense://user/user_center")
            .withString("userId", userId)
            .navigate(activity);
      }
    }

    @Override
    public void bindMessage(T message, KwaiMsg previousMessage, int position) {
      if (PatchProxy.isSupport(MessageViewHolder.class) && PatchProxy
          .applyVoidThreeRefs(message, previousMessage, Integer.valueOf(position), this, MessageViewHolder.class, "1")) {
        return;
      }
      super.bindMessage(message, previousMessage, position);
      // Recall rows (type 1010) and card-adjacent group texts load the sender through bindSender,
      // which falls back to the cache. Only the card case shows the name.
      if (isRecallMsg(message) || isCardFirst(message, previousMessage, position)) {
        avatarView.setVisibility(View.VISIBLE);
        roleTagView.setVisibility(View.GONE);
        friendTagView.setVisibility(View.GONE);
        bindSender(message);
        if (isCardFirst(message, previousMessage, position)) {
          nameView.setVisibility(View.VISIBLE);
        } else {
          nameView.setVisibility(View.GONE);
        }
      } else if (shouldShowName(message, position)) {
        avatarView.setVisibility(View.VISIBLE);
        String avatarUrl = ChatAdapter.this.presenter.translateText(message.getSender());
        ImageLoader.INSTANCE.loadImage(avatarView, avatarUrl, 0, 0);
        nameView.setText(ChatAdapter.this.presenter.resolveDisplayText(message.getSender()));
        AuthorInfo authorInfo = ServiceLocator.INSTANCE.getService(
            UserProfileProvider.class).getAuthor();
        if (isSelf(message) && authorInfo != null) {
          nameView.setText(authorInfo.getNickname());
        }
        nameView.setVisibility(message.getTargetType() == 4 ? View.VISIBLE : View.GONE);
        if (message.getTargetType() == 4) {
          KwaiGroupMember kwaiGroupMember =
              GroupMemberCache.INSTANCE.getMember(message.getSender());
          // Role 2 shows the admin icon and role 3 the manager icon; an unknown member shows no
          // role tag.
          if (kwaiGroupMember != null && kwaiGroupMember.getRole() == 2) {
            roleTagView.setVisibility(View.VISIBLE);
            roleTagView.setImageResource(R.drawable.im_icon_chat_user_tag_admin);
          } else if (kwaiGroupMember != null
              && kwaiGroupMember.getRole() == 3) {
            roleTagView.setVisibility(View.VISIBLE);
            roleTagView.setImageResource(R.drawable.im_icon_chat_user_tag_manager);
          } else {
            roleTagView.setVisibility(View.GONE);
          }
          User user = UserInfoCache.getInstance().getUser(message.getSender());
          // A follow status of 3 shows the friend tag.
          if (user != null && user.followStatus == 3) {
            friendTagView.setVisibility(View.VISIBLE);
          } else {
            friendTagView.setVisibility(View.GONE);
          }
        } else {
          roleTagView.setVisibility(View.GONE);
          friendTagView.setVisibility(View.GONE);
        }
      } else {
        // INVISIBLE keeps the avatar's space, so consecutive rows from one sender stay aligned.
        avatarView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.GONE);
        roleTagView.setVisibility(View.GONE);
        friendTagView.setVisibility(View.GONE);
      }
      bindCardPresenter();
      if (presenter != null) {
        // The item count is passed along so presenters can tell where the row sits in the list.
        presenter.bind(message, position, ChatAdapter.this.getItemCount());
      }
      // The unread dot appears only for audio in group chats, lit when the message seq is in
      // selectedSeqs.
      if (presenter instanceof AudioMessagePresenter) {
        if (message.getTargetType() == 4) {
          ((AudioMessagePresenter) presenter)
              .updateUnreadDot(selectedSeqs.contains(String.valueOf(message.getSeq())));
        }
      }
    }

    public final boolean isRecallMsg(KwaiMsg msg) {
      Object result = PatchProxy.applyOneRefs(msg, this, MessageViewHolder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      return isRecallType(msg);
    }

    public final boolean isRecallType(KwaiMsg msg) {
      Object result = PatchProxy.applyOneRefs(msg, this, MessageViewHolder.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      return msg != null && msg.getMsgType() == 1010;
    }

    /**
     * Uses the holder's own timeView and previousMessage fields. A visible time, or a previous row
     * of type 11 or 10, forces the name; otherwise it shows when the sender differs. The first row
     * with no time returns false.
     */
    public final boolean shouldShowName(KwaiMsg message, int position) {
      if (PatchProxy
          .isSupport(MessageViewHolder.class)) {
        Object result = PatchProxy.applyTwoRefs(message, position, this, MessageViewHolder.class, "6");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      if (timeView != null && timeView.getVisibility() == View.VISIBLE) {
        return true;
      }

      if (previousMessage != null
          && (previousMessage.getMsgType() == 11
          || previousMessage.getMsgType() == 10)) {
        // 如果前面是撤回或通知类消息，则展示name
        return true;
      }

      return previousMessage != null && !TextUtils.equals(getSenderId(message), getSenderId(
          previousMessage));
    }

    /**
     * True only for type 0 messages in target type 4 that follow a 1044 row or come before a 1045
     * row. The next row is read from the adapter list at position + 1.
     */
    public final boolean isCardFirst(
        KwaiMsg message, @Nullable KwaiMsg previousMessage, int position) {
      if (PatchProxy.isSupport(MessageViewHolder.class)) {
        Object result = PatchProxy.applyThreeRefs(message, previousMessage, position, this,
            MessageViewHolder.class, "5");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      if (message == null || message.getMsgType() != 0 || message.getTargetType() != 4) {
        return false;
      }
      if (previousMessage != null && previousMessage.getMsgType() == 1044) {
        return true;
      }
      KwaiMsg nextMessage = position + 1 < messages.size()
          ? messages.get(position + 1) : null;
      return nextMessage != null && nextMessage.getMsgType() == 1045;
    }

    /**
     * The avatar comes from translateText, then the cached user's avatar, then a fixed placeholder
     * drawable. The name comes from resolveDisplayText, then the cached name, then a fixed label.
     * A null listener skips straight to the cache.
     */
    public final void bindSender(@Nullable KwaiMsg message) {
      if (PatchProxy.applyVoidOneRefs(message, this, MessageViewHolder.class, "4")) {
        return;
      }
      String sender = message != null ? message.getSender() : null;
      String avatarUrl = ChatAdapter.this.presenter != null
          ? ChatAdapter.this.presenter.translateText(sender) : null;
      if (TextUtils.isEmpty(avatarUrl)) {
        User user = UserInfoCache.getInstance().getUserAndRefresh(sender, true);
        if (user != null) {
          avatarUrl = user.avatar;
        }
      }
      if (!TextUtils.isEmpty(avatarUrl)) {
        ImageLoader.INSTANCE.loadImage(avatarView, avatarUrl, 0, 0);
      } else {
        int placeholder = R.drawable.im_icon_chat_official_assistant;
        avatarView.bindResId(placeholder, 0, 0);
      }
      String displayName = ChatAdapter.this.presenter != null
          ? ChatAdapter.this.presenter.resolveDisplayText(sender) : null;
      if (TextUtils.isEmpty(displayName)) {
        User user = UserInfoCache.getInstance().getUserAndRefresh(sender, true);
        if (user != null) {
          displayName = user.name;
        }
      }
      nameView.setText(TextUtils.isEmpty(displayName) ? "官方小助手" : displayName);
    }

    /**
     * An empty sender maps to the current user, so runs of one's own messages group together.
     */
    public final String getSenderId(KwaiMsg msg) {
      Object result = PatchProxy.applyOneRefs(msg, this, MessageViewHolder.class, "7");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      String sender = msg.getSender();
      return TextUtils.isEmpty(sender) ? currentUserId : sender;
    }

    public void bindCardPresenter() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "8")) {
        return;
      }
      if (cardPresenter != null) {
        cardPresenter.bind(message);
      }
    }

    /**
     * Hides the regenerate control on text presenters; other presenter types are left untouched.
     */
    public void releaseResources() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "9")) {
        return;
      }
      if (presenter instanceof TextMsgPresenter) {
        ((TextMsgPresenter) presenter).hideRegenerate();
      }
      if (presenter instanceof TextWithAudioMsgPresenter) {
        ((TextWithAudioMsgPresenter) presenter).hideRegenerate();
      }
    }

    @Override
    public void onHidden() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "10")) {
        return;
      }
      // Unbinding happens when the row leaves the window, so the presenter's bound state lasts
      // only while the row is on screen.
      if (presenter != null) {
        presenter.unbind();
      }
    }
  }

  /**
   * Holder for the recall layout, showing the sender's display name followed by a fixed recall
   * suffix.
   */
  public class RecalledViewHolder<T extends KwaiMsg> extends app.im.holder.MessageViewHolder<T> {

    public TextView contentView;

    public RecalledViewHolder(@NonNull View itemView) {
      super(itemView);
      contentView = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindMessage(T message, KwaiMsg previousMessage, int position) {
      if (PatchProxy.isSupport(RecalledViewHolder.class) && PatchProxy
          .applyVoidThreeRefs(message, previousMessage, Integer.valueOf(position), this,
              RecalledViewHolder.class, "1")) {
        return;
      }
      super.bindMessage(message, previousMessage, position);
      contentView
          .setText(ChatAdapter.this.presenter.resolveDisplayText(message.getSender())
              + "撤回了一条信息");
    }
  }
}
