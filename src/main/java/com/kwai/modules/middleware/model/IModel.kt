package com.kwai.modules.middleware.model

/**
 * Abstract base whose only content is the NoProguard type, which every model then inherits.
 */
abstract class IModel : NoProguard
