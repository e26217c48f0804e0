/*
 * Base for request listeners that receive a KrnContext through attach and keep it in a property
 * backed by the Weak delegate.
 */
package com.kuaishou.krn.listener

import com.kuaishou.krn.utils.Weak
import app.krn.context.KrnContext

abstract class KrnBaseRequestListener : KrnRequestListener {

    var mKrnContext: KrnContext? by Weak()

    open fun attach(krnContext: KrnContext) {
        mKrnContext = krnContext
    }
}
