/*
 * Wraps the activity_xiangqingshebei layout, exposing a back ImageView, a type TextView and seven
 * TextViews name1 to name7 as typed fields. The static id table gives mapBindings a slot per view;
 * the constructor casts each slot to its field, clears the root's layout tag, attaches itself to
 * the root and queues a first rebind. Every inflate and bind factory reaches that constructor, and
 * bind refuses views with the wrong tag. A dirty-flag long under the instance lock marks pending
 * rebinds, which executeBindings clears without touching the views.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;

public class ActivityXiangqingshebeiBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * One slot per id for mapBindings with slot 0 left for the root; the slots do not follow the
     * field names, as type takes 3, between name1 at 2 and name2 at 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.name1, 2);
        sViewsWithIds.put(R.id.type, 3);
        sViewsWithIds.put(R.id.name2, 4);
        sViewsWithIds.put(R.id.name3, 5);
        sViewsWithIds.put(R.id.name4, 6);
        sViewsWithIds.put(R.id.name5, 7);
        sViewsWithIds.put(R.id.name6, 8);
        sViewsWithIds.put(R.id.name7, 9);
    }

    /**
     * -1 sets all bits so the binding starts dirty; invalidateAll then sets 1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView back;
    private final LinearLayout mboundView0;
    public final TextView name1;
    public final TextView name2;
    public final TextView name3;
    public final TextView name4;
    public final TextView name5;
    public final TextView name6;
    public final TextView name7;
    public final TextView type;

    public ActivityXiangqingshebeiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10 is the root plus nine ids; R.id.name7 maps to 9, so bindings[9] is cast to the
        // name7 TextView, while bindings[3] is the type view. A view of another type in any slot
        // throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapped, the root loses its layout tag, so a repeat bind() on it throws.
        this.mboundView0.setTag(null);
        this.name1 = (TextView) bindings[2];
        this.name2 = (TextView) bindings[4];
        this.name3 = (TextView) bindings[5];
        this.name4 = (TextView) bindings[6];
        this.name5 = (TextView) bindings[7];
        this.name6 = (TextView) bindings[8];
        this.name7 = (TextView) bindings[9];
        this.type = (TextView) bindings[3];
        setRootTag(root);
        // Called last so the rebind it queues comes after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending whenever the flags are nonzero, which includes the initial -1.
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
     * No variable id is accepted; this always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityXiangqingshebeiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityXiangqingshebeiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Hands layout inflation and binding creation to DataBindingUtil, attaching to root when
        // asked.
        return DataBindingUtil.<ActivityXiangqingshebeiBinding>inflate(inflater, R.layout.activity_xiangqingshebei, root, attachToRoot, bindingComponent);
    }
    public static ActivityXiangqingshebeiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityXiangqingshebeiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then applies bind's tag check.
        return bind(inflater.inflate(R.layout.activity_xiangqingshebei, null, false), bindingComponent);
    }
    public static ActivityXiangqingshebeiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityXiangqingshebeiBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's root tag; any other view, or one already bound, throws.
        if (!"layout/activity_xiangqingshebei_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityXiangqingshebeiBinding(bindingComponent, view);
    }
}
