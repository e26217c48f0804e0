/*
 * Inflates the revoke result layout and sends a tap on its register button to the login page,
 * which it opens through the app feature API looked up in the service locator.
 */
package com.zalmevik.features.common.setting.ui;

import android.os.Bundle;

import app.bridge6.AppFeatureApi;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import service.ServiceLocator;

public class RevokeResultActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // When applyVoidOneRefs reports true, the whole body is skipped, super.onCreate included.
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RevokeResultActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_revoke_result);
    // The register button opens the login page (the account is gone).
    findViewById(R.id.tv_edit_user_info_register).setOnClickListener(v -> {
      ServiceLocator.INSTANCE.get(AppFeatureApi.class).openLoginPage(this);
    });
  }

}
