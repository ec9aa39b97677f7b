// Stand-in for the image picker library: the picker's settings, made by its Builder.
package com.yancy.imageselector;

import android.app.Activity;
import android.graphics.Color;

import java.util.ArrayList;

public class ImageConfig {
    final Activity activity;
    final ImageLoader loader;
    int steepToolBarColor = Color.BLACK;
    int titleBgColor = Color.BLACK;
    int titleSubmitTextColor = Color.WHITE;
    int titleTextColor = Color.WHITE;
    boolean mutiSelect;
    int maxSize = 9;
    boolean showCamera;
    ArrayList<String> pathList = new ArrayList<String>();
    String filePath;

    private ImageConfig(Activity activity, ImageLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static class Builder {
        private final ImageConfig config;

        public Builder(Activity activity, ImageLoader loader) {
            config = new ImageConfig(activity, loader);
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            config.mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        /** Paths already chosen: they start selected. */
        public Builder pathList(ArrayList<String> pathList) {
            config.pathList = pathList;
            return this;
        }

        /** Folder under external storage where camera shots are saved and also listed. */
        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
