/*
 * Gson model mapping the JSON keys id, key, name and desc to prompt fields; all-default parameters
 * give a no-arg constructor, so missing keys keep their defaults.
 */
package app.update.model

import com.google.gson.annotations.SerializedName

class UpdatePrompt(
    id: Int = 0,
    key: String = "",
    name: String = "内容更新提醒",
    desc: String = "页面有更新，是否重新加载？"
) {
    @SerializedName("id")
    var promptId: Int = id

    @SerializedName("key")
    var promptKey: String = key

    @SerializedName("name")
    var promptTitle: String = name

    @SerializedName("desc")
    var promptMessage: String = desc
}
