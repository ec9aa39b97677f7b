// Stand-in for the RecyclerView adapter helper library: passes a wrapped adapter's changes to its wrapper.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

class ForwardObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter mWrapper;

    ForwardObserver(RecyclerView.Adapter wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public void onChanged() {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }
}
