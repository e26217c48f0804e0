// Stand-in for the React Native container's (KRN) page fragment, com.kuaishou.krn.page.KrnFragment:
// an outside engine that no registry serves and that is not rebuilt here. It shows an empty page
// (no bundle or JS engine is loaded) for the launch model in its "rn_launch_model" argument;
// close() finishes the hosting activity. Keys, intents, back and focus changes are not consumed;
// permission requests go to the system through the fragment.
package com.kuaishou.krn.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.modules.core.PermissionListener;

public class KrnFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void close(boolean closeFlag) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean onNewIntent(Intent intent) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        requestPermissions(permissions, requestCode);
    }
}
