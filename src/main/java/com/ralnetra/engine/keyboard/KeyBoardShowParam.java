/*
 * Holds the options for one keyboard popup: the initial text, the length limit, single or
 * multi-line mode, whether a confirm keeps the popup open, and which IME action to show. It is
 * filled either from explicit values or from a JSON object, where absent keys fall back to
 * defaults.
 */
package com.ralnetra.engine.keyboard;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class KeyBoardShowParam {
    public String defaultValue = "";
    public int maxLength = Integer.MAX_VALUE;
    public boolean confirmHold;
    /**
     * confirmType is compared against these strings. FrogFloatKeyboard maps each one to an IME
     * action and a button label, and maps any other value to done.
     */
    public static final String CONFIRM_TYPE_DONE = "done";
    public static final String CONFIRM_TYPE_GO = "go";
    public static final String CONFIRM_TYPE_SEND = "send";
    public static final String CONFIRM_TYPE_NEXT = "next";
    public static final String CONFIRM_TYPE_SEARCH = "search";
    public String confirmType = CONFIRM_TYPE_DONE;
    public boolean multiple;

    /**
     * Values are stored as given; a null confirmType is later read as empty and therefore handled
     * as done.
     */
    public KeyBoardShowParam(String defaultValue, int maxLength, boolean multiple, boolean confirmHold, String confirmType){
        this.defaultValue = defaultValue;
        this.maxLength = maxLength;
        this.multiple = multiple;
        this.confirmHold = confirmHold;
        this.confirmType = confirmType;
    }

    /**
     * A null object leaves the field defaults in place. optString returns an empty string for a
     * missing key, so a missing defaultValue gives empty text, and a missing confirmType gives an
     * empty type that is handled as done. A missing maxLength stays Integer.MAX_VALUE, and missing
     * booleans are false.
     */
    public KeyBoardShowParam(JSONObject json){
        if (json != null){
            defaultValue = json.optString("defaultValue");
            maxLength = json.optInt("maxLength", Integer.MAX_VALUE);
            multiple = json.optBoolean("multiple");
            confirmHold = json.optBoolean("confirmHold");
            confirmType = json.optString("confirmType");
        }
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isConfirmHold() {
        return confirmHold;
    }

    public void setConfirmHold(boolean confirmHold) {
        this.confirmHold = confirmHold;
    }

    @NonNull
    public String getConfirmType() {
        // Maps null to an empty string, so a string switch on the result cannot throw.
        return confirmType == null ? "" : confirmType;
    }

    public void setConfirmType(String confirmType) {
        this.confirmType = confirmType;
    }
}
