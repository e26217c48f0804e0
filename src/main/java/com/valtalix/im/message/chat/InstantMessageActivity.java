/*
 * Hosts the chat fragment for one user. onCreate reads userId and show_keyboard from the intent,
 * passes them as fragment arguments, asks an optional back-log service to upload, and resets
 * unread counts. As the fragment's navigator and preview callback, it stacks a photo preview
 * fragment over the chat, hands video playback to AccountService, and asks the chat fragment for
 * preview rects.
 */
package com.valtalix.im.message.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import butterknife.BindView;

import com.kwai.component.serviceloader.ComponentServiceLoader;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.base.BaseActivity;
import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;
import com.kwai.module.component.service.interfaces.AccountService;
import com.kwai.module.component.service.interfaces.IBackLogger;
import com.kwai.modules.base.log.Logger;
import com.valtalix.im.message.ImUnreadMsgHelper;
import com.valtalix.im.message.model.VideoMsgInfo;
import com.valtalix.im.message.photo.MessagePhotoPreviewFragment;
import com.valtalix.im.message.widget.WindowInsetsFrameLayout;

/**
 * 即时消息详情
 */
public class InstantMessageActivity extends BaseActivity implements InstantMessageFragment.ChatNavigator, MessagePhotoPreviewFragment.PhotoPreviewCallback {

    private String tag = "InstantMessageActivity";

    /**
     * Adds no extras, so the opened screen reads a null userId and show_keyboard false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InstantMessageActivity.class);
        context.startActivity(intent);
    }

    private String userId;
    private boolean showKeyboard;
    private InstantMessageFragment messageFragment;

    @BindView(R2.id.root)
    WindowInsetsFrameLayout mWindowInsetsFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        // Must run before setupFragment, whose arguments copy userId and showKeyboard.
        readIntent();
        setupFragment();

        uploadBackLog();

        // Counts are reset before the change notification goes out, so the notify comes after the
        // reset.
        ImUnreadMsgHelper.getInstance().resetCounts();
        ImUnreadMsgHelper.getInstance().notifyMessageChanged();
    }
    private IBackLogger getBackLogger() {
        // The lookup result may be null, and uploadBackLog treats null as no logger and skips the
        // upload.
        return ComponentServiceLoader.getNamedService(IBackLogger.class,"back_logger");
    }
    private void uploadBackLog() {
        final IBackLogger backLogger = getBackLogger();
        if(backLogger != null) {
            backLogger.uploadLog();
        }
    }
    private void readIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        showKeyboard = intent.getBooleanExtra("show_keyboard", false);
    }

    private void setupFragment() {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("show_keyboard", showKeyboard);

        // Kept in a field because getPreviewRect asks this same fragment for message positions.
        messageFragment = InstantMessageFragment.newInstance();
        messageFragment.setArguments(args);
        messageFragment.setUserVisibleHint(true);

        getSupportFragmentManager()
                .a()
                .b(R.id.root, messageFragment, "InstantMessageFragment")
                .c();
    }

    @Override
    public void onPreviewMessage(KwaiMsg message, Rect rect) {
        MessagePhotoPreviewFragment fragment = new MessagePhotoPreviewFragment();
        // The preview receives the current userId and the rect the tapped message was drawn in.
        fragment.setPreviewData(0, userId, message, rect);

        getSupportFragmentManager()
                .a()
                .a(R.id.root, fragment, "MessagePhotoPreviewFragment")
                .a((String) null)
                .c();
    }

    @Override
    public void onPlayVideo(VideoMsgInfo element, Rect rect) {
        // The log text says video playback is not supported here, yet playback is still handed to
        // AccountService below when one is registered.
        Logger.tag(tag).d("onStartPlayVideo 暂不支持");

        // Video player
        AccountService accountService = ComponentServiceLoader.getService(AccountService.class);
        if(accountService != null) {
            // Fields of element are passed straight through with no check on element itself.
            accountService.openVideo(this,element.videoUrl, element.coverUrl,element.videoWidth,element.videoHeight);
        }
    }

    @Override
    public void onShowProfile2(String userId) {
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().f() > 0) {
            getSupportFragmentManager().d();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean needOpenNotchFit() {
        return false;
    }

    @Override
    public Rect getPreviewRect(KwaiMsg message) {
        // Valid only after onCreate has created messageFragment; before that this throws
        // NullPointerException.
        return messageFragment.getMessageRect(message);
    }
}
