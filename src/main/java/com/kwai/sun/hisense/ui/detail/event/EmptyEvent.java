package com.kwai.sun.hisense.ui.detail.event;

//私有事件
public class EmptyEvent {

}
