/*
 * Creates a work order from typed text and up to two photos. doAction reads the user id from the
 * USER preferences and wires three handlers. Tapping either image runs pickImage, which asks for
 * storage permission or opens ImageSelector. onActivityResult then stores the chosen paths in
 * pathList and shows previews. Pressing the submit button runs setOnClickListener. With no photos
 * it calls addSheet at once. Otherwise uploadFiles sends the photos first, puts the returned URLs
 * in urlList and then calls addSheet. A successful addsheet shows a toast and closes the screen
 * two seconds later.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityCreatesheetBinding;
import com.talvitra.client.adapter.bean.UpdataImage;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public  class CreateSheetActivity extends BaseActivity<ActivityCreatesheetBinding> {

    private static final int CROP_PHOTO=2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private TitleBar mToolbar;
    /**
     * Value 1 is the only request code that onRequestPermissionsResult handles itself.
     */
    public static int REQUEST_CODE_SOME_FEATURES_PERMISSIONS=1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE=6;//拨打电话权限请求码
    private static final int MY_PERMISSIONS_REQUEST_STORAGE=7;//存储权限请求码

    /**
     * User id sent with every sheet; 1 is used when USER holds no id.
     */
    private int id;
    private ImageView imageView;
    private ImageView imageView2;
    private String UrlIamge;
    private EditText editText;
    private RecyclerView.Adapter adapter;
    /**
     * Passed to the selector as the already-selected paths; nothing in this class adds to it, so
     * it stays empty.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Local paths picked in the selector, replaced on each result. When it is empty, submitting
     * skips the upload.
     */
    List<String> pathList = new ArrayList<>();
    /**
     * Server URLs returned by the upload. addSheet joins the first one or two of them.
     */
    List<String> urlList = new ArrayList<>();
    /**
     * One field reused for every toast this screen shows.
     */
    private Toast toast=null;
    @Override
    public void doAction() {
            mToolbar = bindingView.mToolbar;
            SharedPreferences sharedPreferences = getSharedPreferences("USER",MODE_PRIVATE);
            id = sharedPreferences.getInt("id",1);

        mToolbar.setTitle("创建工单");

        mToolbar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //通过控件获取图片
         imageView = (ImageView) findViewById(R.id.tupian1);
         imageView2 = (ImageView) findViewById(R.id.tupian2);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        // The overridden setOnClickListener is called straight from a plain listener, so the
        // submit button does not go through the base class's 300 ms throttle.
        bindingView.buttonSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListener(v);
            }
        });
    }

    /**
     *  提交工单
     */
    @Override
    public void setOnClickListener(View view) {
        editText = bindingView.editTextsheet;
        // isEmpty is true only for null or zero-length text, so text made only of spaces still
        // goes through.
        if (TextUtils.isEmpty(editText.getText())){
            toast = Toast.makeText(this, "工单内容不能为空",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else {
            List<File> files = new ArrayList<>();
            // With no photos, addSheet reads urlList, which is empty until an upload has
            // succeeded, so img_url is sent as an empty string.
            if (pathList.isEmpty()) {
                addSheet();
            } else {
                // Each picked path becomes a File; addSheet then runs only from the upload's
                // success callback.
                for (int i = 0; i < pathList.size(); i++) {
                    files.add(new File(pathList.get(i)));
                }
                uploadFiles(files);
            }
        }
    }

    /**
     * 将ID/图片地址（一个地址或者两个地址）/创建信息
     * 上传到服务器数据库
     */
    public void addSheet(){
        // The request carries the user id, the typed text and the image URLs joined below.
        UpdataImage.Request param = new UpdataImage.Request();
        param.setId(id);
        param.setDesc(editText.getText().toString());
        // One URL is sent as is, two are joined with a comma, e.g. ["u1","u2"] gives "u1,u2", and
        // zero or three or more URLs give "".
        if (urlList.size() == 1){
            param.setImg_url(urlList.get(0));
        }else if (urlList.size() == 2){
            param.setImg_url(urlList.get(0)+","+urlList.get(1));
        }else {
            param.setImg_url("");
        }

        RetrofitUtil.getInstance().addsheet(param,new CommonSubscriber<>(new SubscriberOnNextListener<UpdataImage>() {
            @Override
            public void onSuccess(UpdataImage updataImage) {
                toast = Toast.makeText(CreateSheetActivity.this, "工单创建成功",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                // finish is delayed by 2000 ms so the toast can be read; it runs on the main thread.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       finish();
                    }
                }, 2000);
           }

            @Override
            public void onFail(Throwable throwable) {
                // A failure is only logged, and the screen stays open so the user can submit
                // again.
                Logger.d(throwable);
            }
        },CreateSheetActivity.this));
    }

    /**
     * 将照片文件打包上传上传到服务取后会返回一个地址
     * @param files
     */
    public void uploadFiles(List<File> files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        // For files a.jpg and b.jpg, the map gets two keys ending in filename="0_a.jpg" and
        // filename="1_b.jpg".
        for (File file : files) {
            // TODO: 这里为了简单起见，没有判断file的类型
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            // With a Retrofit part map this key yields name="files"; filename="<n>_<name>" in the
            // part header. The running number keeps two files of the same name apart.
            partMap.put("files\"; filename=\"" + partMap.size() + "_" + file.getName() + "\"", fileBody);
        }

        RetrofitUtil.getInstance().updataimage(partMap,new CommonSubscriber<>(new SubscriberOnNextListener<UpdataImage>() {
            @Override
            public void onSuccess(UpdataImage updataImage) {
                Logger.json(updataImage.toString());
                // The server's URL list replaces urlList before addSheet reads it. If the upload
                // fails, no sheet request is sent.
                urlList = updataImage.getPhotoUrl();
                addSheet();
            }

            @Override
            public void onFail(Throwable throwable) {
                Logger.d(throwable);
            }
        }, this));
    }

    /**
     * 调用相册方法
     */
    public void pickImage(){
        // When permission is missing, this only asks for it. The selector does not open until the
        // image is tapped again after permission is granted.
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请存储权限
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        } else {
            // The selector config is built and opened on a new background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageConfig imageConfig = new ImageConfig.Builder(CreateSheetActivity.this, new GlideLoader())
                    // 状态栏的颜色
                    .steepToolBarColor(getResources().getColor(com.yancy.imageselector.R.color.orange))
                            // 标题的背景颜色
                            .titleBgColor(getResources().getColor(com.yancy.imageselector.R.color.orange))
                            // 提交按钮字体的颜色
                            .titleSubmitTextColor(getResources().getColor(com.yancy.imageselector.R.color.white))
                            // 标题颜色
                            .titleTextColor(getResources().getColor(com.yancy.imageselector.R.color.white))
                            // 开启多选
                            .mutiSelect()
                            // 多选时的最大数量
                            .mutiSelectMaxSize(2)
                            // 显示相机按钮
                            .showCamera()
                            // 已选择的图片路径
                            .pathList(path)
                            // 保存文件的路径
                            .filePath("/ImageSelector/Pictures")
                            .build();
                    ImageSelector.open(imageConfig);   // 开启图片选择器 （需要到Activity／Fragment的回调）
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is logged here. The storage request uses code 7, so it goes to the
        // default branch and the super call.
        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        Log.e("TTT", "Permissions --> Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        Log.e("TTT", "Permissions --> Permission Denied: " + permissions[i]);
                    }
                } }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 and the extra key select_result are where ImageSelector puts its result.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                pathList = data.getStringArrayListExtra("select_result");
                for (String path : pathList) {
                    Log.i("ImagePathList", path);

                    // The branch depends only on the list size, so each pass of the loop loads the
                    // same images. One path fills the first view and puts the add-image picture in
                    // the second. Otherwise items 0 and 1 fill the two views.
                    if (pathList.size() == 1){
                        //将得到的图片资源传入控件
                       Glide.with(this).load(path).into(imageView);
                       Glide.with(this).load(R.mipmap.service_tianjiatupian_pre).into(imageView2);

                    }else{
                        //将得到的图片资源传入控件
                       Glide.with(this).load(pathList.get(0)).into(imageView);
                       Glide.with(this).load(pathList.get(1)).into(imageView2);

                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_createsheet;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * ImageSelector uses this to draw thumbnails: it shows a placeholder while loading and
     * center-crops the image into the view.
     */
    public class GlideLoader implements ImageLoader {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(com.yancy.imageselector.R.mipmap.imageselector_photo).centerCrop().into(imageView);
        }
    }
}
