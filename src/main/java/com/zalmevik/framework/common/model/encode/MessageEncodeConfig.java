package com.zalmevik.framework.common.model.encode;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * How a web page asks for a picked video to be encoded before it is uploaded ("encodeConfig" of the
 * page's upload request). No field is read yet: VideoProcessHelper sends the video as it is.
 */
public class MessageEncodeConfig extends BaseItem {
}
