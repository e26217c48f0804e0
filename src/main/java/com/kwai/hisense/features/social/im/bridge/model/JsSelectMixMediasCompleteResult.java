/*
 * Final message of a mixed-media selection. It adds the resulting URI under "uri" to the inherited
 * base fields.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;

public final class JsSelectMixMediasCompleteResult extends JsSelectMixMediasResultBase {
    public static final long serialVersionUID = 2635366080509281288L;

    @SerializedName("uri")
    public String mUri;
}
