package tracking

import app.analytics.KanasReporter

/**
 * The pal-match page's events. The profile checks are shows with their result; what the user sets
 * or taps is an operation with its result ("TRUE"/"FALSE") under is_success.
 */
object MatchTracker {
    fun trackAge(result: String) = KanasReporter.reportElementShowWithValue("MATCH_AGE_CHECK", result)

    fun trackGender(result: String) = KanasReporter.reportElementShowWithValue("MATCH_GENDER_CHECK", result)

    fun trackTag(result: String) = KanasReporter.reportElementShowWithValue("MATCH_TAG_CHECK", result)

    fun logBirthSet(result: String) = KanasReporter.reportOperationTaskWithKeyValue("MATCH_BIRTH_SET", "is_success", result)

    fun logGenderSet(result: String) = KanasReporter.reportOperationTaskWithKeyValue("MATCH_GENDER_SET", "is_success", result)

    fun logLocationSet(result: String) = KanasReporter.reportOperationTaskWithKeyValue("MATCH_LOCATION_SET", "is_success", result)

    fun logLocationPickerShow(result: String) = KanasReporter.reportElementShowWithValue("MATCH_LOCATION_PICKER", result)

    fun logTagEditClick(result: String) = KanasReporter.reportOperationTaskWithKeyValue("MATCH_TAG_EDIT", "is_success", result)
}
