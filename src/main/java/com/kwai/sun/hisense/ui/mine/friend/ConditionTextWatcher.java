/*
 * Text watcher that tells the search activity each time the watched input's text changes, so it
 * can react to every edit as it happens.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.text.Editable;
import android.text.TextWatcher;

class ConditionTextWatcher implements TextWatcher {

    final SearchFriendActivity_ViewBinding binding;
    final SearchFriendActivity activity;

    ConditionTextWatcher(SearchFriendActivity_ViewBinding binding, SearchFriendActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Android calls this after the characters are replaced, so the field already holds the new
     * text when conditionEtChange reads it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.conditionEtChange();
    }

    /**
     * The before and after hooks stay empty, so onTextChanged is the only trigger for the
     * activity.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
