/*
 * Gson model for a title and a text string, each null when its key is absent.
 */
package dialog;

import com.google.gson.annotations.SerializedName;

public class TitleTextBean {
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
}
