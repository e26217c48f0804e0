package com.kwai.modules.middleware.fragment;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Overrides a so the chained call on manager with this fragment runs before the superclass a.
 */
public class SafeBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void a(FragmentManager manager, String tag) {
        manager.a().a(this).b();
        super.a(manager, tag);
    }
}
