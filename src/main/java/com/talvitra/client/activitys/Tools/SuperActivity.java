/*
 * A base activity that gives subclasses protected shortcuts to the empty check and phone-number
 * check in StringUtils.
 */
package com.talvitra.client.activitys.Tools;

import android.support.v7.app.AppCompatActivity;

public class SuperActivity extends AppCompatActivity {

    protected boolean isEmpty(String msg){
        return StringUtils.isEmpty(msg);
    }

    protected boolean isPhoneNumberValid(String msg){
        return StringUtils.isPhoneNumberValid(msg);
    }
}
