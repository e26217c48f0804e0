/*
 * Holds one user label's id, name, icon URL and selected state.
 */
package com.kwai.sun.hisense.ui.podcast.model

import androidx.annotation.Keep

@Keep
class PodcastUserLabel {
    var id: String? = ""
    var name: String? = ""
    var iconUrl: String? = ""
    var isSelect: Boolean = false
}
