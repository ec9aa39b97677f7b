/*
 * Wraps the activity_createsheet layout's view tree so callers reach its toolbar, edit text, image
 * views, button and text views as typed final fields instead of looking them up by id. The static
 * id table tells ViewDataBinding.mapBindings which array slot each id fills, and the constructor
 * casts each slot into its field. Every inflate and bind factory ends in the constructor, either
 * directly from bind or through DataBindingUtil. A single dirty-flag long, guarded by the instance
 * lock, records whether a rebind is pending, and executeBindings only clears it because
 * setVariable accepts no variables.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.ui.TitleBar;

public class ActivityCreatesheetBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.oooo, 3);
        sViewsWithIds.put(R.id.edit_textsheet, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.addimage, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.tupian1, 8);
        sViewsWithIds.put(R.id.tupian2, 9);
        sViewsWithIds.put(R.id.buttonSheet, 10);
    }

    /**
     * Starts with every bit set so the binding is dirty from creation; invalidateAll narrows it to
     * bit 0 and executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    public final TextView addimage;
    public final Button buttonSheet;
    public final TextView editButton;
    public final EditText editTextsheet;
    public final TextView line;
    public final TextView line1;
    public final TitleBar mToolbar;
    private final LinearLayout mboundView0;
    public final TextView oooo;
    public final ImageView tupian1;
    public final ImageView tupian2;

    public ActivityCreatesheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 11 is the root in slot 0 plus the ten ids above; for example R.id.tupian2 maps to
        // 9, so bindings[9] becomes the tupian2 ImageView. A view whose type differs from its
        // field's cast throws ClassCastException here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addimage = (TextView) bindings[6];
        this.buttonSheet = (Button) bindings[10];
        this.editButton = (TextView) bindings[2];
        this.editTextsheet = (EditText) bindings[4];
        this.line = (TextView) bindings[5];
        this.line1 = (TextView) bindings[7];
        this.mToolbar = (TitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping means a second bind() on the same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.oooo = (TextView) bindings[3];
        this.tupian1 = (ImageView) bindings[8];
        this.tupian2 = (ImageView) bindings[9];
        // setRootTag attaches this binding to the root before invalidateAll queues the first
        // rebind, so every field is already assigned by then.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the instance lock shared with hasPendingBindings and executeBindings,
     * then requestRebind queues executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has cleared the flag, and again after
     * each invalidateAll.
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
     * Accepts no variable id: every call returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so changes never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the dirty flags under the lock; there are no expressions to apply, so the
     * views stay as inflated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default binding component.
     */
    public static ActivityCreatesheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true, and
     * returns the binding it creates for the view.
     */
    public static ActivityCreatesheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCreatesheetBinding>inflate(inflater, R.layout.activity_createsheet, root, attachToRoot, bindingComponent);
    }
    public static ActivityCreatesheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then goes through bind's tag
     * check.
     */
    public static ActivityCreatesheetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_createsheet, null, false), bindingComponent);
    }
    public static ActivityCreatesheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCreatesheetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects views not inflated from activity_createsheet, as well as a root
        // already bound once, whose tag the constructor cleared.
        if (!"layout/activity_createsheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreatesheetBinding(bindingComponent, view);
    }
}
