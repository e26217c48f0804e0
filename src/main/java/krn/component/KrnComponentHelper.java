/*
 * Tracks bundle info per root object and tag, keeps backup host lists per context object, and
 * rewrites a URI onto each backup host. Every public method except the constructor first offers
 * its call to PatchProxy and either returns the patched result or stops when the patch handled it.
 * componentInfos maps a root object to a tag-keyed BundleInfo map. backupUris maps a context
 * object to host-to-backup-host arrays, which buildBackupUris reads through getBackupUris.
 */
package krn.component;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.CatalystInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import kds.KdsLogger;

public class KrnComponentHelper {
    public static final String TAG = "KRNComponentHelp";

    public static final String BUNDLE_ID_KEY = "bundleId";
    public static final String COMPONENT_NAME_KEY = "componentName";

    // The inner maps hold their tags strongly, so an entry goes only with removeComponentInfo or
    // with its root object.
    public WeakHashMap<Object, HashMap<Integer, BundleInfo>> componentInfos;
    /**
     * Values map an original host to its replacement hosts, in the order buildBackupUris emits
     * them.
     */
    public WeakHashMap<Object, HashMap<String, String[]>> backupUris;

    public static class InstanceHolder{
        /**
         * The nested holder defers creating the singleton until InstanceHolder is first used.
         */
        public static final KrnComponentHelper INSTANCE = new KrnComponentHelper(new WeakHashMap<>(), new WeakHashMap<>());

        public static KrnComponentHelper getInstance(){
            return INSTANCE;
        }
    }

    public KrnComponentHelper(WeakHashMap<Object, HashMap<Integer, BundleInfo>> componentInfos, WeakHashMap<Object, HashMap<String, String[]>> backupUris) {
        this.componentInfos = componentInfos;
        this.backupUris = backupUris;
    }

    public static KrnComponentHelper getInstance(){
        // Robust hotfix hook: a patched implementation's result replaces the original one
        Object patched = PatchProxy.apply(null, null, KrnComponentHelper.class, "1");
        // PatchProxyResult.class is the "not patched" sentinel; any other return value is taken as
        // the patched result.
        if (patched != PatchProxyResult.class) {
            return (KrnComponentHelper) patched;
        }
       return InstanceHolder.getInstance();
    }

    public void putComponentInfo(Object rootViewObject, Integer rootViewTag, BundleInfo bundleInfo){
        // A true result means a patch ran in place of this body, so the original logic is skipped.
        if (PatchProxy.applyVoidThreeRefs(rootViewObject, rootViewTag, bundleInfo, this, KrnComponentHelper.class, "5")) {
            return;
        }
        // Existing tags are not overwritten: a second put with the same root and tag keeps the
        // first BundleInfo.
        if(componentInfos.containsKey(rootViewObject)){
            HashMap<Integer, BundleInfo> componentInfoList = componentInfos.get(rootViewObject);
            if(componentInfoList != null && !componentInfoList.containsKey(rootViewTag)){
                componentInfoList.put(rootViewTag, bundleInfo);
            }
        } else {
            HashMap<Integer, BundleInfo> componentInfoList = new HashMap<>();
            componentInfoList.put(rootViewTag, bundleInfo);
            componentInfos.put(rootViewObject, componentInfoList);
        }
    }

    public void removeComponentInfo(Object rootViewObject, Integer rootViewTag){
        if (PatchProxy.applyVoidTwoRefs(rootViewObject, rootViewTag, this, KrnComponentHelper.class, "6")) {
            return;
        }
        // Removing the last tag also drops the root's outer entry, so through these methods a root
        // keeps an entry only while it still holds a tag.
        if(componentInfos.containsKey(rootViewObject)){
            HashMap<Integer, BundleInfo> componentInfoList = componentInfos.get(rootViewObject);
            if(componentInfoList != null && componentInfoList.containsKey(rootViewTag)){
                componentInfoList.remove(rootViewTag);
                if(componentInfoList.isEmpty()){
                    componentInfos.remove(rootViewObject);
                }
            }
        }
    }
    public BundleInfo getComponentInfo(Object rootViewObject, Integer rootViewTag){
        Object patched = PatchProxy.applyTwoRefs(rootViewObject, rootViewTag, this, KrnComponentHelper.class, "4");
        if (patched != PatchProxyResult.class) {
            return (BundleInfo) patched;
        }
        // Null comes back both for an unknown root and for an unknown tag, and a tag stored with a
        // null BundleInfo also yields null.
        if(componentInfos.containsKey(rootViewObject)){
            HashMap<Integer, BundleInfo> componentInfoList = componentInfos.get(rootViewObject);
            if(componentInfoList != null && componentInfoList.containsKey(rootViewTag)){
                return componentInfoList.get(rootViewTag);
            }
        }

        return null;
    }

    public synchronized void putBackupUris(Object reactContext, HashMap<String, String[]> uris){
        if (PatchProxy.applyVoidTwoRefs(reactContext, uris, this, KrnComponentHelper.class, "9")) {
            return;
        }
        // Replaces any earlier map for this context wholesale; the caller's map object itself is
        // stored, so later changes to it show through.
        backupUris.put(reactContext, uris);
    }

    /**
     * Synchronized on the helper, like putBackupUris, so reads and writes of backupUris do not
     * interleave.
     */
    public synchronized HashMap<String, String[]> getBackupUris(Object reactContext){
        Object patched = PatchProxy.applyOneRefs(reactContext, this, KrnComponentHelper.class, "8");
        if (patched != PatchProxyResult.class) {
            return (HashMap<String, String[]>) patched;
        }
        return backupUris.get(reactContext);
    }

    @NonNull
    public BackupUri[] buildBackupUris(Object catalystInstance, String uriStr){
        Object patched = PatchProxy.applyTwoRefs(catalystInstance, uriStr, this, KrnComponentHelper.class, "10");
        if (patched != PatchProxyResult.class) {
            return (BackupUri[]) patched;
        }
        // Only a CatalystInstance is accepted. Anything else, null included, gives an empty array,
        // as do an empty URI, a parse failure or a context with no stored hosts.
        if(null == catalystInstance
                || !(catalystInstance instanceof CatalystInstance)){
            KdsLogger.log(TAG,
                    "Parameter catalystInstance : " + catalystInstance + " is null or is not instance of CatalystInstance.");
            return new BackupUri[0];
        }
        if(TextUtils.isEmpty(uriStr)){
            KdsLogger.log(TAG, "Parameter uri is empty.");
            return new BackupUri[0];
        }

        ArrayList<BackupUri> backupUris = new ArrayList<>();
        URI uri;
        try{
            uri = new URI(uriStr);
        }catch (URISyntaxException e) {
            KdsLogger.log(TAG, "Parameter uri " + uriStr + " is not valid.");
            return new BackupUri[0];
        }

        String host = uri.getHost();
        // The lookup uses the catalyst instance itself as key, so putBackupUris must have been
        // called with that same object for any backups to come out.
        HashMap<String, String[]> backupUriHostMap = getBackupUris(catalystInstance);
        if(backupUriHostMap == null){
            return new BackupUri[0];
        }

        // A host with no entry, or with an empty array, gives an empty result. A null host, as
        // from a relative URI, is looked up as the null key, which HashMap allows.
        String[] backupHosts = backupUriHostMap.get(host);
        if(backupHosts != null && backupHosts.length > 0){
            for(String backupHost : backupHosts){
                try{
                    // Scheme, user info, port, path, query and fragment are kept, and only the
                    // host is swapped; a port of -1, meaning none, stays absent.
                    URI tempUri = new URI(uri.getScheme(), uri.getUserInfo(), backupHost, uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());
                    BackupUri backUpUri = new BackupUri(tempUri.toString(), backupHost);
                    backupUris.add(backUpUri);
                } catch (URISyntaxException e) {
                    // A backup host that makes the URI invalid is logged and skipped, while the
                    // remaining hosts are still processed.
                    KdsLogger.log(TAG, "BackupURI generated failed.");
                }

            }
        }

        // Result order follows the order of backupHosts, minus any skipped entries.
        return backupUris.toArray(new BackupUri[0]);
    }

}
