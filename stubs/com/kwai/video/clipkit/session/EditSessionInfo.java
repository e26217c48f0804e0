/*
 * Stand-in for the clip kit's edit-session description (com.kwai.video.clipkit.session.EditSessionInfo),
 * part of the native editor SDK that is not in src/main/java and no registry serves: the page that
 * opened the session and its extra report parameters, handed to the player and the exporter.
 */
package com.kwai.video.clipkit.session;

import java.util.Map;

public class EditSessionInfo {
    public String activityName;
    public Map<String, String> extraParams;
}
