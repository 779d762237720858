package navigation;

/**
 * Navigation to a point under the name the station-exit prompt (app.taxi.util.ActionListener kind
 * 20) uses; see Navigator.
 */
public class MapNavigator extends Navigator {
}
