/*
 * A LinearLayout wrapping one EditText built in code, with centered, single-line, masked password
 * input. getEditText exposes the field for listeners, and getEditContent returns its text.
 */
package com.talvitra.client.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入操作密码的控件，输入内容以密码形式显示
 */
public class SecurityCodeView extends LinearLayout {

    private EditText editText;

    public SecurityCodeView(Context context) {
        // Delegates so code-built and XML-inflated views get the same child.
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入密码");
        editText.setSingleLine(true);
        // The class and password variation are combined so typed characters are masked.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
