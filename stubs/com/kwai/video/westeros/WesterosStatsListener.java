/* Stand-in for the Westeros engine's debug-text listener (com.kwai.video.westeros.WesterosStatsListener). */
package com.kwai.video.westeros;

public interface WesterosStatsListener {
    void onDebugInfo(String debugInfo);
}
