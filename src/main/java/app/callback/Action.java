/*
 * A queued callback that TaskQueue runs once its work is reported done (invoke()).
 */
package app.callback;

public interface Action {
    void invoke();
}
