/*
 * Stand-in for the Aegon SDK's web-container request callback delegate
 * (com.kuaishou.aegon.okhttp.ExperimentalYodaRequestCallbackDelegate). No member is called.
 */
package com.kuaishou.aegon.okhttp;

public interface ExperimentalYodaRequestCallbackDelegate {
}
