package com.kwai.sun.hisense.ui.event;

/**
 * 退出登录消息
 */
public class LogoutEvent {
}
