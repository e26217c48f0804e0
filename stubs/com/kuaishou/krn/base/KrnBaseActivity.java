// Stand-in for the React Native container's (KRN) base activity, com.kuaishou.krn.base.KrnBaseActivity:
// an outside engine that no registry serves. It asks the system for the permissions a page requests
// and hands the result to the page's listener; the default back action finishes the page.
package com.kuaishou.krn.base;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.modules.core.PermissionListener;

public class KrnBaseActivity extends AppCompatActivity {

    private PermissionListener permissionListener;

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
