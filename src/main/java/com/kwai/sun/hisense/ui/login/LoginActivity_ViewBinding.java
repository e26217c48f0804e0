/*
 * Connects LoginActivity's fields to the views found under a source view, and wires three of those
 * views to its handlers. Taps on the close and next views call clickClose and clickNext, and each
 * finished edit of the phone field calls afterPhoneEtChanged. The constructor does every lookup
 * and registration at once. The views that get listeners are kept in this object's fields, so
 * unbind can detach exactly those listeners. unbind clears the activity's view fields and
 * listeners and may be called only once per binding.
 */
package com.kwai.sun.hisense.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.EditTextWithClearButton;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    public LoginActivity target;

    /**
     * These views and the watcher are kept so unbind can remove the same listener objects that the
     * constructor added.
     */
    public View ivCloseView;
    public View phoneEtView;
    public TextWatcher phoneTextWatcher;
    public View nextTvView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source, and uses the quoted text to
        // name the field in the error.
        target.clLoginRootView = Utils.findRequiredView(source, R.id.cl_login_root_view, "field 'clLoginRootView'");
        View view;
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'ivClose' and method 'clickClose'");
        target.ivClose = Utils.castView(view, R.id.close_iv, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls clickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClose();
            }
        });
        target.tvLoginTitle = Utils.findRequiredView(source, R.id.tv_login_title, "field 'tvLoginTitle'");
        target.llBindPhoneInfo = Utils.findRequiredView(source, R.id.ll_bind_phone_info, "field 'llBindPhoneInfo'");
        target.tvOneKeyBindTips = Utils.findRequiredViewAsType(source, R.id.tv_one_key_bind_tips, "field 'tvOneKeyBindTips'", TextView.class);

        target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code_tv, "field 'countryCodeTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.phone_et, "field 'phoneEt' and method 'afterPhoneEtChanged'");
        target.phoneEt = Utils.castView(view, R.id.phone_et, "field 'phoneEt'", EditTextWithClearButton.class);
        phoneEtView = view;
        // Only afterTextChanged forwards to the activity, passing the live Editable; the other two
        // callbacks do nothing.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterPhoneEtChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        // The next view is bound the same way as the close view, with its own debounced listener
        // calling clickNext.
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'clickNext'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickNext();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clLoginRootView = null;
        target.ivClose = null;
        target.tvLoginTitle = null;
        target.llBindPhoneInfo = null;
        target.tvOneKeyBindTips = null;
        target.countryCodeTv = null;
        target.phoneEt = null;
        target.nextTv = null;
        
        // Listeners are removed through the kept views, because the activity's own view fields
        // were set to null above.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ((TextView) phoneEtView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneEtView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
    }
}
