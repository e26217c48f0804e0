/*
 * Holds a result code that Gson serializes as "result".
 */
package app.krn.info;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    /**
     * Shared instance whose result is 1.
     */
    public static final BaseResult SUCCESS = new BaseResult(1);
    @SerializedName("result")
    public final int result;

    public BaseResult(int result) {
        this.result = result;
    }
}
