/*
 * Shows a full-screen card for another user, with four preset emoji replies and a free-text box.
 * Each of these sends one text message to that user and closes the card. launch wraps the User
 * with Parceler into the intent, and initViews reads it back and wires every view, so the user
 * must come through launch or the same "USER" extra. While the card is open, a keyboard listener
 * animates the content's top margin between a computed offset and zero. That listener is attached
 * in initViews and detached in onDestroy.
 */
package com.kwai.sun.hisense.ui.chat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import app.chat.tracking.MessageFactory2;
import com.kwai.sun.hisense.ui.im.model.User;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.kwai.sun.hisense.util.SoftInputKeyBoardUtil;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.log.event.ClickEventLogger;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import org.parceler.Parcels;

public class HSFriendHiActivity extends BaseActivity {
    /**
     * Attached in initViews and detached in onDestroy, so its listener lives exactly as long as
     * the activity.
     */
    private SoftInputKeyBoardUtil keyBoardUtil = new SoftInputKeyBoardUtil();
    /**
     * Read from the intent in initViews; supplies the shown name and avatar and the message
     * recipient.
     */
    private User user;

    /**
     * Logs the popup event before starting, and plays the bottom slide-in that the overridden
     * finish reverses.
     */
    public static void launch(final Activity activity, final User user){
        ClickEventLogger.logLikeEachOtherPopup();
        Intent intent = new Intent(activity, HSFriendHiActivity.class);
        intent.putExtra("USER", Parcels.wrap(user));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hs_friend_hi);

        initViews();

    }

    private void initViews() {
        user = Parcels.unwrap(getIntent().getParcelableExtra("USER"));

        findViewById(com.kwai.hisense.R.id.iv_close).setOnClickListener(this::onCloseClicked);
        ((TextView)findViewById(R.id.tv_target_name)).setText(user.name);
        ImageUtils.loadAvatar(((ImageView)findViewById(R.id.iv_avatar_target)), user.avatar);
        ImageUtils.loadAvatar(((ImageView)findViewById(R.id.iv_avatar_self)), UserInfoStore.getInstance().getAvatarUrl());
        ((TextView)findViewById(R.id.tv_time)).setText(DateUtils.getSmartDateText(System.currentTimeMillis()));

        View.OnClickListener emoListener = this::onEmojiClicked;
        findViewById(R.id.tv_emoji1).setOnClickListener(emoListener);
        findViewById(R.id.tv_emoji2).setOnClickListener(emoListener);
        findViewById(R.id.tv_emoji3).setOnClickListener(emoListener);
        findViewById(R.id.tv_emoji4).setOnClickListener(emoListener);

        final View sendBtn = (View) findViewById(R.id.send_btn);
        EmojiEditText editText = (EmojiEditText) findViewById(R.id.et_input);
        // The send button stays hidden until the input holds non-whitespace text, so a tap sends
        // trimmed, non-empty text in the normal flow.
        sendBtn.setOnClickListener(v -> onSendClicked((EmojiEditText) editText,v ));

        editText.getKSTextDisplayHandler().setDisplayMode(1);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check trims first, so input of only spaces, e.g. "   ", has length 0 and
                // keeps the button hidden.
                if (charSequence.toString().trim().length() == 0){
                    sendBtn.setVisibility(View.GONE);
                }
                else {
                    sendBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ImmersionBar.with(this).statusBarColor(R.color.black_30).statusBarDarkFont(false).init();

        final View contentView = findViewById(R.id.vw_content);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
        // The resting top margin is 88dp minus the status bar height, captured once as the
        // animation end point. For example, at density 3 with a 24dp status bar it is 264 − 72 =
        // 192 px.
        final int topMargin = lp.topMargin = ScreenUtils.dpToPx(88.0F) - ScreenUtils.getStatusBarHeight(this);
        contentView.requestLayout();

        // Slides the content up while the soft keyboard is shown and back down when it hides
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0);
        // The int range given to ofInt is replaced by setIntValues before every start, so those
        // initial values never drive a frame.
        valueAnimator.setTarget(contentView);
        valueAnimator.setDuration(140);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // Each frame writes into the same layout params object that contentView already uses.
        valueAnimator.addUpdateListener(animation -> updateTopMargin(lp, contentView, animation));
        final ValueAnimator animator = valueAnimator;

        this.keyBoardUtil.attach(getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
            @Override
            public void onShow(int i) {
                // Fresh endpoints are set before each start, so showing animates from topMargin to
                // 0 and hiding from 0 back to topMargin over 140 ms.
                animator.setIntValues(topMargin, 0);
                animator.start();
            }

            @Override
            public void onHide() {
                animator.setIntValues(0, topMargin);
                animator.start();
            }
        });
    }

    private void onCloseClicked(View v){
        finish();
    }

    private void onEmojiClicked(View v){
        // The emoji is whatever text the tapped TextView shows, trimmed; all four emoji views
        // share this handler.
        String text = ((TextView)v).getText().toString().trim();

        sendMessage2(text);
        // Logged with type "emoj" to tell emoji replies apart from the "text" replies sent by
        // onSendClicked.
        ClickEventLogger.logLikeEachOtherSendButton("emoj");

        finish();
    }

    private void onSendClicked(EmojiEditText editText, View v){

        sendMessage2(editText.getText().toString().trim());
        ClickEventLogger.logLikeEachOtherSendButton("text");
        finish();
    }

    private static void updateTopMargin(ViewGroup.MarginLayoutParams lp, View contentView, ValueAnimator animation){
        // The animated value is the margin in pixels. requestLayout is needed because changing the
        // params alone does not lay the view out again.
        lp.topMargin = (int)animation.getAnimatedValue();
        contentView.requestLayout();
    }

    private void sendMessage2(String text){
        // MessageFactory2 builds the text message addressed to user.userId. Both send callbacks
        // are empty, so neither outcome changes this screen.
        KwaiIMManager.getInstance().sendMessage(MessageFactory2.createTextMsg(0, user.userId, text), new KwaiSendMessageCallback(){
            @Override
            public void onSendFailed(KwaiMsg kwaiMsg, int errorCode, String errorReason) {

            }

            @Override
            public void onSendSuccess(KwaiMsg kwaiMsg) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with launch: closing plays the bottom slide-out animation.
        this.overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.keyBoardUtil.detach();
    }
}
