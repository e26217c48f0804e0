/*
 * Gson-mapped alignment result for a music item. The begin and end times stay strings, every field
 * is nullable and defaults to null, and toString labels the output MusicAlignInfoDto.
 */
package music.align

import com.google.gson.annotations.SerializedName

data class MusicAlignInfo(
    @SerializedName("musicId")
    val musicId: String? = null,
    @SerializedName("beginMs")
    val beginMs: String? = null,
    @SerializedName("endMs")
    val endMs: String? = null,
    @SerializedName("score")
    val score: Double? = null
){
    override fun toString(): String {
        return "MusicAlignInfoDto(musicId=$musicId, beginMs=$beginMs, endMs=$endMs, score=$score)"
    }
}
