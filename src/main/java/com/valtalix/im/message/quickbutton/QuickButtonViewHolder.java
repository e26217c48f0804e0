/*
 * Holds one quick-reply button row and shows its keyword in the tv_quick_button_item text view.
 */
package com.valtalix.im.message.quickbutton;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.im.R;

public class QuickButtonViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public QuickButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_quick_button_item);
    }

    public void bind(String data, int position) {
        // Sets only the text; tap handling comes from the adapter's item listener.
        textView.setText(data);
    }
}
