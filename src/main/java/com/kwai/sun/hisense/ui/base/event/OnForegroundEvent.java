package com.kwai.sun.hisense.ui.base.event;

/**
 * 程序进入前台
 */
public class OnForegroundEvent {
}
