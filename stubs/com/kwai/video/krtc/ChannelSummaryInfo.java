/*
 * Stand-in for the Arya RTC engine's channel summary (com.kwai.video.krtc.ChannelSummaryInfo), part
 * of a native engine that is not in src/main/java, is served by no registry and is not rebuilt. The
 * project only receives it when a channel is left; with no native engine nothing fills one.
 */
package com.kwai.video.krtc;

public class ChannelSummaryInfo {
}
