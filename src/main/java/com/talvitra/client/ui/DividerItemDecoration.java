/*
 * Passes context and orientation straight to the support library DividerItemDecoration, which
 * draws the theme's list divider.
 */
package com.talvitra.client.ui;

import android.content.Context;

/**
 * 列表分割线，orientation取LinearLayoutManager.VERTICAL(1)或HORIZONTAL(0)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
