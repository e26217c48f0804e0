/*
 * Stand-in for the clip SDK's ClipEditExtraInfo (com.kwai.video.clipkit.log), which no registry
 * serves: the extra facts about an edit session (the page it came from and app key/values) that the
 * app hands to the SDK's logs and adds to its upload report.
 */
package com.kwai.video.clipkit.log;

import java.util.Map;

public class ClipEditExtraInfo {
    public String page;
    public Map<String, String> appMap;
}
