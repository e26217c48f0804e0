/*
 * Groups an ExportSessionState, a session id and a ClipEditExtraInfo into one holder, each
 * reassignable.
 */
package clip.session

import com.kwai.video.clipkit.log.ClipEditExtraInfo

class EditSession(
    var projectWrapper: ExportSessionState,
    var sessionId: String,
    var clipEditExtraInfo: ClipEditExtraInfo
)
