/*
 * A frame layout whose single contact field is kept in ImPreferences. After inflation ButterKnife
 * binds the field, a watcher saves every edit to preferences, and any saved value is then written
 * back into the field.
 */
package com.valtalix.im.message.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.common.lang.StringUtils;
import com.kwai.module.component.im.R2;
import com.valtalix.im.message.preference.ImPreferences;

public class HeaderContactInfoViewV2 extends FrameLayout {

    public HeaderContactInfoViewV2(Context context) {
        super(context);
    }

    public HeaderContactInfoViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderContactInfoViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first: both following calls use mContactET, which stays null until
        // bound.
        ButterKnife.bind(this,this);
        setupContactListener();
        // Runs after the watcher is attached, so the setText here also fires afterTextChanged and
        // stores the same cached value again.
        fillContactFromCache();
    }


    @BindView(R2.id.et_contact)
    EditText mContactET;

    public EditText getContactET() {
        return mContactET;
    }

    private void setupContactListener() {
        mContactET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored, including clearing the field, so an emptied field leaves
                // an empty stored contact that the next inflation will not restore.
                if(s!= null) {
                    ImPreferences.setUserContact(s.toString());
                }
            }
        });
    }

    private void fillContactFromCache() {
        String cacheContact = ImPreferences.getUserContact();
        // Null or empty cache leaves the field with whatever text the layout gave it.
        if(!StringUtils.isEmpty(cacheContact)) {
            mContactET.setText(cacheContact);
        }
    }
}
