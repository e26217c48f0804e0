package com.zalmevik.framework.common.model.event

import com.zalmevik.framework.common.model.userinfo.UpdateTaskResult

/**
 * Posted on the EventBus when a web page reports that a profile task was updated; the profile
 * screens reload the user and pass the task result on.
 */
class UserProfileTaskUpdateEvent(val updateTaskResult: UpdateTaskResult?)
