/*
 * Converts NSR component props into the forms the native views read, and turns bundle-relative
 * asset names into file or remote URIs. transformProps dispatches on component type and, for image
 * sources, calls stripDotSlash and resolveAssetSource. resolveAssetSource reads the bundle path
 * registered by setBundlePath. For a local image it goes through resolveResourcePath, which caches
 * results per bundleId in resourcePaths and, on a miss, builds a path in the density folder chosen
 * by selectDensityDirectory. The remaining methods look up and update raw-text children and map
 * old prop names to the keys transformProps writes, all on the single shared instance.
 */
package com.kuaishou.krn.nsr;

import android.graphics.Color;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;
import com.facebook.react.views.text.ReactRawTextShadowNode;
import com.kuaishou.krn.KrnInternalManager;

import loader.CanvasReadyEvent;
import ic.NsrShadowNode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.reflect.TypeToken;

import com.kwai.sun.hisense.util.gson.GsonHolder;

import org.json.JSONArray;

import app.krn2.KrnLogger;

/**
 * 负责NSR渲染时所需的资源路径信息的处理逻辑
 */
public final class KrnNsrComponentHelper {
    public static final String TAG = "KrnNsrComponentHelper";

    // 正则表达式模式，用于匹配 URL
    public static Pattern BASE_URL_PATTERN = Pattern.compile("^https?://.*?/");

    // 单例
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which the JVM does once, so every
         * getInstance call returns this same object.
         */
        public static final KrnNsrComponentHelper INSTANCE = new KrnNsrComponentHelper();

        public static KrnNsrComponentHelper getInstance() {
            return INSTANCE;
        }
    }

    public static KrnNsrComponentHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    private KrnNsrComponentHelper() {
    }

    // bundleId 与 bundlePath 的对应关系
    public Map<String, String> bundlePaths = new HashMap<>();

    // 资源路径和key的对应关系
    public final HashMap<String, HashMap<String, String>> resourcePaths = new HashMap<>();

    // 屏幕密度限定符
    public ArrayList<String> densityQualifiers = new ArrayList<String>() {
        {
            // Listed from lowest to highest density; selectDensityDirectory relies on this order
            // when it scans for the first folder that is dense enough.
            add("drawable-ldpi");
            add("drawable-mdpi");
            add("drawable-hdpi");
            add("drawable-xhdpi");
            add("drawable-xxhdpi");
            add("drawable-xxxhdpi");
        }
    };

    // 屏幕密度缩放比例与限定符的对应关系
    public HashMap<String, Number> densityScales = new HashMap<String, Number>() {
        {
            // Keys are taken from densityQualifiers by index, so the two lists must stay aligned;
            // each value is the scale that folder serves, e.g. drawable-xxhdpi maps to 3.
            put(densityQualifiers.get(0), 0.75);
            put(densityQualifiers.get(1), 1);
            put(densityQualifiers.get(2), 1.5);
            put(densityQualifiers.get(3), 2);
            put(densityQualifiers.get(4), 3);
            put(densityQualifiers.get(5), 4);
        }
    };

    // 支持的图片类型
    public ArrayList<String> imageExtensions = new ArrayList<String>() {
        {
            // isUnsupportedExtension compares against this list case-sensitively, so an upper-case
            // extension such as PNG is not matched and resolves to the raw folder.
            add("jpg");
            add("jpeg");
            add("webp");
            add("gif");
            add("xml");
            add("svg");
            add("png");
        }
    };

    /**
     * 传入componentType和props，转换props
     *
     * @param bundleId      bundleId
     * @param componentType 组件类名
     * @param props         原始props
     * @return {@link JavaOnlyMap} 转换后的props
     */
    public JavaOnlyMap transformProps(String bundleId, String componentType, JavaOnlyMap props) {
        // Null type or props returns the input as is; any type not named in the switch comes back
        // as a new map built from an unchanged copy.
        if (componentType == null || props == null) {
            return props;
        }
        HashMap<String, Object> params = props.toHashMap();
        switch (componentType) {
            case "RCTImageView":
                // 处理src、source
                if (params.containsKey("src") || params.containsKey("source")) {
                    // When both keys exist, src wins; the result is always written to src, and a
                    // source entry stays in params as it was.
                    Object src = params.get(params.containsKey("src") ? "src" : "source");
                    if (src instanceof String) {
                        JavaOnlyMap sourceMap = new JavaOnlyMap();
                        // A string becomes a one-element array holding {uri: resolved}; ./img.png
                        // is stripped to img.png first, and an asset that cannot be resolved gives
                        // an empty uri.
                        sourceMap.putString("uri", resolveAssetSource(bundleId, stripDotSlash((String) src)));
                        JavaOnlyArray array = new JavaOnlyArray();
                        array.pushMap(sourceMap);
                        params.put("src", array);
                    } else if (src instanceof Map) {
                        Map<String, Object> sourceMap = (Map<String, Object>) src;
                        JavaOnlyArray array = new JavaOnlyArray();
                        array.pushMap(new JavaOnlyMap(sourceMap));
                        params.put("src", array);

                        // 处理header
                        if (sourceMap.containsKey("headers") && sourceMap.get("headers") instanceof Map) {
                            // Request headers nested in the source map are also copied to a
                            // top-level headers prop, while the map inside src keeps them too.
                            params.put("headers", new JavaOnlyMap((Map<String, Object>) sourceMap.get("headers")));
                        }
                    } else if (src instanceof ArrayList) {
                        // A list is passed through as an already-formed source array; any other
                        // value type leaves src untouched, or absent when only source was given.
                        params.put("src", src);
                    }
                }
                // 处理defaultSource
                if (params.containsKey("defaultSource")) {
                    resolveDefaultSource(bundleId, params);
                }
                break;
            case "BVLinearGradient":
            case "AndroidSwipeRefreshLayout":
                // 处理colors
                if (params.containsKey("colors")) {
                    Object colors = params.get("colors");
                    if (colors instanceof String) {
                        // Expects an array literal held in a string, e.g. "['#ff0000', 16711680]":
                        // the first and last characters (the brackets) are cut off and the rest is
                        // split on commas.
                        String numberString = ((String) colors).trim();
                        boolean isValidColors = false;
                        JavaOnlyArray colorsArray = new JavaOnlyArray();
                        if (numberString.length() > 1) {
                            String[] items = numberString.substring(1, numberString.length() - 1).split(",");
                            for (String colorStr : items) {
                                colorStr = colorStr.trim();
                                // Items of one character or less after trimming are skipped, so
                                // stray commas do nothing.
                                if (colorStr.length() <= 1) {
                                    continue;
                                }
                                // Only the first and last characters are removed, on the
                                // assumption that the item is wrapped in a matching pair of
                                // quotes.
                                if (colorStr.startsWith("'") || colorStr.startsWith("\"")) {
                                    colorStr = colorStr.substring(1, colorStr.length() - 1);
                                }
                                // 颜色值转int
                                try {
                                    // #-prefixed values go through Color.parseColor, giving an
                                    // ARGB int (#ff0000 gives -65536); other values must be
                                    // decimal ints. NumberFormatException is an
                                    // IllegalArgumentException, so a bad item is logged and
                                    // skipped while the rest still parse.
                                    colorsArray.pushDouble(colorStr.startsWith("#") ? Color.parseColor(colorStr) : Integer.parseInt(colorStr));
                                    isValidColors = true;
                                } catch (IllegalArgumentException e) {
                                    KrnLogger.warn(TAG, "transformProps cannot parse color: " + colorStr, null);
                                }
                            }
                        }
                        // The string is always removed, and the array replaces it only if at least
                        // one item parsed, so an all-invalid string leaves no colors prop at all;
                        // non-string colors are left untouched.
                        params.remove("colors");
                        if (isValidColors) {
                            params.put("colors", colorsArray);
                        }
                    }
                }
                break;
            case "KwaiImageView":
                if (params.containsKey("source")) {
                    Object source = params.get("source");
                    // Unlike RCTImageView, KwaiImageView keeps the key source and takes a single
                    // map rather than an array.
                    if (source instanceof String) {
                        // source为string
                        String uri = resolveAssetSource(bundleId, stripDotSlash((String) source));
                        WritableNativeMap map = new WritableNativeMap();
                        map.putString("uri", uri);
                        params.put("source", map);
                    } else if (source instanceof Map) {
                        // source为map
                        Map<String, Object> sourceMap = (Map<String, Object>) source;
                        // Replaces source with a native map holding only uri and uris; other
                        // fields of the source map are dropped, apart from headers, which are
                        // copied below.
                        handleKwaiImageSource(params, sourceMap);

                        // 处理header
                        if (sourceMap.containsKey("headers") && sourceMap.get("headers") instanceof Map) {
                            params.put("headers", new JavaOnlyMap((Map<String, Object>) sourceMap.get("headers")));
                        }
                    }
                }
                // 处理defaultSrc、defaultSource
                if (params.containsKey("defaultSource") || params.containsKey("defaultSrc")) {
                    resolveDefaultSource(bundleId, params);
                }
                break;
        }
        return new JavaOnlyMap(params);
    }

    /**
     * 通过指定的 componentType 和 prop 来获取 RawText 类型的子节点的方法
     *
     * @param shadowNode 当前节点
     * @param propName   当前prop
     * @return {@link NsrShadowNode} RawText的子节点
     */
    public NsrShadowNode findRawTextChild(NsrShadowNode shadowNode, String propName) {
        // RCTText with prop text is the only pair that finds a child; every other pair gives null.
        if (shadowNode == null || propName == null) {
            return null;
        }
        String componentType = shadowNode.getViewClass();
        switch (componentType) {
            case "RCTText":
                if ("text".equals(propName)) {
                    for (int i = 0; i < shadowNode.getChildCount(); i++) {
                        final NsrShadowNode childNode = shadowNode.getChildAt(i);
                        // Returns the first raw-text child; any later raw-text children are
                        // ignored.
                        if (childNode instanceof ReactRawTextShadowNode) {
                            return childNode;
                        }
                    }
                }
                break;
        }
        return null;
    }

    /**
     * 转换KwaiImageView中source的Map类型值为WritableNativeMap
     *
     * @param params    需要传递给KwaiImageView的所有的prop
     * @param sourceMap KwaiImageView中source的Map类型值
     */
    public final void handleKwaiImageSource(HashMap<String, Object> params, Map<String, Object> sourceMap) {
        WritableNativeMap map = new WritableNativeMap();

        // 处理uri字段
        if (sourceMap.containsKey("uri")) {
            // Cast directly, so uri must be a String.
            map.putString("uri", (String) sourceMap.get("uri"));
        }
        // 处理uris字段
        if (sourceMap.containsKey("uris")) {
            Object uris = sourceMap.get("uris");
            // Accepts three list forms: a Java List converted with makeNativeArray, an existing
            // native array used as is, or an org.json array round-tripped through its JSON text
            // and Gson into a List. Any other type leaves uris out, but source is still replaced.
            if (uris instanceof List) {
                map.putArray("uris", Arguments.makeNativeArray((List<Object>) sourceMap.get("uris")));
            } else if (uris instanceof WritableNativeArray) {
                map.putArray("uris", (WritableNativeArray) sourceMap.get("uris"));
            } else if (uris instanceof JSONArray) {
                Type type = new TypeToken<List<Object>>() {
                }.getType();
                List<Object> list = GsonHolder.getGson().fromJson(uris.toString(), type);
                map.putArray("uris", Arguments.getReadableArrayFromList(list));
            } else {
                KrnLogger.warn(TAG, "handleKwaiImageSourceMapType can not resolve type of uris", null);
            }
        }
        // 将生成的 WritableNativeMap 放回到 params 中
        params.put("source", map);
    }

    /**
     * 判断componentType、prop是否对应RawText的子节点
     *
     * @param componentType 当前类名
     * @param propName      prop名称
     * @return boolean 判断结果
     */
    public boolean isRawText(String componentType, String propName) {
        if (componentType == null || propName == null) {
            return false;
        }
        // 对应text类型prop名称的处理
        return componentType.equals("RCTText") && "text".equals(propName);
    }

    /**
     * 更新当前节点的RawText的子节点对应的props，实现页面RawText类型节点的刷新
     *
     * @param node      当前节点
     * @param propName  当前prop
     * @param propValue 当前prop对应的参数
     */
    public void updateRawTextProp(TemplateNsrNode node, String propName, Object propValue) {
        if (node == null || propName == null || propValue == null) {
            return;
        }
        String componentType = node.mClassName;
        switch (componentType) {
            case "RCTText":
                if ("text".equals(propName) && node.getChildCount() > 0) {
                    // The raw-text node is taken to be child 0, and text is written into its props
                    // so it refreshes; a node with no children is left as it is.
                    node.getChildAt(0).mProps.put(propName, propValue);
                }
                break;
        }
    }

    /**
     * 设置本次渲染对应的bundle的路径
     *
     * @param bundleId   bundleId
     * @param bundlePath bundlePath
     */
    public void setBundlePath(String bundleId, String bundlePath) {
        // A later call for the same bundleId replaces the path, and resolveResourcePath then
        // treats entries cached under the old path as stale.
        bundlePaths.put(bundleId, bundlePath);
    }

    /**
     * 将props中的source对应的资源解析为URI
     *
     * @param bundleId bundleId
     * @param resource props中的source对应的参数
     * @return 资源的URI
     */
    public String resolveAssetSource(String bundleId, String resource) {
        if (resource != null && resource.startsWith("file://")) {
            return resource;
        }
        // setBundlePath must have run for this bundleId first; otherwise the result is an empty
        // string, which is also what every other resolution failure below returns.
        String currentBundlePath = bundlePaths.get(bundleId);
        if (TextUtils.isEmpty(currentBundlePath)) {
            KrnLogger.error(TAG, "resolveAssetSource currentBundlePath is empty", null);
            return "";
        }
        if (currentBundlePath.startsWith("http://") || currentBundlePath.startsWith("https://")) {
            // 远程bundle路径，URI拼接为 <baseUrl>assets/<resource>
            Matcher matcher = BASE_URL_PATTERN.matcher(currentBundlePath);
            if (matcher.find()) {
                String baseUrl = matcher.group(0);
                return baseUrl + "assets/" + resource;
            }
            return "";
        } else {
            // 本地bundle路径，URI处理为 file://<资源的本地路径>
            String resourcePath = resolveResourcePath(currentBundlePath, bundleId, resource);
            if (TextUtils.isEmpty(resourcePath)) {
                KrnLogger.error(TAG, "resolveAssetSource cannot find resource", null);
                return "";
            }
            return resourcePath.startsWith("file://") ? resourcePath : ("file://" + resourcePath);
        }
    }

    /**
     * 路径解析逻辑，按需处理本地路径
     *
     * @param bundlePath          bundlePath
     * @param resourcePathBaseKey bundleId
     * @param resource            source对应的资源信息
     */
    public String resolveResourcePath(final String bundlePath, final String resourcePathBaseKey, final String resource) {
        // Non-image files skip the cache and the density lookup and map to
        // <bundlePath>/raw/<name>; a resource with no dot uses its whole name as the extension, so
        // it also lands here.
        if (isUnsupportedExtension(getFileExtension(resource))) {
            // 非图片类型的后缀名
            return buildLocalUri(bundlePath, resource, "raw");
        }
        // The cache is keyed first by bundleId, then by the resource string exactly as passed in.
        if (resourcePaths.containsKey(resourcePathBaseKey)) {
            HashMap<String, String> resourcesMap = resourcePaths.get(resourcePathBaseKey);
            if (resourcesMap != null && resourcesMap.containsKey(resource)) {
                // bundle没变，直接return路径
                String oldPath = resourcesMap.get(resource);
                // A cached path is reused only while the part before its density folder still
                // equals the current bundle path; otherwise it is rebuilt and overwritten.
                if (!isStalePath(bundlePath, oldPath)) {
                    return resourcesMap.get(resource);
                }
            }
            // When no density folder holds the file, the path is built with an empty folder
            // (bundle//name) and still cached; isStalePath finds no density segment in it, so it
            // is rebuilt on every request.
            String resourcePath = buildResourcePath(bundlePath, resource);
            if (TextUtils.isEmpty(resourcePath)) {
                return "";
            }
            // The bundleId key can map to null, in which case a fresh inner map is created here.
            if (resourcesMap == null) {
                resourcesMap = new HashMap<>();
                resourcePaths.put(resourcePathBaseKey, resourcesMap);
            }
            resourcesMap.put(resource, resourcePath);
            return resourcePath;
        } else {
            String resourcePath = buildResourcePath(bundlePath, resource);
            if (TextUtils.isEmpty(resourcePath)) {
                return "";
            }
            HashMap<String, String> resourcesMap = new HashMap<>();
            resourcesMap.put(resource, resourcePath);
            resourcePaths.put(resourcePathBaseKey, resourcesMap);
            return resourcePath;
        }
    }

    public final String buildLocalUri(String bundlePath, String resource, String fileFormat) {
        return "file://" + bundlePath + "/" + fileFormat + "/" + toResourceName(resource);
    }

    /**
     * 判断是否是失效路径
     *
     * @param bundlePath    bundlePath
     * @param existResource 路径字符串
     * @return boolean 是否为失效路径
     */
    public final boolean isStalePath(String bundlePath, String existResource) {
        // A missing or empty cached path counts as stale.
        if (TextUtils.isEmpty(existResource)) {
            return true;
        }
        // 判断 bundlePath 是否等于 existResource 中的预期路径
        String[] resourcePathArr = existResource.split("/drawable-[lmhx]+dpi");
        // Splitting at the density folder leaves the bundle path as the first piece:
        // /data/b/drawable-xhdpi/icon.png splits into /data/b and /icon.png, so the path is fresh
        // only for bundle path /data/b.
        String firstPath = resourcePathArr[0];
        return !bundlePath.equals(firstPath);
    }

    /**
     * 构建完整的资源路径
     *
     * @param bundlePath bundlePath
     * @param resource   source对应的资源信息
     */
    public final String buildResourcePath(String bundlePath, String resource) {
        // 以匹配出的屏幕倍率选择对应的路径
        bundlePath = bundlePath + "/";
        // The trailing slash added above lets selectDensityDirectory append folder names directly;
        // an empty folder result yields bundle//name.
        String dpiDir = selectDensityDirectory(bundlePath, resource);
        return bundlePath + dpiDir + "/" + toResourceName(resource);
    }

    /**
     * 根据屏幕倍率 && 可用密度目录选择最优的密度文件夹
     *
     * @param bundlePath bundlePath
     * @param resource   source对应的资源信息
     */
    public final String selectDensityDirectory(String bundlePath, String resource) {

        // 得到当前窗口的物理像素参数
        Map<String, Object> windowHeightParams = (Map<String, Object>) CanvasReadyEvent.getMetricsMap(KrnInternalManager.getContext().getResources().getConfiguration().fontScale)
                .get("windowPhysicalPixels");
        // 判空
        if (windowHeightParams == null) {
            // The device scale comes from the windowPhysicalPixels entry of the metrics map,
            // computed with the current font scale; a missing map or scale gives an empty folder
            // name.
            KrnLogger.error(TAG, "getDrawablePath: windowParams == null", null);
            return "";
        }

        Number ratioNumber = null;
        if (windowHeightParams.containsKey("scale")) {
            ratioNumber = (Number) windowHeightParams.get("scale");
        }

        if (ratioNumber == null) {
            KrnLogger.error(TAG, "getDrawablePath: ratioNumber == null", null);
            return "";
        }

        // 当前设备的显示比例
        double loadingRatio = ratioNumber.doubleValue();
        // Each folder is probed for the same normalised file name that goes into the final path.
        String realFilePath = toResourceName(resource);
        String densityDir = "";
        // 根据策略获取资源所在的文件夹名
        for (int i = 0; i < densityQualifiers.size(); i++) {
            // Scans from lowest to highest density, keeping the last existing folder below the
            // device scale and stopping at the first existing one at or above it. At scale 2.75,
            // files in mdpi and xxhdpi pick xxhdpi; files only in mdpi and hdpi pick hdpi; no file
            // anywhere returns an empty string.
            String path = bundlePath + densityQualifiers.get(i) + "/" + realFilePath;
            File file = new File(path);
            if (file.exists()) {
                double dpiLevel = densityScales.get(densityQualifiers.get(i)).doubleValue();
                if (Double.valueOf(dpiLevel).compareTo(Double.valueOf(loadingRatio)) >= 0) {
                    densityDir = densityQualifiers.get(i);
                    break;
                } else {
                    densityDir = densityQualifiers.get(i);
                }
            }
        }
        return densityDir;
    }

    /**
     * 根据资源路径获取资源后缀名
     *
     * @param resource 资源路径
     */
    public final String getFileExtension(String resource) {
        // With no dot, lastIndexOf is -1, so the whole string is returned; with a trailing dot the
        // result is empty.
        int lastDotIndex = resource.lastIndexOf(".");
        return resource.substring(lastDotIndex + 1);
    }

    /**
     * 判断图片类型是否不受支持
     *
     * @param fileExtension 图片类型后缀名
     */
    public final boolean isUnsupportedExtension(String fileExtension) {
        return !imageExtensions.contains(fileExtension);
    }

    public final String toResourceName(String resource) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(resource)) {
            return resource;
        }
        // A resource without a dot is treated as a name with no extension. Only the name part is
        // lower-cased, not the extension.
        int dotIndex = resource.lastIndexOf(".");
        String resourceLower = (dotIndex < 0 ? resource : resource.substring(0, dotIndex)).toLowerCase();
        // 将路径分隔符替换为下划线
        resourceLower = resourceLower.replaceAll("/", "_");
        // 删除所有非小写字母、数字和下划线的字符
        resourceLower = resourceLower.replaceAll("([^a-z0-9_])", "");
        // Example: assets/Images/Icon-Big.PNG becomes images_iconbig.PNG. Slashes become
        // underscores, the hyphen is dropped, and the leading assets_ left by an assets/ folder is
        // removed after the other replacements.
        resourceLower = resourceLower.replaceAll("^assets_", "");
        return dotIndex < 0 ? resourceLower : resourceLower + "." + getFileExtension(resource);
    }

    /**
     * 去除以 ./ 开头的目录，将 ./img 替换为 img
     */
    public final String stripDotSlash(String uri) {
        // Only one leading ./ is removed; ../ and absolute paths pass through unchanged.
        if (uri.startsWith("./")) {
            return uri.substring(2);
        }
        return uri;
    }

    /**
     * 处理 ImageView 组件的 defaultSource/defaultSrc 属性
     */
    public final void resolveDefaultSource(String bundleId, HashMap<String, Object> params) {
        // 针对defaultSource处理
        Object defaultSource = params.get("defaultSource");

        // defaultSource wins over defaultSrc when both are set; the result is always stored under
        // defaultSrc, and any defaultSource key stays in params.
        if (defaultSource == null) {
            defaultSource = params.get("defaultSrc");
        }
        // defaultSource 为 String 类型
        if (defaultSource instanceof String) {
            // defaultSource 为本地路径
            String uri = resolveAssetSource(bundleId, stripDotSlash((String) defaultSource));
            // A string is resolved like an image src, so a failed lookup stores an empty string.
            params.put("defaultSrc", uri);
        } else if (defaultSource instanceof Map) {
            // defaultSource 为 Map 类型，里面包含 uri
            Map<String, Object> source = (Map<String, Object>) defaultSource;
            // A map contributes its uri as is, with no asset resolution; a map without a string
            // uri leaves params unchanged.
            if (source.containsKey("uri") && source.get("uri") instanceof String) {
                String uri = (String) source.get("uri");
                params.put("defaultSrc", uri);
            }
        }
    }

    /**
     * 新老字段做转换（部分组件的字段名称存在区别）
     *
     * @param componentType 当前类名
     * @param propName      prop名称
     */
    public String mapPropName(String componentType, String propName) {
        // Returns the keys transformProps writes, so an update to source on RCTImageView targets
        // src; unknown types, other props or null arguments return the name unchanged.
        if (componentType != null && propName != null) {
            switch (componentType) {
                case "RCTImageView": {
                    if ("source".equals(propName)) {
                        return "src";
                    } else if ("defaultSource".equals(propName)) {
                        return "defaultSrc";
                    }
                    break;
                }
                case "KwaiImageView": {
                    if ("defaultSource".equals(propName)) {
                        return "defaultSrc";
                    }
                    break;
                }
            }
        }
        return propName;
    }
}
