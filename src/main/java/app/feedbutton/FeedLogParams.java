/*
 * Builds the llsid/cid map attached to feed log events, and formats count labels on feed buttons.
 * buildLogParams reads both ids off a FeedInfo and hands them to buildLogParamsFromIds, which adds
 * only the keys whose values are non-empty. bindCountText switches a TextView between a formatted
 * count in the Oswald medium font and a plain default label, adjusting the top padding to match.
 */
package app.feedbutton;

import android.text.TextUtils;
import android.widget.TextView;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.font2.FontManager;
import app.util6.AppContextHolder;
import display.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Feed日志参数构建工具类
 */
public class FeedLogParams {
    /**
     * 从FeedInfo构建日志参数map
     * @param feedInfo Feed信息
     * @return 包含llsid和cid的参数map
     */
    public static Map<String, String> buildLogParams(FeedInfo feedInfo) {
        Object result = PatchProxy.applyOneRefs(feedInfo, null, FeedLogParams.class, "2");
        if(result != PatchProxyResult.class){
            return (Map<String, String>) result;
        }
        // A null feed yields an empty mutable map, so callers can add entries without a null
        // check.
        if (feedInfo == null) {
            return new HashMap<>();
        }
        return buildLogParamsFromIds(feedInfo.getLlsid(), feedInfo.cid);
    }
    /**
     * 从ID参数构建日志参数map
     * @param llsid LLSID
     * @param cid CID
     * @return 包含llsid和cid的参数map
     */
    public static Map<String, String> buildLogParamsFromIds(String llsid, String cid) {
        Object result = PatchProxy.applyTwoRefs(llsid, cid, null, FeedLogParams.class, "3");
        if(result != PatchProxyResult.class){
            return (Map<String, String>) result;
        }
        // A fresh map is built on every call. Null or empty ids are left out rather than logged as
        // blank values, so the map holds zero, one or two keys.
        Map<String, String> logParams = new HashMap<>();
        if (!TextUtils.isEmpty(llsid)) {
            logParams.put("llsid", llsid);
        }
        if (!TextUtils.isEmpty(cid)) {
            logParams.put("cid", cid);
        }
        return logParams;
    }

    /**
     * 绑定数量文本到标签。
     * 如果数量大于0，则显示格式化后的计数并设置字体；
     * 否则显示默认文本并清除字体。
     *
     * @param label 需要展示文本的TextView
     * @param count 计数值
     * @param defaultText 计数不大于0时显示的文本
     */
    public static void bindCountText(TextView label, long count, String defaultText) {
        if(PatchProxy.isSupport(FeedLogParams.class)
                && PatchProxy.applyVoidThreeRefs(label, count, defaultText, null, FeedLogParams.class, "1")){
            return;
        }
        // Zero and negative counts both show defaultText. label must not be null, because it is
        // dereferenced without a check.
        if (count <= 0) {
            // 清除字体，恢复默认；显示默认文本
            label.setTypeface(null);
            label.setText(defaultText);
            // Resetting the padding matters for a reused label: it drops the negative top offset
            // that the count branch sets.
            label.setPadding(0,0,0,0);
        } else {
            // 设置字体并显示格式化后的计数
            label.setTypeface(FontManager.getOswaldMediumFor(AppContextHolder.getContext()));
            // formatWanCount produces the shortened count string. The font comes from the
            // application context, so the label's own context is not needed.
            label.setText(UiStringUtils.formatWanCount(count));
            // Moves the count up by 2dp through negative top padding. The zero-count branch above
            // undoes this when the label goes back to the default text.
            label.setPadding(0,-ScreenUtils.dpToPx(2.0F),0,0);
        }
    }
}
