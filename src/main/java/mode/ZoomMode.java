package mode;

/**
 * Which directions a chart zoom gesture may change (hellocharts ZoomType).
 */
public enum ZoomMode {
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_AND_VERTICAL
}
