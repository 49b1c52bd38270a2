/*
 * Extends the base fragment's view setup with an action bar step: the layout is inflated, then
 * initActionBar, initViews and initData run on the same root in that order.
 */
package com.brivirix.iparty.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActionBarFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View root = inflater.inflate(layoutId, container, false);

        initActionBar(root);

        initViews(root);

        initData();

        return root;
    }

    protected abstract void initActionBar(View fragmentView);
}
