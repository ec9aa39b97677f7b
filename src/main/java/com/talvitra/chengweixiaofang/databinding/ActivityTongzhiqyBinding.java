/*
 * Wraps the activity_tongzhiqy layout, exposing its toolbar, two image views, a RecyclerView and a
 * RecyclerViewHeader as typed fields; its root is a RelativeLayout rather than a LinearLayout.
 * mapBindings fills an array using the static id table, and the constructor casts each slot into
 * its field before queueing the first rebind. Every inflate and bind path leads to that
 * constructor. A single dirty-flag long, read and written under the instance lock, tracks pending
 * rebinds, which executeBindings just clears.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.ui.TitleBar;

public class ActivityTongzhiqyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for mapBindings; the root keeps slot 0, so these run 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.lijifasong, 2);
        sViewsWithIds.put(R.id.hander, 3);
        sViewsWithIds.put(R.id.jiahao, 4);
        sViewsWithIds.put(R.id.listview_tianjiapeople, 5);
    }

    /**
     * Starts at -1, every bit set, so the binding counts as dirty from the start.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerViewHeader hander;
    public final ImageView jiahao;
    public final ImageView lijifasong;
    public final RecyclerView listviewTianjiapeople;
    public final TitleBar mToolbar;
    private final RelativeLayout mboundView0;

    public ActivityTongzhiqyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the root plus five ids: R.id.listview_tianjiapeople maps to 5, so bindings[5]
        // becomes listviewTianjiapeople. A mismatched view type throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.hander = (RecyclerViewHeader) bindings[3];
        this.jiahao = (ImageView) bindings[4];
        this.lijifasong = (ImageView) bindings[2];
        this.listviewTianjiapeople = (RecyclerView) bindings[5];
        this.mToolbar = (TitleBar) bindings[1];
        // The root cast must match the layout's outer view; a LinearLayout root would throw here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag so this view cannot be bound a second time through bind().
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 1 under the lock; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses every variable id with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observed fields exist, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; there is nothing to copy into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTongzhiqyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTongzhiqyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and optionally attaches the layout to root, then returns its
        // binding.
        return DataBindingUtil.<ActivityTongzhiqyBinding>inflate(inflater, R.layout.activity_tongzhiqy, root, attachToRoot, bindingComponent);
    }
    public static ActivityTongzhiqyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTongzhiqyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before bind verifies the root tag.
        return bind(inflater.inflate(R.layout.activity_tongzhiqy, null, false), bindingComponent);
    }
    public static ActivityTongzhiqyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTongzhiqyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's root tag, including roots already bound.
        if (!"layout/activity_tongzhiqy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTongzhiqyBinding(bindingComponent, view);
    }
}
