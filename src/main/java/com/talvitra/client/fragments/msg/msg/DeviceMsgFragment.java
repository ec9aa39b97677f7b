/*
 * Lists device notices (type 2), reusing FireMsgFragment's row binding and its message handling,
 * with its own click handling. Clicking an item with status 1 opens a dialog whose buttons send
 * status 3 ("已处理") or status 2 ("忽略处理") through dealNotic. Items with any other status only show a
 * centred toast.
 */
package com.talvitra.client.fragments.msg.msg;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.talvitra.client.adapter.bean.FireNoticeInfo;

public class DeviceMsgFragment extends FireMsgFragment {
    @Override
    public void onClick(View v) {

    }

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Passes the message to FireMsgFragment's handling of message code 1234.
        super.handleMessage(msg);
    }

    @Override
    protected void setListener() {

    }


    @Override
    public int getType() {
        // Type 2 also makes the inherited setItemView label status 3 as "已处理" instead of "已启动".
        return 2;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        final FireNoticeInfo.DataBean item =datas.get(position);



        // Status 1 is the unhandled state, shown as "未处理" in the row.
        if (item.getStatus()==1){
            String content = item.getContent();
            String deviceName =  item.getDeviceInfo().getName();
            String title = deviceName+":" + content;
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(null)
                    .setPositiveButton("已处理", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Status 3 marks the notice handled, and dealNotic updates the row
                            // only if the server accepts it.
                            dealNotic(item, 3);

                        }})
                    .setNegativeButton("忽略处理", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dealNotic(item, 2);

                        }
                    }).show();
        }else{//不是预警状态的话

            Toast toast = Toast.makeText(getActivity(), "消息已处理", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();//居中显示
        }


    }

    @Override
    public void loadSuccess() {

    }
}
