/*
 * Adapts the NSR template delegate interface to a process-wide helper. A lazily created singleton
 * forwards prop-name mapping, prop transformation, raw-text child lookup, raw-text checks and
 * raw-text prop updates to KrnNsrComponentHelper. It routes custom props to the NSR page host.
 * Each method first lets PatchProxy supply a result; any value other than the
 * PatchProxyResult.class marker is returned as is, and the body is skipped.
 */
package app.krn.nsr;

import android.os.Bundle;

import app.common2.ReactPageHost;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.nsr.KrnNsrComponentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.krn2.KrnLogger;

import nsrconfig.NsrTemplateDelegate;

import nsrnode.NsrShadowNode;

public class NsrComponentProxy implements NsrTemplateDelegate {
    public static NsrComponentProxy instance;

    /**
     * Synchronized so that concurrent first calls create a single instance; a patched result is
     * returned without being stored in the field.
     */
    public static synchronized NsrTemplateDelegate getInstance() {
        Object result = PatchProxy.apply(null, null, NsrComponentProxy.class, "1");
        if (result != PatchProxyResult.class) {
            return (NsrTemplateDelegate) result;
        }
        if (instance == null) {
            instance = new NsrComponentProxy();
        }
        return instance;
    }

    @Override
    public String getComponentProp(String bundleId1, String nodeId, String propName) { // mapPropName()
        Object result = PatchProxy.applyThreeRefs(bundleId1, nodeId, propName, this, NsrComponentProxy.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // bundleId1 is not passed on, so the mapping depends only on nodeId and propName.
        return KrnNsrComponentHelper.getInstance().mapPropName(nodeId, propName);
    }

    @Override
    public JavaOnlyMap resolveProps(String bundleId1, String nodeId, JavaOnlyMap props) { // transformProps
        Object result = PatchProxy.applyThreeRefs(bundleId1, nodeId, props, this, NsrComponentProxy.class, "6");
        if (result != PatchProxyResult.class) {
            return (JavaOnlyMap) result;
        }
        // Unlike the other forwards, this one keeps bundleId1.
        return KrnNsrComponentHelper.getInstance().transformProps(bundleId1, nodeId, props);
    }

    @Override
    public NsrShadowNode resolveNode(String bundleId1, NsrShadowNode parentNode, String childNodeId) { // findRawTextChild
        Object result = PatchProxy.applyThreeRefs(bundleId1, parentNode, childNodeId, this, NsrComponentProxy.class, "3");
        if (result != PatchProxyResult.class) {
            return (NsrShadowNode) result;
        }
        // The parent node is passed through, and bundleId1 is dropped here too.
        return KrnNsrComponentHelper.getInstance().findRawTextChild(parentNode, childNodeId);
    }

    @Override
    public boolean shouldUseNsr(String bundleId1, String nodeId, String propName) { // isRawText
        Object result = PatchProxy.applyThreeRefs(bundleId1, nodeId, propName, this, NsrComponentProxy.class, "4");
        if (result != PatchProxyResult.class) {
            // The patched value is unboxed from Boolean.
            return (Boolean) result;
        }
        return KrnNsrComponentHelper.getInstance().isRawText(nodeId, propName);
    }

    @Override
    public void applyNodeProp(String bundleId, TemplateNsrNode node, String propName, Object value) { // updateRawTextProp
        if (PatchProxy.applyVoidFourRefs(bundleId, node, propName, value, this, NsrComponentProxy.class, "5")) {
            return;
        }
        KrnNsrComponentHelper.getInstance().updateRawTextProp(node, propName, value);
    }

    @Override
    public Object handleCustomProps(String bundleId, String propKey, Object propValue, Map<String, Object> props, Bundle extra) {
        // This hook is guarded by isSupport and passes its five arguments as an array.
        if (PatchProxy.isSupport(NsrComponentProxy.class)) {
            Object result = PatchProxy.apply(new Object[]{bundleId, propKey, propValue, props, extra}, this, NsrComponentProxy.class, "7");
            if (result != PatchProxyResult.class) return result;
        }
        ReactPageHost pageHost = KrnManager.get().getInitConfig().getNsrCommonConfig();
        // Without a page host the custom prop is not resolved: a warning is logged and propValue
        // comes back unchanged, so the caller still gets the value it passed in.
        if (pageHost == null){
            KrnLogger.warn("KdsNsr handleCustomProps failed! funcName:" + propKey);
            return  propValue;
        }
        return pageHost.invokeModule(propKey, propValue, props, extra);

    }
}
