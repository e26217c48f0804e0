package event

import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo

/**
 * Posted when a chirp publish task ends: whether it was published, its taskId, and the published
 * chirp (only on success).
 */
class PublishResultEvent(val success: Boolean, val taskId: String, val chirpInfo: ChirpFeedInfo? = null)
