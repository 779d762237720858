package ir.welvotia.driver.controller.webSocket;

import workmanager.PushTask;

import push.ChannelHolder;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.welvotia.driver.controller.MyApp;

/**
 * Worker that hands the push message of its input data to the main thread for display.
 */
public class DingiWorkerBack2Front extends Worker {

    public DingiWorkerBack2Front(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    final public Result doWork() {
        // The holder is built with 25; that number is passed as is and is not interpreted here.
        ChannelHolder channelHolder = new ChannelHolder(25);
        String msg = getInputData().getString("pushMessage");
        // PushTask is posted to the main-thread handler because the worker itself runs on a
        // background thread.
        MyApp.handler.post(new PushTask(channelHolder, msg, getApplicationContext(), 7, false));
        // The result carries no output data.
        return Result.success();
    }

}
