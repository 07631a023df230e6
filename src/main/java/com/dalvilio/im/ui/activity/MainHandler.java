/*
 * Handles two message codes for MainActivity. Code 1 starts a trends fetch whose result goes to
 * TrendsCheckHandler, then queues the next code 1 on the activity's handler so polling repeats.
 * Code 2 takes a tab index from msg.obj and passes -1 to that tab's setUnreadNotify.
 */
package com.dalvilio.im.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;

class MainHandler extends Handler {

    final MainActivity mainActivity;
    MainHandler(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }                
    
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1){
            // poll for new trends every 15 minutes
            MoodApi.getMoods(AppConfig.userId, 0, 10, -1, new TrendsCheckHandler(this));        
            // The delay is 15*60*1000 = 900000 ms, and each code-1 message queues the next one.
            mainActivity.handler.sendEmptyMessageDelayed(1, 15*60*1000);
        }else if(msg.what == 2){
            // msg.obj must be an Integer within the bounds of the tabs array, or this throws.
            int positon = (Integer)msg.obj;
            mainActivity.tabs[positon].setUnreadNotify(-1);
        }
    }
}
