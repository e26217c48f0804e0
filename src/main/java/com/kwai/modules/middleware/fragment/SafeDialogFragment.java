package com.kwai.modules.middleware.fragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Overrides show so that this fragment is removed from manager before the superclass show.
 */
public class SafeDialogFragment extends AppCompatDialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }
}
