// Stand-in for the image picker library's screen: a grid of the image files on external storage to choose from.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    private static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;
    static ImageConfig sConfig;

    private ImageConfig mConfig;
    private final ArrayList<String> mSelected = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;
    private TextView mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = sConfig;
        if (mConfig == null) {
            finish();
            return;
        }
        getWindow().setStatusBarColor(mConfig.steepToolBarColor);
        mSelected.addAll(mConfig.pathList);
        int pad = dp(12);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(mConfig.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = barText("选择图片", mConfig.titleTextColor, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mConfig.showCamera) {
            TextView camera = barText("拍照", mConfig.titleSubmitTextColor, pad);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } catch (RuntimeException e) {
                        Toast.makeText(ImageSelectorActivity.this, "无法打开相机", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            bar.addView(camera);
        }
        mSubmit = barText("", mConfig.titleSubmitTextColor, pad);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(mSubmit);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new ArrayAdapter<String>(this, 0, listImages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                boolean selected = mSelected.contains(path);
                iv.setPadding(selected ? dp(6) : 0, selected ? dp(6) : 0, selected ? dp(6) : 0, selected ? dp(6) : 0);
                iv.setBackgroundColor(selected ? mConfig.titleBgColor : Color.TRANSPARENT);
                mConfig.loader.displayImage(getContext(), path, iv);
                return iv;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mAdapter.getItem(position));
            }
        });
        TextView empty = barText("没有图片", Color.GRAY, pad);
        empty.setGravity(Gravity.CENTER);
        grid.setEmptyView(empty);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateSubmit();
    }

    private void toggle(String path) {
        if (mSelected.remove(path)) {
            updateSubmit();
            return;
        }
        if (!mConfig.mutiSelect) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        if (mSelected.size() >= mConfig.maxSize) {
            Toast.makeText(this, "最多选择" + mConfig.maxSize + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(path);
        updateSubmit();
    }

    private void updateSubmit() {
        mSubmit.setText("完成(" + mSelected.size() + "/" + (mConfig.mutiSelect ? mConfig.maxSize : 1) + ")");
        mAdapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mSelected));
        finish();
    }

    /** A camera shot (the camera app's small picture) is saved into the config's folder and chosen at once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera app's small preview picture in the "data" extra is kept and saved as a
        // quality 90 JPEG. The library instead has the camera write the full-size photo straight
        // to a file through EXTRA_OUTPUT.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        File dir = folder();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mConfig.mutiSelect || mSelected.size() >= mConfig.maxSize) {
            mSelected.clear();
        }
        mSelected.add(file.getAbsolutePath());
        finishWithResult();
    }

    /** Image files in the config's folder, the pictures folder and the camera folder, newest first. */
    private List<String> listImages() {
        // Images are found by walking the config's folder, the pictures folder and the camera
        // folder, down to three subfolders below each, then sorted newest first with repeated
        // paths dropped. The library instead reads the device's images from the media store, so in
        // this stub image files kept anywhere else do not appear.
        List<File> files = new ArrayList<File>();
        collect(folder(), files, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 0);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<String>();
        for (File f : files) {
            if (!paths.contains(f.getAbsolutePath())) {
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    /** The config's folder under external storage, else the pictures folder. */
    private File folder() {
        return mConfig.filePath == null
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : new File(Environment.getExternalStorageDirectory(), mConfig.filePath);
    }

    private static void collect(File dir, List<File> out, int depth) {
        File[] children = dir.listFiles();
        // Depth 0 is the root itself, so a folder reached at depth 4 is skipped without being
        // listed.
        if (children == null || depth > 3) {
            return;
        }
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(f);
            }
        }
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
