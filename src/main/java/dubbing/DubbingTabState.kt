/*
 * Holds the dubbing music tabs, the default tab id, the gender options and an optional load error.
 */
package dubbing

import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicTabResponse

data class DubbingTabState(
    val tabs: List<DubbingMusicTabResponse.TabResponse>,
    val defaultCid: Int,
    val genderOptions: List<GenderOption>,
    val error: Throwable? = null
)
