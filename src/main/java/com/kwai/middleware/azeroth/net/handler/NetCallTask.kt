/*
 * Abstract task type that inherits everything from LeiaCallTask without adding members.
 */
package com.kwai.middleware.azeroth.net.handler

abstract class NetCallTask : com.kwai.middleware.leia.call.LeiaCallTask()
