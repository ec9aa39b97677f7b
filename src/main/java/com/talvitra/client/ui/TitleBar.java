/*
 * Builds the title bar in code with three children. The left back area is visible by default. The
 * title sits centered in the bar. The right area stays hidden until a title or click listener is
 * set on it. Sizes are converted from dp to pixels, and text sizes are in sp. Callers get the two
 * side layouts to change visibility or attach actions; the left area does nothing until a listener
 * is set.
 */
package com.talvitra.client.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，中间标题，右侧按钮（设置了标题或点击事件后才显示）
 */
public class TitleBar extends RelativeLayout {

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView titleView;
    private TextView rightTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp horizontal padding on both side areas widens their touch targets.
        int padding = dp(12);
        setBackgroundColor(Color.parseColor("#D84315"));
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftLayout.addView(newText("返回", 16));
        // Full-height side areas make the whole bar height clickable, not just the text.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = newText("", 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the whole bar rather than between the side areas, so the title stays put
        // whether or not they show.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightTitleView = newText("消息", 16);
        rightLayout.addView(rightTitleView);
        // Stays hidden until setRightTitle or setRightLayoutClickListener shows it.
        rightLayout.setVisibility(View.GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    private TextView newText(String text, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // Sizes in sp follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setSingleLine(true);
        return textView;
    }

    private int dp(int value) {
        // dp times density, truncated: at density 1.5, dp(12) gives 18 px and dp(48) gives 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightTitle(String title) {
        rightTitleView.setText(title);
        rightLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // Back does nothing on its own; callers such as LiveActivity attach finish here.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        // Setting a listener also reveals the right area, so callers need no separate visibility
        // call.
        rightLayout.setOnClickListener(listener);
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Exposed so that callers such as BaseFragment can hide the back area on tab pages.
     */
    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }
}
