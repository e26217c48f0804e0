/*
 * Connects the chat fragment to its layout: fifteen views go into fragment fields, the input gets
 * a text watcher, and the image and back buttons get click handlers. Views that carry listeners
 * are also kept here, because unbind clears the fragment's fields first and still has to detach
 * those listeners afterwards.
 */
package com.valtalix.im.message.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.valtalix.im.message.emoji.EmojiPanelView;
import com.valtalix.im.message.gif.ComposeGifView;
import com.valtalix.im.message.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;

public class InstantMessageFragment_ViewBinding implements Unbinder {
    private InstantMessageFragment target;

    private View etInputView;
    private TextWatcher textWatcher;
    private View imageBtnView;
    private View backBtnView;

    /**
     * target is final because the anonymous listeners below call back into it.
     */
    public InstantMessageFragment_ViewBinding(final InstantMessageFragment target, View source) {
        this.target = target;

        target.mHeaderContactLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_contact, "field 'mHeaderContactLayout'", HeaderContactInfoViewV2.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'tvName'", TextView.class);
        View view;
        // One view serves a field and two callbacks; it is found once, cast for the field and kept
        // in etInputView so unbind can remove the watcher.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput', method 'onTextChanged', and method 'afterInput'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EmojiEditText.class);
        etInputView = view;
        // Forwards both onTextChanged and afterTextChanged to the fragment; beforeTextChanged is
        // deliberately a no-op.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterInput(s);
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.btnEmoji = Utils.findRequiredViewAsType(source, R.id.input_emotion_btn, "field 'btnEmoji'", ImageView.class);
        // The image button is both a field and a click target, so its plain View reference is kept
        // in imageBtnView for unbind.
        view = Utils.findRequiredView(source, R.id.input_image_btn, "field 'btnImage' and method 'pickImage'");
        target.btnImage = Utils.castView(view, R.id.input_image_btn, "field 'btnImage'", ImageView.class);
        imageBtnView = view;
        // DebouncingOnClickListener drops quick repeat clicks, so a double tap opens the picker
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickImage();
            }
        });
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'btnSend'", TextView.class);
        target.panelExtendLayout = Utils.findRequiredViewAsType(source, R.id.panel_extend_layout, "field 'panelExtendLayout'", KPSwitchPanelFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ComposeGifView.class);
        target.emojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'emojiView'", EmojiPanelView.class);
        // No type is named, so these two fields receive plain View references.
        target.listLayout = Utils.findRequiredView(source, R.id.message_list_container, "field 'listLayout'");
        target.mQuickLayout = Utils.findRequiredView(source, R.id.layout_quick, "field 'mQuickLayout'");
        target.mQuickButtonRV = Utils.findRequiredViewAsType(source, R.id.rv_quick_button, "field 'mQuickButtonRV'", RecyclerView.class);
        target.mSearchQuestionRV = Utils.findRequiredViewAsType(source, R.id.rv_search_question, "field 'mSearchQuestionRV'", RecyclerView.class);

        // The back button has no fragment field; backBtnView is the only handle unbind has to
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.nav_back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Throws on a second call. Fields are cleared first, then listeners are detached through the
     * saved views, since the fragment's own fields are already null by then.
     */
    @Override
    public void unbind() {
        InstantMessageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderContactLayout = null;
        target.tvName = null;
        target.etInput = null;
        target.btnEmoji = null;
        target.btnImage = null;
        target.btnSend = null;
        target.panelExtendLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.gifView = null;
        target.emojiView = null;
        target.listLayout = null;
        target.mQuickLayout = null;
        target.mQuickButtonRV = null;
        target.mSearchQuestionRV = null;

        ((TextView) etInputView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        etInputView = null;
        // Clearing the click listeners stops the views calling pickImage or back on a fragment
        // whose fields are now null.
        imageBtnView.setOnClickListener(null);
        imageBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
