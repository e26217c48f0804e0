/*
 * Stand-in for the Arya RTC engine's entry class (com.kwai.video.krtc.Arya), a native engine that is
 * not in src/main/java, is served by no registry and is not rebuilt. It holds only the nested type the
 * project's publisher interface names; with no native engine, no mix is ever published.
 */
package com.kwai.video.krtc;

public class Arya {

    /** Layout of a published mixed stream; the project only passes it through. */
    public static class LivePublishMixContent {
        /** The background image of the mixed picture. */
        public String imageUrl;
    }
}
