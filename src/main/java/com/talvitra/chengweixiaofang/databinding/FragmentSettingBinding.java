/*
 * Binds fragment_setting, exposing an ImageView and four TextViews under a LinearLayout root. Two
 * inflate overloads hand the work to DataBindingUtil with an optional parent. The parentless
 * overloads inflate directly and go through bind, which requires the fragment_setting tag on the
 * root. After construction the binding marks itself dirty and schedules a rebind; executeBindings
 * only clears the flags, because the layout binds no variables.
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

public class FragmentSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.touxiang, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.setting_wodewg, 3);
        sViewsWithIds.put(R.id.setting_uppassword, 4);
        // The five ids fill slots 1 to 5 in put order. With the root in slot 0, the constructor
        // requests 6.
        sViewsWithIds.put(R.id.setting_help, 5);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView settingHelp;
    public final TextView settingUppassword;
    public final TextView settingWodewg;
    public final ImageView touxiang;
    public final TextView username;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each field reads the slot its id was given above: touxiang is 1, username 2,
        // settingWodewg 3, settingUppassword 4 and settingHelp 5.
        this.touxiang = (ImageView) bindings[1];
        this.username = (TextView) bindings[2];
        this.settingWodewg = (TextView) bindings[3];
        this.settingUppassword = (TextView) bindings[4];
        this.settingHelp = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag only after mapBindings has read it. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, then requests a rebind outside the lock so the lock
                // is not held while the rebind is scheduled.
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

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_setting via DataBindingUtil, which returns the binding for
        // the new view. The view joins root only when attachToRoot is true.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then checks the root's
        // tag through bind.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }
    public static FragmentSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails for a null tag or another layout's tag. For example, a view tagged for
        // fragment_msg throws with that tag in the message.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
