package com.kwai.sun.hisense.ui.new_webview.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JSEmptyParam extends BaseItem implements Serializable {
}
