// Stand-in for the chart library: the pie slices with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<Integer>();
    private float mSliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** The colour of slice index, repeating the colours when there are fewer. */
    public int getColor(int index) {
        return mColors.isEmpty() ? 0xFF888888 : mColors.get(index % mColors.size());
    }

    /** Values are never drawn on the slices by this stand-in. */
    public void setDrawValues(boolean enabled) {
    }
}
