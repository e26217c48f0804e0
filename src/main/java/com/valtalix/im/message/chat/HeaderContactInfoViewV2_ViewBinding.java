/*
 * Fills the contact view's EditText field from the inflated tree and clears it again; unbind can
 * succeed only once, and a second call throws IllegalStateException.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;

public class HeaderContactInfoViewV2_ViewBinding implements Unbinder {
    private HeaderContactInfoViewV2 target;

    public HeaderContactInfoViewV2_ViewBinding(HeaderContactInfoViewV2 target, View source) {
        this.target = target;

        // Throws if et_contact is missing or not an EditText; the quoted text names the field in
        // that error.
        target.mContactET = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mContactET'", EditText.class);
    }

    @Override
    public void unbind() {
        HeaderContactInfoViewV2 target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactET = null;
    }
}
