/*
 * Gson model for dialog options sent as JSON. Keys absent from the input keep the field
 * initializers, so the buttons, the mask and both close behaviours default to on, and the button
 * labels default to the two text constants.
 */
package dialog;

import com.google.gson.annotations.SerializedName;

public class DialogConfig {
    public static final String ALIGN_CENTER = "center";
    public static final String DEFAULT_CANCEL_TEXT = "取消";
    public static final String DEFAULT_CONFIRM_TEXT = "确定";
    /**
     * alignContent, content and title have no initializer, so each stays null when its key is
     * absent.
     */
    @SerializedName("alignContent")
    public String alignContent;
    @SerializedName("cancelButtonText")
    public String cancelButtonText = DEFAULT_CANCEL_TEXT;
    @SerializedName("closeOnClickBack")
    public boolean closeOnClickBack = true;
    @SerializedName("closeOnClickMask")
    public boolean closeOnClickMask = true;
    @SerializedName("confirmButtonText")
    public String confirmButtonText = DEFAULT_CONFIRM_TEXT;
    @SerializedName("content")
    public String content;
    @SerializedName("showCancelButton")
    public boolean showCancelButton = true;
    @SerializedName("showConfirmButton")
    public boolean showConfirmButton = true;
    @SerializedName("showMask")
    public boolean showMask = true;
    @SerializedName("title")
    public String title;
}
