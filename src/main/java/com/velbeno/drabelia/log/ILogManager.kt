package com.velbeno.drabelia.log

/** The log manager keyed in the IOC tables. */
interface ILogManager
