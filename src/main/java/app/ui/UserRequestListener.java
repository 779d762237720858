package app.ui;

/**
 * Entry point the station dialogs' "enter station" button runs (through TaskRunnable 3, 4 and 5):
 * asks the server to register the driver at the station, as StationAdapter.requestStationEntry
 * does (throttled by key81/key82).
 */
public final class UserRequestListener {

    private UserRequestListener() {
    }

    public static void sendRequest(StationAdapter host, int stationCode) {
        StationAdapter.requestStationEntry(host, stationCode);
    }
}
