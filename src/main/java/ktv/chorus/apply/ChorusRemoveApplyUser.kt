/*
 * Mutable data class holding a single user id, which is all that equality compares.
 */
package ktv.chorus.apply

data class ChorusRemoveApplyUser(
    var userId: String
)
