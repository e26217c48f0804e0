/*
 * Hosts one KrnFragment that fills the window's content view, built from the LaunchModel that
 * start puts in the intent extra "rn_launch_model". onCreate styles the window before the
 * superclass runs, then adds the fragment only on a fresh launch. Key, back, new-intent,
 * activity-result, permission and focus events are passed to that fragment, which getFragment
 * looks up again on each call. For the boolean callbacks, the activity's own handling runs only
 * when the fragment returns false. Most methods first offer the call to PatchProxy and skip their
 * own body when PatchProxy takes it over.
 */
package com.kuaishou.krn.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.modules.core.PermissionListener;
import com.kuaishou.krn.base.KrnBaseActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import e12.BaseCommentViewHolder;

import app.util6.CollectionUtils2;

import sb.OnBackPressed;
import sb.SwipeBackable;

public class KrnActivity extends KrnBaseActivity implements CollectionUtils2, OnBackPressed, SwipeBackable {
    /**
     * The requested state is not stored, so getSwipeBackEnabled below keeps returning true.
     */
    @Override
    public void setSwipeBackEnabled(boolean enable) {

    }

    @Override
    public boolean getSwipeBackEnabled() {
        return true;
    }

    public static void start(Context context, LaunchModel launchModel) {
        // A true result means PatchProxy handled the call, so no activity is started.
        if (PatchProxy.applyVoidTwoRefs(context, launchModel, null, KrnActivity.class, "1")) {
            return;
        }

        Intent intent = new Intent(context, KrnActivity.class);
        intent.putExtra("rn_launch_model", launchModel);
        // if context is activity, no need to add FLAG_ACTIVITY_NEW_TASK
        if(!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the context is not an activity, for example an application context, the intent
        // carries FLAG_ACTIVITY_NEW_TASK. Android requires this flag to start an activity from
        // outside an activity.
        context.startActivity(intent);
    }

    public final void beforeOnCreate() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "3")) {
            return;
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // The status bar setup is delegated to this helper with this activity, 0 and true.
        BaseCommentViewHolder.applyStatusBar(this, 0, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KrnActivity.class, "2")) {
            return;
        }

        // Runs before super.onCreate so the white background and status bar are in place before
        // the base class builds any content.
        beforeOnCreate();
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment itself. Replacing it here would throw away that restored instance
        // and its state.
        if (savedInstanceState == null) {
            replaceFragment();
        }
    }

    public final KrnFragment getFragment() {
        // Any result other than PatchProxyResult.class was supplied by PatchProxy and is returned
        // instead of the lookup.
        Object apply = PatchProxy.apply(null, this, KrnActivity.class, "5");
        if (apply != PatchProxyResult.class) {
            return (KrnFragment) apply;
        }

        // Finds the fragment that replaceFragment placed in android.R.id.content. The forwarding
        // methods below call into it directly.
        return (KrnFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PatchProxy is consulted only when isSupport reports support for this class.
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, KrnActivity.class, "6")) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // The superclass handles the result first, then the fragment always receives the same
        // result.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object apply = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }

        // The fragment sees the key first, and the || short-circuits. For example, if the fragment
        // returns true for KEYCODE_BACK, super.onKeyDown never runs.
        return getFragment().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object apply = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "8");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }

        // Uses the same fragment-first rule as onKeyDown.
        return getFragment().onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object apply = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "9");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }

        // Uses the same fragment-first rule as onKeyDown.
        return getFragment().onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "10")) {
            return;
        }

        if (!getFragment().onBackPressed()) { // if fragment has processed it, return
            // Reached only when the fragment returned false, so the activity's default back
            // behaviour runs.
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "11")) {
            return;
        }

        // Goes straight to the superclass and skips the fragment check in onBackPressed. A caller
        // whose fragment has already declined can therefore finish the back action without passing
        // through the fragment again.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, KrnActivity.class, "12")) {
            return;
        }

        // The superclass sees the intent only when the fragment returns false.
        if (!getFragment().onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(permissions, requestCode, listener, this, KrnActivity.class, "13")) {
            return;
        }

        // The fragment receives both the request and the listener, and the matching results below
        // are also sent to the fragment.
        getFragment().requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, permissions, grantResults, this, KrnActivity.class, "14")) {
            return;
        }

        getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidOneRefs(hasFocus, this, KrnActivity.class, "15")) {
            return;
        }

        super.onWindowFocusChanged(hasFocus);
        // The superclass is notified first, then the fragment.
        getFragment().onWindowFocusChanged(hasFocus);
    }

    public final void replaceFragment() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "4")) {
            return;
        }

        // Reads the LaunchModel that start stored, so both methods must use the same
        // "rn_launch_model" key.
        KrnFragment fragment = KrnFragment.newInstance((LaunchModel) getIntent().getParcelableExtra("rn_launch_model"));

        // replace, rather than add, swaps out any fragment already in the content container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment) // use content view as the container
                .commit();
    }
}
