/*
 * Binds fragment_msg, exposing a TabLayout and a CustomViewPager under a LinearLayout root. Two
 * inflate overloads delegate to DataBindingUtil with a parent view. The other two inflate without
 * a parent and pass the result through bind, which rejects a root lacking the fragment_msg tag.
 * Once constructed, the binding marks itself dirty and requests a rebind, and executeBindings only
 * clears the flags since the layout declares no variables.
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

public class FragmentMsgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_msg, 1);
        // tab_msg takes slot 1 and viewpager_msg slot 2. With the root in slot 0, mapBindings
        // needs 3 slots.
        sViewsWithIds.put(R.id.viewpager_msg, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TabLayout tabMsg;
    public final CustomViewPager viewpagerMsg;

    public FragmentMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The fields are assigned from the slots matching the puts above. Their order of
        // assignment does not matter, since each reads its own index.
        this.tabMsg = (TabLayout) bindings[1];
        this.viewpagerMsg = (CustomViewPager) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 1 dirty and asks the base class to schedule a rebind. The lock orders
                // this write with the reads in hasPendingBindings.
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

    public static FragmentMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_msg through DataBindingUtil. The view is added to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentMsgBinding>inflate(inflater, R.layout.fragment_msg, root, attachToRoot, bindingComponent);
    }
    public static FragmentMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMsgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_msg, null, false), bindingComponent);
    }
    public static FragmentMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this string, null included, stops construction with a
        // RuntimeException that shows the tag.
        if (!"layout/fragment_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsgBinding(bindingComponent, view);
    }
}
