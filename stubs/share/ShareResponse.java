/*
 * Stand-in for the Douyin open SDK's base answer (outside code, not served; the project names it
 * share.ShareResponse): what the Douyin app sends back, with its error code (0 for success).
 */
package share;

public abstract class ShareResponse {
    public int errorCode;
    public String errorMsg;

    /** Which request this answers. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
