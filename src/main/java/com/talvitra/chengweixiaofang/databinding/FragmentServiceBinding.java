/*
 * Binds fragment_service, exposing a TabLayout and a CustomViewPager that sit under a LinearLayout
 * root. bind validates the root tag, then the constructor pulls the two views from slots 1 and 2
 * and the root from slot 0. The constructor then tags the root with the binding and requests a
 * rebind. Because no variables exist, executeBindings only clears the dirty flags.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.Tools.CustomViewPager;

/**
 * Binding for fragment_service.
 */
public class FragmentServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout2, 1);
        // tabLayout2 maps to slot 1 and viewpager2 to slot 2. Together with the root that makes
        // the count of 3 passed below.
        sViewsWithIds.put(R.id.viewpager2, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TabLayout tabLayout2;
    public final CustomViewPager viewpager2;

    public FragmentServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.tabLayout2 = (TabLayout) bindings[1];
        this.viewpager2 = (CustomViewPager) bindings[2];
        // Clears the plain tag that bind compared, after mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, since the layout declares no variables for callers to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceBinding(bindingComponent, view);
    }
}
