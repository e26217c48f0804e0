/*
 * Result with the fixed code -1 plus a message serialized as "error_msg".
 */
package app.krn.info;

import com.google.gson.annotations.SerializedName;

public class ErrorResult extends BaseResult {
    @SerializedName("error_msg")
    public final String errorMsg;

    public ErrorResult(String errorMsg) {
        super(-1);
        this.errorMsg = errorMsg;
    }
}
