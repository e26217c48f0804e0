package com.velbeno.drabelia.log;

import logconfig.LogConfiguration;

/** Holds the log settings in force; null while none has been given. */
public class FeedActionHandler {
    public static LogConfiguration logConfiguration;
}
