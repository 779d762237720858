package model;

/*
 * What a chart view hands its renderers as its data (the app's column chart data is one).
 */
public interface ChartDataSource {
}
