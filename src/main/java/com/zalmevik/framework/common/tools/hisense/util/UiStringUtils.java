/*
 * Formats counts into short labels, pads clock fields, checks lists for emptiness, shows toasts
 * directly or posted to the UI thread, shows and hides the soft keyboard, and joins a map into a
 * query string. Most methods first ask PatchProxy for a replacement; a result other than the
 * PatchProxyResult.class sentinel is returned, and for void methods a true answer from applyVoid
 * skips the body. The post methods reach the show methods through a task handed to
 * ThreadUtils2.runOnUiThread, and the show methods in turn call ToastUtil.
 */
package com.zalmevik.framework.common.tools.hisense.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import app.util8.ThreadUtils2;

/**
 * 字符串工具类
 */
public class UiStringUtils {

    /**
     * 格式化人数、点赞数
     * <p>例如：1.2w</p>
     */
    public static String formatWanCount(long count) {
        if (PatchProxy.isSupport(UiStringUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(count, null, UiStringUtils.class, "1");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        String result;
        // Negative counts show as "0"; counts below 10,000 print in full, so 9999 stays "9999".
        if (count < 0) {
            result = "0";
        } else if (count < 10000) {
            result = String.valueOf(count);
        } else {
            // The later applyPattern(".0") replaces the constructor pattern and gives exactly one
            // fraction digit; FLOOR truncates instead of rounding, so 19,999 becomes 1.9999 and
            // then "1.9w", and 10,000 gives "1.0w".
            DecimalFormat df = new DecimalFormat("#0.#");
            df.applyPattern(".0");
            df.setRoundingMode(RoundingMode.FLOOR);
            result = df.format(count / 10000.0) + "w";
        }
        return result;
    }


    /**
     * 格式化数字类型
     * <p>例如：1.2k 1.2w</p>
     * @param count 数字
     * @return 格式化后输出的字符串
     */
    public static String formatCountShort(long count) {
        if (PatchProxy.isSupport(UiStringUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(count, null, UiStringUtils.class, "2");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        String countStr;
        // Three bands follow: below 1,000 in full, 1,000 to 9,999 in thousands with a "k" suffix,
        // and 10,000 and up in ten-thousands with a "w" suffix.
        if (count < 0) {
            countStr = "0";
        } else if (count < 1000) {
            countStr = String.valueOf(count);
        } else if (count < 10000) {
            // Same one-digit FLOOR formatting as formatWanCount: 1,999 becomes 1.999 and then
            // "1.9k", and 1,000 gives "1.0k".
            DecimalFormat df = new DecimalFormat("#0.#");
            df.applyPattern(".0");
            df.setRoundingMode(RoundingMode.FLOOR);
            countStr = df.format(count / 1000.0) + "k";
        } else {
            DecimalFormat df = new DecimalFormat("#0.#");
            df.applyPattern(".0");
            df.setRoundingMode(RoundingMode.FLOOR);
            countStr = df.format(count / 10000.0) + "w";
        }
        return countStr;
    }

    /**
     * 补齐两位数字，如：2 →02
     *
     * @param time 时/分/秒
     * @return 格式化后输出的字符串
     */
    public static String padTwoDigits(int time) {
        if (PatchProxy.isSupport(UiStringUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(time, null, UiStringUtils.class, "3");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Values below 10 gain a leading zero, so 7 gives "07" while 12 gives "12".
        stringBuilder.append(time < 10 ? "0" + time : "" + time);
        return stringBuilder.toString();
    }

    /**
     * 判断一个list是否是空
     */
    public static boolean isListEmpty(List<?> list) {
        Object patched = PatchProxy.applyOneRefs(list, null, UiStringUtils.class, "4");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        // A null list counts as empty, so callers need no separate null check.
        if (list == null) {
            return true;
        }
        return list.isEmpty();
    }

    /**
     * 弹出Toast信息
     *
     * @param message 要显示的message
     * @param isLong  显示的时长，默认是short
     */
    public static void showToastText(CharSequence message, boolean isLong) {
        // message must not be null, since toString is called on it; isLong reaches ToastUtil as 1,
        // and false as 0.
        ToastUtil.showToast(message.toString(), isLong ? 1 : 0);
    }

    /**
     * 弹出Toast信息
     *
     * @param resid
     */
    public static void showToastResId(int resid) {
        ToastUtil.showToast(resid);
    }

    /**
     * 异步执行在主线程弹出Toast
     *
     * @param message text
     */
    public static void postToastText(CharSequence message) {
        if (PatchProxy.applyVoidOneRefs(message, null, UiStringUtils.class, "5")) {
            return;
        }
        // Delegates with the short setting and showing turned on.
        postToastTextIf(message, false, true);
    }

    /**
     * 异步执行在主线程弹出Toast
     *
     * @param message     text
     * @param isLong      是否long
     * @param showToastIf 是否展示
     */
    public static void postToastTextIf(CharSequence message, boolean isLong, boolean showToastIf) {
        if (PatchProxy.isSupport(UiStringUtils.class)
                && PatchProxy.applyVoidThreeRefs(message, isLong, showToastIf, null, UiStringUtils.class, "6")) {
            return;
        }
        // When showToastIf is false nothing is posted, so callers can pass their condition instead
        // of wrapping the call in an if.
        if (!showToastIf) {
            return;
        }
        // showToastText runs inside the task given to ThreadUtils2.runOnUiThread, which captures
        // message and isLong, so the calling thread does not show the toast itself.
        ThreadUtils2.runOnUiThread(() -> showToastText(message, isLong));
    }

    /**
     * 异步执行在主线程弹出Toast
     *
     * @param stringRes 文本的资源id
     */
    public static void postToastResId(@StringRes int stringRes) {
        if (PatchProxy.isSupport(UiStringUtils.class)
                && PatchProxy.applyVoidOneRefs(stringRes, null, UiStringUtils.class, "7")) {
            return;
        }
        postToastResIdIf(stringRes, false, true);
    }

    /**
     * 异步执行在主线程弹出Toast
     * @param stringRes 字符的资源id
     * @param isLong        是否long
     * @param showToastIf   是否展示
     */
    public static void postToastResIdIf(@StringRes int stringRes, boolean isLong, boolean showToastIf) {
        if (PatchProxy.isSupport(UiStringUtils.class)
                && PatchProxy.applyVoidThreeRefs(stringRes, isLong, showToastIf, null, UiStringUtils.class, "8")) {
            return;
        }
        if (!showToastIf) {
            return;
        }
        // Same deferral as postToastTextIf, except that the task captures the resource id rather
        // than text.
        ThreadUtils2.runOnUiThread(() -> showToastResId(stringRes));
    }

    /**
     * 隐藏软键盘
     * @param editText
     */
    public static void hideKeyboard(View editText) {
        if (PatchProxy.applyVoidOneRefs(editText, null, UiStringUtils.class, "9")) {
            return;
        }
        // A null view is ignored; otherwise the keyboard is hidden for the window the view is
        // attached to, with no flags.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     * @param editText
     */
    public static void showKeyboard(View editText) {
        if (PatchProxy.applyVoidOneRefs(editText, null, UiStringUtils.class, "10")) {
            return;
        }
        // The view must not be null, since its context is read directly; the flag value 0 sets
        // neither SHOW_IMPLICIT nor SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 构建查询参数拼接字符串, 例如：a=1&b=2
     *
     * @param params        参数
     * @param entrySeparator 分隔符
     * @param urlEncode     是否url编码
     * @return 查询的字符串
     */
    public static String buildQueryString(Map<String, String> params, String entrySeparator, boolean urlEncode) {
        if (PatchProxy.isSupport(UiStringUtils.class)) {
            Object patched = PatchProxy.applyThreeRefs(params, entrySeparator, urlEncode, null, UiStringUtils.class, "11");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        String result;
        // A null or empty map yields an empty string.
        if (params != null && !params.isEmpty()) {
            try{
                StringBuilder stringbuilder = new StringBuilder();
                // Entries come out in the map's own iteration order, so a HashMap gives no fixed
                // order of parameters.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26";
                    // the separator itself is never encoded.
                    if (urlEncode) {
                        stringbuilder.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                        stringbuilder.append('=');
                        // String.valueOf turns a null value into the text "null" instead of
                        // failing.
                        stringbuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
                    } else {
                        stringbuilder.append(entry.getKey());
                        stringbuilder.append('=');
                        stringbuilder.append(String.valueOf(entry.getValue()));
                    }
                    stringbuilder.append(entrySeparator);
                }
                // Every entry is followed by the separator, so the last one is cut off: {a=1, b=2}
                // with "&" builds "a=1&b=2&" and returns "a=1&b=2".
                result = stringbuilder.substring(0, stringbuilder.length() - entrySeparator.length());
            } catch (UnsupportedEncodingException e) {
                // UTF-8 support is required on every Java platform, so this branch only converts
                // the checked exception into an unchecked one.
                throw new RuntimeException("Encoding not supported: " + "utf-8", e);
            }
        } else {
            result = "";
        }
        return result;
    }

}
