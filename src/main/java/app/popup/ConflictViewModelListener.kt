/*
 * Callback for receiving a ConflictViewModel once it is ready.
 */
package app.popup

import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

/** 接收 [ConflictViewModel] 的回调 */
@API(level = APIAccessLevel.PUBLIC)
public interface ConflictViewModelListener {
    public fun onConflictViewModelReady(viewModel: ConflictViewModel)
}
