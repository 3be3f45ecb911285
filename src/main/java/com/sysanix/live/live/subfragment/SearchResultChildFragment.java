/*
 * Base for the three search-result tabs. newInstance picks a subclass by type (0 gives all
 * results, 1 gives anchors, any other value gives live rooms) and stores the word in the arguments
 * under SearchResultFragment.EXTRA_WORD. onCreate reads the word back into word, and search
 * replaces it.
 */
package com.sysanix.live.live.subfragment;

import android.os.Bundle;

import com.sysanix.live.base.BaseRecyclerViewFragment;

public abstract class SearchResultChildFragment extends BaseRecyclerViewFragment {
    protected String word;

    public static SearchResultChildFragment newInstance(int type, String word) {
        SearchResultChildFragment fragment = null;
        if (type == 0) {
            fragment = new AllSearchResultFragment();
        } else if (type == 1) {
            fragment = new AnchorSearchResultFragment();
        } else {
            fragment = new LiveSearchResultFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString(SearchResultFragment.EXTRA_WORD, word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(SearchResultFragment.EXTRA_WORD);
        }
    }

    protected void search(String word) {
        this.word = word;
    }

    protected void showEmpty() {
        // Shows the same empty-state message for every result tab.
        mStateLayout.showEmpty(null, "暂无相关搜索内容，换个关键词试试吧~");
    }
}
