/*
 * Creates a new KrnHisenseExceptionCluesListener on each call, for the host's preload-module list.
 */
package app.bridge7

import com.zalmevik.component.krn.init.KrnHisenseExceptionCluesListener
import com.kuaishou.krn.listener.KrnRequestListener
import app.krn.listener.RequestListenerProvider

class HisenseRequestListenerProvider : RequestListenerProvider {
    override fun createRequestListener(): KrnRequestListener? {
        return KrnHisenseExceptionCluesListener()
    }
}
