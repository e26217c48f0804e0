/*
 * Abstract handler type that inherits everything from LeiaHandler without adding members.
 */
package com.kwai.middleware.azeroth.net.handler

abstract class NetHandler : com.kwai.middleware.leia.handler.LeiaHandler()
