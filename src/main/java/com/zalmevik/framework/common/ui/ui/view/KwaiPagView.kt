/*
 * An open PAGView subclass with no added behaviour. @JvmOverloads supplies the constructors that
 * code and XML inflation use.
 */
package com.zalmevik.framework.common.ui.ui.view

import android.content.Context
import android.util.AttributeSet
import org.libpag.PAGView

open class KwaiPagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PAGView(context, attrs, defStyleAttr)
