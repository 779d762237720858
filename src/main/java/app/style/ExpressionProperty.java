package app.style;

import org.maplibre.android.style.layers.PropertyValue;

/*
 * A MapLibre layout property whose value is a constant or an expression (icon image, icon
 * rotation, line cap ...).
 */
public class ExpressionProperty extends PropertyValue<Object> {
    public ExpressionProperty(String name, Object value) {
        super(name, value);
    }
}
