/*
 * Gson-mapped message carrying an effect URL, its sender and a toast text, under JSON keys equal
 * to the field names.
 */
package app.effect;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;

public class EffectMessage {
    @SerializedName("effectUrl")
    public String effectUrl;

    @SerializedName("sender")
    public SenderInfo sender;

    @SerializedName("toast")
    public String toast;
}
