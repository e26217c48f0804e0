/*
 * Gson-mapped config with an enabled flag and an integer rootTag.
 */
package app.krn.info;

import com.google.gson.annotations.SerializedName;

public class SwitchConfig2 {
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("rootTag")
    public int rootTag;
}
