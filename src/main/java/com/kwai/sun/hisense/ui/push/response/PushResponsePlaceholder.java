package com.kwai.sun.hisense.ui.push.response;

/**
 * @PackageName: com.kwai.sun.hisense.ui.push.response
 **/

public class PushResponsePlaceholder {
}
