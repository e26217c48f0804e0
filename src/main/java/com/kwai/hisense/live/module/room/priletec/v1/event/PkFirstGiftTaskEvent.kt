package com.kwai.hisense.live.module.room.priletec.v1.event

/**
 * Posted on the EventBus when a PK's first-gift task is marked done (PkGiftTaskTracker); the PK
 * fragments subscribe to it and refresh their stage.
 */
class PkFirstGiftTaskEvent
