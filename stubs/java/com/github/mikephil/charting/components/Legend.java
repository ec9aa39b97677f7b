// Stand-in for the chart library: the legend's style; PieChart draws it below the chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendPosition { BELOW_CHART_CENTER }

    private int mTextColor = Color.BLACK;
    private float mTextSize = 10f;

    /** The legend always stands below the chart here. */
    public void setPosition(LegendPosition position) {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
