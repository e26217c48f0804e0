/*
 * Shows a bottom-anchored dialog for replying to one comment on a video, and posts the reply
 * through ApiClient's addComment call. open() packs the video id, the reply target id and a user
 * name into the arguments. onCreateView binds the views, reads those arguments back and creates
 * the disposable container. Typing toggles the send button. Both the send button and the
 * keyboard's send action go through the LoginManager gate before sendReply builds the request. The
 * request runs on the io scheduler and returns on the main thread to onReplySuccess or
 * onReplyError, and onDestroyView clears any pending request.
 */
package com.kwai.sun.hisense.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import login.LoginManager;
import com.kwai.sun.hisense.util.ClickDebouncer;
import app.pellelio.ClickEventReporter;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DirectReplyCommentFragment extends DialogFragment {

    @BindView(R.id.et_input)
    EditText etReply;

    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Shown in the input hint through R.string.reply_hint when the dialog starts.
     */
    private String replyName;

    private String videoId;

    /**
     * Sent as the replyTo parameter of addComment.
     */
    private String replyId;

    /**
     * Created in onCreateView and cleared in onDestroyView, which disposes a pending request so
     * its result no longer reaches the success or error callbacks.
     */
    private CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_comment, container, false);
        // Binding must come first, since every later step uses etReply or tvSend.
        ButterKnife.bind(this, view);
        readArguments(getArguments());
        disposables = new CompositeDisposable();
        return view;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            videoId = arguments.getString("videoId");
            replyId = arguments.getString("replyId");
            replyName = arguments.getString("replyName");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field starts empty, so send starts disabled; inputChange enables it once the trimmed
        // text is non-empty.
        disableSendButton();
    }

    private void disableSendButton() {
        tvSend.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Full width and content height, pinned to the bottom on a transparent background,
                // with the soft keyboard asked to stay visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        etReply.setHint(getString(R.string.reply_hint, replyName));
        // Posted to the view's queue so the focus request runs after onStart has returned.
        etReply.post(this::requestInputFocus);
    }

    private void requestInputFocus() {
        etReply.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }


    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void inputChange() {
        // Whitespace-only input counts as empty: "  " trims to an empty string and keeps send
        // disabled.
        String input = etReply.getText().toString().trim();
        tvSend.setEnabled(!TextUtils.isEmpty(input));
    }

    @OnEditorAction(R.id.et_input)
    boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME send action is handled; returning false for any other action leaves it
        // unconsumed, so the editor applies its default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // When login() returns false, nothing is sent here; sendReply has been handed over as
            // the callback instead. When it returns true, the reply goes out right away.
            if (!LoginManager.getInstance().login(getActivity(), this::sendReply)) {
                return false;
            }
            sendReply();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_send)
    void sendComment() {
        // Rapid repeat taps are dropped here, in addition to the DebouncingOnClickListener the
        // binding installs.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        if (!LoginManager.getInstance().login(getActivity(), this::sendReply)) {
            return;
        }
        sendReply();
    }

    private void sendReply() {
        // Login state is checked again because this method is also passed as the login callback.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            return;
        }
        // The click is logged before the empty check, so an attempt with empty text is still
        // logged.
        // Only the video id is known here: relationship 0, no data type (-1).
        ClickEventReporter.reportCommentDone(UserInfoStore.getInstance().getUserId(), videoId,
            Kanas.get().getCurrentPageName(), null, 0, -1);
        String content = etReply.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast(R.string.input_hint);
            return;
        }
        // Disabled while the request is in flight so a second tap cannot post the same text again;
        // both result callbacks enable it again.
        tvSend.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("itemId", videoId);
        params.put("replyTo", replyId);
        // The untrimmed text is sent, so leading and trailing spaces reach the server.
        params.put("content", content);

        disposables.add(ApiClient.getInstance().apiService.addComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onReplySuccess, this::onReplyError));
    }

    private void onReplySuccess(CommentItem commentItem) throws Exception {
        ToastUtil.showToast("回复成功");
        tvSend.setEnabled(true);
        etReply.setText("");
        // The reward popup is shown only when the response carries reward info. getDialog() is checked
        // because its window is passed to the popup.
        if (commentItem.rewardInfo != null && getDialog() != null) {
            ReceiveGiftSuccessResultView.Companion.show(getContext(), commentItem.rewardInfo.title,
                commentItem.rewardInfo.coins, getDialog().getWindow());
        }
        dismiss();
    }

    private void onReplyError(Throwable throwable) throws Exception {
        // Send is enabled again and the text stays in the field, so the user can retry without
        // retyping.
        tvSend.setEnabled(true);
        ErrorHandler.showError(throwable);
    }

    public static void open(FragmentManager fm, String videoId, String replyId, String userName) {
        // Nothing is shown when fm is null or its state is already saved.
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        DirectReplyCommentFragment fragment = new DirectReplyCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("videoId", videoId);
        arguments.putString("replyId", replyId);
        arguments.putString("replyName", userName);
        fragment.setArguments(arguments);
        // The class name doubles as the fragment tag.
        fragment.show(fm, "DirectReplyCommentFragment");
    }
}
