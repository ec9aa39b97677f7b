/*
 * Binds the activitysetting_wangguan_xiangqing layout and exposes its title bar, TabLayout and
 * CustomViewPager as final fields taken from fixed slots of the array mapBindings returns. Besides
 * the checked bind entry, it offers inflate overloads that build the view and the binding in one
 * call. Each overload falls back to the default component when none is given. No data is bound,
 * and the dirty flag only records whether a rebind is pending.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.Tools.CustomViewPager;
import com.talvitra.client.ui.TitleBar;

public class ActivitysettingWangguanXiangqingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.tab_wg, 2);
        // The highest slot is 3, so the constructor asks mapBindings for 4 entries.
        sViewsWithIds.put(R.id.viewpager_wg, 3);
    }

    private long mDirtyFlags = -1L;
    public final TitleBar mToolbar;
    private final LinearLayout mboundView0;
    public final TabLayout tabWg;
    public final CustomViewPager viewpagerWg;

    public ActivitysettingWangguanXiangqingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mToolbar = (TitleBar) bindings[1];
        this.tabWg = (TabLayout) bindings[2];
        this.viewpagerWg = (CustomViewPager) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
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

    public static ActivitysettingWangguanXiangqingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component, passing the library's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitysettingWangguanXiangqingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout into root, attaching it if attachToRoot is true,
        // and returns the binding for the inflated view.
        return DataBindingUtil.<ActivitysettingWangguanXiangqingBinding>inflate(inflater, R.layout.activitysetting_wangguan_xiangqing, root, attachToRoot, bindingComponent);
    }
    public static ActivitysettingWangguanXiangqingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitysettingWangguanXiangqingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs bind, so the tag check still applies.
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return bind(inflater.inflate(R.layout.activitysetting_wangguan_xiangqing, null, false), bindingComponent);
    }
    public static ActivitysettingWangguanXiangqingBinding bind(View view) {
        // Runs the same check as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitysettingWangguanXiangqingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one whose tag was cleared, throws here.
        if (!"layout/activitysetting_wangguan_xiangqing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitysettingWangguanXiangqingBinding(bindingComponent, view);
    }
}
