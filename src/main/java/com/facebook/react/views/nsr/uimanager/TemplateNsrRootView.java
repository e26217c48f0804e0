/*
 * Turns a JSON page template into a tree of shadow nodes and views, and in debug mode turns a live
 * shadow tree back into template nodes. setNsrInfo reads the template file through
 * getNsrTemplateFromDir, whose parseGlobalConfig call fills globalConfigValues, and then posts
 * startTemplateNsr to the UI thread. startTemplateNsr sizes the root and calls
 * createTemplateShadowTree, which recurses over template nodes and expands loop nodes through
 * loopCreateSubTemplates. Props for each node come from template defaults and from expressions
 * that receive this object as their context. getProp resolves a key from global config first, then
 * the launch bundle, then user dynamic data.
 */
package com.facebook.react.views.nsr.uimanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.template.TemplateBundleInfo;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeKind;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.k_2;
import com.facebook.react.views.nsr.BlockType;
import com.facebook.react.views.nsr.utils.NsrExpressionEvaluator;
import com.facebook.react.views.nsr.utils.NsrExpressionParser;

import app.braveto.FeatureFlags;

import kdslog.KdsLogger;

import nsrexpression.ExpressionContext;
import nsrexpression.NsrExpressionResult;

import nsrevent.NsrEventListener;

import shadownode.NsrChildMoveInfo;
import shadownode.NsrDimensionUtil;
import shadownode.NsrShadowNode;
import shadownode.NsrShadowNodeProps;
import shadownode.NsrShadowNodeTree;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nsrtemplate.NsrDownloadCallback;
import app.krn.nsr.NsrExceptionHandler;
import nsrtemplate.NsrTemplateDelegate;
import nsrtemplate.NsrTemplateManager;
import nsrtemplate.NsrUIInfoProvider;

import nsrui.NsrExtraUIDataEntry;
import nsrui.NsrSubTemplateProvider;
import nsrui.NsrUIManagerDelegate;

/**
 * Every expression evaluation in this class passes this instance in as the ExpressionContext, so
 * the overridden getProp, putGlobalConfig and handleError are the lookup and error paths that
 * evaluation can reach.
 */
public class TemplateNsrRootView extends NsrManager implements ExpressionContext {
    /**
     * Static, so all instances draw from one counter. generateNodeTag advances it before
     * returning, so the first tag handed out is 1000003, followed by 1000005, 1000007, 1000009 and
     * then 1000013, because 1000011 ends in 1 and is skipped.
     */
    public static int nextNodeTag = 1000001;
    /**
     * Gates getDebugHelper. When it is true, setNsrInfo does not render from the local template
     * file.
     */
    public boolean debugEnabled;
    /**
     * Set once setNsrInfo has posted a render to the UI thread, so later setNsrInfo calls neither
     * read nor post the template again.
     */
    public boolean templateRenderScheduled = false;
    /**
     * Set by onPageCreate. It is the second source getProp consults and is handed to every
     * expression resolution; resetNsrState clears it.
     */
    public Bundle mLaunchBundle;
    /**
     * Created in the constructor and nulled by resetNsrState, so the shadow-tree and prop-update
     * paths that call it must run before a reset.
     */
    public UIImplementation uiImplementation;
    /**
     * Filled and merged by onPageExtra. getProp consults it last, and getInitialProps only
     * resolves user values while it is non-null.
     */
    public ConcurrentHashMap<String, Object> userDynamicData = new ConcurrentHashMap();
    /** 保存全局的变量，包括Native注入和模板 */
    public final Map<String, Object> globalConfigValues = new HashMap();
    /**
     * Decides which props it applies itself (handlesProp/applyProp), maps external prop keys to
     * internal ones, and transforms each merged prop map before it is used.
     */
    public NsrTemplateDelegate templateDelegate;
    /**
     * Lazily built and cached by getDebugHelper. onPageStart and onNsrDataReady read the field
     * directly only after getDebugHelper has returned non-null in the same condition, which
     * guarantees it is set.
     */
    public BaseCommentViewHolder debugHelper;
    /**
     * When true, setNsrInfo renders without asking the template manager whether template rendering
     * is enabled for the page and version.
     */
    public boolean directRenderEnabled;
    /**
     * A Boolean that stays null until setNsrInfo first asks the template manager. supportsNsr is
     * true only when the value is non-null and true.
     */
    public Boolean firstScreenPriority;
    public String logTag = "KdsNsrTemplate";
    /**
     * Starts as makeMeasureSpec(0, 0), which is size 0 in UNSPECIFIED mode. It is replaced by
     * updateRootMeasureSpecs when global config has a width, or by onLayoutChanged.
     */
    public int rootWidthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    public int rootHeightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    /**
     * Set only when a global config entry handleScreenSize is Boolean true, and passed to every
     * user value resolution in updateSingleNsrUserValue.
     */
    public boolean handleScreenSizeEnabled = false;

    /**
     * Hands the bundle list, event reporter, flatten flag and exception handlers to the
     * superclass, then builds this root's own UIImplementation.
     */
    public TemplateNsrRootView(
            Context context,
            List<TemplateBundleInfo> bundleInfos,
            NsrTemplateDelegate templateDelegate,
            boolean debugEnabled,
            boolean enableViewFlatten,
            boolean directRenderEnabled,
            NsrEventListener defaultEventReporter,
            NsrExceptionHandler defaultExceptionHandler,
            boolean lightExceptionHandlerOnFail) {
        super(context, bundleInfos, defaultEventReporter, enableViewFlatten, defaultExceptionHandler, lightExceptionHandlerOnFail);
        this.templateDelegate = templateDelegate;
        // Uses the React context from nsrMonitor and the view managers from the superclass
        // registry, and gives the UI implementation an NsrUIManagerDelegate bound to this root.
        uiImplementation = new UIImplementation(nsrMonitor.getReactContext(),
                new k_2(getViewManagerRegistry().getViewManagers()),null,0, new NsrUIManagerDelegate(
                nsrMonitor.getReactContext(), this)
        );
        this.debugEnabled = debugEnabled;
        this.directRenderEnabled = directRenderEnabled;
    }

    /**
     * Target of the lambda that setNsrInfo posts to the UI thread; it simply forwards to
     * startTemplateNsr.
     */
    private void runStartTemplateNsr(final TemplateNsrNode templateNsrNode){
        startTemplateNsr(templateNsrNode);
    }

    public NsrTemplateDelegate getTemplateDelegate() {
        return this.templateDelegate;
    }

    /**
     * Returns null for a null path. It also returns null when the file cannot be opened (recorded
     * as GET_CACHE_FAILED) or when deserializing or parsing global config throws (recorded as
     * DESERIALIZE_FAILED); both failure cases report perf and call onNsrFailed. On success,
     * globalConfigValues is already filled when the node is returned, which is what setNsrInfo's
     * nsrEnable check and startTemplateNsr's sizing depend on.
     */
    @Nullable
    public final TemplateNsrNode getNsrTemplateFromDir(String nsrTemplatePath)  throws IOException{
        TemplateNsrNode singleTemplateNode;
        if (nsrTemplatePath == null) {
            return null;
        }
        perfData.mGetCacheStartTimeStamp = System.currentTimeMillis();
        FileReader fileReader;
        try {
            String templatePath;
            // The worker-thread state moves to BUILD_NSR_NODE_START before the file is touched, so
            // a failure here is recorded against that stage.
            nsrTypeInWorkerThread = NsrType.BUILD_NSR_NODE_START;
            templatePath = getNsrTemplatePath(nsrTemplatePath, this.componentName);
            // A missing file makes the FileReader constructor throw, and the catch below turns
            // that into a null result rather than an exception.
            fileReader = new FileReader(templatePath);
        } catch (Exception exception) {
            this.perfData.mFailedType = NsrFailedType.GET_CACHE_FAILED.ordinal();
            reportNsrPerf(true);
            onNsrFailed("getNsrTemplateInfoFromDir get exception! path:" + nsrTemplatePath , exception);
            return null;
        }
        perfData.mSerializeStartTimeStamp = System.currentTimeMillis();
        try {
            // Deserialization and global config parsing share one try, so an exception from either
            // is classed as a deserialize failure.
            singleTemplateNode = getGson().l(fileReader, TemplateNsrNode.class);
            parseGlobalConfig(singleTemplateNode.getGlobalConfig());
            perfData.mBuildNsrNodeStartTimeStamp = System.currentTimeMillis();
        } catch (Exception e) {
            perfData.mFailedType = NsrFailedType.DESERIALIZE_FAILED.ordinal();
            onNsrFailed("getNsrTemplateInfoFromDir serialize exception!" , e);
            reportNsrPerf(true);
            return null;
        } finally {
            // Closes the reader on success and on failure. An IOException from close escapes to
            // the caller, and setNsrInfo catches it as a general Exception.
            fileReader.close();
        }
        return singleTemplateNode;
    }

    /**
     * Appends a fixed sub-path to the directory. For example, path "/b" and page name "Home" give
     * "/b/nsr/android/nsrTemplateAndroidForHome.json".
     */
    public final String getNsrTemplatePath(String path, String nsrPageName) {
        return path + "/nsr/android/nsrTemplateAndroidFor" + nsrPageName + ".json";
    }

    /**
     * Returns null unless debug is enabled and rootView has a React instance manager. Otherwise it
     * builds the helper once and returns the cached instance on later calls.
     */
    public final BaseCommentViewHolder getDebugHelper() {
        if (debugEnabled && rootView != null && rootView.getReactInstanceManager() != null) {
            if (debugHelper != null) {
                return debugHelper;
            }
            debugHelper = new BaseCommentViewHolder(rootView.getReactInstanceManager().V());
            return debugHelper;
        }
        return null;
    }

    /**
     * After the superclass applies the change, the same moves and removals are mirrored onto the
     * NsrNode tree in nodeCache, moves first and removals second.
     */
    @Override
    public void manageChildren(
            int tag,
            @Nullable int[] indicesToRemove,
            @Nullable NsrChildMoveInfo[] viewsToMove) {
        super.manageChildren(tag , indicesToRemove ,viewsToMove);
        if(viewsToMove != null){
            for (int i = 0; i < viewsToMove.length; i++) {
                // The parent is looked up again for each move, and moves are skipped when the
                // parent has no cached node.
                NsrNode parentNode = nodeCache.get(tag);
                if(parentNode == null)  continue;
                NsrChildMoveInfo viewAtIndex = viewsToMove[i];
                // Items are inserted in array order, so each index applies to the child list as it
                // stands after the earlier insertions.
                parentNode.addChildAt(nodeCache.get(viewAtIndex.tag), viewAtIndex.index);
            }
        }
        if(indicesToRemove != null){
            NsrNode parentNode = nodeCache.get(tag);
            // The first removal index must be below the current child count. Each later index
            // (walking backward) must be below the one just removed.
            int lastIndexToRemove = parentNode.getChildCount();
            // Walks backward so that removing a higher index never shifts a lower one still
            // waiting. With 5 children, indices [1, 3] remove 3 and then 1, but [3, 1] removes 1
            // and then throws, because 3 is not below 1.
            for (int i = indicesToRemove.length - 1; i >= 0; i--) {
                int indexToRemove = indicesToRemove[i];
                if (indexToRemove >= lastIndexToRemove) {
                    throw new IllegalViewOperationException(
                            "Trying to remove an out of order nsrNode index:" + indexToRemove + " view tag: " + tag);
                }
                parentNode.removeChildAt(indexToRemove);
                lastIndexToRemove = indexToRemove;
            }
        }
    }

    /**
     * Returns the live map itself, so callers see onPageExtra merges and can change its entries.
     */
    public ConcurrentHashMap<String, Object> getUserDynamicData() {
        return this.userDynamicData;
    }

    /**
     * Returns false only for the key "nsrEnable" when the result is missing or is not a Boolean
     * true; every other key returns true. For example, ("nsrEnable", Boolean false) gives false,
     * ("nsrEnable", null) gives false, and ("width", anything) gives true. On false, callers stop
     * parsing the remaining global config.
     */
    public final boolean parseNsrEnable(String key, NsrExpressionResult result){
        if("nsrEnable".equals(key)){
            if(result != null && result.type == ReadableType.Boolean){
                return (boolean)result.value;
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * Expands a loop or item template into loopCreateCount child subtrees and appends their tags
     * to children. For each index, it builds a per-item provider, evaluates the sub-type into a
     * key, looks up the sub template under that key, allocates a fresh tag and builds the subtree
     * with that provider. A count of zero or less, or a missing sub-type, is reported as a failure
     * and nothing is appended.
     */
    public void loopCreateSubTemplates(
            TemplateNsrNode loopTemplateNode,
            WritableArray children,
            NsrSubTemplateProvider nsrDataProvider) {
        Map subTypeMap;
        Object loopCreateSubType = null;
        int loopCreateCount = loopTemplateNode.getLoopCreateCount();
        Object loopCreateSubType2 = loopTemplateNode.getLoopCreateSubType();
        Object loopCreateOffset = loopTemplateNode.getLoopCreateOffset();
        String str = null;
        Object expression = null;
        Object returnExpression = null;
        // A Map sub-type holds an "expression" (kept in loopCreateSubType), a
        // "collectionExpression" (kept in expression) and an optional "returnExpression". A
        // non-Map sub-type is used directly as the key on every iteration.
        if (loopCreateSubType2 instanceof Map) {
            subTypeMap = (Map) loopCreateSubType2;
            loopCreateSubType = subTypeMap.get("expression");
            expression = subTypeMap.get("collectionExpression");
            returnExpression = subTypeMap.get("returnExpression");
        } else {
            subTypeMap = null;
        }
        KdsLogger.info(this.logTag, "loopCreateSubTemplateShadowTree start count:" + loopCreateCount + " offset:" + loopCreateOffset);
        try {
            if (loopCreateCount > 0 && loopCreateSubType2 != null) {
                for (int i = 0; i < loopCreateCount; i++) {
                    NsrSubTemplateProvider subItemInfoProvider = loopTemplateNode.getSubTemplateInfo(nsrDataProvider, i, loopCreateOffset);
                    if (loopCreateSubType != null) {
                        // The evaluated key overwrites loopCreateSubType2, while subTypeMap keeps
                        // the original map for the next iteration's evaluation. Item-index
                        // placeholders are substituted for the current item before evaluation.
                        loopCreateSubType2 = NsrExpressionParser.evaluateExpression(loopTemplateNode.replaceSubItemIndex(getGson(), loopCreateSubType, subItemInfoProvider), subTypeMap, returnExpression, null, this, null, instanceKey, mLaunchBundle, userDynamicData, templateDelegate);
                    } else if (expression != null) {
                        loopCreateSubType2 = NsrExpressionParser.evaluateCollectionExpression(loopTemplateNode.replaceSubItemIndex(getGson(), expression, subItemInfoProvider), subTypeMap, returnExpression, null, this, null, instanceKey, mLaunchBundle, userDynamicData, templateDelegate);
                    }
                    // Keys are normalised to strings: a String stays as it is, an Integer 4
                    // becomes "4", a Double 2.6 is rounded to 3 and becomes "3", any other Number
                    // throws, and any other type gives a null key.
                    if (loopCreateSubType2 instanceof String) {
                        str = (String) loopCreateSubType2;
                    } else if (loopCreateSubType2 instanceof Number) {
                        int intValue;
                        if (loopCreateSubType2 instanceof Integer) {
                            intValue = (Integer) loopCreateSubType2;
                        } else if (loopCreateSubType2 instanceof Double) {
                            intValue = (int) Math.round((Double) loopCreateSubType2);
                        } else {
                            throw new Exception("KdsNsr can not resolve number 1 itemType! subType:" + loopCreateSubType2 + " index:" + i + " offset:" + loopCreateOffset);
                        }
                        str = String.valueOf(intValue);
                    } else {
                        str = null;
                    }
                    // The lookup is made on the root templateNode that startTemplateNsr stored,
                    // not on the loop node, so every sub template is keyed on the root template.
                    TemplateNsrNode subTemplateNode = templateNode.getSubTemplate(str);
                    if (subTemplateNode == null) {
                        throw new Exception("KdsNsr can not resolve subTemplate of subTemplateKey:" + str + " index:" + i + " offset:" + loopCreateOffset);
                    }
                    // Each tag is pushed into the parent's child list before its subtree is built,
                    // so child order follows the loop index.
                    int generateNodeTag = generateNodeTag();
                    children.pushInt(generateNodeTag);
                    subTemplateNode.preResolveProps();
                    createTemplateShadowTree(subTemplateNode, generateNodeTag, subItemInfoProvider);
                }
            } else {
                throw new Exception("KdsNsr can not resolve subTemplate count:" + loopCreateCount + " expression:" + loopCreateSubType2 + " offset:" + loopCreateOffset);
            }
        } catch (Exception exception) {
            onNsrFailed("loopCreateSubTemplateShadowTree failed!", exception);
        }
        KdsLogger.info(this.logTag, "loopCreateSubTemplateShadowTree end count:" + loopCreateCount + " offset:" + loopCreateOffset);
    }

    /**
     * Walks the config list in order, handling each key of each entry. A map with "expression" or
     * "collectionExpression" is evaluated and the optional returnExpression is applied. Any other
     * map is stored as given, a String is resolved through parseValue, handleScreenSize true only
     * sets the flag, and other values are stored as given. A later entry overwrites an earlier one
     * with the same key. An exception on one key skips only that key.
     */
    public void parseGlobalConfig(ArrayList<Map<String, Object>> globalConfigs) throws Exception {
        if (globalConfigs == null) {
            return;
        }
        for (int i = 0; i < globalConfigs.size(); i++) {
            Map<String, Object> entry = globalConfigs.get(i);
            for (String key : entry.keySet()) {
                Object value = entry.get(key);
                try {
                    if (value instanceof Map) {
                        Map<String, Object> map = (Map) value;
                        if (map.containsKey("expression") || map.containsKey("collectionExpression")) {
                            Object returnExpression = null;
                            NsrExpressionResult expressionResult = null;
                            for (Map.Entry<String, Object> expressionMap : map.entrySet()) {
                                String expKey = expressionMap.getKey();
                                // 65535 marks an unmatched key. A key is matched only after the
                                // equals check confirms it, and any key other than the three
                                // recognised names throws, which drops this global key in the
                                // catch below.
                                char expKeyIndex = 65535;
                                switch (expKey.hashCode()) {
                                    case -1795452264:
                                        if (expKey.equals("expression")) {
                                            expKeyIndex = 0;
                                            break;
                                        }
                                        break;
                                    case -1273696280:
                                        if (expKey.equals("returnExpression")) {
                                            expKeyIndex = 2;
                                            break;
                                        }
                                        break;
                                    case -60297258:
                                        if (expKey.equals("collectionExpression")) {
                                            expKeyIndex = 1;
                                            break;
                                        }
                                        break;
                                }
                                // When a map has both expression kinds, whichever the map's
                                // iteration order visits last decides expressionResult.
                                if (expKeyIndex == 0) {
                                    expressionResult = NsrExpressionEvaluator.getInstance().parseExpression(this, expressionMap.getValue());
                                } else if (expKeyIndex == 1) {
                                    expressionResult = NsrExpressionEvaluator.getInstance().parseCollectionExpression(this, expressionMap.getValue());
                                } else if (expKeyIndex == 2) {
                                    returnExpression = expressionMap.getValue();
                                } else {
                                    throw new Exception("KdsNsr parse globalConfig exception! can not resolve expKey:" + expKey);
                                }
                            }
                            // The returnExpression is applied after every entry has been read, so
                            // its position in the map does not matter. A null returnExpression is
                            // still passed through.
                            NsrExpressionResult expressionResult2 = NsrExpressionEvaluator.getInstance().parseReturnExpression(this, returnExpression, expressionResult);
                            if (FeatureFlags.verboseLogEnabled) {
                                KdsLogger.info(this.logTag, "parseGlobalExpression key:" + key + " value:" + value + " returnValue:" + (expressionResult2 != null ? expressionResult2.value : null));
                            }
                            if (expressionResult2 != null) {
                                putGlobalConfig(key, expressionResult2.value);
                            }
                            // A null result is not stored, and for the key "nsrEnable" it also
                            // stops all further parsing, because parseNsrEnable treats null as
                            // false.
                            if (!parseNsrEnable(key, expressionResult2)) {
                                return;
                            }
                        } else {
                            putGlobalConfig(key, value);
                        }
                    } else if (value instanceof String) {
                        // A string whose result is null is not stored, and it skips the nsrEnable
                        // check, so parsing continues.
                        NsrExpressionResult expressionResult3 = NsrExpressionEvaluator.getInstance().parseValue(this, (String) value);
                        if (expressionResult3 != null) {
                            putGlobalConfig(key, expressionResult3.value);
                            if (!parseNsrEnable(key, expressionResult3)) {
                                return;
                            }
                        }
                    } else if (key.equals("handleScreenSize") && (value instanceof Boolean) && (Boolean) value) {
                        this.handleScreenSizeEnabled = true;
                    } else {
                        putGlobalConfig(key, value);
                    }
                } catch (Exception e) {
                    // The error is shown on the debug helper only when matching is not on the UI
                    // thread and a helper exists. In every other case it is dropped, and parsing
                    // moves on to the next key.
                    BaseCommentViewHolder debugHelper = getDebugHelper();
                    if (!this.matchOnUiThread && debugHelper != null) {
                        debugHelper.showError("KdsNsr parseGlobalExpression key:" + key + " value:" + value + " exception:" + e, e);
                    }
                }
            }
        }
    }

    /**
     * Decides whether a child template is built. A String is parsed as a boolean expression. A Map
     * is evaluated with "expression" taking precedence over "collectionExpression", then run
     * through the optional "returnExpression", and the result must be a Boolean. Any other type, a
     * null or non-Boolean result, or any exception is reported and returns false, so the child is
     * skipped.
     */
    public final boolean evaluateIfRender(Object expressionInfo){
        try {
            if(expressionInfo instanceof String){
                boolean resultIfRender = NsrExpressionEvaluator.getInstance().parseBooleanExpression(this, (String) expressionInfo);
                if (FeatureFlags.verboseLogEnabled) {
                    KdsLogger.info(this.logTag, "parseIfRenderExpression expression:" + expressionInfo + " result:" + resultIfRender);
                }
                return resultIfRender;
            }else if(expressionInfo instanceof Map){
                // The map entries are cast to String, so a non-string entry throws
                // ClassCastException, which the catch turns into false.
                Map<String, Object> map = (Map) expressionInfo;
                String expression = (String) map.get("expression");
                String collectionExpression = (String) map.get("collectionExpression");
                String returnExpression = (String) map.get("returnExpression");
                NsrExpressionResult expressionResult = null;
                if (expression != null) {
                    expressionResult = NsrExpressionEvaluator.getInstance().parseExpression(this, expression);
                } else if (collectionExpression != null) {
                    expressionResult = NsrExpressionEvaluator.getInstance().parseCollectionExpression(this,  collectionExpression);
                }
                if (returnExpression != null) {
                    expressionResult = NsrExpressionEvaluator.getInstance().parseReturnExpression(this, returnExpression, expressionResult);
                }
                if (expressionResult == null) {
                    throw new Exception("KdsNsr " + expressionInfo + " parseValue is Null!");
                } else if (expressionResult.type != ReadableType.Boolean) {
                    throw new Exception("KdsNsr " + expressionInfo + " parseValue is not Boolean!");
                } else {
                    if (FeatureFlags.verboseLogEnabled) {
                        KdsLogger.info(this.logTag, "parseIfRenderExpression expression:" + expressionInfo + " result:" + expressionResult.value);
                    }
                    return (Boolean) expressionResult.value;
                }
            }else {
                throw new Exception("KdsNsr " + expressionInfo + " ifRenderExpression can only supply String or Map");
            }
        }catch (Exception e){
            onNsrFailed("parseIfRenderExpression failed!", e);
            return false;
        }

    }

    /**
     * Runs on the UI thread and does nothing for a null template or when matching is deferred. It
     * clears the root, stores the template, registers the root tag, sizes the root, creates the
     * top NsrNode, builds the whole shadow tree, attaches the top tag as the root's only child and
     * refreshes. Failures record NSR_EXCEPTION and move the UI-thread state to NSR_FAILED.
     */
    public void startTemplateNsr(TemplateNsrNode template){
        KdsLogger.info(this.logTag, "startTemplateNsr start rootView childCount:" + rootView.getChildCount());
        if (template != null && !nsrMatchDeferred) {
            try {
                if(rootView.getChildCount() > 0){
                    rootView.removeAllViews();
                }
                // Must be set before createTemplateShadowTree, because loopCreateSubTemplates
                // looks up sub templates on this field.
                templateNode = template;
                nsrTypeInUIThread = NsrType.NSR_START;
                perfData.mNsrStartTimeStamp = System.currentTimeMillis();
                uiImplementation.Y(rootViewTag, nsrMonitor);
                // Runs before the specs are passed to the UI implementation and the root view, so
                // a width or height from global config takes effect in this render.
                updateRootMeasureSpecs();
                uiImplementation.z0(rootViewTag, rootWidthSpec, rootHeightSpec);
                rootView.U(rootWidthSpec , rootHeightSpec);
                // The top NsrNode is cached before the tree is built, so createTemplateShadowTree
                // finds it for nodeTag, and createView skips making a second node for this tag.
                int nodeTag = generateNodeTag();
                nsrNode = new NsrNode(nodeTag, template.mClassName);
                nodeCache.add(nsrNode);
                // Reset here so the build time logged just after covers only this template.
                TemplateNsrNode.sTotalTime = 0;
                template.preResolveProps();
                createTemplateShadowTree(template, nodeTag, null);
                KdsLogger.info("KdsNsr", "startTemplateNsr sTotalTime:" + TemplateNsrNode.sTotalTime);
                WritableArray childrenArray = new JavaOnlyArray();
                childrenArray.pushInt(nodeTag);
                uiImplementation.m0(rootViewTag, childrenArray);
                // Set after the top tag is attached under the root tag.
                hasNsrPage = true;
                uiImplementation.p(-1);
                refreshRootView();
                perfData.mNsrEndTimeStamp = System.currentTimeMillis();
                nsrTypeInUIThread = NsrType.NSR_END;
                nsrTypeInWorkerThread = NsrType.NSR_NODE_CONSUMED;
                // Runs after the refresh, using the extra UI data entries that
                // createTemplateShadowTree collected while building the tree.
                applyExtraUIData();
                reportNsrPerf(false);
                // 根视图尚未布局时，按测量规格手动布局
                if(rootView.getWidth() == 0 || rootView.getHeight() == 0){
                    // Lays out to the spec sizes. For example, an AT_MOST spec of 360 pixels gives
                    // a width of 360, while the initial UNSPECIFIED spec gives 0.
                    rootView.layout(0 , 0, View.MeasureSpec.getSize(rootWidthSpec), View.MeasureSpec.getSize(rootHeightSpec));
                }
                KdsLogger.info(this.logTag, "startTemplateNsr end");
            } catch (Exception e) {
                // The same failure path covers any exception from clearing, building, attaching or
                // reporting.
                perfData.mFailedType = NsrFailedType.NSR_EXCEPTION.ordinal();
                reportNsrPerf(true);
                nsrTypeInUIThread = NsrType.NSR_FAILED;
                onNsrFailed("startTemplateNsr failed:" + e, e);
            }
        }
    }

    /**
     * Reads "width" and "height" from global config. A key that is missing leaves the existing
     * spec untouched, for example one set by onLayoutChanged.
     */
    public final void updateRootMeasureSpecs(){
        Object widthObj = this.globalConfigValues.get("width");
        if (widthObj != null) {
            int viewWidth = 0;
            // Only Integer and Double are read, and a Double is truncated, so 375.9 becomes 375.
            // Any other type leaves the value at 0, giving an AT_MOST spec of toPixel(0).
            if (widthObj instanceof Integer) {
                viewWidth = ((Integer) widthObj);
            } else if (widthObj instanceof Double) {
                viewWidth = (((Double) widthObj).intValue());
            }
            // AT_MOST makes the configured width an upper bound after conversion through
            // NsrDimensionUtil.toPixel.
            this.rootWidthSpec = View.MeasureSpec.makeMeasureSpec((int) NsrDimensionUtil.toPixel(viewWidth), View.MeasureSpec.AT_MOST);
        }
        Object heightObj = this.globalConfigValues.get("height");
        if (heightObj != null) {
            int viewHeight = 0;
            if (heightObj instanceof Integer) {
                viewHeight = ((Integer) heightObj).intValue();
            } else if (heightObj instanceof Double) {
                viewHeight = (((Double) heightObj).intValue());
            }
            this.rootHeightSpec = View.MeasureSpec.makeMeasureSpec((int) NsrDimensionUtil.toPixel(viewHeight), View.MeasureSpec.AT_MOST);
        }
    }

    /**
     * Applies the "default" entries of dynamic props. It returns initialProps unchanged when
     * uiImplementation.k0 gives null for the class, when no prop has a non-null default, or when
     * an exception is reported.
     */
    public final JavaOnlyMap updateSingleNsrDefaultValue(
            TemplateNsrNode template,
            Map props,
            JavaOnlyMap initialProps,
            int multiSceneTag) {
        if (uiImplementation.k0(template.mClassName) == null) {
            return initialProps;
        }
        try {
            Map propsHashMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) props).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                Object valueObj = null;
                // Only Map-valued props can carry a default; plain values are ignored in this
                // step.
                if (value instanceof Map) {
                    valueObj = NsrExpressionParser.getDefaultValue((Map) value, "default");
                }
                if (valueObj != null){
                    // Props the delegate handles are applied to the template directly and left out
                    // of the returned map.
                    if (this.templateDelegate.handlesProp(this.instanceKey, template.mClassName, key)) {
                        this.templateDelegate.applyProp(this.instanceKey, template, key, valueObj);
                    } else {
                        propsHashMap.put(key, valueObj);
                    }
                }
            }
            if (propsHashMap.size() > 0) {
                if (FeatureFlags.verboseLogEnabled) {
                    KdsLogger.info(this.logTag, "updateSingleNsrDefaultValue tag:" + multiSceneTag + "className" + template.mClassName + "props" + propsHashMap);
                }
                // Merged after the defaults, so keys already in initialProps win. Defaults
                // {text:"a"} with initial {text:"b"} give text "b".
                if (initialProps != null) {
                    propsHashMap.putAll(initialProps.toHashMap());
                }
                // The merged map is passed through the delegate's transformProps, and that
                // transformed map is what the method returns.
                JavaOnlyMap newProps = new JavaOnlyMap(propsHashMap);
                return this.templateDelegate.transformProps(this.instanceKey, template.mClassName, newProps);
            }
        } catch (Exception exception) {
            onNsrFailed("updateSingleNsrDefaultValue exception pros map:" + props, exception);
        }
        return initialProps;
    }

    /**
     * Resolves each dynamic prop against this context, the launch bundle, user data and the
     * screen-size flag. It drops null results, lets the delegate apply the props it handles, and
     * merges the rest under initialProps. It returns initialProps as it is for a null template or
     * when nothing resolves.
     */
    public final JavaOnlyMap updateSingleNsrUserValue(
            TemplateNsrNode template,
            JavaOnlyMap initialProps,
            Map<String, Object> props,
            boolean notifyView,
            int multiSceneTag) {
        if(template == null){
            return initialProps;
        }else {
            Object dynamicParseValue;
            String key;
            Object templateValue;
            Map propsHashMap = new HashMap();
            for(Map.Entry<String, Object> entry : props.entrySet()){
                key = entry.getKey();
                dynamicParseValue = entry.getValue();
                try {
                    dynamicParseValue = NsrExpressionParser.resolveValue(key, dynamicParseValue, this, this.instanceKey, this.mLaunchBundle, this.userDynamicData, this.templateDelegate, this.handleScreenSizeEnabled, true);
                }catch (Exception exception){
                    // A key whose resolution throws is skipped silently; the remaining keys are
                    // still processed.
                    continue;
                }
                if (dynamicParseValue == null) {
                    templateValue = null;
                } else if (templateDelegate.handlesProp(instanceKey, template.mClassName, key)) {
                    templateDelegate.applyProp(instanceKey, template, key, dynamicParseValue);
                    templateValue = null;
                } else {
                    templateValue = dynamicParseValue;
                }
                if (templateValue != null) {
                    propsHashMap.put(key, templateValue);
                }
            }
            if (propsHashMap.size() > 0) {
                if (FeatureFlags.verboseLogEnabled) {
                    KdsLogger.info(this.logTag, "updateSingleNsrUserValue tag:" + multiSceneTag + "className:" + template.mClassName + " userProps:" + propsHashMap);
                }
                // As in the default step, keys already present in initialProps take precedence
                // over freshly resolved values on the same key.
                if (initialProps != null) {
                    propsHashMap.putAll(initialProps.toHashMap());
                }
                JavaOnlyMap newProps = new JavaOnlyMap(propsHashMap);
                JavaOnlyMap changedTemplateProps = this.templateDelegate.transformProps(this.instanceKey, template.mClassName, newProps);
                // When notifyView is set, the untransformed merged map is sent for the tag, while
                // the caller receives the transformed map.
                if (notifyView) {
                    this.uiImplementation.B0(multiSceneTag, template.mClassName, newProps);
                }
                return changedTemplateProps;
            }
            return initialProps;
        }
    }

    /**
     * Besides the superclass reset, it drops the UI implementation, user data and launch bundle.
     * getProp checks the last two for null before reading them.
     */
    @Override
    public void resetNsrState(){
        super.resetNsrState();
        this.uiImplementation = null;
        this.userDynamicData = null;
        this.mLaunchBundle = null;
    }

    public Bundle getLaunchBundle() {
        return this.mLaunchBundle;
    }

    /**
     * Stores the launch bundle that getProp and every user value resolution read.
     */
    @Override
    public void onPageCreate(Bundle bundle) {
        this.mLaunchBundle = bundle;
    }

    /**
     * Resolves firstScreenPriority the first time only. It then reads the local template only when
     * no render has been scheduled, the file path is non-empty, matching is not deferred, debug is
     * off, and either direct render is on or the manager enables the page and version. Depending
     * on the template, the outcome is: blocked by the template, blocked because the root already
     * has content, scheduled on the UI thread, or failed when no template was read.
     */
    @Override
    public void setNsrInfo(String nsrTemplatePath, String nsrPageName, int version, String filePath) {
        super.setNsrInfo(nsrTemplatePath, nsrPageName, version, filePath);
        if (this.firstScreenPriority == null) {
            this.firstScreenPriority = NsrTemplateManager.getInstance().getFirstScreenPriority(nsrTemplatePath, nsrPageName);
        }
        if (!this.templateRenderScheduled && !TextUtils.isEmpty(filePath) && !nsrMatchDeferred
                && !this.debugEnabled &&
                (directRenderEnabled || NsrTemplateManager.getInstance().isTemplateNsrEnabled(nsrTemplatePath, nsrPageName, version))) {
            TemplateNsrNode template;
            try {
                template = getNsrTemplateFromDir(filePath);
            }catch (Exception exception) {
                KdsLogger.warn("KdsNsr", nsrTemplatePath + "业务包中不存在直出模板，请确认KDS-React调试面板中是否强制开启了模板化直出开关", exception);
                template = null;
            }
            if (template != null) {
                // Only an explicit Boolean false blocks; a missing or non-Boolean nsrEnable lets
                // the render proceed.
                if (this.globalConfigValues.containsKey("nsrEnable") && (this.globalConfigValues.get("nsrEnable") instanceof Boolean) && !((Boolean) this.globalConfigValues.get("nsrEnable"))) {
                    this.perfData.mBlockType = BlockType.BLOCK_BY_TEMPLATE.ordinal();
                    KdsLogger.info("KdsNsr", nsrTemplatePath + " nsrEnable false!");
                    this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_BLOCK;
                    return;
                }
                // A render is scheduled unless first-screen priority is on and the root already
                // has children. That case is recorded as BLOCK_BY_ROOT_ALREADY_RENDER below.
                if (!supportsNsr() || rootView == null || rootView.getChildCount() <= 0) {
                    this.perfData.mBuildNsrNodeEndTimeStamp = System.currentTimeMillis();
                    this.templateRenderScheduled = true;
                    this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_NODE_END;
                    // template is assigned in both the try and the catch, so it is not effectively
                    // final. This copy is what lets the lambda capture it.
                    TemplateNsrNode templateToRender = template;
                    UiThreadUtil.runOnUiThread(() -> {
                        runStartTemplateNsr(templateToRender);
                    });
                    return;
                }
                this.perfData.mBlockType = BlockType.BLOCK_BY_ROOT_ALREADY_RENDER.ordinal();
                this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_BLOCK;
                return;
            }
            // Reached only when no template was read; it clears the node cache and marks the build
            // as failed.
            nsrNode = null;
            this.nodeCache.nodes.clear();
            this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_NODE_FAILED;
        }
    }

    /**
     * Returns null for a null key. "rootTag" and "rootViewTag" give the root view's tag. Any other
     * key takes the first non-null value from global config, then the launch bundle, then user
     * dynamic data. A key present in both global config and user data therefore yields the config
     * value, and a key stored with a null value falls through to the later sources.
     */
    @Override
    public Object getProp(String propKey){
        if (propKey == null){
            return null;
        }
        Object propValue;
        if (propKey.equals("rootTag") || propKey.equals("rootViewTag")) {
            propValue =  rootView.getRootViewTag();
        }else {
            synchronized (globalConfigValues){
                propValue = globalConfigValues.get(propKey);
            }
            if(propValue == null && mLaunchBundle != null){
                propValue = mLaunchBundle.get(propKey);
            }
            if(propValue == null && userDynamicData != null){
                propValue = userDynamicData.get(propKey);
            }
            return propValue;
        }
        return propValue;
    }

    /**
     * The timestamp is recorded even when the incoming map is null.
     */
    @Override
    public void onPageExtra(Map<String, Object> nsrDynamicData) {
        this.perfData.mSetUserNsrDynamicDataTimeStamp = System.currentTimeMillis();
        if (nsrDynamicData == null) {
            return;
        }
        try {
            // Into a non-empty store, a Map value is merged one level deep into an existing Map
            // under the same key, and anything else replaces the old value. Old {user:{name:a,
            // age:1}} plus new {user:{name:b}} gives {user:{name:b, age:1}}.
            if (this.userDynamicData.size() != 0) {
                for (Map.Entry<String, Object> entry : nsrDynamicData.entrySet()) {
                    String key = entry.getKey();
                    Object newValue = entry.getValue();
                    Object oldValue = this.userDynamicData.get(key);
                    if ((oldValue instanceof Map) && (newValue instanceof Map)) {
                        ((Map) oldValue).putAll((Map) newValue);
                    } else {
                        this.userDynamicData.put(key, newValue);
                    }
                }
            } else {
                // ConcurrentHashMap rejects null values, so a null in the input throws. The catch
                // reports it, and entries already copied stay in place.
                this.userDynamicData.putAll(nsrDynamicData);
            }
            this.perfData.mSetUserNsrDynamicDataSuccess = true;
            log("setUserNsrDynamicData mHasNsrPage:" + this.hasNsrPage);
        } catch (Exception exception) {
            onNsrFailed("setUserNsrDynamicData exception! mHasNsrPage:" + this.hasNsrPage, exception);
        }
    }

    @Override
    public void handleError(String message, Exception e) {
        this.onNsrFailed(message, e);
    }

    /**
     * Writes under the same lock getProp takes, and a later put replaces an earlier value for the
     * key.
     */
    @Override
    public void putGlobalConfig(String key, Object ret) {
        synchronized (globalConfigValues){
            globalConfigValues.put(key , ret);
        }
    }

    /**
     * Always logs the message. When matching is on the UI thread or there is no debug helper, the
     * exception goes to nsrConfig's handler if one is set; otherwise it is shown on the debug
     * helper.
     */
    @Override
    public void onNsrFailed(String nsrFailedFrom, Exception exception) {
        BaseCommentViewHolder debugHelper = getDebugHelper();
        log(nsrFailedFrom);
        if (this.matchOnUiThread || debugHelper == null) {
            if (this.nsrConfig != null) {
                this.nsrConfig.handleException(exception);
            }
        } else {
            debugHelper.showError(nsrFailedFrom + " exception:" + exception, exception);
        }
    }

    @Override
    public boolean supportsNsr() {
        return this.firstScreenPriority != null && this.firstScreenPriority;
    }

    /**
     * After the superclass creates the view, it caches an NsrNode with a copy of the props map for
     * every tag except the top node's, which startTemplateNsr already cached. Nothing is cached
     * while nsrNode is null. manageChildren and createTemplateShadowTree read this cache.
     */
    @Override
    public View createView(
            int tag,
            String className,
            @Nullable NsrShadowNodeProps nsrShadowNodeProps,
            NsrShadowNodeProps stylesMap) {
        android.view.View view = super.createView(tag, className, nsrShadowNodeProps, stylesMap);
        if(nsrNode != null && tag != nsrNode.mTag){
            NsrNode node = new NsrNode(tag, className);
            if(nsrShadowNodeProps != null)node.mProps = nsrShadowNodeProps.toMap();
            nodeCache.add(node);
        }
        return view;
    }

    /**
     * Chooses the view manager by the view class of what uiImplementation.j0 returns for the tag,
     * and hands the event to that manager as extra data for the tag's view.
     */
    @Override
    public void onEvent(int reactTag, Object event) {
        ViewManager viewManager = getViewManagerRegistry().getViewManager(this.uiImplementation.j0(reactTag).getViewClass());
        View view = getViewByTag(reactTag);
        viewManager.updateExtraData(view, event);
    }

    /**
     * Runs only with a debug helper and a component name. It downloads the template and, on
     * success, follows the same nsrEnable and root-content checks as setNsrInfo, except that it
     * does not set templateRenderScheduled.
     */
    @Override
    public void onPageStart() {
        if(getDebugHelper() == null || componentName == null){
            return;
        }
        debugHelper.downloadNsrTemplate(componentName, new NsrDownloadCallback() {
            @Override
            public void onFailure() {
                KdsLogger.info(TemplateNsrRootView.this.logTag, "downloadNsrTemplate onFailure!");
            }

            @Override
            public void onSuccess(String data, int httpCode) {
                // Both empty data and a status above 400 are ignored. A status of 400 itself still
                // passes this check.
                if (!TextUtils.isEmpty(data) && httpCode <= 400) {
                    KdsLogger.info(TemplateNsrRootView.this.logTag, "downloadNsrTemplate data:" + data);
                    try {
                        TemplateNsrNode templateNsrNode = (TemplateNsrNode) TemplateNsrRootView.this.getGson().o(data, TemplateNsrNode.class);
                        if (templateNsrNode != null) {
                            TemplateNsrRootView.this.parseGlobalConfig(templateNsrNode.getGlobalConfig());
                            if (TemplateNsrRootView.this.globalConfigValues.containsKey("nsrEnable") && (TemplateNsrRootView.this.globalConfigValues.get("nsrEnable") instanceof Boolean) && !((Boolean) TemplateNsrRootView.this.globalConfigValues.get("nsrEnable"))) {
                                TemplateNsrRootView.this.perfData.mBlockType = BlockType.BLOCK_BY_TEMPLATE.ordinal();
                                TemplateNsrRootView.this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_BLOCK;
                                return;
                            } else if (!TemplateNsrRootView.this.supportsNsr() || TemplateNsrRootView.this.rootView == null || TemplateNsrRootView.this.rootView.getChildCount() <= 0) {
                                TemplateNsrRootView.this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_NODE_END;
                                UiThreadUtil.runOnUiThread(()->{
                                    TemplateNsrRootView.this.startTemplateNsr(templateNsrNode);
                                });
                                return;
                            } else {
                                TemplateNsrRootView.this.perfData.mBlockType = BlockType.BLOCK_BY_ROOT_ALREADY_RENDER.ordinal();
                                TemplateNsrRootView.this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_BLOCK;
                                return;
                            }
                        }
                        // Reached only when the downloaded text deserialized to null.
                        TemplateNsrRootView.this.nsrNode = null;
                        TemplateNsrRootView.this.nodeCache.nodes.clear();
                        TemplateNsrRootView.this.nsrTypeInWorkerThread = NsrType.BUILD_NSR_NODE_FAILED;
                    } catch (Exception exception) {
                        TemplateNsrRootView.this.onNsrFailed("KdsNsr downloadNsrStaticTemplate serialize exception, please check your Template", exception);
                    }
                }
            }
        });
    }

    /**
     * Both specs are replaced when either differs. A later updateRootMeasureSpecs call still
     * overrides them with a configured width or height.
     */
    @Override
    public void onLayoutChanged(int widthMeasureSpec, int heightMeasureSpec) {
        if (rootWidthSpec != widthMeasureSpec || rootHeightSpec != heightMeasureSpec) {
            if (FeatureFlags.verboseLogEnabled) {
                int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                KdsLogger.info(this.logTag, "updateRootLayoutSpecs widthMode:" + widthMode + " width:" + width + "heightMode:" + heightMode + " height:" + height);
            }
            rootWidthSpec = widthMeasureSpec;
            rootHeightSpec = heightMeasureSpec;
        }
    }

    /**
     * Uploads the serialized data only when the template debug flag is on and a debug helper and
     * component name exist.
     */
    @Override
    public void onNsrDataReady() {
        if(FeatureFlags.nsrTemplateDebugEnabled && getDebugHelper() != null && componentName != null){
            debugHelper.uploadNsrTemplate(serializedData ,componentName);
        }
    }

    /**
     * Builds a template from the live shadow tree: the root node first, then its children,
     * starting from offset 0,0. Whether off-screen children are dropped depends on the root shadow
     * node's first-screen priority. It returns null unless the template debug flag is on and a
     * debug helper exists.
     */
    @Override
    public Object buildNsrData(NsrShadowNodeTree shadowNodeTree) {
        if(FeatureFlags.nsrTemplateDebugEnabled && getDebugHelper() != null){
            TemplateNsrNode templateNsrNode = saveSingleTemplateNode(shadowNodeTree);
            saveNsrChildNodes(templateNsrNode , shadowNodeTree , 0 , 0, shadowNodeTree.getShadowNode().isFirstScreenPriority());
            return templateNsrNode;
        }
        return null;
    }

    public final int generateNodeTag(){
        // 步长为2，并跳过个位为1的tag
        nextNodeTag += 2;
        // Tags stay odd and end in 3, 5, 7 or 9. For example, 1000009 + 2 = 1000011 ends in 1, so
        // it becomes 1000013.
        if(nextNodeTag % 10 == 1){
            nextNodeTag += 2;
        }
        return nextNodeTag;
    }

    /**
     * Copies one shadow node into a new TemplateNsrNode: its class, its resolved template props
     * (or its styles map when those are null), its sync-update styles and its live view's UI info.
     * When the node has nsr info and dynamic "props" data, each prop key is mapped to its internal
     * name. The prop is then either resolved on the shadow node that holds it or removed from
     * mProps.
     */
    public final TemplateNsrNode saveSingleTemplateNode(NsrShadowNodeTree subNodeTree){
        NsrShadowNode nsrShadowNode = subNodeTree.getShadowNode();
        TemplateNsrNode templateNsrNode = new TemplateNsrNode();
        templateNsrNode.mClassName = nsrShadowNode.getViewClass();
        templateNsrNode.mProps = nsrShadowNode.getResolvedNsrTemplateProps();
        if(templateNsrNode.mProps == null && nsrShadowNode.getStylesMap() != null){
            templateNsrNode.mProps = nsrShadowNode.getStylesMap().toMap();
        }
        ReadableMap readableMap = nsrShadowNode.getNsrInfo();
        HashMap nsrInfoMap = readableMap == null ? null : nsrShadowNode.getNsrInfo().toHashMap();
        HashMap propsMap = null;
        if(nsrInfoMap != null){
            if(nsrShadowNode.getNsrDynamicData() != null){
                // The "props" element is read from the new template node, whose mProps was set
                // just above.
                Object dynamicData = templateNsrNode.getNsrDynamicDataElementFromProps("props");
                if(dynamicData instanceof  Map){
                    propsMap = (HashMap) dynamicData;
                }
            }
            if(propsMap != null) {
                List<String> changedKeys = new ArrayList<>();
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) propsMap).entrySet()) {
                    String key = entry.getKey();
                    // key标识这个props在外部业务看到的名字，mapKey标识在KDS内部的key，两者可能有差别
                    String mapKey = templateDelegate.getMappedPropKey(instanceKey, nsrShadowNode.getViewClass(), key);
                    NsrShadowNode shadowNode = templateDelegate.findPropShadowNode(instanceKey, nsrShadowNode, mapKey);
                    // Keys that the delegate renames are collected here and moved after the loop,
                    // because changing propsMap while iterating its entrySet would break the
                    // iteration.
                    if (mapKey != null && !mapKey.equals(key)) {
                        changedKeys.add(key);
                    }
                    if (shadowNode != null) {
                        shadowNode.resolveNsrTemplateProps(mapKey != null ? mapKey : key);
                    } else {
                        templateNsrNode.mProps.remove(mapKey != null ? mapKey : key);
                    }
                }
                // Each renamed key is moved under its mapped name. For example, "title" mapped to
                // "text" moves the value from "title" to "text".
                for (String changedKey : changedKeys) {
                    Object changedValue = propsMap.get(changedKey);
                    propsMap.remove(changedKey);
                    propsMap.put(templateDelegate.getMappedPropKey(instanceKey, nsrShadowNode.getViewClass(), changedKey), changedValue);
                }
            }
        }
        if(nsrShadowNode.getSyncUpdateStylesMap() != null){
            templateNsrNode.mUISyncUpdateProps = nsrShadowNode.getSyncUpdateStylesMap();
        }
        // The UI info is taken only when the view returned by viewHierarchyManager.b for the
        // node's tag implements NsrUIInfoProvider.
        if(viewHierarchyManager != null){
            View view = viewHierarchyManager.b(nsrShadowNode.getReactTag());
            if(view instanceof NsrUIInfoProvider){
                templateNsrNode.mExtraUIData = ((NsrUIInfoProvider)view).getNsrUIInfo();
            }
        }
        if (FeatureFlags.verboseLogEnabled) {
            KdsLogger.info(this.logTag, "saveSingleTemplateNsrNode tag:" + nsrShadowNode.getReactTag() + " name:" + nsrShadowNode.getViewClass() + " mUISyncUpdateProps:" + nsrShadowNode.getSyncUpdateStylesMap() + " propsMap:" + nsrShadowNode.getStylesMap() + " mProps:" + templateNsrNode.mProps+ " mExtraUIData:" + templateNsrNode.mExtraUIData);
        }
        return templateNsrNode;
    }

    @Override
    public int getWidthMeasureSpec() {
        return rootWidthSpec;
    }

    /**
     * Depth-first. Each child's screen offsets are added to its ancestors' offsets. Skipped shadow
     * nodes, and (when handleScreenPadding) nodes whose total x or y exceeds the root spec size,
     * are left out together with their whole subtree.
     */
    public final void saveNsrChildNodes(
            TemplateNsrNode parentNode,
            NsrShadowNodeTree parentNodeTree,
            int accumulatedOffsetX,
            int accumulatedOffsetY,
            boolean handleScreenPadding) {
        int filteredChildCount = 0;
        for (int i = 0; i < parentNodeTree.getChildCount(); i++) {
            NsrShadowNodeTree subNodeTree = parentNodeTree.getChildAt(i);
            if(subNodeTree.getShadowNode().isSkipNsrShadowNode()){
                filteredChildCount ++;
                continue;
            }
            int realOffsetX = accumulatedOffsetX + subNodeTree.getShadowNode().getScreenXToUI();
            int realOffsetY = accumulatedOffsetY + subNodeTree.getShadowNode().getScreenYToUI();
            // Reads as !handleScreenPadding || (x <= width && y <= height), so a node that starts
            // exactly on the edge is kept.
            if(!handleScreenPadding || realOffsetX <= View.MeasureSpec.getSize(rootView.getWidthMeasureSpec()) && realOffsetY <= View.MeasureSpec.getSize(rootView.getHeightMeasureSpec())){
                TemplateNsrNode childNode = saveSingleTemplateNode(subNodeTree);
                // Subtracting the filtered count keeps indices dense. With children 0 kept, 1
                // skipped and 2 kept, the kept ones are inserted at 0 and 1.
                parentNode.addChildAt(childNode , i - filteredChildCount);
                saveNsrChildNodes(childNode, subNodeTree , realOffsetX, realOffsetY, handleScreenPadding);
            }else {
                filteredChildCount ++;
            }
        }
    }

    @Override
    public int getHeightMeasureSpec() {
        return rootHeightSpec;
    }

    /**
     * Does nothing for a null template or one without a class name. It resolves the node's initial
     * props and creates its shadow node through uiImplementation.l, stopping if that returns null.
     * It then builds the children in template order and finally hands the parent's collected child
     * tags to uiImplementation.m0. Children are therefore created before their parent's child list
     * is set.
     */
    public final void createTemplateShadowTree(TemplateNsrNode parentTemplate, int parentTag, NsrSubTemplateProvider expressionDataProvider){
        if (parentTemplate != null && parentTemplate.mClassName != null){
            JavaOnlyMap initialProps = null;
            Map<String, Object> propsJavaOnlyMap = parentTemplate.mProps;
            if (propsJavaOnlyMap != null) {
                // The template's props are wrapped in a new JavaOnlyMap. Without props,
                // initialProps stays null until dynamic props fill it.
                initialProps = new JavaOnlyMap(propsJavaOnlyMap);
            }
            initialProps = getInitialProps(parentTemplate, initialProps, parentTag , expressionDataProvider);
            NsrShadowNode shadowNode = uiImplementation.l(parentTag, parentTemplate.mClassName, rootViewTag, initialProps);
            if (shadowNode == null) {
                return;
            }
            // A missing cached node is reported only for shadow nodes that are not virtual and
            // whose native kind is not NONE.
            NsrNode parentNode = nodeCache.get(parentTag);
            if(parentNode != null){
                parentNode.mMonitorName = parentTemplate.getMonitorName();
            }else if(!shadowNode.isVirtual() && shadowNode.getNativeKind() != NativeKind.NONE) {
                onNsrFailed("createTemplateShadowTree getNsrNode failed class:" + parentTemplate.mClassName + " props:" + parentTemplate.mProps, new Exception());
            }
            // Extra UI data is queued for startTemplateNsr's applyExtraUIData only when a view
            // registered under this tag provides UI info.
            if(viewsByTag.get(parentTag) instanceof NsrUIInfoProvider){
                if(parentTemplate.mExtraUIData != null) {
                    if (this.extraUiData == null) {
                        this.extraUiData = new ArrayList();
                    }
                    this.extraUiData.add(new NsrExtraUIDataEntry(parentTag, parentTemplate.mExtraUIData));
                }
            }

            WritableArray childrenArray = new JavaOnlyArray();
            TemplateNsrNode childTemplate;
            // A null child is reported and skipped, and the remaining children are still built.
            for (int i = 0; i < parentTemplate.getChildCount(); i++) {
                childTemplate = parentTemplate.getChildAt(i);
                if (childTemplate == null) {
                    onNsrFailed("KdsNsr createTemplateShadowTree child cannot be null please check your template! parent className:" + parentTemplate.mClassName + " props:" + parentTemplate.mProps.toString(), new Exception());
                } else {
                    childTemplate.preResolveProps();
                    Object ifRenderExpression = childTemplate.getIfRenderExpression();
                    if (ifRenderExpression != null){
                        // Inside a loop item, item-index placeholders in the condition are
                        // substituted before it is evaluated.
                        if(expressionDataProvider != null){
                            ifRenderExpression = parentTemplate.replaceSubItemIndex(getGson() ,
                                    ifRenderExpression, expressionDataProvider);
                        }
                        if(!evaluateIfRender(ifRenderExpression)) continue;
                    }
                    // Loop and item templates push their generated children straight into this
                    // parent's list instead of getting a tag of their own.
                    if (childTemplate.mClassName.equals("itemTemplate") || childTemplate.mClassName.equals("loopTemplate")) {
                        loopCreateSubTemplates(childTemplate, childrenArray, expressionDataProvider);
                    } else {
                        // The tag is pushed before recursing, so the parent's list keeps template
                        // order.
                        int childTag = generateNodeTag();
                        childrenArray.pushInt(childTag);
                        createTemplateShadowTree(childTemplate, childTag, expressionDataProvider);
                    }
                }
            }
            if (FeatureFlags.verboseLogEnabled) {
                KdsLogger.info(this.logTag, "createTemplateShadowTree tag:" + parentTag + " props:" + (initialProps != null ? initialProps.toString() : null) + " children:" + childrenArray);
            }
            uiImplementation.m0(parentTag, childrenArray);
        }
    }

    /**
     * Returns initialProps unchanged when the template has no dynamic data props. Otherwise it
     * substitutes item-index placeholders using the provider (null at the top level), then applies
     * defaults, and then applies user values while user data exists.
     */
    public final JavaOnlyMap getInitialProps(
            TemplateNsrNode templateNsrNode,
            JavaOnlyMap initialProps,
            int tag,
            NsrSubTemplateProvider expressionDataProvider){
        Map nsrDynamicDataProps = templateNsrNode.getNsrDynamicDataProps();
        if(nsrDynamicDataProps != null){
            nsrDynamicDataProps = (Map) templateNsrNode.replaceSubItemIndex(this.getGson(), nsrDynamicDataProps, expressionDataProvider);
            if (nsrDynamicDataProps != null) {
                initialProps = updateSingleNsrDefaultValue(templateNsrNode, nsrDynamicDataProps, initialProps, tag);
            }
            //update as user's dynamicData
            if(userDynamicData != null){
                // Called with notifyView false because createTemplateShadowTree calls this before
                // it creates the shadow node for the tag.
                initialProps = updateSingleNsrUserValue(templateNsrNode, initialProps, nsrDynamicDataProps, false, tag);
            }
            if(FeatureFlags.verboseLogEnabled){
                KdsLogger.info(logTag, "getInitialProps tag:" + tag + " nsrDynamicDataProps:" + nsrDynamicDataProps + " props:" + initialProps);
            }
        }
       return initialProps;
    }
}
