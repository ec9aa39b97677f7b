// Stand-in for the chart library's pie chart (a renderer): keeps the data and draws slices, hole, centre text and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mDensity;
    private PieData mData;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize;
    private float mHoleRadius = 50f;
    private float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private final float[] mOffsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mCenterTextSize = 12f * mDensity;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setCenterTextSizePixels(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    /** Left, top, right, bottom space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left * mDensity;
        mOffsets[1] = top * mDensity;
        mOffsets[2] = right * mDensity;
        mOffsets[3] = bottom * mDensity;
        invalidate();
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /**
     * The description is kept but never drawn, unlike MPAndroidChart, which draws its text in a
     * corner of the chart.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Labels are shown in the legend only. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /**
     * Ignored here, unlike MPAndroidChart, where this toggles entry labels just as
     * setDrawEntryLabels does.
     */
    public void setDrawSliceText(boolean enabled) {
    }

    /** Values are never drawn on the slices. */
    public void setUsePercentValues(boolean enabled) {
    }

    /** The chart takes no touches: it neither rotates nor highlights. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /** No translucent ring is drawn round the hole. */
    public void setTransparentCircleColor(int color) {
    }

    /** Shows the chart at once, without animation. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data, unlike MPAndroidChart, which shows its no-data text in
        // that case.
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float legendSize = mLegend.getTextSize() * mDensity;
        float left = getPaddingLeft() + mOffsets[0], top = getPaddingTop() + mOffsets[1];
        float w = getWidth() - getPaddingRight() - mOffsets[2] - left;
        float h = getHeight() - getPaddingBottom() - mOffsets[3] - top - legendSize * 2;
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = left + w / 2f, cy = top + h / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        float gap = (float) Math.toDegrees(set.getSliceSpace() * mDensity / radius);
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            if (sweep > gap) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, angle + gap / 2f, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        float hole = radius * mHoleRadius / 100f;
        if (mDrawHole) {
            // The hole is always white here; MPAndroidChart lets the hole colour be set, with
            // white as its default.
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextSize(mCenterTextSize);
            int textWidth = (int) Math.max(1, (mDrawHole ? hole : radius) * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mTextPaint, textWidth,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        // Only the legend's text size and colour are read, and it is always drawn centred under
        // the pie. MPAndroidChart instead follows its legend's position and enabled settings.
        drawLegend(canvas, set, entries, legendSize, cy + radius + legendSize * 1.5f);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, List<PieEntry> entries, float size, float baseline) {
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextSize(size);
        float width = 0;
        for (PieEntry e : entries) {
            width += size * 1.5f + mTextPaint.measureText(String.valueOf(e.getLabel())) + size;
        }
        float x = (getWidth() - width) / 2f;
        for (int i = 0; i < entries.size(); i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - size * 0.8f, x + size, baseline + size * 0.2f, mPaint);
            x += size * 1.5f;
            String label = String.valueOf(entries.get(i).getLabel());
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + size;
        }
    }
}
