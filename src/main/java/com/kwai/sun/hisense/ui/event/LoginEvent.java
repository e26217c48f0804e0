package com.kwai.sun.hisense.ui.event;

/**
 * 登录成功消息
 */
public class LoginEvent {

}
