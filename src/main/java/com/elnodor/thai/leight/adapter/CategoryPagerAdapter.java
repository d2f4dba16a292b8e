/*
 * Pages a fixed list of PageItem fragments in a FragmentPagerAdapter: getItem and getCount read
 * the list passed in. Page titles come from a separate titles list only when it lines up
 * one-to-one with the fragments.
 */
package com.elnodor.thai.leight.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elnodor.thai.leight.page.PageItem;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<PageItem> fragments;
    private ArrayList<String> titles;

    public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<PageItem> pageItems){
        super(fragmentManager);
        this.fragments = pageItems;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if(fragments==null){
            this.fragments = new ArrayList<>();
        }
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        // Using the titles only when the sizes match keeps get(position) within range; otherwise
        // the base class supplies the title.
        if (this.titles == null || this.titles.size() != this.fragments.size())
        {
            return super.getPageTitle(position);
        }
        return this.titles.get(position);
    }
}
