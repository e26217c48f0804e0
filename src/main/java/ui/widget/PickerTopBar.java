package ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.R;

public class PickerTopBar implements PickerTopBarView {

    public TextView cancelButton, confirmButton, titleView;
    public View rootView;
    public Context context;
    public View dividerView;

    public PickerTopBar(@NonNull ViewGroup parent) {

        this.context = parent.getContext();
        this.rootView = LayoutInflater.from(context).inflate(R.layout.picker_view_topbar_default, parent, false);
        this.dividerView = rootView.findViewById(R.id.divider);
        this.cancelButton = rootView.findViewById(R.id.btn_cancel);
        this.confirmButton = rootView.findViewById(R.id.btn_confirm);
        this.titleView = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getCancelButton() {
        return cancelButton;
    }

    @Override
    public TextView getConfirmButton() {
        return confirmButton;
    }
}
