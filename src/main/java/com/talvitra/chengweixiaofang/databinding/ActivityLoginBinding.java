/*
 * Holds final references to the views of the activity_login layout, filled once from the array
 * mapBindings returns: two EditTexts, an ImageView and a TextView under a LinearLayout root.
 * Construction maps the tree, copies each slot into its field, clears the root's plain tag,
 * records the binding on the root and marks it dirty. No data flows through the binding, and the
 * dirty flags only signal a pending rebind that executeBindings clears.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;

/**
 * Binding for activity_login.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 follow the numbers given here, and the constructor reads the same numbers,
        // so the two must change together.
        sViewsWithIds.put(R.id.usernameEdt, 1);
        sViewsWithIds.put(R.id.usernamepasswordEdt, 2);
        sViewsWithIds.put(R.id.login_btn, 3);
        sViewsWithIds.put(R.id.forgetpassword, 4);
    }

    private long mDirtyFlags = -1L;
    public final TextView forgetpassword;
    public final ImageView loginBtn;
    private final LinearLayout mboundView0;
    public final EditText usernameEdt;
    public final EditText usernamepasswordEdt;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Assignment order does not matter, because each field reads its own fixed slot.
        this.forgetpassword = (TextView) bindings[4];
        this.loginBtn = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.usernameEdt = (EditText) bindings[1];
        this.usernamepasswordEdt = (EditText) bindings[2];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the instance lock that hasPendingBindings and executeBindings also
            // take.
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
        // Returns false, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
