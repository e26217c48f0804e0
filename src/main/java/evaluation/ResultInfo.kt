package evaluation

/**
 * The outcome of one sung segment, saved as JSON in the evaluation folder's result_info file: the
 * first five line scores, whether the segment passed (1/0) and whether it was forwarded to the
 * broadcast (1/0).
 */
class ResultInfo(
    val lineScore0: Float,
    val lineScore1: Float,
    val lineScore2: Float,
    val lineScore3: Float,
    val lineScore4: Float,
    val passed: Int,
    val forwardToBroadcast: Int
)
