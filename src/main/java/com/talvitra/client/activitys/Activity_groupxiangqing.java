/*
 * Shows the details of one device, all passed in through the launching intent. doAction reads the
 * extras, maps the numeric type to a label, and writes each value after its label into its own
 * TextView. Missing int extras default to 1.
 */
package com.talvitra.client.activitys;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityXiangqingshebeiBinding;
import com.talvitra.client.adapter.bean.GroupList;
import com.talvitra.client.fragments.ShebeiyufenzuFrament;

import java.util.List;
import java.util.Map;

public class Activity_groupxiangqing extends BaseActivity<ActivityXiangqingshebeiBinding> {

    private Map<String, List<GroupList.DataBean.DevicesBean>> datas;
    private ShebeiyufenzuFrament shebeiyufenzuFrament;
    private int gatewayId;
    private ImageView back;
    private TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiangqingshebei;
    }

    @Override
    public void doAction() {
        textView1 =bindingView.name1;
        textView2 =bindingView.name2;
        textView3 =bindingView.name3;
        textView4 =bindingView.name4;
        textView5 =bindingView.name5;
        textView6 =bindingView.name6;
        textView7 =bindingView.name7;
        textView_type =bindingView.type;
        back=bindingView.back;
        setOnClickListener(back);

        reQuestData();
        Intent intent =getIntent();
        int divece_id =intent.getIntExtra("divece_id",1);
        String name = intent.getStringExtra("name");
        int type =intent.getIntExtra("type",1);
        String sv=intent.getStringExtra("sv");
        String group_id=intent.getStringExtra("group_id");
        String stay=intent.getStringExtra("stay");
        String theried=intent.getStringExtra("theried");
        String starttime=intent.getStringExtra("starttime");
        String endtime =intent.getStringExtra("endtime");

        // String extras that are missing are joined as "null"; for example, no "sv" extra gives
        // "SN：null".
        textView1.setText("别名："+name);
        String typeStr="";
        // Types 1 and 5 also hide the threshold line. Types outside 1–5 leave typeStr empty, so
        // the line shows only its prefix.
        switch (type){
            case 1:
                typeStr="控制器";
                textView5.setVisibility(View.GONE);
                break;
            case 2:
                typeStr="温感";
                break;
            case 3:
                typeStr="烟感";
                break;
            case 4:
                typeStr="可燃气体";
                break;
            case 5:
                typeStr="摄像头";
                textView5.setVisibility(View.GONE);
                break;
        }
        textView_type.setText("设备类型："+ typeStr);
        textView2.setText("SN："+sv);
        textView3.setText("分组："+group_id);
        textView4.setText("状态："+stay);
        textView5.setText("报警阈值: "+theried);
        textView6.setText("生产时间："+starttime);
        textView7.setText("到期时间："+endtime);


    }

    private void reQuestData() {

    }

    /**
     * Every click that reaches this handler ends the activity, whether or not it came from the
     * back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:break;
        }
        finish();
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
