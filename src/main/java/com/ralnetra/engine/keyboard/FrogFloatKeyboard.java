/*
 * Shows a full-screen, half-transparent popup with a text field pinned to its bottom, opens the
 * soft keyboard for that field and reports the typed text to a FrogKeyBoardListener. setParam sets
 * the length limit, the single or multi-line mode and the IME action before show attaches the
 * popup and focuses the field. Each edit goes to onKeyBoardInput. A confirm, from the button or
 * the IME action key, goes to onKeyBoardConfirm and dismisses the popup unless confirm-hold is
 * set. Every dismissal, however it is triggered, hides the keyboard and sends the final text to
 * onKeyBoardComplete.
 */
package com.ralnetra.engine.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetra.engine.utils.ViewUtils;
import com.kwai.sun.hisense.R;

public class FrogFloatKeyboard extends PopupWindow implements TextWatcher, TextView.OnEditorActionListener, PopupWindow.OnDismissListener {
    public FrameLayout mPopupView;
    public TextView mTextView;
    public EditText mEditText;

    public FrogKeyBoardListener mListener;
    /**
     * When true, a confirm reports the text but leaves the popup open; it is copied from the show
     * parameters in setParam.
     */
    public boolean mConfirmHold;

    public FrogFloatKeyboard(Activity activity){
        setContentView(initView(activity));
        // ADJUST_RESIZE shrinks the popup window above the soft keyboard, so the bottom-gravity
        // panel sits just over it. ALWAYS_VISIBLE asks for the keyboard when the popup takes
        // focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup must be focusable for its EditText to receive IME input.
        setFocusable(true);
        // onDismiss below runs on every dismissal, including the scrim tap, the confirm paths and
        // FrogKeyBoard.dismiss.
        setOnDismissListener(this);
    }

    public final View initView(Context context) {
        mPopupView = new FrameLayout(context);
        mPopupView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.frog_key_board, mPopupView, false);
        // The inflated panel spans the full width, wraps its height and is placed at the bottom of
        // the full-screen frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mPopupView.addView(view, layoutParams);
        // Alpha 128 of 255 on black gives a roughly half-transparent scrim over the activity; the
        // scrim is the click target handled below.
        mPopupView.setBackgroundColor(Color.HSVToColor(128, new float[]{0, 0, 0}));
        mEditText = view.findViewById(R.id.edit_text);
        mTextView = view.findViewById(R.id.sure_btn);
        // Tapping outside the input area closes the keyboard
        mPopupView.setOnClickListener(v -> {
            hideKeyboard();
            // Dismiss is posted rather than called directly, so it runs on a later pass of the
            // main queue, after the hide request.
            mPopupView.post(this::dismiss);
        });
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        // A disabled view gets no clicks, and afterTextChanged disables this button on empty text,
        // so it only ever confirms non-empty text.
        mTextView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onKeyBoardConfirm(mEditText.getText().toString());
            }
            if (!mConfirmHold){
                dismiss();
            }
        });
        return mPopupView;
    }

    public void setParam(KeyBoardShowParam param) {
        if (param == null){
            return;
        }
        mConfirmHold = param.isConfirmHold();
        mEditText.setText(param.getDefaultValue());
        // This replaces any filters set in the layout; with the default maxLength of
        // Integer.MAX_VALUE, length is effectively unlimited.
        mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(param.getMaxLength())});
        mEditText.setSingleLine(!param.isMultiple());
        // Caps the field at 100dp, so long multi-line text scrolls inside it instead of growing
        // the panel.
        mEditText.setMaxHeight(ViewUtils.dip2px(mEditText.getContext(), 100));
        // The confirm button appears only in multi-line mode, where Enter inserts a newline;
        // single-line mode relies on the keyboard's action key.
        mTextView.setVisibility(param.isMultiple() ? View.VISIBLE : View.GONE);
        // getConfirmType never returns null, so this string switch cannot throw. Unknown or empty
        // types, such as a confirmType missing from JSON, fall through to the done action.
        switch (param.getConfirmType()) {
            case KeyBoardShowParam.CONFIRM_TYPE_GO: {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
                mTextView.setText(R.string.frog_edittext_go);
                break;
            }
            case KeyBoardShowParam.CONFIRM_TYPE_NEXT: {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mTextView.setText(R.string.frog_edittext_next);
                break;
            }
            case KeyBoardShowParam.CONFIRM_TYPE_SEARCH: {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                mTextView.setText(R.string.frog_edittext_search);
                break;
            }
            case KeyBoardShowParam.CONFIRM_TYPE_SEND: {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                mTextView.setText(R.string.frog_edittext_send);
                break;
            }
            case KeyBoardShowParam.CONFIRM_TYPE_DONE:
            default: {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                mTextView.setText(R.string.frog_edittext_done);
                break;
            }
        }
    }

    public void setListener(FrogKeyBoardListener listener) {
        mListener = listener;
    }

    public void show(View view) {
        // Does nothing without an anchor view, or when the popup was built from a non-Activity
        // context.
        if (mPopupView == null || !(mPopupView.getContext() instanceof Activity) || view == null) {
            return;
        }
        // NO_GRAVITY at 0,0 with MATCH_PARENT width and height covers the whole window of the
        // anchor view.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // Focus and the keyboard request are posted, so they run after the popup window has been
        // added.
        view.post(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        });
    }

    public void showKeyboard() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mPopupView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard through the field's window token, then drops the field's focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mPopupView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mEditText.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the button is gated on empty text; the IME action key still confirms an empty
        // string.
        mTextView.setEnabled(!TextUtils.isEmpty(s));
        if (mListener != null){
            mListener.onKeyBoardInput(s.toString());
        }
    }

    public void setText(String text) {
        // Posted to the field's queue, with null mapped to an empty string. The change fires
        // afterTextChanged, so the listener also receives the new text through onKeyBoardInput.
        mEditText.post(() -> mEditText.setText(TextUtils.isEmpty(text) ? "" : text));
    }

    @Override
    public void onDismiss() {
        hideKeyboard();
        if (mListener != null) {
            mListener.onKeyBoardComplete(mEditText.getText().toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only these five actions count as a confirm. Anything else, such as IME_NULL from a
        // hardware Enter, returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE) {
            if (mListener != null) {
                mListener.onKeyBoardConfirm(mEditText.getText().toString());
            }
            if (!mConfirmHold){
                dismiss();
            }
            // When holding, returning true consumes the action, so the keyboard stays up.
            // Otherwise false is returned after dismiss, leaving the system's default handling for
            // that action.
            return mConfirmHold;
        }
        return false;
    }

}
