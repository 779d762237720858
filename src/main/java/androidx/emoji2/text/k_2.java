package androidx.emoji2.text;

import ir.welvotia.driver.view.activities.MainActivity;

/**
 * Minified name of a small task the in-person trip form posts (InPersonCallback, kind 3) 200 ms
 * after a trip was registered and the form closed: it syncs the home screen with the server
 * (MainActivity.refreshLocation), so the new trip shows up there.
 */
public final class k_2 implements Runnable {

    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity.refreshLocation();
    }
}
