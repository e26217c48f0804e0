package uiext

import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo

/** A room can be entered only when the server gave it an id. */
fun SimpleIxreNixInfo.isRoomValid(): Boolean = !roomId.isNullOrEmpty()
