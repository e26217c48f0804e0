package com.kwai.hisense.live.module.room.priletec.v1.model

/**
 * Posted on the EventBus when another countdown takes over a PK match (the invitee's receive
 * timer in PrileTecNegativeMatch, or CountDownTimerManager); PrileTecMatchViewModel then sets
 * status 1 and stops its own match timer.
 */
class PrileTecCancelInviteEvent
