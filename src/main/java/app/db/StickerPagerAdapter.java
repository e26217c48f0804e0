/*
 * Pager adapter with one StickerItemFragment per sticker category in dataList. The page count,
 * titles and fragments all look up their entry by position through getEntity, which returns null
 * outside the list. Each page's fragment tag is its position as a string.
 */
package app.db;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.sticker.StickerItemFragment;
import com.caltetix.android.sticker.model.StickerResEntity;

import java.util.List;

import app.sticker.ui.FragmentPageAdapter;

public class StickerPagerAdapter  extends FragmentPageAdapter {
    public List<StickerResEntity> dataList;

    public StickerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public String getFragmentTag(int position) {
        // The tag is the position alone, so page 3 gets "3" whatever category sits there.
        return position+"";
    }

    @Override
    public Fragment createFragment(final int position) {
        return StickerItemFragment.newInstance(getEntity(position));
    }

    public final StickerResEntity getEntity(int position){
        // A missing list or a position out of range gives null; createFragment passes that null
        // into newInstance, and getPageTitle turns it into an empty title.
        if(dataList!=null&&position>=0&&position<dataList.size()){
            return dataList.get(position);
        }
        return null;
    }


    public void setDataList(List<StickerResEntity> dataList) {
        LogManager.getTaggedLogger(tag).debug("setDataList->"+dataList);
        // A null or empty list is ignored, so the pager keeps its previous categories and sends no
        // refresh. Otherwise the given list reference is kept as it is.
        if(dataList!=null&&dataList.size()>0) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        StickerResEntity itemCate = getEntity(position);
        return  itemCate!=null?itemCate.getCateName():"";
    }


}
