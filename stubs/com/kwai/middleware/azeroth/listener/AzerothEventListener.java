// Stand-in for the middleware SDK's event listener (outside code, not served): the app registers
// one in the push process; the middleware's events are not rebuilt, so it is handed none.
package com.kwai.middleware.azeroth.listener;

public class AzerothEventListener {
}
