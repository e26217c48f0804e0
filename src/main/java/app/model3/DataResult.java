/*
 * Gson-mapped holder for a JSON object's "data" string and "result" integer, also settable through
 * the constructor.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class DataResult {
    @SerializedName("data")
    public String data;

    @SerializedName("result")
    public int result;

    public DataResult(String data, int result) {
        this.data = data;
        this.result = result;
    }
}
