/*
 * Empty response type for the report and unregister calls; the body is only logged, so no fields
 * are read.
 */
package com.kwai.sun.hisense.ui.push.response;

public class PushReportResponse {
}
