/*
 * Intermediate message of a mixed-media selection. It adds a float "progress" value to the
 * inherited path, task ID, type and result.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;

public final class JsSelectMixMediasProgressResult extends JsSelectMixMediasResultBase {
    public static final long serialVersionUID = 2635366080509281288L;

    @SerializedName("progress")
    public float mProgress;
}
