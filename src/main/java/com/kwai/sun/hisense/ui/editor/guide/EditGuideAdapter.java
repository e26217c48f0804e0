/*
 * Builds ViewPager pages from a list of GuideModel entries: each page shows an image loaded from
 * the entry's resource URL, a bold title, and either the description or a tv_know button.
 * setDataList replaces the list; the caller then calls notifyDataSetChanged, and the pager
 * re-matches its live pages by title through getItemPosition. Button clicks go to the single
 * OnClickListener.
 */
package com.kwai.sun.hisense.ui.editor.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.download.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EditGuideAdapter extends PagerAdapter {

    public interface OnClickListener {
        void onClick();
    }

    private List<GuideModel> guides;
    private OnClickListener clickListener;
    private Context context;

    public EditGuideAdapter(Context context) {
        this.context = context;
        this.guides = new ArrayList<>();
    }

    /**
     * Copies into the existing list instead of keeping the caller's; data must not be null, since
     * addAll throws on null.
     */
    public void setDataList(List<GuideModel> data) {
        guides.clear();
        guides.addAll(data);
    }

    @Override
    public int getCount() {
        return guides == null ? 0 : guides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * The page view itself is the key handed back to the pager, which is why isViewFromObject
     * compares identity and destroyItem casts the key to a View.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lyric_guide, container, false);
        GuideModel model = guides.get(position);
        TextView pageTitle = view.findViewById(R.id.tv_page_title);
        TextView title = view.findViewById(com.kwai.hisense.R.id.tv_title);
        TextView desc = view.findViewById(com.kwai.hisense.R.id.tv_desc);
        TextView tvKnow = view.findViewById(R.id.tv_know);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);

        pageTitle.setVisibility(View.GONE);

        ImageLoader.loadPlaceholderImage(ivGuide, 0, model.getResUrl());

        pageTitle.getPaint().setFakeBoldText(true);
        title.getPaint().setFakeBoldText(true);
        title.setText(model.getTitle());
        // A null or empty description shows the tv_know button instead, wired to dispatchClick.
        if (TextUtils.isEmpty(model.getDesc())) {
            desc.setVisibility(View.GONE);
            tvKnow.setVisibility(View.VISIBLE);
            tvKnow.setOnClickListener(this::dispatchClick);
        }else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(model.getDesc());
            tvKnow.setVisibility(View.GONE);
        }

        container.addView(view);
        return view;
    }

    private void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Keeps a live page at the index where its title now appears, otherwise POSITION_NONE makes
     * the pager drop it; with titles [A, B], a page titled B maps to 1 and one titled C is
     * removed, and duplicate titles resolve to the first match.
     */
    @Override
    public int getItemPosition(Object object) {
        TextView titleView = ((View)object).findViewById(com.kwai.hisense.R.id.tv_title);
        String title = titleView.getText().toString();
        int index = indexOfTitle(title); //获取当前集合中是否有该tab
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    private int indexOfTitle(String title) {
        for (int i = 0; i < guides.size(); i++) {
            if (TextUtils.equals(guides.get(i).getTitle(), title)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return guides.get(position).getTitle();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

}
