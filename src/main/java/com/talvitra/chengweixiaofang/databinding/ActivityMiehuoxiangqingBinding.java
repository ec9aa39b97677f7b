/*
 * Wraps the activity_miehuoxiangqing layout, giving typed access to its toolbar, SecurityCodeView,
 * action button and two text views. The static id table decides where mapBindings puts each view
 * in the array, and the constructor casts each slot to its field and then queues an initial
 * rebind. Every factory ends in the constructor, through bind's tag check or DataBindingUtil.
 * Pending work is one dirty-flag long guarded by the instance lock, which executeBindings just
 * clears.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.ui.SecurityCodeView;
import com.talvitra.client.ui.TitleBar;

public class ActivityMiehuoxiangqingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings; slot 0 is the root, so the five ids take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.codeView, 2);
        sViewsWithIds.put(R.id.device_action, 3);
        sViewsWithIds.put(R.id.chakanshipin, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
    }

    /**
     * -1 marks every bit dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public final TextView chakanshipin;
    public final SecurityCodeView codeView;
    public final Button deviceAction;
    public final TitleBar mToolbar;
    private final LinearLayout mboundView0;
    public final TextView timeTv;

    public ActivityMiehuoxiangqingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 6 is the root plus five ids; R.id.codeView maps to 2, so bindings[2] is cast
        // to SecurityCodeView, and a different view type there throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.chakanshipin = (TextView) bindings[4];
        this.codeView = (SecurityCodeView) bindings[2];
        this.deviceAction = (Button) bindings[3];
        this.mToolbar = (TitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag after mapping makes any later bind() on this root fail its tag
        // check.
        this.mboundView0.setTag(null);
        this.timeTv = (TextView) bindings[5];
        setRootTag(root);
        // Runs last so the first rebind is queued only once every field is assigned.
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
     * Any nonzero flag, including the initial -1, counts as pending.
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
     * No variable ids are supported; the result is always false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so field changes are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock, which is all a rebind does here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMiehuoxiangqingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses DataBindingUtil, which can attach the inflated layout to root and builds the binding
     * for it.
     */
    public static ActivityMiehuoxiangqingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMiehuoxiangqingBinding>inflate(inflater, R.layout.activity_miehuoxiangqing, root, attachToRoot, bindingComponent);
    }
    public static ActivityMiehuoxiangqingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMiehuoxiangqingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout params from a container are not applied, then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_miehuoxiangqing, null, false), bindingComponent);
    }
    public static ActivityMiehuoxiangqingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMiehuoxiangqingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one already bound, fails here with a
        // RuntimeException naming its tag.
        if (!"layout/activity_miehuoxiangqing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMiehuoxiangqingBinding(bindingComponent, view);
    }
}
