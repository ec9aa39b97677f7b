// Stand-in for the chart library: the chart's description text, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
