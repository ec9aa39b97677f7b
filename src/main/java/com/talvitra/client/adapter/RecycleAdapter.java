/*
 * A RecyclerView adapter over a list of maps. It passes the context, one layout id and the data to
 * CommonAdapter, which inflates that layout for every item and then calls convert.
 */
package com.talvitra.client.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class RecycleAdapter extends CommonAdapter<Map<String, Object>>{
    private Context context;
    public RecycleAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> stringObjectsMap, int position) {

    }
}
