/*
 * Adds one boolean "open" to the inherited callback; an absent key means false.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;

public class JsOpenParam extends JsEmptyParam {

    @SerializedName("open")
    public boolean open;
}
