/*
 * Holds the task id that Gson reads from a "taskId" JSON field.
 */
package com.kwai.logger.http;

import java.io.Serializable;

public class LogPrepareResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("taskId")
    public String taskId;
}
