/*
 * Stand-in for the maker's hybrid web container's bridge-call result (not in src/main/java, served
 * by no registry): result code (1 = success), message, and the message under its second key.
 */
package com.kwai.yoda.function;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FunctionResultParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;
    @SerializedName("message")
    public String mMessage;
    @SerializedName("msg")
    public String mMsg;

    /** Kotlin callers' form of Companion.b(). */
    public static final Companion Companion = new Companion();

    public static FunctionResultParams b() {
        return Companion.b();
    }

    public static final class Companion {
        /** The answer of a call that succeeded (result 1). */
        public FunctionResultParams b() {
            FunctionResultParams params = new FunctionResultParams();
            params.mResult = 1;
            return params;
        }
    }
}
