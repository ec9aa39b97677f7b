/*
 * A ListView adapter that shows a list of maps as wodewangguan_item rows. Location, sv, ID and
 * status text are read from the keys "weizhi", "sv", "ID" and "text", and a fixed status image is
 * shown. A ViewHolder stored in the view tag caches the row's views, so recycled rows only rebind
 * their text.
 */
package com.talvitra.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.adapter.bean.WodeWgList;
import com.talvitra.client.http.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MywgAdapter extends BaseAdapter {
     protected Context mContext;
    /**
     * The field starts as an empty list; the two constructors that take a list replace it with the
     * caller's list object.
     */
    protected List<Map<String, Object>> wodewgs = new ArrayList<>();
    public MywgAdapter(Context context, List<Map<String, Object>> list) {
        this.mContext = context;
        wodewgs = list;

    }

    public MywgAdapter(Context mContext, int mLayoutId, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;

        wodewgs = mDatas;
    }

    public MywgAdapter(SubscriberOnNextListener<WodeWgList> subscriberOnNextListener,
            List<Map<String, Object>> wangguans) {
    }

    @Override
    public int getCount() {
        return wodewgs.size();
    }

    @Override
    public Object getItem(int position) {
        return wodewgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it moves whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated and get a holder. Recycled rows take the else branch and
        // reuse the holder from their tag.
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R
                    .layout.wodewangguan_item, parent, false);
            viewHolder.SV=(TextView)convertView.findViewById(R.id.sv);
            viewHolder.weizhi=(TextView)convertView.findViewById(R.id.wodewanggun_weizhi);
            viewHolder.Id=(TextView)convertView.findViewById(R.id.id);
            viewHolder.id_num=(TextView)convertView.findViewById(R.id.id_num);
            viewHolder.zhengcahng=(TextView)convertView.findViewById(R.id.text_zhengchang);
            viewHolder.SV_num=(TextView)convertView.findViewById(R.id.sv_num);
            viewHolder.zhengcahng_ima=(ImageView)convertView.findViewById(R.id.zhengchang_ima);
            //设置tag
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       // Each value must be a CharSequence, or the cast throws. A missing key gives null, which
       // TextView shows as an empty string.
       viewHolder.weizhi.setText((CharSequence) wodewgs.get(position).get("weizhi"));
        viewHolder.SV.setText((CharSequence) wodewgs.get(position).get("sv"));
        viewHolder.Id.setText((CharSequence)wodewgs.get(position).get("ID"));
        viewHolder.zhengcahng.setText((CharSequence)wodewgs.get(position).get("text"));

        // The image is the same for every row and does not depend on the map data.
        viewHolder.zhengcahng_ima.setImageResource(R.mipmap.home_zhengchang);
        return convertView;
    }
    /**
     * A static holder that caches the row's views so that getView does not search the view tree
     * again.
     */
    static class ViewHolder {
     public   TextView  SV,weizhi,Id,zhengcahng,SV_num,id_num;
        public ImageView zhengcahng_ima;
    }
}
