/*
 * Returns the current process id, which names the devtools socket.
 */
package com.kwai.yoda.kernel.dev.inspector

import android.os.Process

internal object PidProvider : () -> Int {
    override fun invoke() = Process.myPid()
}
