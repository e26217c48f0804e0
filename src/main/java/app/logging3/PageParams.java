/*
 * Gson-mapped page descriptor with page, params, identity and page_type fields; pageType starts at
 * 0, and the JSON can replace it.
 */
package app.logging3;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PageParams {
    @SerializedName("page")
    @Nullable
    public String page;
    @SerializedName("params")
    @Nullable
    public String params;
    @SerializedName("identity")
    @Nullable
    public String identity;
    @SerializedName("page_type")
    @Nullable
    public Integer pageType = 0;

}
