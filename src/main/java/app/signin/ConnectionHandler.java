/*
 * Where a sign-in's result goes (Play Services' internal zabu): the connection of API apiKey in
 * the manager; a failed sign-in fails that connection.
 */
package app.signin;

import app.connection.ConnectionOutcome;

public class ConnectionHandler {
    public final ConnectionManager manager;
    public final Object apiKey;

    public ConnectionHandler(ConnectionManager manager, Object apiKey) {
        this.manager = manager;
        this.apiKey = apiKey;
    }

    public void handleFailure(ConnectionOutcome result) {
        ClientConnection connection = (ClientConnection) manager.connections.get(apiKey);
        if (connection != null) {
            connection.failConnection(result);
        }
    }
}
