/*
 * Gives direct access to five TextViews of the frament_shebeixiaoxi layout, plus its private root
 * LinearLayout, and keeps one dirty flag for the data binding base class. The constructor fills
 * the fields from mapBindings, then calls invalidateAll to mark the binding dirty and request a
 * rebind. executeBindings sets no text; it only clears the flag, since no variables are declared.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;

/**
 * Binding for frament_shebeixiaoxi.
 */
public class FramentShebeixiaoxiBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow insertion order, not the id names: R.id.tv_4 goes to slot 3 and becomes tv4,
     * R.id.tv_6 goes to slot 5 and becomes tv6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_2, 2);
        sViewsWithIds.put(R.id.tv_4, 3);
        sViewsWithIds.put(R.id.tv_5, 4);
        sViewsWithIds.put(R.id.tv_6, 5);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;

    public FramentShebeixiaoxiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five mapped text views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.tv1 = (TextView) bindings[1];
        this.tv2 = (TextView) bindings[2];
        this.tv4 = (TextView) bindings[3];
        this.tv5 = (TextView) bindings[4];
        this.tv6 = (TextView) bindings[5];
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

    public static FramentShebeixiaoxiBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails here too, because equals on a null argument returns false, and
        // the message then ends in null.
        if (!"layout/frament_shebeixiaoxi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FramentShebeixiaoxiBinding(bindingComponent, view);
    }
}
