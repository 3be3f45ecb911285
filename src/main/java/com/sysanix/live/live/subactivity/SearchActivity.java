/*
 * Runs a search screen that swaps between a SearchFragment, shown first, and a
 * SearchResultFragment in one container. Submitting text from the keyboard calls doSearch, which
 * reuses an existing result fragment or adds a new one to the back stack under
 * STACK_SEARCH_RESULT. Emptying the input or tapping clear pops that entry, which brings the first
 * fragment back.
 */
package com.sysanix.live.live.subactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.live.subfragment.SearchFragment;
import com.sysanix.live.live.subfragment.SearchResultFragment;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.state_layout_content)
    FrameLayout stateLayoutContent;

    /**
     * Created once in initData and kept so addHistory can be called after each search.
     */
    private SearchFragment searchFragment;

    private static final String STACK_SEARCH_RESULT = "stack_search_result";

    public static void startActivity(Context context){
        Intent intent = new Intent(context, SearchActivity.class);
        if (context instanceof Activity){
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }



    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected void initData() {
        Log.w(TAG, "initData");
        if (searchFragment == null){
            searchFragment = new SearchFragment();
        }
        // A null tag keeps this base fragment off the back stack, so popping the result entry
        // returns to it.
        addFragment(searchFragment, null);
    }

    @Override
    protected void initView() {
        editSearch.requestFocus();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon and drops any results being shown.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                    if (hasResultFrag() != null) {
                        removeFragment();
                    }
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
            // Returns true for the search action even with empty text, so the editor treats it as
            // handled. Other actions return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = editSearch.getText().toString();
                hideKeyBroad();
                if (!TextUtils.isEmpty(keyWord)) {
                    doSearch(keyWord);
                    searchFragment.addHistory(keyWord);
                    return true;
                }
                return true;
            }
            return false;
        });
    }


    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_live;
    }

    public void doSearch(String keyWord){
        // Setting the text fires the watcher with non-empty text, which shows the clear icon; the
        // cursor is then moved to the end.
        editSearch.setText(keyWord);
        editSearch.setSelection(keyWord.length());
        SearchResultFragment fragment = hasResultFrag();
        // An existing result fragment is refreshed in place, so repeated searches don't pile up
        // back stack entries.
        if (fragment != null){
            fragment.search(keyWord);
        } else {
            fragment = SearchResultFragment.newInstance(keyWord);
            addFragment(fragment, STACK_SEARCH_RESULT);
        }
    }

    /**
     * Returns the first SearchResultFragment the fragment manager holds, or null.
     */
    private SearchResultFragment hasResultFrag(){
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchResultFragment){
                Log.w(TAG, "doSearch: fragment: SearchResultFragment");
                return (SearchResultFragment) fragment;
            }
        }
        return null;
    }

    @OnClick(R.id.tv_cancel_search)
    public void cancelSearch(View view){
        // Clearing the text first triggers the watcher, which pops the result entry if one is
        // present.
        editSearch.setText("");
        onBackPressed();
    }

    @OnClick(R.id.iv_clear)
    public void clearSearchInput(View view){
        editSearch.setText("");
        removeFragment();
    }

    private void hideKeyBroad() {
        // With no focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addFragment(Fragment fragment, String tag) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace removes whatever fragment the container was showing.
        transaction.replace(R.id.state_layout_content, fragment);
        if (!TextUtils.isEmpty(tag)){
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    private void removeFragment(){
        FragmentManager manager = this.getSupportFragmentManager();
        // The inclusive pop removes the tagged entry itself; the pop is queued rather than run
        // immediately.
        manager.popBackStack(STACK_SEARCH_RESULT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
