package com.kwai.modules.middleware.fragment;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Overrides show so that this fragment is removed from manager before the superclass show.
 */
public class SafeBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }
}
