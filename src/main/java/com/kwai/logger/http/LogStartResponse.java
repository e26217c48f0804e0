/*
 * Gson target for a single "allow" flag, which stays false when the JSON field is absent.
 */
package com.kwai.logger.http;

import java.io.Serializable;

class LogStartResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("allow")
    public boolean allow;
}
