// Stand-in for the outside picker-view library's linked option picker (com.kwai.sun.hisense.ui.pickerview,
// no registry serves it): a dialog with a top bar (title, cancel, confirm) over one NumberPicker column a
// level. Column 0 lists the data set; each further column lists the subs of the option chosen to its left.
// Confirm hands the chosen positions and options to the listener. A top-bar factory, given to the builder,
// makes the top bar in place of the plain one; it may also set the rows shown, their height and wrapping.
package com.kwai.sun.hisense.ui.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.widget.PickerTopBarView;
import ui.widget.TreeNode;

public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, TreeNode[] selectedOptions);
    }

    public interface TopBarFactory {
        PickerTopBarView create(ViewGroup parent);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;
        private TopBarFactory topBarFactory;
        private int visibleItemCount;
        private int itemHeight;
        private Boolean cyclic;
        private Integer backgroundColor;
        private Integer textColor;
        private Integer selectedTextColor;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public Builder setTopBar(TopBarFactory factory) {
            topBarFactory = factory;
            return this;
        }

        /** A BasePicker factory: the top bar is made in the dialog's vertical content layout. */
        public Builder setTopBarFactory(BasePicker.TopBarFactory factory) {
            return setTopBar(parent -> factory.createTopBarView((LinearLayout) parent));
        }

        /** Dialog background, row text colour and the chosen row's colour. */
        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        /** Rows shown at once and each row's height (dp): the columns are made that tall. */
        public Builder setVisibleItemCount(int count) {
            visibleItemCount = count;
            return this;
        }

        public Builder setItemHeight(int heightDp) {
            itemHeight = heightDp;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public OptionPicker build() {
            OptionPicker picker = new OptionPicker(context, hierarchy, listener, topBarFactory);
            if (cyclic != null) {
                picker.setCyclic(cyclic);
            }
            if (backgroundColor != null) {
                picker.root.setBackgroundColor(backgroundColor);
            }
            for (NumberPicker column : picker.columns) {
                if (selectedTextColor != null) {
                    column.setTextColor(selectedTextColor);
                } else if (textColor != null) {
                    column.setTextColor(textColor);
                }
            }
            if (visibleItemCount > 0 && itemHeight > 0) {
                int height = Math.round(visibleItemCount * itemHeight * context.getResources().getDisplayMetrics().density);
                for (NumberPicker column : picker.columns) {
                    column.getLayoutParams().height = height;
                }
            }
            return picker;
        }
    }

    private final Dialog dialog;
    private final LinearLayout root;
    private final PickerTopBarView topBar;
    private final NumberPicker[] columns;
    private final List<List<? extends TreeNode>> columnData = new ArrayList<>();
    private final OnOptionSelectListener listener;

    OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener, TopBarFactory topBarFactory) {
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = topBarFactory != null ? topBarFactory.create(root) : new TopBar(context);
        root.addView(topBar.getRootView());
        LinearLayout wheels = new LinearLayout(context);
        columns = new NumberPicker[hierarchy];
        for (int i = 0; i < hierarchy; i++) {
            final int level = i;
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> fillFrom(level + 1));
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            columnData.add(Collections.emptyList());
        }
        root.addView(wheels);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        topBar.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        topBar.getConfirmButton().setOnClickListener(v -> confirm());
    }

    public PickerTopBarView getTopBar() {
        return topBar;
    }

    public void setData(List<? extends TreeNode> options) {
        columnData.set(0, options == null ? Collections.emptyList() : options);
        bind(0, 0);
        fillFrom(1);
    }

    /** Selects, column by column, the option whose getValue() equals the given value (else the first). */
    public void setSelected(String... values) {
        for (int level = 0; level < columns.length; level++) {
            List<? extends TreeNode> data = columnData.get(level);
            int pos = 0;
            String value = values != null && level < values.length ? values[level] : null;
            for (int i = 0; value != null && i < data.size(); i++) {
                if (value.equals(data.get(i).getValue())) {
                    pos = i;
                    break;
                }
            }
            if (!data.isEmpty()) {
                columns[level].setValue(pos);
            }
            fillFrom(level + 1);
        }
    }

    /** The first column's options (the days); each further column lists the subs chosen to its left. */
    public void setDayOptions(List<? extends TreeNode> options) {
        setData(options);
    }

    public void setSelectedValues(String... values) {
        setSelected(values);
    }

    public void setSelectedWithValues(String... values) {
        setSelected(values);
    }

    public List<View> getPickerViews() {
        return java.util.Arrays.asList((View[]) columns);
    }

    /** The dialog's content, top bar and columns; rows added to it show below the columns. */
    public ViewGroup getContentLayout() {
        return root;
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker column : columns) {
            column.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void fillFrom(int level) {
        for (int i = level; i < columns.length; i++) {
            TreeNode parent = selectedAt(i - 1);
            List<? extends TreeNode> subs = parent == null ? null : parent.getSubs();
            columnData.set(i, subs == null ? Collections.emptyList() : subs);
            bind(i, 0);
        }
    }

    private void bind(int level, int pos) {
        List<? extends TreeNode> data = columnData.get(level);
        NumberPicker column = columns[level];
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(0, data.size() - 1));
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i).getCharSequence());
        }
        column.setDisplayedValues(labels);
        column.setValue(pos);
    }

    private TreeNode selectedAt(int level) {
        List<? extends TreeNode> data = columnData.get(level);
        int pos = columns[level].getValue();
        return pos < data.size() ? data.get(pos) : null;
    }

    private void confirm() {
        int[] positions = new int[columns.length];
        TreeNode[] options = new TreeNode[columns.length];
        for (int i = 0; i < columns.length; i++) {
            positions[i] = columns[i].getValue();
            options[i] = selectedAt(i);
        }
        dialog.dismiss();
        if (listener != null) {
            listener.onOptionSelect(this, positions, options);
        }
    }

    private static final class TopBar implements PickerTopBarView {
        final LinearLayout rootView;
        final TextView cancelButton;
        final TextView titleView;
        final TextView confirmButton;

        TopBar(Context context) {
            rootView = new LinearLayout(context);
            rootView.setGravity(Gravity.CENTER_VERTICAL);
            cancelButton = new TextView(context);
            cancelButton.setText(android.R.string.cancel);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            confirmButton = new TextView(context);
            confirmButton.setText(android.R.string.ok);
            rootView.addView(cancelButton);
            rootView.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            rootView.addView(confirmButton);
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
        public View getConfirmButton() {
            return confirmButton;
        }

        @Override
        public View getCancelButton() {
            return cancelButton;
        }
    }
}
