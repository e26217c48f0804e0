package com.kwai.modules.middleware.fragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Overrides a so the chained call on manager with this fragment runs before the superclass a.
 */
public class SafeDialogFragment extends AppCompatDialogFragment {
    @Override
    public void a(FragmentManager manager, String tag) {
        manager.a().a(this).b();
        super.a(manager, tag);
    }
}
