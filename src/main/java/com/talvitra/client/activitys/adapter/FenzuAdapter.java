/*
 * A ListView adapter that turns each map in a list into a row inflated from wangguanyufenzu_item.
 * The row's texts are read from fixed string keys, and every row gets the same group icon. A
 * ViewHolder kept in the row's tag lets recycled rows skip findViewById.
 */
package com.talvitra.client.activitys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;

import java.util.List;
import java.util.Map;

public class FenzuAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list itself, so after changing the list the caller must call
     * notifyDataSetChanged. Each value is cast to CharSequence, so a value of another type throws
     * ClassCastException.
     */
    private List<Map<String,Object>> list;
    private Context context;
    public FenzuAdapter(List<Map<String,Object>> list,Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * This constructor does the same as the one above; only the order of the parameters differs.
     */
    public FenzuAdapter(Context context, List<Map<String, Object>> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with false takes the parent's layout params without attaching the
            // row, because ListView attaches it itself.
            convertView= LayoutInflater.from(context).inflate(R.layout.wangguanyufenzu_item,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.fenzu=(TextView)convertView.findViewById(R.id.fenzu);
            viewHolder.text_wendu=(TextView)convertView.findViewById(R.id.wendu);
            viewHolder.text_yangan=(TextView)convertView.findViewById(R.id.yangan);
            viewHolder.miehuozhuangzhi=(TextView)convertView.findViewById(R.id.miehuozhuanzhi);
            viewHolder.keranqiti=(TextView)convertView.findViewById(R.id.keranqiti);
            viewHolder.fangjian=(TextView)convertView.findViewById(R.id.fangjian);
            viewHolder.imageView_fz=(ImageView)convertView.findViewById(R.id.ima_fenzu);


            // The holder is stored in the tag so that the else branch can fetch it when the row is
            // recycled.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
           // 这里通过position参数获取当前子View对应的Bean对象，然后进行设置。
        viewHolder.imageView_fz.setImageResource(R.mipmap.setting_fenzu3x);
        viewHolder.fenzu.setText((CharSequence) list.get(position).get("zuhao"));
        // The room text comes from the entry whose key is the literal "316室", so callers must use
        // that exact key.
        viewHolder.fangjian.setText((CharSequence) list.get(position).get("316室"));
        viewHolder.text_wendu.setText((CharSequence)list.get(position).get("wendu"));
        viewHolder.text_yangan.setText((CharSequence)list.get(position).get("yangan"));
        viewHolder.miehuozhuangzhi.setText((CharSequence)list.get(position).get("miehuozhuangzhi"));
        viewHolder.keranqiti.setText((CharSequence)list.get(position).get("keranqiti"));
        return convertView;
    }
    /**
     * Being static, the holder keeps no reference to the adapter and only caches the row's views.
     */
    static class ViewHolder {
        public TextView fenzu, fangjian;
      public    ImageView imageView_fz;
          public  TextView keranqiti, text_wendu, text_yangan, miehuozhuangzhi ;
    }
}
