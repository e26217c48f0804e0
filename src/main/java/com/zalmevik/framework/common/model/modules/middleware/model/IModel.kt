/*
 * Abstract base for models, so every model subclass is also a NoProguard.
 */
package com.zalmevik.framework.common.model.modules.middleware.model

import com.kwai.modules.middleware.model.NoProguard

abstract class IModel : NoProguard
