/*
 * At app creation, when isProcessNameUnknown() holds, prepares draft editing. It starts network
 * type monitoring, releases the draft service cache if the edit_res split resource is loaded,
 * initializes the color adapter factory, clears draft upload states and registers the resolver for
 * a draft's clipped resource folder. isAsync returns true only when KEY_COLD_UP_OPT_1 is positive.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.zalmevik.framework.common.tools.network.NetworkTypeMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;

import app.init.InitModule;
import app.prefs2.AppPreferences;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;

import path.PathResolverRegistry;

import java.util.ArrayList;

import service.ServiceLocator;

import editor.ColorAdapterFactory;
import draft.DraftServiceApi;

public class DraftInfoInitModule extends InitModule {

    @Override
    public boolean isAsync() {
        Object applyResult = PatchProxy.apply(null, this, DraftInfoInitModule.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        return AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;
    }

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, DraftInfoInitModule.class, "1")) {
            return;
        }

        // In a process with a known name, none of the steps below run, including the resolver
        // registration.
        if (!InitModule.isProcessNameUnknown()) {
            return;
        }
        NetworkTypeMonitor.b(application);

        ArrayList<String> editResList = new ArrayList<>();
        editResList.add("edit_res");
        // The split resource manager is asked about a one-element list; the cache is released only
        // when it reports edit_res loaded.
        if (SplitResourceManager.Companion.getInstance().isLoaded2(editResList)) {
            ServiceLocator.INSTANCE.get(DraftServiceApi.class).releaseCache();
        }

        ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).init();


        //清除所有草稿上传的状态
        DraftService.getInstance().clearDraftUploadingState();

        // No separator is added before the suffix. If getDraftDir returns "d1/", the
        // result is "d1/clipped_resource/".
        PathResolverRegistry.setResolver(new PathResolverRegistry.PathResolver() {
            @Override
            public String getClippedResourcePath(String str) {
                Object applyResult = PatchProxy.applyOneRefs(str, this, getClass(), "1");
                if (applyResult != PatchProxyResult.class) {
                    return (String) applyResult;
                }
                // The draft directory is looked up on every call, so the path follows whatever
                // DraftServiceApi returns at that moment.
                return ServiceLocator.INSTANCE.get(DraftServiceApi.class)
                        .getDraftDir(str) + "clipped_resource/";
            }
        });
    }
}
