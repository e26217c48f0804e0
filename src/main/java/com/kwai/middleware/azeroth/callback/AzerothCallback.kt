/*
 * Declares an empty interface with no members.
 */
package com.kwai.middleware.azeroth.callback

interface AzerothCallback {

}
