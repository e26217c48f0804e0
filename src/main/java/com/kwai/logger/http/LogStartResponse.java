package com.kwai.logger.http;

import java.io.Serializable;

/**
 * Package-private holder for one flag; the field is false until set.
 */
class LogStartResponse implements Serializable {
    @com.google.gson.a.c_2(a = "allow")
    public boolean allow;
}
