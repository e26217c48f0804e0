// Stand-in for the security middleware's KSTE result (outside code, not served): a code and the
// answer's bytes.
package com.middleware.security.configs;

public final class KSTEWrapperResult {
    public enum Code {
        INVOKE_OK, INVOKE_FAILED
    }

    private final Code code;
    private final byte[] data;

    public KSTEWrapperResult(Code code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public Code getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
