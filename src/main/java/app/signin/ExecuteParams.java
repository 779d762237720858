package app.signin;

/**
 * A Play-services remote call (RemoteCall): accept(client, completion) runs it on the bound
 * client and completes the task source.
 */
public interface ExecuteParams {
    void accept(Object client, Object completion);
}
