/*
 * Binds the activity_fenzu layout, whose only mapped view is its root LinearLayout, kept private,
 * so no child view is exposed as a field. Every inflate and bind factory reaches the constructor,
 * which maps the tree, clears the root's layout tag and queues a first rebind. A dirty-flag long
 * under the instance lock tracks pending rebinds, and executeBindings only clears it because
 * setVariable accepts nothing.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvitra.chengweixiaofang.R;

public class ActivityFenzuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With a null id table mapBindings fills only slot 0, the root, which is why the array size
     * below is 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set at creation, so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityFenzuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared, calling bind() again on this root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the instance lock, then requestRebind queues executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flags, and again after each
     * invalidateAll.
     */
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
     * Every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock; nothing is written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFenzuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and optionally attaches the layout to root, then returns its
     * binding.
     */
    public static ActivityFenzuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFenzuBinding>inflate(inflater, R.layout.activity_fenzu, root, attachToRoot, bindingComponent);
    }
    public static ActivityFenzuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then applies bind's tag check.
     */
    public static ActivityFenzuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_fenzu, null, false), bindingComponent);
    }
    public static ActivityFenzuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFenzuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not the activity_fenzu root tag, including a root this
        // class already bound.
        if (!"layout/activity_fenzu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFenzuBinding(bindingComponent, view);
    }
}
