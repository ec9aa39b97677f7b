/*
 * Shows the stored user name and avatar, and routes taps to three other screens or to a photo
 * chooser. A new avatar goes through five steps. First the camera or gallery is launched.
 * onActivityResult then writes the image to a cache file. uploadIcon posts that file. updateIcon
 * registers the returned URL. On success, the URL is saved to preferences and shown. pre is filled
 * in loadData and is shared by all later steps.
 */
package com.talvitra.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentSettingBinding;
import com.talvitra.client.activitys.ActivityHelp;
import com.talvitra.client.activitys.Activity_Uppassword;
import com.talvitra.client.activitys.WodewgActivtiy;
import com.talvitra.client.adapter.bean.UpdataImage;
import com.talvitra.client.adapter.bean.UpdataTouxiang;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.PhotoPopupWindow;
import com.talvitra.client.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * "设置" page: avatar and name of the logged-in user, avatar change, my gateways, password, help.
 * Photo results arrive through MainActivity.onActivityResult.
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding> implements PhotoPopupWindow.PhotoMethodClickListenner {
    /**
     * Request codes for the two photo sources; onActivityResult drops any other code.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    /**
     * Assigned in loadData; updateIcon reads the user id from it and writes icon_url back.
     */
    private SharedPreferences pre;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public String getFragmentTitle() {
        return "设置";
    }

    @Override
    protected void loadData() {
        pre = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE);
        // The "USER" preferences keys used by this class are name, icon_url and id.
        bindingView.username.setText(pre.getString("name", ""));
        // An empty string is passed when no avatar is stored.
        ImageLoader.getInstance().displayImage(pre.getString("icon_url", ""), bindingView.touxiang);
    }

    @Override
    protected void setListener() {
        setOnClickListener(bindingView.touxiang);
        setOnClickListener(bindingView.settingWodewg);
        setOnClickListener(bindingView.settingUppassword);
        setOnClickListener(bindingView.settingHelp);
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive through the throttled setOnClickListener in BaseFragment, so rapid double
        // taps open only one screen or popup.
        switch (v.getId()) {
            case R.id.touxiang:
                PhotoPopupWindow popupWindow = new PhotoPopupWindow(getActivity());
                popupWindow.setPhotoMethodClickListenner(this);
                // Anchored to this fragment's root view, so it appears at the bottom of the
                // screen.
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.setting_wodewg:
                startActivity(new Intent(getActivity(), WodewgActivtiy.class));
                break;
            case R.id.setting_uppassword:
                startActivity(new Intent(getActivity(), Activity_Uppassword.class));
                break;
            case R.id.setting_help:
                startActivity(new Intent(getActivity(), ActivityHelp.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void takePhoto() {
        // Launched from the activity, so the raw request code 1 is delivered to the activity's
        // onActivityResult, not directly to this fragment.
        getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
    }

    @Override
    public void selectPhoto() {
        getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, results without data, and codes that belong to other
        // features.
        if (resultCode != Activity.RESULT_OK || data == null || (requestCode != TAKE_PHOTO && requestCode != SELECT_PHOTO)) {
            return;
        }
        // The millisecond timestamp in the name gives each pick its own cache file, for example
        // icon_1700000000000.jpg.
        File file = new File(getActivity().getCacheDir(), "icon_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small Bitmap in the
            // "data" extra; it is compressed to JPEG at quality 90.
            if (requestCode == TAKE_PHOTO) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // A gallery pick gives a content URI, so its bytes are copied in 8 KB chunks
                // without decoding the image.
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
            }
            out.close();
        } catch (IOException e) {
            ToastUtil.showShort(getActivity(), "图片读取失败");
            // On any read or write failure a toast is shown and no upload is attempted.
            return;
        }
        uploadIcon(file);
    }

    /**
     * upload_photos.cgi returns the picture's URL, then update_icon.cgi makes it the user's avatar
     */
    private void uploadIcon(File file) {
        Map<String, RequestBody> partMap = new HashMap<String, RequestBody>();
        // The key closes the name quote and adds a filename, so a part header built as
        // name="<key>" reads name="files"; filename="icon_….jpg".
        partMap.put("files\"; filename=\"" + file.getName() + "\"", RequestBody.create(MediaType.parse("image/*"), file));
        RetrofitUtil.getInstance().updataimage(partMap, new CommonSubscriber<UpdataImage>(new SubscriberOnNextListener<UpdataImage>() {
            @Override
            public void onSuccess(UpdataImage updataImage) {
                // A null or empty URL list counts as failure; otherwise only the first URL is
                // used.
                if (updataImage.getPhotoUrl() == null || updataImage.getPhotoUrl().isEmpty()) {
                    ToastUtil.showShort(getActivity(), "头像上传失败");
                } else {
                    updateIcon(updataImage.getPhotoUrl().get(0));
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        }, getActivity()));
    }

    private void updateIcon(final String url) {
        UpdataTouxiang.Request param = new UpdataTouxiang.Request();
        // If no id is stored, 1 is sent.
        param.setUser_id(pre.getInt("id", 1));
        param.setIcon_url(url);
        RetrofitUtil.getInstance().upicon(param, new CommonSubscriber<UpdataTouxiang>(new SubscriberOnNextListener<UpdataTouxiang>() {
            @Override
            public void onSuccess(UpdataTouxiang updataTouxiang) {
                // resp_code 0 means success: the URL is saved so the next loadData shows it, and
                // it is displayed at once.
                if (updataTouxiang.getResp_code() == 0) {
                    pre.edit().putString("icon_url", url).apply();
                    ImageLoader.getInstance().displayImage(url, bindingView.touxiang);
                    ToastUtil.showShort(getActivity(), "头像修改成功");
                } else {
                    // Any other code shows the server's resp_desc text.
                    ToastUtil.showShort(getActivity(), updataTouxiang.getResp_desc());
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        }, getActivity()));
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
