/*
 * Base for editor pages, holding the shared ImportVideoEditorHelper and the VideoPlayerControl
 * taken from the host in onAttach. Subclasses opt into EventBus through isEventBusEnabled and can
 * skip the callback check through isCallbackRequired; onCreate registers and onDestroy
 * unregisters, so overrides must keep the super calls. openPage hides the named page or the
 * parent's view pager, and createStateDrawable builds pressed and normal backgrounds.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.editor.history.PageNavigator;
import app.editor.history.VideoPlayerControl;

import app.fragments.FragmentTransactions;

import app.edit.EditOpHolder;

import app.process2.ResourcesHelper;

/**
 * 编辑功能页基类
 */
public class BaseEditorFragment extends BaseFragment implements PageNavigator {

    public ImportVideoEditorHelper editorHelper;
    /**
     * Set in onAttach from the host; stays null when isCallbackRequired returns false.
     */
    public VideoPlayerControl editOpCallback;

    public BaseEditorFragment(ImportVideoEditorHelper editorHelper) {
        this.editorHelper = editorHelper;
        setUserVisibleHint(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // When PatchProxy reports the call as handled, the method returns before anything else
        // runs, the super call included.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseEditorFragment.class, "1")) {
            return;
        }

        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseEditorFragment.class, "4")) {
            return;
        }

        super.onDestroy();
        // Checking isRegistered first lets this run for fragments that never registered, which is
        // the default case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, BaseEditorFragment.class, "2")) {
            return;
        }

        super.onAttach(context);
        if (!isCallbackRequired()) {
            return;
        }
        // If the context implements both interfaces, the EditOpHolder result assigned next wins,
        // even when that result is null.
        if (context instanceof VideoPlayerControl) {
            editOpCallback = (VideoPlayerControl) context;
        }
        if (context instanceof EditOpHolder) {
            editOpCallback = ((EditOpHolder) context).getEditOpCallback();
        }

        // A required callback must come from the host, so a context that offers neither interface
        // fails attachment here.
        if (editOpCallback == null) {
            throw new IllegalStateException("Attach Activity or Parent Fragment must implements Callback");
        }
    }

    public boolean isCallbackRequired() {
        return true;
    }

    @Override
    public void openPage(Class pageClass) {
        if (PatchProxy.applyVoidOneRefs(pageClass, this, BaseEditorFragment.class, "3")) {
            return;
        }

        new StringBuilder().append(TAG).append(" hideSelf");
        // A BaseFunctionsFragment parent hides its view pager. Otherwise the fragment found by
        // pageClass's simple name is hidden in the parent's child manager, or in the activity's
        // manager when there is no parent.
        if (getParentFragment() instanceof BaseFunctionsFragment) {
            ((BaseFunctionsFragment) getParentFragment()).hideViewPager();
        } else {
            if (getParentFragment() != null) {
                FragmentTransactions.hideFragmentAnimated(getParentFragment().getChildFragmentManager(),
                    pageClass.getSimpleName(), true);
            } else {
                FragmentTransactions.hideFragmentAnimated(getActivity().getSupportFragmentManager(),
                    pageClass.getSimpleName(), true);
            }
        }
    }

    public StateListDrawable createStateDrawable(int nomalRsc, int pressedRsc) {
        if (PatchProxy.isSupport(BaseEditorFragment.class)) {
            Object result = PatchProxy.applyTwoRefs(nomalRsc, pressedRsc, this, BaseEditorFragment.class, "5");
            if (result != PatchProxyResult.class) {
                return (StateListDrawable) result;
            }
        }

        // The pressed entry must be added before the empty state set: a StateListDrawable uses the
        // first matching entry, and an empty set matches every state.
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[] { android.R.attr.state_pressed }, ResourcesHelper.getDrawable(pressedRsc));
        state.addState(new int[] { }, ResourcesHelper.getDrawable(nomalRsc));
        return state;
    }
}
