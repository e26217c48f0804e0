/*
 * Carries no data; the event's type alone signals that the style changed.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.event;

public class LyricFacadeEditEvent {//歌词样式编辑更新事件
}
