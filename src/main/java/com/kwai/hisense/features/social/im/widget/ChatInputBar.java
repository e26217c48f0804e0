/*
 * Drives a chat screen's input row: it wires an emoji edit text, a send button and up to four
 * buttons to matching panels inside a KPSwitchPanelFrameLayout, aiming to keep one of the emotion,
 * tips, voice or more panels visible at a time. Setup is create() followed by chained set and bind
 * calls that store views and install listeners; setPanelLayout, bindSendButton and bindMoreButton
 * must run before panels switch or text changes, since later code reads those fields without null
 * checks. Each click handler first hands the click to an InputPanelController when one is set;
 * otherwise it hides the other panels through the toggle methods and calls the matching show
 * method. Panel fragments are found by tag and hidden or shown with a capped lifecycle, while
 * InputListener receives send, intercept and panel-switch callbacks.
 */
package com.kwai.hisense.features.social.im.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.analytics.KanasReporter;
import app.chat.tracking.EmojiConfig;
import kotlin.Unit;
import app.bridge6.UserProfileProvider;
import app.util6.ClickThrottle;

import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KPSwitchConflictUtil;
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil;
import com.zalmevik.framework.common.ui.ui.im.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.kwai.hisense.features.social.im.module.robot.input.ui.InputTipsPanelFragment;
import com.kwai.hisense.features.social.im.ui.AiChatMessageFragment;
import com.kwai.hisense.features.social.im.util.InputPanelController;
import com.kwai.hisense.features.social.im.util.UserAssistHelper;
import com.kwai.sun.hisense.R;

import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public class ChatInputBar {

    public AppCompatActivity activity;

    public KPSwitchPanelFrameLayout panelLayout;

    public View morePanel;

    public FrameLayout voicePanel;

    public FrameLayout emotionPanel;

    public FrameLayout tipsPanel;

    public ImageView emojiButton;

    public ImageView voiceButton;

    public ImageView tipsButton;

    public EmojiEditText editText;

    public View sendButton;

    /**
     * Optional receiver for sends and panel events; every call on it is null-checked, and its
     * onInterceptSend answer can both enable the send button and veto a send.
     */
    public InputListener listener;

    /**
     * When non-null, the emoji, tips, more and voice clicks and the back press are forwarded to it
     * instead of running the panel logic in this class.
     */
    public InputPanelController delegate;

    public User user;

    /**
     * Read together with user by onVoiceClick: with sourceType 0 the voice button needs a user,
     * and a non-robot user must have followStatus 3.
     */
    public int sourceType;

    /**
     * Only stores the activity; every other field stays null until its set or bind call, and the
     * activity's support FragmentManager is the one setFragmentVisible and onTipsClick use.
     */
    public static ChatInputBar create(AppCompatActivity activity) {
        ChatInputBar bar = new ChatInputBar();
        bar.activity = activity;
        return bar;
    }

    public final boolean isEmotionPanelVisible() {
        return emotionPanel != null && emotionPanel.getVisibility() == View.VISIBLE;
    }

    public final boolean isTipsPanelVisible() {
        return tipsPanel != null && tipsPanel.getVisibility() == View.VISIBLE;
    }

    public final boolean isMorePanelVisible() {
        return morePanel != null && morePanel.getVisibility() == View.VISIBLE;
    }

    public final boolean isVoicePanelVisible() {
        return voicePanel != null && voicePanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Reports whether panelLayout is currently shown on screen rather than asking the soft
     * keyboard; it throws a NullPointerException if setPanelLayout was never called.
     */
    public boolean isKeyboardShown() {
        return panelLayout.isShown();
    }

    /**
     * Acts only on a fragment already added under the tag: hide=true hides it, and hide=false
     * shows it again only when it is currently hidden; a missing or not yet added fragment is left
     * alone.
     */
    public void setFragmentVisible(boolean hide, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (hide) {
                transaction.hide(fragment);
                // Capping at STARTED brings a resumed fragment back to started, so it does not
                // stay resumed while out of view; showing raises the cap to RESUMED again.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else if (fragment.isHidden()) {
                transaction.show(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            }
            transaction.commit();
        }
    }

    /**
     * Also installs the panel listener: both show and hide report onEndSwitch, and hide restores
     * the emoji icon, undoing the keyboard icon that showEmotionPanel sets.
     */
    public ChatInputBar setPanelLayout(KPSwitchPanelFrameLayout layout) {
        panelLayout = layout;
        panelLayout.setIgnoreRecommendHeight(true);
        panelLayout.setPanelListener(new KPSwitchPanelFrameLayout.IPanelListener() {
            @Override
            public void handleShow() {
                if (listener != null) {
                    listener.onEndSwitch();
                }
            }

            @Override
            public void handleHide() {
                if (listener != null) {
                    listener.onEndSwitch();
                }
                if (emojiButton != null) {
                    emojiButton.setImageResource(R.drawable.chat_btn_emoji);
                }
            }
        });
        return this;
    }

    public ChatInputBar setUser(User user, int sourceType) {
        this.user = user;
        this.sourceType = sourceType;
        return this;
    }

    /**
     * Only the voice panel is taken out of view here; onEmojiClick hides the tips or more panel
     * beforehand, which is what keeps a single panel showing.
     */
    public final void showEmotionPanel() {
        KPSwitchConflictUtil.showPanelAndHideKeyboard(panelLayout);
        if (voicePanel != null) {
            voicePanel.setVisibility(getPanelVisibility());
        }
        if (emotionPanel != null) {
            // The cast requires the emotion panel to carry FrameLayout.LayoutParams; its height is
            // set to whatever KeyboardUtil.getKeyboardHeight reports for its context.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emotionPanel.getLayoutParams();
            layoutParams.height = KeyboardUtil.getKeyboardHeight(emotionPanel.getContext());
            emotionPanel.setLayoutParams(layoutParams);
            emotionPanel.setVisibility(View.VISIBLE);
        }
        if (emojiButton != null) {
            emojiButton.setImageResource(R.drawable.chat_btn_keyboard);
        }
        // The emoji fragment is expected under the tag EmotionPanelFragment; if nothing is added
        // under it, this call does nothing.
        setFragmentVisible(false, "EmotionPanelFragment");
    }

    /**
     * Same steps as showEmotionPanel applied to the tips panel, plus the light tips icon and an
     * RS_PANEL show report; emotion and more panels are hidden by onTipsClick before this runs.
     */
    public final void showTipsPanel() {
        KPSwitchConflictUtil.showPanelAndHideKeyboard(panelLayout);
        if (voicePanel != null) {
            voicePanel.setVisibility(getPanelVisibility());
        }
        if (tipsPanel != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsPanel.getLayoutParams();
            layoutParams.height = KeyboardUtil.getKeyboardHeight(tipsPanel.getContext());
            tipsPanel.setLayoutParams(layoutParams);
            tipsPanel.setVisibility(View.VISIBLE);
        }
        if (tipsButton != null) {
            tipsButton.setImageResource((R.drawable.im_icon_input_tips_light));
        }
        setFragmentVisible(false, "InputTipsPanelFragment");

        KanasReporter.reportElementShow("RS_PANEL");

    }

    /**
     * Runs when a finger lifts from the edit text and does nothing unless the panel layout is
     * showing. Tips, emotion and voice pass true, which hands editText to hidePanelInvisible,
     * while toggleMorePanel(false) only changes the more panel's visibility.
     */
    public void resetPanels() {
        if (!isKeyboardShown()) {
            return;
        }
        toggleTipsPanel(true);
        toggleEmotionPanel(true);
        toggleVoicePanel(true);
        toggleMorePanel(false);

    }

    /**
     * Unlike the other show methods, this one hides every sibling panel itself, but only when
     * morePanel is bound; the ZAIZAI_ENTRANCE report is sent only while
     * UserProfileProvider.isLoading() returns true.
     */
    public final void showMorePanel() {
        KPSwitchConflictUtil.showPanelAndHideKeyboard(panelLayout);
        if (tipsButton != null) {
            tipsButton.setImageResource((R.drawable.im_icon_input_tips_dark));
        }
        if (morePanel != null) {
            morePanel.setVisibility(View.VISIBLE);
            // 切换到显示更多状态 手动隐藏其他面板 保证同一时间只显示一个面板
            if (emotionPanel != null) {
                emotionPanel.setVisibility(View.GONE);
            }
            if (voicePanel != null) {
                voicePanel.setVisibility(View.GONE);
            }
            if (tipsPanel != null) {
                tipsPanel.setVisibility(View.GONE);
            }
        }
        if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoading()) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "more_operation_menu");
            KanasReporter.reportElementShowWithBundle("ZAIZAI_ENTRANCE", bundle);
        }
    }

    /**
     * The voice show report is sent before any panel changes; tips and emotion panels leave view
     * through getPanelVisibility, and the more panel is hidden by onVoiceClick first.
     */
    public final void showVoicePanel() {
        KanasReporter.reportElementShow("VOICE_IM_AREA_ITEM");
        KPSwitchConflictUtil.showPanelAndHideKeyboard(panelLayout);
        if (tipsButton != null) {
            tipsButton.setImageResource((R.drawable.im_icon_input_tips_dark));
        }
        if (tipsPanel != null) {
            tipsPanel.setVisibility(getPanelVisibility());
        }
        if (emotionPanel != null) {
            emotionPanel.setVisibility(getPanelVisibility());
        }
        if (voicePanel != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) voicePanel.getLayoutParams();
            layoutParams.height = KeyboardUtil.getKeyboardHeight(voicePanel.getContext());
            voicePanel.setLayoutParams(layoutParams);
            voicePanel.setVisibility(View.VISIBLE);
        }
    }

    public ChatInputBar setDelegate(InputPanelController delegate) {
        this.delegate = delegate;
        return this;
    }

    /**
     * On ACTION_UP the touch listener resets panels, and the watcher keeps the send button state
     * and a 2000-character cap in step with each edit.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ChatInputBar bindEditText(EmojiEditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(this::onEditTextTouch);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled for text that is non-blank after trim; for blank text the
                // listener may still enable it by returning true from onInterceptSend(false).
                String content = s == null ? null : s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendButton.setEnabled(true);
                } else if (listener != null && listener.onInterceptSend(false)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
                // 限制最大长度
                Editable editable = editText.getText();
                if (editable != null) {
                    int len = editable.length();
                    // Overflowing characters just before the cursor are dropped. Example: 2005
                    // characters with the cursor at 1005 after pasting five gives cutNum
                    // 1005+2000-2005=1000 and appendNum 1000, so the result is str[0,1000) plus
                    // str[1005,2005), exactly 2000 characters, with the cursor placed at 1000.
                    if (len > 2000) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        // 截取新字符串
                        int cutNum = Math.max(selEndIndex + 2000 - len, 0);
                        int appendNum = 2000 - cutNum;
                        String appendStr = str.substring(0, cutNum);
                        if (appendNum != 0) {
                            appendStr += str.substring(selEndIndex, appendNum + selEndIndex);
                        }
                        // 设置字符串
                        editText.setText(appendStr);
                        // 设置新光标所在的位置
                        Selection.setSelection(editText.getText(), cutNum);
                        ToastUtil.showToast("输入已达上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public ChatInputBar bindEmojiButton(ImageView imageView, FrameLayout panel) {
        this.emotionPanel = panel;
        this.emojiButton = imageView;
        emojiButton.setOnClickListener(view -> onEmojiClick(imageView, view));
        return this;
    }

    /**
     * sendTips is handed unchanged to whichever tips fragment onTipsClick creates.
     */
    public ChatInputBar bindTipsButton(ImageView imageView, FrameLayout panel, Function1<String,Unit> sendTips) {
        this.tipsButton = imageView;
        this.tipsPanel = panel;
        tipsButton.setOnClickListener(view -> onTipsClick(panel, sendTips,imageView, view));
        return this;
    }

    public ChatInputBar setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * morePoint is an optional badge view that onMoreClick hides while it is shown; the morePanel
     * stored here is also where isInMultiWindowMode2 reads its context.
     */
    public ChatInputBar bindMoreButton(View button, View panel,View morePoint) {
        this.morePanel = panel;
        button.setOnClickListener(view -> onMoreClick(morePoint,button,view));
        return this;
    }

    public ChatInputBar bindSendButton(View button) {
        this.sendButton = button;
        button.setOnClickListener(this::onSendClick);
        return this;
    }

    public ChatInputBar bindVoiceButton(ImageView imageView, FrameLayout panel) {
        this.voicePanel = panel;
        this.voiceButton = imageView;
        voiceButton.setOnClickListener(this::onVoiceClick);
        return this;
    }

    /**
     * Registers the activity and panel layout with the kpswitch KeyboardUtil; the state callback
     * is the static onKeyboardStateChanged, whose body is empty.
     */
    public ChatInputBar attach() {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(activity, panelLayout, ChatInputBar::onKeyboardStateChanged);
        return this;
    }

    /**
     * Panels leave view as GONE in multi-window mode and as INVISIBLE otherwise; INVISIBLE keeps
     * the panel's layout space while GONE gives it up.
     */
    public final int getPanelVisibility() {
        return isInMultiWindowMode2() ? View.GONE : View.INVISIBLE;
    }

    /**
     * True only for an Activity context on API 24 or later that is in multi-window mode; morePanel
     * must be bound first because its context is read without a null check.
     */
    public final boolean isInMultiWindowMode2() {
        Context context = morePanel.getContext();
        return context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                ((Activity) context).isInMultiWindowMode();
    }


    /**
     * Returning false leaves the touch unconsumed, so the edit text still handles it after the
     * panels are reset.
     */
    private boolean onEditTextTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            resetPanels();
        }
        return false;
    }
    /**
     * The badge is cleared and recorded as clicked before the delegate check, so it goes away even
     * when the delegate takes the click. Without a delegate, an open more panel closes through
     * toggleMorePanel(true); otherwise emotion and voice panels are hidden first, and when the
     * panel layout is not shown the listener hears onOpenPanel before showMorePanel.
     */
    private void onMoreClick(View pointView, View moreButton, View parentView){
        if(pointView!=null && pointView.isShown()){
            pointView.setVisibility(View.GONE);
            UserAssistHelper.INSTANCE.setRobotRedDotClicked(true);
        }
        if (delegate != null) {
            delegate.dispatchClick(moreButton);
            return;
        }
        if (isKeyboardShown()) {
            if (isMorePanelVisible()) {
                toggleMorePanel(true);
            } else {
                if (isEmotionPanelVisible()) {
                    toggleEmotionPanel(false);
                }
                if (isVoicePanelVisible()) {
                    toggleVoicePanel(false);
                }
                showMorePanel();
            }
        } else {
            if (listener != null) {
                listener.onOpenPanel();
            }
            showMorePanel();
        }
    }

    /**
     * Clicks inside ClickThrottle's short interval and clicks with no user are dropped. The panel
     * fragment is added lazily under the shared tag InputTipsPanelFragment: robot users get
     * InputTipsPanelFragment, others get AiChatMessageFragment, which also receives the listener;
     * once either is found under the tag, no new one is added, whatever the current user.
     */
    private void onTipsClick(FrameLayout panel, Function1<String,Unit> sendTips,ImageView tipsButton, View parentView) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        if(user == null){
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if(user.isRobotUser()){
            Fragment fragment = fragmentManager.findFragmentByTag("InputTipsPanelFragment");
            if (fragment == null) {
                fragmentManager.beginTransaction()
                        .add(panel.getId(), InputTipsPanelFragment.Companion.newInstance(user.userId, sendTips),
                                "InputTipsPanelFragment")
                        .commit();
            }
        }else {
            Fragment fragment = fragmentManager.findFragmentByTag("InputTipsPanelFragment");
            if (fragment == null) {
                fragmentManager.beginTransaction()
                        .add(panel.getId(), AiChatMessageFragment.Companion.newInstance(user.userId, listener, sendTips),
                                "InputTipsPanelFragment")
                        .commit();
            }
            // These reports go out on every tips click for a non-robot user, before the delegate
            // check, including clicks that close the panel.
            KanasReporter.reportOperationTask("AIBOT_POBING_PROMPT");
            KanasReporter.reportElementShow("AIBOT_CHAT_AGENT");
        }
        if (delegate != null) {
            delegate.dispatchClick(tipsButton);
            return;
        }
        // A second click on an open tips panel closes it with toggleTipsPanel(true); otherwise
        // emotion and more panels are hidden first, and showTipsPanel hides the voice panel
        // itself.
        if (isKeyboardShown()) {
            if (isTipsPanelVisible()) {
                toggleTipsPanel(true);
            } else {
                if (isEmotionPanelVisible()) {
                    toggleEmotionPanel(false);
                }
                if (isMorePanelVisible()) {
                    toggleMorePanel(false);
                }
                showTipsPanel();
            }
        } else {
            if (listener != null) {
                listener.onOpenPanel();
            }
            showTipsPanel();
        }
    }
    /**
     * The tips panel is closed with false in both branches before the emotion panel opens, which
     * calls hidePanelGone unless EmojiConfig.alwaysEnabled() is true, in which case
     * toggleTipsPanel does nothing.
     */
    private void onEmojiClick(ImageView imageView,View parentView) {
        if (delegate != null) {
            delegate.dispatchClick(imageView);
            return;
        }
        if (isKeyboardShown()) {
            if (isTipsPanelVisible()) {
                toggleTipsPanel(false);
            }
            if (isEmotionPanelVisible()) {
                toggleEmotionPanel(true);
            } else {
                if (isMorePanelVisible()) {
                    toggleMorePanel(false);
                }
                showEmotionPanel();
            }
        } else {
            if (isTipsPanelVisible()) {
                toggleTipsPanel(false);
            }
            if (listener != null) {
                listener.onOpenPanel();
            }
            showEmotionPanel();
        }
    }

    /**
     * A missing user blocks voice only when sourceType is 0; robot users and any nonzero
     * sourceType pass the second check, while a non-robot user under sourceType 0 needs
     * followStatus 3 and otherwise gets a toast.
     */
    private void onVoiceClick(View parentView) {
        if(user ==null && sourceType == 0){
            return;
        }

        // 非机器人用户需互关后才可发语音
        if(user !=null && !user.isRobotUser() && sourceType == 0 && user.followStatus != 3 ){
            ToastUtil.showToast("只有互关才可发语音");
            return;
        }
        if (delegate != null) {
            delegate.dispatchClick(voiceButton);
            return;
        }
        if (isKeyboardShown()) {
            if (isVoicePanelVisible()) {
                toggleVoicePanel(true);
            } else {
                if (isMorePanelVisible()) {
                    toggleMorePanel(false);
                }
                showVoicePanel();
            }
        } else {
            if (listener != null) {
                listener.onOpenPanel();
            }
            showVoicePanel();
        }
    }

    /**
     * Callback registered by attach; its body is empty, so keyboard state changes have no effect
     * here.
     */
    public static void onKeyboardStateChanged(boolean visible) {
    }

    /**
     * Returning true from onInterceptSend(true) takes over the send and leaves the text untouched.
     * Text blank after trim stays in the field unsent; otherwise the untrimmed content goes to
     * onSendMessages and the field is cleared, which runs the watcher and disables send unless
     * onInterceptSend(false) says otherwise.
     */
    private void onSendClick(View parentView) {
        if (listener != null && listener.onInterceptSend(true)) {
            return;
        }
        if (editText != null) {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                if (listener != null) {
                    listener.onSendMessages(content);
                }
            }
            editText.setText("");
        }
    }

    /**
     * Unless EmojiConfig.alwaysEnabled() is true, true hides the panel layout as invisible with
     * editText passed along and false hides it as gone; the icon reset, panel visibility and
     * fragment hide happen in both cases.
     */
    public void toggleEmotionPanel(boolean showIfHidden) {
        if (emojiButton != null) {
            emojiButton.setImageResource(R.drawable.chat_btn_emoji);
        }
        if (emotionPanel != null) {
            emotionPanel.setVisibility(getPanelVisibility());
        }
        if (!EmojiConfig.alwaysEnabled()) {
            if (showIfHidden) {
                KPSwitchConflictUtil.hidePanelInvisible(panelLayout, editText);
            } else {
                KPSwitchConflictUtil.hidePanelGone(panelLayout);
            }
        }
        setFragmentVisible(true, "EmotionPanelFragment");
    }

    /**
     * When EmojiConfig.alwaysEnabled() returns true nothing changes, so the tips panel and
     * fragment stay as they are; otherwise it mirrors toggleEmotionPanel for the tips button,
     * panel and fragment.
     */
    public void toggleTipsPanel(boolean showIfHidden) {
        if(EmojiConfig.alwaysEnabled()){
            return;
        }
        if (tipsButton != null) {
            tipsButton.setImageResource((R.drawable.im_icon_input_tips_dark));
        }
        if (tipsPanel != null) {
            tipsPanel.setVisibility(getPanelVisibility());
        }
        if (!EmojiConfig.alwaysEnabled()) {
            if (showIfHidden) {
                KPSwitchConflictUtil.hidePanelInvisible(panelLayout, editText);
            } else {
                KPSwitchConflictUtil.hidePanelGone(panelLayout);
            }
        }
        setFragmentVisible(true, "InputTipsPanelFragment");
    }

    /**
     * Only true makes a panel-layout call; with false only the more panel's visibility changes,
     * and the show method or other toggles that follow handle the panel layout.
     */
    public void toggleMorePanel(boolean showIfHidden) {
        if (morePanel != null) {
            morePanel.setVisibility(getPanelVisibility());
        }
        if (!EmojiConfig.alwaysEnabled()) {
            if (showIfHidden) {
                KPSwitchConflictUtil.hidePanelInvisible(panelLayout, editText);
            }
        }
    }

    /**
     * Follows toggleEmotionPanel without touching an icon or a fragment.
     */
    public void toggleVoicePanel(boolean showIfHidden) {
        if (voicePanel != null) {
            voicePanel.setVisibility(getPanelVisibility());
        }
        if (!EmojiConfig.alwaysEnabled()) {
            if (showIfHidden) {
                KPSwitchConflictUtil.hidePanelInvisible(panelLayout, editText);
            } else {
                KPSwitchConflictUtil.hidePanelGone(panelLayout);
            }
        }
    }

    /**
     * Returns whether the back press was consumed: the delegate's hidePanel answer when set, true
     * after closing every panel with false while the panel layout is shown, and false otherwise so
     * normal back handling goes on.
     */
    public boolean handleBackPress() {
        if (delegate != null) {
            return delegate.hidePanel();
        }
        if (isKeyboardShown()) {
            toggleTipsPanel(false);
            toggleEmotionPanel(false);
            toggleVoicePanel(false);
            toggleMorePanel(false);
            return true;
        }
        return false;
    }
}
