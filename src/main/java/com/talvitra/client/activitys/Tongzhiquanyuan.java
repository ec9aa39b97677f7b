/*
 * Keeps one in-memory list of contact maps that backs the RecyclerView adapter. On start it loads
 * the user's saved contacts from the server, and each pick from the phone's contacts appends one
 * more. Every change to people is followed by notifyDataSetChanged. Pressing send fires one call
 * request per entry at once. sent and answered count the results so that one summary toast appears
 * after every request has returned, whether it succeeded or failed.
 */
package com.talvitra.client.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityTongzhiqyBinding;
import com.talvitra.client.activitys.phonebook.Constants;
import com.talvitra.client.adapter.bean.Call;
import com.talvitra.client.adapter.bean.LxRen;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.DividerItemDecoration;
import com.talvitra.client.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知全员：联系人列表（服务器联系人加上从通讯录添加的），立即发送为每人发起call.cgi
 */
public class Tongzhiquanyuan extends BaseActivity<ActivityTongzhiqyBinding> {
    /**
     * Request code that matches the contact-picker result to this screen in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * The adapter holds this same list, so additions here show up once the adapter is notified.
     * Each map holds name, number and sort key under the Constants keys.
     */
    private List<Map<String, String>> people = new ArrayList<Map<String, String>>();
    private CommonAdapter<Map<String, String>> adapter;
    private int id;
    /**
     * sent counts calls whose response code was 0; answered counts every response or failure in
     * the current batch.
     */
    private int sent, answered;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tongzhiqy;
    }

    @Override
    public void doAction() {
        bindingView.mToolbar.setTitle("通知全员");
        bindingView.mToolbar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // User id from the "USER" preferences, or 1 when none is stored; it is sent with both the
        // contact request and each call.
        id = getSharedPreferences("USER", MODE_PRIVATE).getInt("id", 1);
        bindingView.listviewTianjiapeople.setLayoutManager(new LinearLayoutManager(this));
        bindingView.listviewTianjiapeople.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // convert binds only name and number; the sort key is stored but never shown.
        adapter = new CommonAdapter<Map<String, String>>(this, R.layout.tongzhiqy_item, people) {
            @Override
            protected void convert(ViewHolder holder, Map<String, String> item, int position) {
                holder.setText(R.id.people_name, item.get(Constants.NAME));
                holder.setText(R.id.people_number, item.get(Constants.NUMBER));
            }
        };
        bindingView.listviewTianjiapeople.setAdapter(adapter);
        setOnClickListener(bindingView.jiahao);
        setOnClickListener(bindingView.lijifasong);
        requestData();
    }

    private void requestData() {
        LxRen.Request param = new LxRen.Request();
        param.setUser_id(id);
        RetrofitUtil.getInstance().lxren(param, new CommonSubscriber<LxRen>(new SubscriberOnNextListener<LxRen>() {
            @Override
            public void onSuccess(LxRen lxRen) {
                // Server contacts carry no sort key, so null is stored for it.
                for (LxRen.DataBean item : lxRen.getData()) {
                    addPeople(item.getName(), item.getPhone(), null);
                }
                // One refresh after the whole batch rather than one per item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
            }
        }, this));
    }

    private void addPeople(String name, String number, String sortKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constants.NAME, name);
        map.put(Constants.NUMBER, number);
        map.put(Constants.SORT_KEY, sortKey);
        people.add(map);
    }

    private void sendCalls() {
        // With no contacts there is nothing to send or count, so it only shows a warning.
        if (people.isEmpty()) {
            ToastUtil.showShort(this, "请先添加联系人");
            return;
        }
        sent = 0;
        answered = 0;
        // total is captured now, so every callback compares against the batch size at send time,
        // even if people grows before the replies arrive.
        final int total = people.size();
        for (Map<String, String> item : people) {
            Call.Request param = new Call.Request();
            param.setUser_id(id);
            param.setName(item.get(Constants.NAME));
            param.setPhone(item.get(Constants.NUMBER));
            RetrofitUtil.getInstance().call(param, new CommonSubscriber<Call>(new SubscriberOnNextListener<Call>() {
                @Override
                public void onSuccess(Call call) {
                    // Only response code 0 counts as notified; any other code still counts as
                    // answered.
                    if (call.getResp_code() == 0) {
                        sent++;
                    }
                    showResult(total);
                }

                @Override
                public void onFail(Throwable e) {
                    // A failed request still counts as answered, so the summary appears even when
                    // some calls fail.
                    showResult(total);
                }
            }, this));
        }
    }

    private void showResult(int total) {
        // The pre-increment makes the last reply show the toast. With 3 contacts where 2 return
        // code 0 and 1 fails, the third reply shows 已通知2/3人.
        if (++answered == total) {
            ToastUtil.showShort(this, "已通知" + sent + "/" + total + "人");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jiahao:
                // Opens the system picker over phone-number entries; the chosen row's URI comes
                // back in data.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
                break;
            case R.id.lijifasong:
                sendCalls();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            // The projection order fixes the cursor indexes used below: 0 is the name, 1 the
            // number and 2 the sort key.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor adds nothing.
                if (cursor.moveToFirst()) {
                    addPeople(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    adapter.notifyDataSetChanged();
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
