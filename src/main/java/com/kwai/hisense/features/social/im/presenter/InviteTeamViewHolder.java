/*
 * Renders a chat message that invites the reader into a band as a card. The card shows a cover, a
 * level chip and badge, the name, the notice, a member count or bottom line, up to three member
 * avatars, the optional invite words and a status area. The constructor looks up every view, fixes
 * the card width and wires long-press and click handlers to the ImMessageActionListener. bind then
 * fills the views from the message's band detail, using colours taken from the band's level info
 * with fixed fallbacks for the gradient, chip, buttons and result text. The sender picks the
 * status area: the current user's own invitations go through bindResultView, and everyone else's
 * through bindActionButtons.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;
import com.kwai.hisense.features.social.im.model.InviteTeamMsg;
import com.kwai.hisense.features.social.im.ui.view.PriorityEllipsizeTextView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.List;

import app.chat.tracking.ImMessageActionListener;

import utils.StringUtils2;

import display.ScreenUtils;

import app.bridge6.UserProfileProvider;

import service.ServiceLocator;

import app.veldetia.BaseMessageViewHolder;

public class InviteTeamViewHolder extends BaseMessageViewHolder<InviteTeamMsg> {
    public ConstraintLayout msgLayout;
    public KwaiImageView backCover;
    public KwaiImageView levelIcon;
    public KwaiImageView cover;
    public KwaiImageView levelBadge;
    public TextView teamNameText;
    // 天团公告
    public TextView titleText;
    // 级别
    public TextView levelText;
    public TextView acceptButton;
    public TextView refuseButton;
    public LinearLayout buttonsLayout;
    public TextView resultText;
    public LinearLayout resultWithSubLayout;
    public TextView resultMainText;
    public TextView resultSubText;
    public PriorityEllipsizeTextView userCountText;
    public KwaiImageView memberHead1;
    public KwaiImageView memberHead2;
    public KwaiImageView memberHead3;
    public TextView inviteWordText;
    public View teamDetailView;
    /**
     * Used by the accept and refuse handlers, which check it for null; the lambdas built in the
     * constructor capture the constructor argument instead, with no null check.
     */
    public ImMessageActionListener listener;

    public InviteTeamViewHolder(View itemView, ImMessageActionListener listener) {
        super(itemView);
        this.listener = listener;
        msgLayout = itemView.findViewById(R.id.vw_msg);
        backCover = itemView.findViewById(R.id.iv_back_cover);
        levelIcon = itemView.findViewById(R.id.iv_lv_icon);
        cover = itemView.findViewById(R.id.iv_cover);
        levelBadge = itemView.findViewById(R.id.iv_level_badge);
        teamNameText = itemView.findViewById(R.id.tv_team_name);
        titleText = itemView.findViewById(R.id.tv_title);
        levelText = itemView.findViewById(R.id.tv_lv);
        acceptButton = itemView.findViewById(R.id.tv_accept);
        refuseButton = itemView.findViewById(R.id.tv_refused);
        buttonsLayout = itemView.findViewById(R.id.ll_buttons);
        resultText = itemView.findViewById(R.id.tv_result);
        resultWithSubLayout = itemView.findViewById(R.id.ll_result_with_sub);
        resultMainText = itemView.findViewById(R.id.tv_result_main);
        resultSubText = itemView.findViewById(R.id.tv_result_sub);
        userCountText = itemView.findViewById(R.id.tv_user_count);
        memberHead1 = itemView.findViewById(R.id.iv_user_head_1);
        memberHead2 = itemView.findViewById(R.id.iv_user_head_2);
        memberHead3 = itemView.findViewById(R.id.iv_user_head_3);
        teamDetailView = itemView.findViewById(R.id.msg_team_detail);
        inviteWordText = itemView.findViewById(R.id.tv_invite_word);

        // The card and the invite words are capped at the screen's short side minus 119 dp, so the
        // cap does not change with orientation; for example, a 1080 px short side with dpToPx(119)
        // at 357 px gives 723 px.
        msgLayout.getLayoutParams().width = ScreenUtils.getScreenShortSide()
                - ScreenUtils.dpToPx(119);
        inviteWordText.setMaxWidth(ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119));
        // The width was written straight into the existing layout params, so a new layout pass
        // must be requested for it to apply.
        msgLayout.requestLayout();

        msgLayout.setOnLongClickListener(view -> onMsgLongClick(listener, view));
        teamDetailView.setOnLongClickListener(view -> onDetailLongClick(listener, view));
        teamDetailView.setOnClickListener(view -> onDetailClick(listener, view));
    }

    /**
     * The long press is forwarded only when the bound message was sent by the current user, yet it
     * always returns true, so the press is consumed on others' invitations too.
     */
    private boolean onMsgLongClick(ImMessageActionListener listener, View view) {
        String userId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
        if (message != null && TextUtils.equals(message.getSender(), userId)) {
            listener.onMessageLongPress(view, message);
        }
        return true;
    }

    /**
     * Same sender check as the card's long press, so a long press on the detail area, which has
     * its own listener, is handled the same way.
     */
    private boolean onDetailLongClick(ImMessageActionListener listener, View view) {
        String userId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
        if (message != null && TextUtils.equals(message.getSender(), userId)) {
            listener.onMessageLongPress(view, message);
        }
        return true;
    }

    /**
     * Forwards a tap on the detail area for any sender, passing the holder's message field with no
     * null check.
     */
    private void onDetailClick(ImMessageActionListener listener, View view) {
        listener.onMessageClick(view, message);
    }

    @Override
    public void bind(InviteTeamMsg msg) {
        // When PatchProxy reports the call as handled, binding stops here.
        if (PatchProxy.applyVoidOneRefs(msg, this, InviteTeamViewHolder.class, "1")) {
            return;
        }
        super.bind(msg);
        // With no band detail, nothing past the base bind is updated.
        if (msg.data.bandDetail == null) {
            return;
        }
        // The detail card stays hidden while its views are refilled and is made visible again as
        // the last step of bind.
        teamDetailView.setVisibility(View.INVISIBLE);
        cover.bindUrl(msg.data.bandDetail.bandHeadUrl);

        if (TextUtils.isEmpty(msg.data.msgContent)) {
            inviteWordText.setVisibility(View.GONE);
        } else {
            inviteWordText.setVisibility(View.VISIBLE);
            inviteWordText.setText(msg.data.msgContent);
        }
        // 获取颜色
        int defaultColor = Color.parseColor("#9B62FF"); // 默认颜色
        // These are the fallbacks used when the level info is absent or a level colour fails to
        // parse.
        int levelBackColor = Color.parseColor("#EDE3FF");
        int inviteWordBackColor = Color.parseColor("#9B62FF");
        if (msg.data.bandDetail.levelInfo != null) {
            levelIcon.bindUrl(msg.data.bandDetail.levelInfo.levelIcon);

            // Each level colour is a hex string without '#'. Color.parseColor throws on a
            // malformed value, and a null field becomes "#null", which also throws. The catch
            // keeps that one colour's fallback, so one bad colour leaves the other two unaffected.
            try {
                defaultColor = Color.parseColor("#" + msg.data.bandDetail.levelInfo.levelColor);
            } catch (Exception ignored) {
            }
            try {
                levelBackColor = Color.parseColor("#" + msg.data.bandDetail.levelInfo.levelBackColor);
            } catch (Exception ignored) {
            }
            try {
                inviteWordBackColor = Color.parseColor("#" + msg.data.bandDetail.levelInfo.levelTextColor);
            } catch (Exception ignored) {
            }
            levelText.setTextColor(defaultColor);
            // The level chip is a rounded rectangle with a 10 dp radius, filled with
            // levelBackColor, with "Lv." plus the level as text in defaultColor.
            GradientDrawable levelBackground = new GradientDrawable();
            levelBackground.setCornerRadius(ScreenUtils.dpToPx(10));
            levelBackground.setShape(GradientDrawable.RECTANGLE);
            levelBackground.setColor(levelBackColor);
            levelText.setText("Lv." + msg.data.bandDetail.levelInfo.level);
            levelText.setBackground(levelBackground);
            String badgeUrl = msg.data.bandDetail.levelInfo.imInviteCardBadgeUrl;
            // The badge shows only with a non-empty URL. It is hidden otherwise, and also when
            // level info is absent, so a reused holder never keeps an earlier badge.
            if (!TextUtils.isEmpty(badgeUrl)) {
                levelBadge.setVisibility(View.VISIBLE);
                levelBadge.bindUrl(badgeUrl);
            } else {
                levelBadge.setVisibility(View.GONE);
            }
        } else {
            levelBadge.setVisibility(View.GONE);
        }

        // 创建渐变对象
        GradientDrawable background = new GradientDrawable(
                // 渐变方向，从上到下
                GradientDrawable.Orientation.TOP_BOTTOM,
                // 渐变颜色数组
                new int[]{levelBackColor, Color.argb(76, 255, 255, 255)}
        );
        // The gradient runs from levelBackColor at the top to white at alpha 76 (about 30%) at the
        // bottom. The uniform 12 dp radius set here is replaced further down by per-corner radii.
        background.setCornerRadius(ScreenUtils.dpToPx(12)); // 设置统一的圆角半径
        // The border is 1 dp of defaultColor at alpha 51 of 255, that is 20% opacity.
        background.setStroke(
                ScreenUtils.dpToPx(1),
                Color.argb(51, Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)));

        // A null or empty name is shown as an empty string.
        teamNameText.setText(TextUtils.isEmpty(msg.data.bandDetail.name) ?
                "" : msg.data.bandDetail.name);
        // An empty introduction is replaced by a fixed placeholder notice.
        if (TextUtils.isEmpty(msg.data.bandDetail.introduction)) {
            titleText.setText("本天团很随性，没有公告");
        } else {
            titleText.setText(msg.data.bandDetail.introduction);
        }
        // A member count below 1 hides the bottom line. Otherwise the line shows either the count
        // with a suffix (for example "12" becomes "12人") or, when shouldShowMemberCount returns
        // false, the bottomInfo text through setPriorityText.
        if (StringUtils2.parseInt(msg.data.bandDetail.memberCount) < 1) {
            userCountText.setVisibility(View.GONE);
        } else {
            if (shouldShowMemberCount()) {
                userCountText.setVisibility(View.VISIBLE);
                userCountText.setText(msg.data.bandDetail.memberCount + "人");
            } else {
                // bottomInfo is read here from msg, while shouldShowMemberCount reads the holder's
                // message field; a null bottomInfo at this point hides the line.
                if (msg.data.bandDetail.bottomInfo != null) {
                    userCountText.setVisibility(View.VISIBLE);
                    String text = msg.data.bandDetail.bottomInfo.getText();
                    userCountText.setPriorityText(text);
                } else {
                    userCountText.setVisibility(View.GONE);
                }
            }
        }
        bindMemberAvatars(msg.data.bandDetail);


        // Whether the current user sent this message drives the corner shape, the bubble drawable,
        // the alignment of the invite words and which status view is bound.
        boolean isMyMsg = TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), msg.getSender());
        // 设置卡片背景
        float radius = ScreenUtils.dpToPx(12);
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left. An
        // own message gets a square top-right corner, others get a square top-left corner, and the
        // remaining corners are 12 dp.
        float tailRadius = 0f;
        if (isMyMsg) {
            background.setCornerRadii(new float[]{
                    radius, radius,
                    tailRadius, tailRadius,
                    radius, radius,
                    radius, radius});
        } else {
            background.setCornerRadii(new float[]{
                    tailRadius, tailRadius,
                    radius, radius,
                    radius, radius,
                    radius, radius});
        }
        teamDetailView.setBackground(background);
        // Both lines of the two-line result always use the level colour, whichever branch runs
        // below.
        resultMainText.setTextColor(defaultColor);
        resultSubText.setTextColor(defaultColor);
        if (isMyMsg) {
            // 展示是否处理、申请失败
            buttonsLayout.setVisibility(View.GONE);
            inviteWordText.setBackgroundResource(R.drawable.bg_chat_send);
            // Own invite words are anchored to the parent's end and others' to the parent's start.
            // The opposite constraint is cleared with -1 (unset) because a reused holder may still
            // carry the other side's anchor.
            if (inviteWordText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inviteWordText.getLayoutParams();
                layoutParams.startToStart = -1;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            // The sender sees the status as an outcome pill; the action buttons were hidden just
            // above.
            bindResultView(msg.data.bandDetail.inviteStatus, defaultColor, levelBackColor);
        } else {
            // 展示处理按钮 申请失败也不能显示申请
            bindActionButtons(msg.data.bandDetail, defaultColor, levelBackColor);
            // bindActionButtons never touches the two-line result, so it is hidden here for
            // others' invitations.
            resultWithSubLayout.setVisibility(View.GONE);
            inviteWordText.setBackgroundResource(R.drawable.bg_chat_receive);
            // This mirrors the own-message case: the words are anchored to the parent's start, and
            // the end constraint is cleared.
            if (inviteWordText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inviteWordText.getLayoutParams();
                layoutParams.endToEnd = -1;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }


        // These handlers are rebound on every bind so they capture the current msg. Accept calls
        // onMessageShare and refuse calls onMessageForwardToOfficer, each only when listener is
        // set.
        acceptButton.setOnClickListener(view -> onAcceptClick(msg, view));

        refuseButton.setOnClickListener(view -> onRefuseClick(msg, view));
        teamDetailView.setVisibility(View.VISIBLE);
    }

    /**
     * 处理申请按钮状态
     */
    public final void bindActionButtons(AuthorDrabeFenInfo bandDetail, int defaultColor, int levelBackColor) {
        if (PatchProxy.isSupport(InviteTeamViewHolder.class)
                && PatchProxy.applyVoidThreeRefs(bandDetail, defaultColor,
                levelBackColor, this, InviteTeamViewHolder.class, "3")) {
            return;
        }
        // Status 0 means the invitation is still open: the buttons show and the result pill is
        // hidden. autoPass chooses between the accept-invitation and apply-to-join labels for the
        // accept button.
        if (bandDetail.inviteStatus == 0) {
            buttonsLayout.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);
            if (bandDetail.autoPass) {
                acceptButton.setText("接受邀请");
            } else {
                acceptButton.setText("申请加入");
            }
            refuseButton.setText("拒绝");
            // Refuse is an outlined pill: 53 dp radius, transparent fill and a 1 dp border of
            // levelBackColor at alpha 102 (40%). Accept, below it, is a solid defaultColor pill
            // with white text.
            GradientDrawable refused = new GradientDrawable();
            refused.setCornerRadius(ScreenUtils.dpToPx(53));
            refused.setColor(Color.TRANSPARENT);
            refused.setStroke(ScreenUtils.dpToPx(1),
                    Color.argb(102, Color.red(levelBackColor), Color.green(levelBackColor), Color.blue(levelBackColor)));
            refuseButton.setBackground(refused);
            refuseButton.setTextColor(defaultColor);

            GradientDrawable refused1 = new GradientDrawable();
            refused1.setCornerRadius(ScreenUtils.dpToPx(53));
            refused1.setColor(defaultColor);
            acceptButton.setBackground(refused1);
            acceptButton.setTextColor(Color.WHITE);
        } else {

            // Any other status replaces the buttons with a 47 dp pill in levelBackColor that names
            // the outcome for statuses 1 to 5. An unknown status leaves the pill visible with
            // empty text.
            buttonsLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);

            GradientDrawable refused = new GradientDrawable();
            refused.setCornerRadius(ScreenUtils.dpToPx(47));
            refused.setColor(levelBackColor);
            resultText.setBackground(refused);
            resultText.setTextColor(defaultColor);
            switch (bandDetail.inviteStatus) {
                case 1:
                    resultText.setText("已接受邀请");
                    break;
                case 2:
                    resultText.setText("已拒绝");
                    break;
                case 3:
                    resultText.setText("已失效");
                    break;
                case 4:
                    resultText.setText("已申请，等待审核");
                    break;
                case 5:
                    resultText.setText("申请失败");
                    break;
                default:
                    resultText.setText("");

            }

        }

    }

    /**
     * Builds the sender's view of their own invitation: status 4 uses the two-line layout,
     * statuses 0 to 3 and 5 use the single pill, and any other value hides both.
     */
    public final void bindResultView(int status, int defaultColor, int levelBackColor) {
        if (PatchProxy.isSupport(InviteTeamViewHolder.class)
                && PatchProxy.applyVoidThreeRefs(status, defaultColor,
                levelBackColor, this, InviteTeamViewHolder.class, "2")) {
            return;
        }
        // The single pill uses a 40 dp radius in levelBackColor with defaultColor text, and is set
        // up before the status is checked.
        GradientDrawable refused1 = new GradientDrawable();
        refused1.setCornerRadius(ScreenUtils.dpToPx(40));
        refused1.setColor(levelBackColor);
        resultText.setBackground(refused1);
        resultText.setTextColor(defaultColor);
        // The two-line layout is hidden first, so that only status 4 shows it again.
        resultWithSubLayout.setVisibility(View.GONE);
        resultMainText.setAlpha(0.8f);
        // Status 4 styles the two-line layout with an 18 dp background and 80% alpha on the sub
        // text. It only sets colours and alpha on these views, not their text.
        if (status == 4) {
            GradientDrawable refused = new GradientDrawable();
            refused.setCornerRadius(ScreenUtils.dpToPx(18));
            refused.setColor(levelBackColor);
            resultWithSubLayout.setBackground(refused);
            resultMainText.setTextColor(defaultColor);
            resultSubText.setTextColor(defaultColor);
            resultSubText.setAlpha(0.8f);
            resultWithSubLayout.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);

        } else {
            // Each of these statuses shows the pill with its own message from the sender's side,
            // for example status 0 reports the invitation as received.
            if (status == 0) {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("对方已收到");
            } else if (status == 1) {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("对方已加入天团");
            } else if (status == 2) {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("对方已拒绝");
            } else if (status == 3) {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("邀请已失效");
            } else if (status == 5) {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("申请失败");
            } else {
                resultText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The card's bottom line shows the member count unless the band sends its own bottom line.
     */
    private boolean shouldShowMemberCount() {
        // Returns true whenever any link from message through data and bandDetail to bottomInfo is
        // null, so a missing chain falls back to the member count.
        return message == null || message.data == null || message.data.bandDetail == null
                || message.data.bandDetail.bottomInfo == null;
    }

    private void onAcceptClick(InviteTeamMsg msg, View view) {
        if (listener != null) {
            listener.onMessageShare(msg);
        }
    }

    private void onRefuseClick(InviteTeamMsg msg, View view) {
        if (listener != null) {
            listener.onMessageForwardToOfficer(msg);
        }
    }

    /**
     * Shows up to three avatars in list order. For example, 5 members fill all three heads, 2
     * members fill the first two and hide the third, and 0 members or a null list hide all of
     * them. Every branch sets all three visibilities because a reused holder may have shown more
     * heads before.
     */
    public final void bindMemberAvatars(AuthorDrabeFenInfo bandDetail) {
        if (PatchProxy.applyVoidOneRefs(bandDetail, this, InviteTeamViewHolder.class, "4")) {
            return;
        }
        List<DrabeFenMemberInfo> members = bandDetail.members;
        if (members == null) {
            memberHead1.setVisibility(View.GONE);
            memberHead2.setVisibility(View.GONE);
            memberHead3.setVisibility(View.GONE);
            return;
        }
        int size = Math.min(members.size(), 3);
        switch (size) {
            case 3: {
                memberHead1.setVisibility(View.VISIBLE);
                memberHead2.setVisibility(View.VISIBLE);
                memberHead3.setVisibility(View.VISIBLE);
                memberHead1.bindUrl(bandDetail.members.get(0).headUrl);
                memberHead2.bindUrl(bandDetail.members.get(1).headUrl);
                memberHead3.bindUrl(bandDetail.members.get(2).headUrl);
            }
            break;
            case 2: {
                memberHead1.setVisibility(View.VISIBLE);
                memberHead1.bindUrl(bandDetail.members.get(0).headUrl);
                memberHead2.setVisibility(View.VISIBLE);
                memberHead2.bindUrl(bandDetail.members.get(1).headUrl);
                memberHead3.setVisibility(View.GONE);
            }
            break;
            case 1: {
                memberHead1.setVisibility(View.VISIBLE);
                memberHead1.bindUrl(bandDetail.members.get(0).headUrl);
                memberHead2.setVisibility(View.GONE);
                memberHead3.setVisibility(View.GONE);
            }
            break;
            default: {
                memberHead1.setVisibility(View.GONE);
                memberHead2.setVisibility(View.GONE);
                memberHead3.setVisibility(View.GONE);
            }
            break;
        }
    }

}
