/*
 * Gson-mapped pair of a method name and an untyped params value, exposed through getters; params
 * may hold any object or null.
 */
package app.draw;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MethodCall {
    @SerializedName("method")
    @NotNull
    public String method;
    @SerializedName("params")
    @Nullable
    public Object params;

    @NotNull
    public final String getMethod() {
        return this.method;
    }



    @Nullable
    public final Object getParams() {
        return this.params;
    }

}
