/*
 * Empty marker type; instances carry no fields, so only the type conveys meaning.
 */
package com.kwai.editor.video_edit.event;

public class EffectTemplateClearedEvent {
}
