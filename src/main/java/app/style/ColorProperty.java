package app.style;

import org.maplibre.android.style.layers.PropertyValue;

/*
 * A MapLibre paint property (line colour, line width, fill colour ...) with a plain value.
 */
public class ColorProperty extends PropertyValue<Object> {
    public ColorProperty(String name, Object value) {
        super(name, value);
    }
}
