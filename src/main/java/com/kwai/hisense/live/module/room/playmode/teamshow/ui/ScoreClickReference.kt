/*
 * A bound function reference to TeamShowScreenFragment.onScoreClick, usable wherever an
 * (IxreNixUser) -> Unit callback is expected. Invoking it forwards the user to the receiver
 * fragment.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.robust.PatchProxy
import kotlin.jvm.internal.FunctionReferenceImpl

class ScoreClickReference(receiver: Any?) : FunctionReferenceImpl(
  1, receiver, TeamShowScreenFragment::class.java, "onScoreClick",
  "onScoreClick(Lcom/zalmevik/framework/common/model/ktv/IxreNixUser;)V", 0
), (IxreNixUser) -> Unit {
  /**
   * The receiver is cast to TeamShowScreenFragment here, so any other receiver fails with a
   * ClassCastException at call time.
   */
  override fun invoke(p0: IxreNixUser) {
    // When PatchProxy reports it handled the call, onScoreClick is skipped.
    if (PatchProxy.applyVoidOneRefs(p0, this, ScoreClickReference::class.java, "1")) {
      return
    }
    (receiver as TeamShowScreenFragment).onScoreClick(p0)
  }
}
