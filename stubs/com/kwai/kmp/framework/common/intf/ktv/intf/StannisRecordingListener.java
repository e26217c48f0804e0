// Stand-in for the cross-platform KTV framework's recording listener type (outside code, not served): only the type is
// named (app.audio4.KtvRecorder); no member of it is called.
package com.kwai.kmp.framework.common.intf.ktv.intf;

public interface StannisRecordingListener {
}
