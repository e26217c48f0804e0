/*
 * Renders a band captain's welcome-new-member chat message as a reusable list row. bind styles the
 * bubble for sender or receiver and turns the new member's mention into a tappable colored span.
 * Only when the viewer is that new member does it also show a greeting and a row of quick-reply
 * stickers. Tapping a sticker sends it through the activity-scoped ChatViewModel and stores a
 * preference flag, so later binds keep the replies hidden. Touches on the welcome text go through
 * a custom link hit test whose linkPressed flag the long-click handler reads; other long presses
 * are forwarded to the action listener with the bound message.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.chat.tracking.CardTracker;
import app.chat.tracking.ImMessageActionListener;
import app.chat.tracking.MessageFactory2;
import viewmodel.ChatViewModel;
import app.chat.GroupChatViewModel;
import app.util6.ClickThrottle;
import display.ScreenUtils;
import app.veldetia.BaseMessageViewHolder;
import app.prefs2.AppPreferences;
import service.ServiceLocator;
import ui.text.ClickableLinkSpan;
import app.bridge6.UserProfileProvider;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionPanelViewModel;
import com.kwai.hisense.features.social.im.model.BandCaptainWelcomeNewMemberMsg;
import com.kwai.hisense.features.social.im.model.BandCaptainWelcomeNewMemberMsg.ImStickerInfo;
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Because holders are reused, bind sets visibility, layout sizes, padding, colors and spans again
 * on every call instead of relying on constructor defaults.
 */
public class TeamEmojiPresenter extends BaseMessageViewHolder<BandCaptainWelcomeNewMemberMsg> {

    public static final float senderPaddingDp = 12f;
    public static final float receiverPaddingDp = 12f;
    /**
     * Prefix of the preference key built by buildHiddenKey; changing it makes every earlier hidden
     * flag unreadable, so the quick replies would reappear.
     */
    public static final String hiddenKeyPrefix = "band_welcome_emoji_hidden_";
    public static final String notInGroupToast = "用户不在群";
    public final View rootView;
    public final ImMessageActionListener actionListener;
    public final ChatViewModel sessionViewModel;
    public final GroupChatViewModel memberViewModel;
    public final EmotionPanelViewModel emotionViewModel;
    public final View msgView;
    public final EmojiTextView welcomeTextView;
    public final EmojiTextView greetTextView;
    public final LinearLayout quickReplyLayout;
    public final LinearLayout emojiContainer;
    public final View topView;
    /**
     * True between an ACTION_DOWN that lands on the mention span and the following UP or CANCEL;
     * while set, a long press on the welcome text is consumed without opening the message menu.
     */
    public boolean linkPressed;

    public TeamEmojiPresenter(View itemView, ImMessageActionListener actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        rootView = itemView;
        // Walks up from itemView to its outermost View ancestor; when itemView has no View parent
        // yet, this is itemView itself.
        topView = findTopParent(itemView);
        msgView = itemView.findViewById(R.id.vw_msg);
        welcomeTextView = itemView.findViewById(R.id.tv_welcome_text);
        greetTextView = itemView.findViewById(R.id.tv_greet_text);
        quickReplyLayout = itemView.findViewById(R.id.layout_quick_reply);
        emojiContainer = itemView.findViewById(R.id.emoji_container);
        // All three view models are scoped to the hosting activity, so every holder in the same
        // screen shares one instance; the cast fails if the item view's context is not a
        // FragmentActivity.
        sessionViewModel = new ViewModelProvider((FragmentActivity) itemView.getContext()).get(ChatViewModel.class);
        memberViewModel = new ViewModelProvider((FragmentActivity) itemView.getContext()).get(GroupChatViewModel.class);
        emotionViewModel = new ViewModelProvider((FragmentActivity) itemView.getContext()).get(EmotionPanelViewModel.class);
        // Packages are requested only when the shared cache is null or empty, so repeated holder
        // creation does not reload them.
        if (EmotionPanelViewModel.Companion.getCachedPackages() == null
                || EmotionPanelViewModel.Companion.getCachedPackages().isEmpty()) {
            emotionViewModel.loadPackages();
        }

        welcomeTextView.setMaxWidth(getMaxTextWidth());
        welcomeTextView.getKSTextDisplayHandler().setDisplayMode(1);
        welcomeTextView.setTextIsSelectable(false);
        // Highlight color 0 is fully transparent, so tapping the mention span leaves no visible
        // selection background.
        welcomeTextView.setHighlightColor(0);
        // The touch listener runs before the TextView's own touch handling, which lets
        // handleLinkTouch claim presses on the mention span.
        welcomeTextView.setOnTouchListener((v, event) -> onWelcomeTextTouch(v, event));
        greetTextView.getKSTextDisplayHandler().setDisplayMode(1);
        msgView.setOnLongClickListener(v -> onMsgViewLongClicked(v));
        welcomeTextView.setOnLongClickListener(v -> onWelcomeTextLongClicked(v));
        itemView.setOnLongClickListener(v -> onRootLongClicked(v));
        greetTextView.setOnLongClickListener(v -> onGreetTextLongClicked(v));
        emojiContainer.setOnLongClickListener(v -> onEmojiContainerLongClicked(v));
    }

    @Override
    public void bind(BandCaptainWelcomeNewMemberMsg item) {
        super.bind(item);
        // A null item or payload collapses the row to zero height instead of leaving an empty
        // bubble behind.
        if (item == null || item.data == null) {
            collapseTopView();
            return;
        }
        // newMemberId is compared as a string with the current user id; when no profile service
        // exists the id is empty, so no viewer counts as the new member.
        boolean newMember = TextUtils.equals(getCurrentUserId(), String.valueOf(item.data.newMemberId));
        // Expanding first undoes a collapse left over from an earlier bind of this reused holder.
        expandTopView();
        applyBubbleStyle(isSelfMessage());
        bindWelcomeText(item);
        // Runs after the welcome text is set, but it reads the width measured in an earlier layout
        // pass and falls back to the max width before the first measure.
        matchQuickReplyWidth();
        // Viewers other than the new member never see the greeting or stickers, and bind returns
        // before the greeting text is set.
        if (!newMember) {
            hideQuickReplies();
            return;
        }
        greetTextView.setText(item.data.greetText);
        bindQuickReplies(item);
    }

    public final void bindWelcomeText(BandCaptainWelcomeNewMemberMsg item) {
        // Clearing the text here matters because a recycled holder would otherwise show the
        // previous message's welcome.
        if (item == null || item.data == null || TextUtils.isEmpty(item.data.welcomeText)) {
            welcomeTextView.setText("");
            return;
        }
        String welcomeText = item.data.welcomeText;
        MentionInfo mentionInfo = findMentionInfo(welcomeText, item.data.newMemberName);
        // No placeholder and no "@name" found means the text is shown plain with no clickable
        // span.
        if (mentionInfo == null) {
            welcomeTextView.setText(welcomeText);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(mentionInfo.text);
        boolean selfMessage = isSelfMessage();
        String newMemberUserId = String.valueOf(item.data.newMemberId);
        KwaiGroupMember member = memberViewModel.getMember(newMemberUserId);
        // The member counts as joined only when the view model already holds it and its status is
        // 1; this flag chooses the color and is captured by the click handler at bind time.
        boolean joined = member != null && member.getStatus() == 1;
        int color = resolveTextColor(selfMessage, joined);
        // The span covers [start, end) in mentionInfo.text, which may differ from welcomeText when
        // a "{@...}" placeholder was removed.
        spannable.setSpan(new ClickableLinkSpan(color, view -> onNewMemberClicked(item, joined, view)),
                mentionInfo.start, mentionInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: own message and joined gives a white, bold mention; any other case gives a
        // plain color span in the tone chosen by resolveTextColor.
        if (selfMessage && joined) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), mentionInfo.start, mentionInfo.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(color), mentionInfo.start, mentionInfo.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        welcomeTextView.setText(spannable);
    }

    public final void bindQuickReplies(BandCaptainWelcomeNewMemberMsg item) {
        // The flag is stored per viewer, conversation and message seq, so once a sticker has been
        // sent from this card the replies stay hidden across rebinds and restarts.
        if (isWelcomeHidden(item)) {
            greetTextView.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.GONE);
            return;
        }
        List<ImStickerInfo> quickEmojiList = item.data.quickEmojiList;

        greetTextView.setVisibility(View.VISIBLE);
        emojiContainer.setVisibility(View.VISIBLE);
        // Old sticker views are removed first, because a reused holder may still contain the
        // previous message's row.
        emojiContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        for (ImStickerInfo stickerInfo : quickEmojiList) {
            if (stickerInfo == null) {
                continue;
            }
            boolean hasRemoteUrl = !TextUtils.isEmpty(stickerInfo.getDisplayUrl());
            boolean hasStickerMsgInfo = !TextUtils.isEmpty(stickerInfo.stickerId)
                    || !TextUtils.isEmpty(stickerInfo.stickerName);
            // An entry is kept when it has at least one of a remote display URL, a sticker id or
            // name, or a local resource; the rest are skipped.
            if (!hasRemoteUrl && !hasStickerMsgInfo && stickerInfo.localRes == 0) {
                continue;
            }
            View quickEmoji = inflater.inflate(R.layout.chat_msg_team_welcome_emoji_item, emojiContainer, false);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(45.0F), ScreenUtils.dpToPx(36.0F));
            // Every sticker after the first gets an 8dp start gap, so a row of three takes
            // 45+8+45+8+45 = 151dp.
            if (emojiContainer.getChildCount() > 0) {
                itemLp.setMarginStart(ScreenUtils.dpToPx(8.0F));
            }
            quickEmoji.setLayoutParams(itemLp);
            KwaiImageView iconView = quickEmoji.findViewById(R.id.iv_emoji);
            // A local resource wins over a remote URL; an entry with neither keeps its slot but
            // shows no icon, since it is still sendable by id or name.
            if (stickerInfo.localRes != 0) {
                iconView.setImageResource(stickerInfo.localRes);
            } else if (hasRemoteUrl) {
                iconView.bindUrl(stickerInfo.getDisplayUrl());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
            quickEmoji.setOnClickListener(v -> onQuickEmojiClicked(stickerInfo, item, v));
            quickEmoji.setOnLongClickListener(v -> onQuickEmojiLongClicked(v));
            emojiContainer.addView(quickEmoji);
            // Posting defers the exposure report until the view has been added and can be laid
            // out.
            quickEmoji.post(() -> reportQuickEmojiExposure(quickEmoji, item, stickerInfo));
        }
        if (emojiContainer.getChildCount() == 0) {
            // When nothing usable was added, three invisible slots keep the row's height and width
            // the same as a populated row.
            addPlaceholderEmojis(3);
        }
    }

    /**
     * Uses the same 45x36dp size and 8dp spacing rule as real stickers; the margin check uses the
     * current child count, so the first placeholder gets no gap when the container is empty.
     */
    public final void addPlaceholderEmojis(int count) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        for (int i = 0; i < count; i++) {
            View quickEmoji = inflater.inflate(R.layout.chat_msg_team_welcome_emoji_item, emojiContainer, false);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(45.0F), ScreenUtils.dpToPx(36.0F));
            if (emojiContainer.getChildCount() > 0) {
                itemLp.setMarginStart(ScreenUtils.dpToPx(8.0F));
            }
            quickEmoji.setLayoutParams(itemLp);
            ((KwaiImageView) quickEmoji.findViewById(R.id.iv_emoji)).setVisibility(View.INVISIBLE);
            emojiContainer.addView(quickEmoji);
        }
    }

    private void onNewMemberClicked(BandCaptainWelcomeNewMemberMsg item, boolean joined, View view) {
        checkMemberAndOpenProfile(view, item, joined);
    }

    public final void checkMemberAndOpenProfile(View view, BandCaptainWelcomeNewMemberMsg item, boolean joined) {
        if (item == null || item.data == null) {
            return;
        }
        // joined comes from the member status read at bind time; a member not joined then only
        // gets a toast and no SDK call.
        if (!joined) {
            ToastUtil.showToast(notInGroupToast);
            return;
        }
        // The conversation target, taken from the message or else from the session, is used as the
        // group id for the member lookup.
        String groupId = resolveTargetUserId(item);
        String userId = String.valueOf(item.data.newMemberId);
        // The flag passed to the lambda is the one computed by checkGroupMembership.
        checkGroupMembership(groupId, userId, newJoined -> openNewMemberProfile(item, view, newJoined));
    }

    private static void openNewMemberProfile(BandCaptainWelcomeNewMemberMsg item, View view, boolean joined) {
        // A true flag, meaning the user was not found as a status-1 member, shows the not-in-group
        // toast; false opens the user center page for the new member.
        if (joined) {
            ToastUtil.showToast(notInGroupToast);
            return;
        }
        ServiceLocator.INSTANCE.build("hisense://user/user_center")
                .withString("userId", String.valueOf(item.data.newMemberId))
                .navigate(view.getContext());
    }

    public final String resolveTargetUserId(BandCaptainWelcomeNewMemberMsg item) {
        if (item != null && !TextUtils.isEmpty(item.getTarget())) {
            return item.getTarget();
        }
        return sessionViewModel.getTargetId();
    }

    public final void checkGroupMembership(String groupId, String userId, GroupCheckCallback callback) {
        // Missing ids report false at once without calling the SDK; with a null callback there is
        // nothing to report, so the method just returns.
        if (callback == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The result arrives asynchronously through the SDK callback, so the caller must not
        // expect it before this method returns.
        KwaiGroupManager.getInstance().getMemberList(groupId, new KwaiValueCallback<List<KwaiGroupMember>>() {
            @Override
            public void onSuccess(List<KwaiGroupMember> members) {
                // An empty or null member list reports false, the same value as finding the user.
                if (members == null || members.isEmpty()) {
                    callback.onResult(false);
                    return;
                }
                for (KwaiGroupMember member : members) {
                    // Only an entry with a matching user id and status 1 counts as being in the
                    // group; a match with another status does not stop the loop.
                    if (member != null && TextUtils.equals(userId, member.getUserId()) && member.getStatus() == 1) {
                        callback.onResult(false);
                        return;
                    }
                }
                // Reached only when the list was non-empty and no active matching member was
                // found.
                callback.onResult(true);
            }

            @Override
            public void onError(int error_code, String error_msg) {
                // SDK errors are folded into false, so a failed lookup behaves like the user being
                // in the group.
                callback.onResult(false);
            }
        });
    }

    private void onQuickEmojiClicked(ImStickerInfo stickerInfo, BandCaptainWelcomeNewMemberMsg item, View view) {
        // Fast repeated taps are dropped so one sticker is not sent twice.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // 点击埋点函数上报
        CardTracker.reportQuickEmojiClick("new_member", stickerInfo.stickerId);
        sendQuickSticker(stickerInfo);
        // The hidden flag is stored and the views are hidden whatever sendQuickSticker did,
        // including when it only showed the failure toast.
        setWelcomeHidden(item);
        greetTextView.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
    }

    private boolean onQuickEmojiLongClicked(View view) {
        return handleMessageLongClick(view);
    }

    private boolean onWelcomeTextTouch(View view, MotionEvent event) {
        return handleLinkTouch(event);
    }

    private boolean onMsgViewLongClicked(View v) {
        if (actionListener == null) {
            return false;
        }
        // Unlike handleMessageLongClick, this path does not check for a null message before
        // forwarding.
        actionListener.onMessageLongPress(v, message);
        return true;
    }

    private boolean onWelcomeTextLongClicked(View view) {
        // A press that started on the mention span is consumed here so it cannot also open the
        // message menu.
        if (linkPressed) {
            return true;
        }
        if (actionListener == null) {
            return false;
        }
        // The menu is anchored on the bubble view rather than on the text view that received the
        // press.
        actionListener.onMessageLongPress(msgView, message);
        return true;
    }

    private boolean onRootLongClicked(View view) {
        return handleMessageLongClick(view);
    }

    private boolean onGreetTextLongClicked(View view) {
        return handleMessageLongClick(view);
    }

    private boolean onEmojiContainerLongClicked(View view) {
        return handleMessageLongClick(view);
    }

    public final boolean handleMessageLongClick(View view) {
        if (actionListener == null || message == null) {
            return false;
        }
        // A null view falls back to the bubble as the anchor for the message menu.
        actionListener.onMessageLongPress(view == null ? msgView : view, message);
        return true;
    }

    public final boolean handleLinkTouch(MotionEvent event) {
        // Plain, non-spanned text has no links, so the flag is cleared and the event is left to
        // the TextView.
        if (!(welcomeTextView.getText() instanceof Spanned) || event == null) {
            linkPressed = false;
            return false;
        }
        Spanned spanned = (Spanned) welcomeTextView.getText();
        int action = event.getAction();
        // ACTION_MOVE and other actions return false without changing linkPressed, so a press on
        // the link stays marked until UP or CANCEL.
        if (action != MotionEvent.ACTION_DOWN
                && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts view coordinates to text-layout coordinates; for example a touch at x=60 with
        // 48px total left padding and no scroll lands at layout x=12.
        x -= welcomeTextView.getTotalPaddingLeft();
        y -= welcomeTextView.getTotalPaddingTop();
        x += welcomeTextView.getScrollX();
        y += welcomeTextView.getScrollY();
        // Before the first layout pass there is no text layout to hit-test, so the touch is not
        // claimed.
        if (welcomeTextView.getLayout() == null) {
            linkPressed = false;
            return false;
        }
        int line = welcomeTextView.getLayout().getLineForVertical(y);
        int offset = welcomeTextView.getLayout().getOffsetForHorizontal(line, x);
        // A zero-length query at the touched character offset returns any ClickableLinkSpan that
        // covers or touches that position.
        ClickableLinkSpan[] links = spanned.getSpans(offset, offset, ClickableLinkSpan.class);
        if (links == null || links.length == 0) {
            linkPressed = false;
            return false;
        }
        // Claiming DOWN sets linkPressed for the long-click handler and stops the TextView from
        // handling this press itself.
        if (action == MotionEvent.ACTION_DOWN) {
            linkPressed = true;
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            linkPressed = false;
            // Only the first span found is clicked, and the click fires on UP, not on DOWN.
            links[0].onClick(welcomeTextView);
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            linkPressed = false;
            return true;
        }
        return false;
    }

    public final void hideQuickReplies() {
        greetTextView.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
    }

    public final boolean isWelcomeHidden(BandCaptainWelcomeNewMemberMsg item) {
        // A missing key reads as false, so stickers show by default.
        return AppPreferences.getInstance().getBoolean(buildHiddenKey(item), false);
    }

    public final void setWelcomeHidden(BandCaptainWelcomeNewMemberMsg item) {
        AppPreferences.getInstance().putBoolean(buildHiddenKey(item), true);
    }

    public final void collapseTopView() {
        // GONE plus zero height together keep an empty row from taking space in the list.
        topView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = 0;
            topView.setLayoutParams(layoutParams);
        }
    }

    public final void expandTopView() {
        topView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        if (layoutParams != null) {
            // Height goes back to WRAP_CONTENT because a recycled holder may still carry the zero
            // height set by collapseTopView.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topView.setLayoutParams(layoutParams);
        }
    }

    public final void matchQuickReplyWidth() {
        if (quickReplyLayout == null || welcomeTextView == null) {
            return;
        }
        int targetWidth = welcomeTextView.getMeasuredWidth();
        if (targetWidth <= 0) {
            targetWidth = welcomeTextView.getMaxWidth();
        }
        ViewGroup.LayoutParams layoutParams = quickReplyLayout.getLayoutParams();
        // Setting layout params only when the width changes avoids requesting a new layout on
        // every bind.
        if (layoutParams == null || layoutParams.width == targetWidth) {
            return;
        }
        layoutParams.width = targetWidth;
        quickReplyLayout.setLayoutParams(layoutParams);
    }

    /** The captain's welcome was sent by the current user (it then takes the sender's bubble). */
    public final boolean isSelfMessage() {
        // A null message counts as not own, so the receiver style is used.
        return message != null && TextUtils.equals(message.getSender(), getCurrentUserId());
    }

    public final String getCurrentUserId() {
        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.getService(UserProfileProvider.class);
        // A missing profile service yields an empty id instead of null.
        return userProfileProvider != null ? userProfileProvider.getCurrentUserId() : "";
    }

    public final String buildHiddenKey(BandCaptainWelcomeNewMemberMsg item) {
        // Example: user "100" in conversation "g9" with message seq 42 gives
        // band_welcome_emoji_hidden_100_g9_42.
        return hiddenKeyPrefix + getCurrentUserId() + "_" + sessionViewModel.getTargetId() + "_" + item.getSeq();
    }

    public final int resolveTextColor(boolean selfMessage, boolean joined) {
        // Checks run from the most specific case down: joined and own is white, joined alone is
        // purple, own alone is a translucent white, and neither is a grey-blue.
        if (joined && selfMessage) {
            return Color.WHITE;
        }
        if (joined) {
            return Color.parseColor("#8965FF");
        }
        if (selfMessage) {
            return Color.parseColor("#99FFFFFF");
        }
        return Color.parseColor("#93A4BB");
    }

    // Resolves a "{@name}" placeholder; otherwise looks for "@" + member name in the text.
    public final MentionInfo findMentionInfo(String text, String memberName) {
        // Empty text returns null, so the caller shows the text with no span.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int start = text.indexOf("{@");
        if (start >= 0) {
            int end = text.indexOf("}", start);
            // Needs at least one character after "{@": for "Hi {@Tom} welcome", start is 3 and the
            // brace is at 8, giving "Hi @Tom welcome" with a span of [3, 7).
            if (end > start + 2) {
                String mention = text.substring(start + 1, end);
                String resolvedText = text.substring(0, start) + mention + text.substring(end + 1);
                // Only the first placeholder is resolved; any later "{@...}" stays in the text as
                // written.
                return new MentionInfo(resolvedText, start, start + mention.length());
            }
        }
        // Without a placeholder the first occurrence of "@" plus the member name is used, and the
        // text is left unchanged.
        String mention = TextUtils.isEmpty(memberName) ? null : "@" + memberName;
        if (TextUtils.isEmpty(mention)) {
            return null;
        }
        start = text.indexOf(mention);
        if (start < 0) {
            return null;
        }
        return new MentionInfo(text, start, start + mention.length());
    }

    public final void applyBubbleStyle(boolean selfMessage) {
        // The cast assumes the welcome text sits directly in a LinearLayout.
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) welcomeTextView.getLayoutParams();
        textLp.gravity = selfMessage ? Gravity.END : Gravity.START;
        welcomeTextView.setLayoutParams(textLp);

        RoundConstraintLayout roundContainer = null;
        // The rounded container is looked up two levels up; when it is not there, the margin and
        // rounding steps are skipped.
        if (welcomeTextView.getParent() != null && welcomeTextView.getParent().getParent() instanceof RoundConstraintLayout) {
            roundContainer = (RoundConstraintLayout) welcomeTextView.getParent().getParent();
        }
        if (roundContainer != null) {
            // Rounding is turned off and the radius set to zero so the bubble drawable set below
            // controls the shape.
            roundContainer.noRounding = true;
            roundContainer.roundHelper.setRadius(0.0F);
            applyContainerMargin(roundContainer, selfMessage);
        }

        // Background, text color, max width and padding are set on every bind because a reused
        // holder may have shown the other side's style.
        welcomeTextView.setBackgroundResource(selfMessage
                ? R.drawable.im_bg_team_welcome_msg_sender
                : R.drawable.im_bg_team_welcome_msg_receiver);
        welcomeTextView.setTextColor(selfMessage ? Color.WHITE : Color.parseColor("#1F2A36"));
        if (selfMessage) {
            welcomeTextView.setMaxWidth(getMaxTextWidth());
            // Sender padding is 12dp at the start and 18dp at the end, 14dp top and bottom; the
            // receiver uses 16dp on both sides.
            welcomeTextView.setPadding(
                    ScreenUtils.dpToPx(senderPaddingDp),
                    ScreenUtils.dpToPx(14.0F),
                    ScreenUtils.dpToPx(18.0F),
                    ScreenUtils.dpToPx(14.0F)
            );
        } else {
            welcomeTextView.setMaxWidth(getMaxTextWidth());
            welcomeTextView.setPadding(
                    ScreenUtils.dpToPx(16.0F),
                    ScreenUtils.dpToPx(14.0F),
                    ScreenUtils.dpToPx(16.0F),
                    ScreenUtils.dpToPx(14.0F)
            );
        }
    }

    /**
     * Does nothing when the container's params carry no margins; otherwise it wraps the width and
     * sets a 12dp end margin, the same for both sides.
     */
    public final void applyContainerMargin(RoundConstraintLayout container, boolean selfMessage) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

        marginLayoutParams.setMarginEnd(ScreenUtils.dpToPx(12.0F));
        container.setLayoutParams(marginLayoutParams);
    }

    public final int getMaxTextWidth() {
        // The cap is the short screen side minus 119dp, for example 1080 - 357 = 723px when
        // dpToPx(119) is 357, so it does not change with orientation.
        return ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119.0F);
    }

    /**
     * Holds the text to display and the [start, end) range of the mention inside that text, not
     * inside the original string.
     */
    public static final class MentionInfo {
        public final String text;
        public final int start;
        public final int end;

        public MentionInfo(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }

    public final View findTopParent(View child) {
        View parent = child;
        // Stops at the first ancestor that is not a View, such as the view root.
        while (parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return parent;
    }

    public final void sendQuickSticker(ImStickerInfo stickerInfo) {
        // Sending needs a current conversation target; without one, or with no sticker, a failure
        // toast is shown.
        if (stickerInfo == null || sessionViewModel.getTargetId() == null) {
            ToastUtil.showToast("发送失败");
            return;
        }
        // An id plus a GIF URL is sent as an emotion message; otherwise a non-empty sticker name
        // is sent as a plain text message.
        if (!TextUtils.isEmpty(stickerInfo.stickerId) && !TextUtils.isEmpty(stickerInfo.getGifUrl())) {
            EmotionPackage.EmotionInfo emojiInfo = stickerInfo.toEmotionInfo();
            sessionViewModel.sendEmotion(emojiInfo);
            return;
        }
        if (!TextUtils.isEmpty(stickerInfo.stickerName)) {
            // A one-element list is built because sendMessages takes a batch.
            List messages = new ArrayList<>();
            messages.add(MessageFactory2.createTextMsg(
                    sessionViewModel.getTargetType(),
                    sessionViewModel.getTargetId(),
                    stickerInfo.stickerName
            ));
            sessionViewModel.sendMessages(messages);
            return;
        }
        ToastUtil.showToast("发送失败");
    }

    private static void reportQuickEmojiExposure(View view, BandCaptainWelcomeNewMemberMsg item, ImStickerInfo stickerInfo) {
        CardTracker.reportQuickEmojiExposure(
                view,
                "new_member_quick_emoji_" + item.getSeq() + "_" + stickerInfo.stickerId,
                "new_member",
                stickerInfo.stickerId
        );
    }

    public interface GroupCheckCallback {
        /**
         * Receives true only when a non-empty member list had no status-1 entry for the user;
         * empty input, empty lists, matches and errors all give false.
         */
        void onResult(boolean isNotInGroup);
    }
}
