package com.kwai.sun.hisense.ui.push.response;

public class PushResponseMarker {
}
