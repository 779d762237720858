/*
 * Runs the CancelCommand held in target at most once. It also reports network availability,
 * reading target as a ConnectivityManager. running is true while the cancel action executes, and
 * waiters on this object are woken with notifyAll when it ends, whether the action returns or
 * throws.
 */
package net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cancellation.CancelCommand;

/** Describes a cancelable asynchronous task. */
public final class CancelableTask {
  public Object target; // Mutable
  public boolean cancelled;
  public boolean running;

  /**
   * Cancel the task once. Runs the cancel action of the target command, or cancels its handle and
   * runs the follow-up. If the task has already been cancelled then return immediately.
   */
  public void cancel() {
    CancelCommand cmd;
    synchronized (this) {
      // The check and the set happen under the lock, so concurrent callers run the command only
      // once. Later callers return at once, without waiting for a running action.
      if (cancelled) {
        return;
      }
      cancelled = true;
      running = true;
      cmd = (CancelCommand) target;
    }

    if (cmd != null) {
      try {
        Runnable cancelCommand = cmd.cancelAction;
        // With no cancelAction, the handle is cancelled first and afterCancel runs after it.
        if (cancelCommand == null) {
          cmd.handle.cancel();
          cmd.afterCancel.run();
        } else {
          cancelCommand.run();
        }
      } catch (Throwable e) {
        synchronized (this) {
          running = false;
          notifyAll();
        }
        throw e;
      }
    }
    synchronized (this) {
      running = false;
      notifyAll();
    }
  }

  public boolean isNetworkAvailable() {
    // When no cancel action is running, the method returns true without reading target.
    if (!running) {
      return true;
    }
    ConnectivityManager connectivityManager =
        ((ConnectivityManager) target);
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    if (info == null) {
      return false;
    }
    if (info.isConnected()) {
      return true;
    }
    // A network that is not connected counts only when the task is cancelled and the network is of
    // the ethernet type.
    return cancelled && info.getType() == ConnectivityManager.TYPE_ETHERNET;
  }
}
