/*
 * Event with no payload, posted on the default EventBus after an account binding changes.
 */
package com.kwai.sun.hisense.ui.event

class AccountBindInfoChangeEvent
