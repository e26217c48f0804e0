/*
 * Carries an error message with its file name, line, column and stack text, serialized by Gson
 * under the @SerializedName keys. The constructor always sets platform to 1.
 */
package proxy.registry;

import com.google.gson.annotations.SerializedName;

public class ErrorLocation {
    @SerializedName("platform")
    public int platform;

    @SerializedName("lineNumber")
    public int lineNumber;

    @SerializedName("columnNumber")
    public int columnNumber;

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("stack")
    public String stack;

    public ErrorLocation(int line, int column, String errorMsg, String fileName, String stack) {
        this.platform = 1;
        // This empty value is overwritten a few lines later, so stack ends up as whatever was
        // passed, null included.
        this.stack = "";
        this.lineNumber = line;
        this.columnNumber = column;
        this.errorMsg = errorMsg;
        this.fileName = fileName;
        this.stack = stack;
    }
}
