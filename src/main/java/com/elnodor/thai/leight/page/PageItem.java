package com.elnodor.thai.leight.page;

import androidx.fragment.app.Fragment;

/**
 * A page of a pager: the Fragment that BaseFragment extends.
 */
public class PageItem extends Fragment {
}
