/*
 * Shows a full-screen, transparent popup for choosing how to get a picture: take a photo, pick one
 * from the album, or cancel. The constructor inflates the layout, dims the owning activity's
 * window to 0.6 alpha and wires the buttons; the two choices are forwarded to an optional
 * PhotoMethodClickListenner and then dismiss the popup. Releasing a touch above the panel also
 * dismisses it, and dismiss() always restores the activity's alpha to 1. The dimming happens as
 * soon as the popup is constructed, not when it is shown.
 */
package com.talvitra.client.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvitra.chengweixiaofang.R;

/**
 * 上传图片类型的选择弹框(拍照、从相册选取)
 *
 */
public class PhotoPopupWindow extends PopupWindow {

    private Activity activity;

    private View mMenuView;

    private PhotoMethodClickListenner photoMethodClickListenner;

    public void setPhotoMethodClickListenner(PhotoMethodClickListenner photoMethodClickListenner) {
        this.photoMethodClickListenner = photoMethodClickListenner;
    }

    public interface PhotoMethodClickListenner {

        /**
         * 拍照
         */
        public void takePhoto();

        /**
         * 从相册选取
         */
        public void selectPhoto();
    }


    /**
     * 设置所属Activity窗口的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the owning activity's whole window; a value of 1 shows it fully
        // opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 构造函数
     *
     */
    public PhotoPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_for_getpic_layout, null);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // On ACTION_UP the release point is compared with the top of pop_layout: with top = 1200
        // and a release at y = 900 the popup is dismissed, while a release at y = 1300 is ignored.
        // Every touch returns true, so it is consumed here.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        backgroundAlpha(0.6f);

        mMenuView.findViewById(R.id.dialog_for_getpic_btn_camera).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The listener is optional; without one, the button only dismisses the popup.
                if (photoMethodClickListenner != null) {
                    photoMethodClickListenner.takePhoto();
                }
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.dialog_for_getpic_btn_photos).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (photoMethodClickListenner != null) {
                    photoMethodClickListenner.selectPhoto();
                }
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.dialog_for_getpic_btn_cancle).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Every button path and every outside tap dismiss through this method, so the activity's
        // alpha goes back to 1 on each of them.
        super.dismiss();
        backgroundAlpha(1f); //0.0-1.0
    }
}
