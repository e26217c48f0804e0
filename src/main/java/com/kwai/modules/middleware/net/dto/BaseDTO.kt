/*
 * Open subclass of StatusDTO that adds nothing, so other DTOs can extend it.
 */
package com.kwai.modules.middleware.net.dto

open class BaseDTO : StatusDTO()
