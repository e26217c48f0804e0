/*
 * Gson model for one "target" string, which is null when the key is absent.
 */
package dialog;

import com.google.gson.annotations.SerializedName;

public class DialogTarget {
    @SerializedName("target")
    public String target;
}
