/*
 * Failure message of a mixed-media selection. It carries text under "errorMessage" alongside the
 * inherited path, task ID and type.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;

public final class JsSelectMixMediasErrorResult extends JsSelectMixMediasResultBase {
    public static final long serialVersionUID = 2635366080509281288L;

    @SerializedName("errorMessage")
    public String mErrorMessage;
}
