/*
 * Wires the chat input area of a BaseActivity: an emoji-capable text field, a send button, an
 * emoji toggle with its panel, a GIF view and a keyboard/panel switching layout. Callers create
 * it, set the target and listeners, then bind views through the chained methods. bindSendButton
 * must run before the text changes, and bindPanelLayout must run before listenKeyboardChanges or
 * any show or hide call, because those paths use the fields directly. Text edits feed the search
 * listener and the send-button state, and a send click builds one text message for the
 * InputListener. Panel switches begin with onStartSwitch and end when the panel layout's show or
 * hide callback fires onEndSwitch.
 */
package com.valtalix.im.message.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.base.BaseActivity;
import com.kwai.module.component.im.R;
import com.kwai.modules.base.util.ToastHelper;
import com.valtalix.im.message.emoji.EmojiManager;
import com.valtalix.im.message.emoji.EmojiPanelView;
import com.valtalix.im.message.gif.ComposeGifView;
import com.valtalix.im.message.kpswitch.util.KPSwitchConflictUtil;
import com.valtalix.im.message.kpswitch.util.KeyboardUtil;
import com.valtalix.im.message.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valtalix.im.message.quickbutton.QuickButtonDetector;
import com.valtalix.im.message.utils.MsgFactory;
import com.valtalix.im.message.utils.PermissionUtils;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入界面
 */
public class InputPanelBuilder {

    private BaseActivity activity;
    private EmojiEditText editText;
    private ComposeGifView gifView;
    private EmojiPanelView emojiPanel;
    private View sendButton;
    private ImageView emojiButton;

    private KPSwitchPanelFrameLayout panelLayout;

    private InputListener inputListener;
    /**
     * Conversation id and its type, passed unchanged to MsgFactory when a text message is built.
     */
    private String target;
    private int targetType;

    /**
     * Optional; receives the trimmed text on every edit and the text view on each tap-up.
     */
    private QuickButtonDetector.ILoadDataListener loadDataListener;

    private InputPanelBuilder() {

    }

    public static InputPanelBuilder create(BaseActivity activity) {
        InputPanelBuilder builder = new InputPanelBuilder();
        builder.activity = activity;
        return builder;
    }

    public InputPanelBuilder setTarget(String target, int targetType) {
        this.target = target;
        this.targetType = targetType;
        return this;
    }

    public InputPanelBuilder setInputListener(InputListener listener) {
        this.inputListener = listener;
        return this;
    }

    public InputPanelBuilder setLoadDataListener(QuickButtonDetector.ILoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
        return this;
    }

    /**
     * Hides any GIF. When the panel layout is shown, it announces the switch, then collapses the
     * panel and raises the keyboard; when the layout is hidden, only the GIF is hidden.
     */
    public void switchToEmojiPanel() {
        hideGif();
        if (isKeyboardShown()) {
            if (inputListener != null) {
                inputListener.onStartSwitch();
            }
            hidePanel(true);
        }
    }

    public InputPanelBuilder bindEditText(EmojiEditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(this::onInputTouch);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed text, or null, reaches the search listener on every change,
                // including an empty string once all text is deleted.
                String text = charSequence != null ? charSequence.toString().trim() : null;
                if (loadDataListener != null) {
                    loadDataListener.onSearchQuestion(text);
                }
                // Empty text keeps the send button enabled only when onInterceptSend(false)
                // returns true.
                if (!TextUtils.isEmpty(text)) {
                    sendButton.setEnabled(true);
                } else if (inputListener != null && inputListener.onInterceptSend(false)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
                Editable editable = InputPanelBuilder.this.editText.getText();
                if (editable != null) {
                    int len = editable.length();
                    // Trims the text back to 2000 characters by cutting just before the cursor,
                    // where the new input ended. Example: length 2010 with the cursor at 1005
                    // gives startIndex 995 and copyLength 1005, so characters 995 to 1004 are
                    // removed and the cursor lands at 995. The setText below re-enters
                    // onTextChanged, which stops here because the length is now 2000.
                    if (len > 2000) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        int startIndex = (selEndIndex + 2000 - len) > 0 ? (selEndIndex + 2000 - len) : 0;
                        // When the cursor sits before the excess, startIndex is clamped to 0 and
                        // only the 2000 characters after the cursor are kept. When the cursor is
                        // at the end, copyLength is 0 and exactly the first 2000 characters
                        // remain.
                        int copyLength = 2000 - startIndex;
                        String newStr = str.substring(0, startIndex);
                        if (copyLength != 0) {
                            newStr += str.substring(selEndIndex, copyLength + selEndIndex);
                        }
                        InputPanelBuilder.this.editText.setText(newStr);

                        //设置新光标所在的位置
                        Selection.setSelection(InputPanelBuilder.this.editText.getText(), startIndex);

                        ToastHelper.showToast("输入已达上限");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return this;
    }

    /**
     * Returns false so the touch still reaches the text field for its normal cursor and focus
     * handling; the panel and listener work runs only on ACTION_UP.
     */
    private boolean onInputTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switchToEmojiPanel();
            if (loadDataListener != null) {
                loadDataListener.onInputClick(v);
            }
        }
        return false;
    }

    public InputPanelBuilder bindEmojiButton(ImageView button, EmojiPanelView emojiPanel) {
        this.emojiPanel = emojiPanel;
        this.emojiButton = button;
        button.setOnClickListener((v) -> onEmojiButtonClick(button, v));
        return this;
    }

    private void onEmojiButtonClick(ImageView button, View v) {
        // Storage permissions gate the emoji panel; a denial does nothing, and an error goes to
        // the empty consumer.
        PermissionUtils.requestPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((granted) -> onPermissionResult(button, granted), Functions.emptyConsumer());
    }

    private void onPermissionResult(ImageView button, Boolean granted) throws Exception {
        if (granted) {
            EmojiManager.getInstance().prepareEmojis();
            // With the panel layout shown, the button toggles: it opens the emoji panel if hidden,
            // otherwise it hands back to the keyboard. With the layout hidden, it hides the GIF,
            // opens the emoji panel and switches the button to the keyboard icon.
            if (isKeyboardShown()) {
                if (!isEmojiPanelVisible()) {
                    showEmojiPanel();
                } else {
                    if (inputListener != null) {
                        inputListener.onStartSwitch();
                    }
                    hidePanel(true);
                }
            } else {
                hideGif();
                showEmojiPanel();
                button.setImageResource(R.drawable.msg_btn_keyboard);
            }
        }
    }

    private boolean isEmojiPanelVisible() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void hideGif() {
        if (gifView != null) {
            gifView.hide();
        }
    }

    public InputPanelBuilder bindSendButton(View button) {
        this.sendButton = button;
        button.setOnClickListener(this::onSendClick);
        return this;
    }

    private void onSendClick(View v) {
        // When onInterceptSend(true) returns true, the send is cancelled entirely and the text
        // stays in the field.
        if (inputListener != null && inputListener.onInterceptSend(true)) {
            return;
        }
        if (editText != null) {
            String text = editText.getText().toString();
            // Whitespace-only input shows a toast and keeps the text. Other input is sent
            // untrimmed as a single message, and the field is cleared even when no listener is
            // set.
            if (TextUtils.isEmpty(text.trim())) {
                ToastHelper.showToast(R.string.msg_send_empty);
                return;
            }
            if (!TextUtils.isEmpty(text) && inputListener != null) {
                List<KwaiMsg> list = new ArrayList<>();
                list.add(MsgFactory.createTextMsg(targetType, target, text));
                inputListener.onSendMessages(list);
            }
            editText.setText("");
        }
    }

    public InputPanelBuilder bindPanelLayout(KPSwitchPanelFrameLayout layout) {
        this.panelLayout = layout;
        this.panelLayout.setIgnoreRecommendHeight(true);
        this.panelLayout.setPanelListener(new KPSwitchPanelFrameLayout.IPanelListener() {
            // Both show and hide end a switch, pairing with the onStartSwitch calls made before
            // hidePanel(true).
            @Override
            public void handleShow() {
                if (null != inputListener) {
                    inputListener.onEndSwitch();
                }
            }

            @Override
            public void handleHide() {
                if (null != inputListener) {
                    inputListener.onEndSwitch();
                }
            }
        });
        return this;
    }

    public InputPanelBuilder setGifView(ComposeGifView gifView) {
        this.gifView = gifView;
        return this;
    }

    public InputPanelBuilder listenKeyboardChanges() {
        // Passes panelLayout, so bindPanelLayout must come first; the state callback does nothing.
        KeyboardUtil.attach(activity, panelLayout, InputPanelBuilder::onKeyboardStateChanged);
        return this;
    }

    private static void onKeyboardStateChanged(boolean shown) {

    }

    public boolean handleBackPress() {
        // Consumes back only while the panel layout is shown, closing both panel and keyboard;
        // otherwise the caller handles back as usual.
        if (isKeyboardShown()) {
            hidePanel(false);
            return true;
        }
        return false;
    }

    private void showEmojiPanel() {
        KPSwitchConflictUtil.showPanel(panelLayout);
        if (emojiPanel != null) {
            // The cast needs the emoji panel's layout params to be FrameLayout ones. Its height is
            // set to the keyboard height KeyboardUtil reports, so it takes the keyboard's space.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emojiPanel.getLayoutParams();
            layoutParams.height = KeyboardUtil.getKeyboardHeight(emojiPanel.getContext());
            emojiPanel.setLayoutParams(layoutParams);
            emojiPanel.setVisibility(View.VISIBLE);
            editText.setIsShowEmoji(true);
        }
    }

    /**
     * Resets the emoji icon and hides the emoji panel. It then either raises the keyboard for the
     * text field or collapses panel and keyboard together.
     */
    public void hidePanel(boolean showKeyboard) {
        if (emojiButton != null) {
            emojiButton.setImageResource(R.drawable.msg_btn_emoji);
        }
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
            editText.setIsShowEmoji(false);
        }
        if (showKeyboard) {
            KPSwitchConflictUtil.showKeyboard(panelLayout, editText);
        } else {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
        }
    }

    /**
     * Reports panelLayout.isShown, which is true when the panel container and its ancestors are
     * visible, not when the soft keyboard is up.
     */
    private boolean isKeyboardShown() {
        return panelLayout.isShown();
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus; otherwise it hides the keyboard from the focused
        // view and clears its focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
            view.clearFocus();
        }
    }

    public boolean isKeyboardVisible() {
        return computeKeyboardHeight() != 0;
    }

    /**
     * Height of the screen below the visible window frame. Example: root height 2340 with visible
     * bottom 1500 gives 840, keyboard up. With the keyboard down and a 126-pixel navigation bar,
     * bottom 2214 gives 126, which the navigation-bar step reduces to 0 on API 20 and above.
     */
    private int computeKeyboardHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            heightDifference -= getNavigationBarHeight();
        }
        return heightDifference;
    }

    @TargetApi(17)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int navigationBarHeight = 0;
        if (realHeight > usableHeight) {
            navigationBarHeight = realHeight - usableHeight;
        }
        return navigationBarHeight;
    }

}
