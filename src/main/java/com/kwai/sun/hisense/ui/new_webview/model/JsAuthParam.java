/*
 * Parsed data class for three string values: serviceToken, userId and did, each filled by Gson
 * from the JSON key of the same name, with a toString for readable output.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsAuthParam extends BaseItem implements Serializable {

  @SerializedName(value = "serviceToken")
  public String serviceToken;
  @SerializedName(value = "userId")
  public String userId;
  @SerializedName(value = "did")
  public String did;

  @Override
  public String toString() {
    // Each value is wrapped in single quotes, so a missing key prints as 'null' and an empty
    // string prints as ''.
    return "JsAuthParam{" +
        "serviceToken='" + serviceToken + '\'' +
        ", userId='" + userId + '\'' +
        ", did='" + did + '\'' +
        '}';
  }
}
