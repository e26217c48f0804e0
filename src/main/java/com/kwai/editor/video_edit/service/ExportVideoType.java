/*
 * Names the kinds of export a video edit can produce.
 */
package com.kwai.editor.video_edit.service;

public class ExportVideoType {
    public enum Type {
        Normal,
        Import,
        Kuaishan,
        Audio,
        GIF
    }
}
