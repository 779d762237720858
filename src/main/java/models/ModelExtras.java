package models;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a ViewModel initializer (AndroidX CreationExtras): a key-value map.
 */
public class ModelExtras {

    public final Map<Object, Object> values = new LinkedHashMap<>();
}
