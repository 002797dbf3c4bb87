/*
 * A FragmentStatePagerAdapter over a fragment list that can also find a page by the fragment's
 * class. setFragmentsList fills a list, which sets the page order, and a class-to-fragment map.
 * indexOfItem goes through the map and then the list to turn a class into a position.
 */
package com.lemon.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lemon.recycler.listener.IItemIndex;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment 滚动切换
 */
public class ExViewPageAdapter extends FragmentStatePagerAdapter implements IItemIndex<Class <?>>{

    private ArrayList<Fragment> mItems;
    private HashMap<Class <?>, Fragment> mItemMap;

    public ExViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mItems!=null?mItems.size():0 ;
    }

    public ArrayList<Fragment> getFragments(){
        return mItems;
    }

    @Override
    public Fragment getItem(int position) {
        // An unset or empty list yields null; a position past the end of a non-empty list throws
        // from ArrayList.get.
        if(mItems==null || mItems.size()<=0) return null;
        return mItems.get(position);
    }


    /****
     * 动态更新要加入这个处理
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page has changed, so after notifyDataSetChanged
        // all current pages are destroyed and rebuilt through getItem.
        return POSITION_NONE;
    }

    public void setFragmentsList(@NonNull ArrayList<Fragment> list ){
        // The existing list and map are cleared and reused, so a list returned earlier by
        // getFragments sees the new contents.
        if(mItems == null){
            mItems = new ArrayList<>();
        }else{
            mItems.clear();
        }

        if(mItemMap == null){
            mItemMap = new HashMap<>();
        }else{
            mItemMap.clear();
        }

        for (Fragment item : list){
            mItems.add(item);
            // Keyed by class, so when two fragments share a class the later one wins, and
            // indexOfItem can only find that one.
            mItemMap.put(item.getClass(),item);
        }
    }

    @Override
    public int indexOfItem(Class<?> item) {
        if(mItemMap==null||mItems==null) return -1;
        Fragment fragment = mItemMap.get(item);
        if(fragment == null) return -1;
        // Returns -1 for a class that was never added; otherwise the position comes from indexOf
        // on the page list.
        return mItems.indexOf(fragment);
    }

    @Override
    public boolean isLast(Class<?> item) {
        return mItems!=null && indexOfItem(item) == (mItems.size()-1) ;
    }
}
