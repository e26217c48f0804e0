/*
 * Tracks one chorus singer's scores: updateScores maps a pitch score and a volume level to a voice
 * score and pulls rhythmScore toward it, getCpScore blends rhythmScore with timeScore, and
 * resetRhythmScore restores the starting 60.
 */
package audio.stats

class ChorusUser {
    var uid = ""

    var baseScore: Int = 0
    var volumeLevel: Int = 0  //音量等级
    var pitchScore: Int = 0  //平均音准分数

    var rhythmScore: Int = 60 //节奏 默认分数60
    var timeScore: Long = 100 //时长  默认分数100


    fun updateScores(
        avgPitchScore: Int, volumeLevel: Int
    ) {
        this.pitchScore = avgPitchScore;
        this.volumeLevel = volumeLevel;

        if (avgPitchScore < 0) {  //没有人声
            this.pitchScore = 100;
        }

        //音量分数计算
        var voiceScore: Int = 0
        if (volumeLevel > 100) {
            voiceScore = 40
        } else if (volumeLevel > 80) {
            voiceScore = 60
        } else if (volumeLevel > 60) {
            voiceScore = 70
        } else if (volumeLevel > 40) {
            voiceScore = 80
        } else if (volumeLevel > 20) {
            voiceScore = 90
        } else {
            voiceScore = 100
        }

        // This tests the raw argument, so a negative score (no voice) subtracts nothing even
        // though pitchScore was set to 100.
        if (avgPitchScore > 100) {
            voiceScore -= 40
        } else if (avgPitchScore > 90) {
            voiceScore -= 30
        } else if (avgPitchScore > 70) {
            voiceScore -= 20
        } else if (avgPitchScore > 50) {
            voiceScore -= 10

        }

        //节奏分数计算
        val factor = if (rhythmScore - voiceScore > 0) 0.2 else 0.6
        // Closes 20% of the gap when falling and 60% when rising: starting from 60, a voice score
        // of 100 gives 60 - (-24) = 84, and a voice score of 40 gives 60 - 4 = 56.
        this.rhythmScore = rhythmScore - (factor * (rhythmScore - voiceScore)).toInt()

    }

    fun getCpScore(): Int {
        // With the defaults, 100*0.4 + 60*0.6 = 76.
        return (timeScore * 0.4 + rhythmScore * 0.6).toInt()
    }

    fun resetRhythmScore() {
        rhythmScore = 60
    }

    override fun toString(): String {
        return "ChorusUser(uid='$uid', cpScore=${getCpScore()})"
    }


}
