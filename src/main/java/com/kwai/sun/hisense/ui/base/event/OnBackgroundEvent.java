package com.kwai.sun.hisense.ui.base.event;

/**
 * 程序退到后台
 */
public class OnBackgroundEvent {
}
