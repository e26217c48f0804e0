/*
 * Gson model of a reply's message and status. The initializers make status -1 and message empty
 * when the JSON omits them.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ApiResponse {
    @SerializedName("message")
    @Nullable
    public String message = "";
    @SerializedName("status")
    @Nullable
    public Integer status = -1;

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }
}
