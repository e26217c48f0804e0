package com.zalmevik.features.ktv.duet.module.room.action.model

import java.io.Serializable

/** The room argument that the bottom bar hands to the comment dialog; it carries no fields. */
class RoomInfo : Serializable
