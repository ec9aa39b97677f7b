/*
 * Exposes the views of the activity_jingxin layout (a title bar, a RecyclerView, an EditText and a
 * Button) as final fields filled once from the array mapBindings builds. The root takes slot 0 and
 * the four ids take slots 1 to 4, which is why 5 is the array size passed in. Each cast assumes
 * its slot holds the view type the field declares. No data is bound, so the dirty-flag methods
 * only track whether a rebind is pending.
 */
package com.talvitra.chengweixiaofang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.ui.TitleBar;

/**
 * Binding for activity_jingxin.
 */
public class ActivityJingxinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.recyclerview_jinxin, 2);
        sViewsWithIds.put(R.id.editText1, 3);
        sViewsWithIds.put(R.id.edit_button, 4);
    }

    private long mDirtyFlags = -1L;
    public final Button editButton;
    public final EditText editText1;
    public final TitleBar mToolbar;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerviewJinxin;

    public ActivityJingxinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count must exceed the highest slot used in sViewsWithIds. With slot 4 in use, a
        // smaller count would leave no slot for the edit button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.editButton = (Button) bindings[4];
        this.editText1 = (EditText) bindings[3];
        this.mToolbar = (TitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.recyclerviewJinxin = (RecyclerView) bindings[2];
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
        // Always returns false: no variable id is accepted, so a caller setting one learns it was
        // ignored.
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

    public static ActivityJingxinBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/activity_jingxin_0 passes, while one inflated from another
        // layout carries a different tag and throws.
        if (!"layout/activity_jingxin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJingxinBinding(bindingComponent, view);
    }
}
