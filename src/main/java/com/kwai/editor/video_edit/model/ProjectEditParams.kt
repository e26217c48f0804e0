/*
 * Bundles an export session state, a session id, clip edit extra info and an optional filter
 * dispatcher into one read-only value.
 */
package com.kwai.editor.video_edit.model

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher
import com.kwai.video.clipkit.log.ClipEditExtraInfo
import clip.session.ExportSessionState

class ProjectEditParams(val projectWrapper: ExportSessionState, val sessionId: String, val clipEditExtraInfo: ClipEditExtraInfo, val listener: ExternalFilterDispatcher?)
