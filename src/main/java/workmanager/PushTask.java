package workmanager;

import android.content.Context;

import ticker.Ticker;

import ir.welvotia.driver.controller.MyApp;

/**
 * The push presenter as the DingiWorkerBack2Front worker builds it: the same work as
 * ShowMessageRunnable, with the worker's context used to start the screens. The shared
 * MyApp.appState makes sure a push the socket listener already showed is not shown again.
 */
public class PushTask extends ShowMessageRunnable {

    public PushTask(Ticker ticker, String message, Context context, int kind, boolean done) {
        super(ticker, message, MyApp.appState, kind, done);
        if (context != null) {
            this.context = context;
        }
    }
}
