package app.map;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

/*
 * Online tile source for the osmdroid maps, by kind. Kind 2 is a TMS service whose URL holds
 * {z}/{x}/{y} placeholders; TMS counts tile rows from the bottom, so the row is flipped
 * (2^z - 1 - y). The other kinds (4 the OSM tiles of key48, 5 the Thunderforest transport tiles)
 * are plain slippy-map servers: base URL + z/x/y + extension, as XYTileSource builds it.
 */
public class TmsTileSource extends XYTileSource {
    public final int kind;

    public TmsTileSource(String name, int minZoom, int maxZoom, int tileSize, String extension,
            String[] baseUrls, int kind) {
        super(name, minZoom, maxZoom, tileSize, extension, baseUrls);
        this.kind = kind;
    }

    @Override
    public String getTileURLString(long tileIndex) {
        if (kind != 2) {
            return super.getTileURLString(tileIndex);
        }
        int zoom = MapTileIndex.getZoom(tileIndex);
        int x = MapTileIndex.getX(tileIndex);
        int y = (1 << zoom) - 1 - MapTileIndex.getY(tileIndex);
        return getBaseUrl()
                .replace("{z}", String.valueOf(zoom))
                .replace("{x}", String.valueOf(x))
                .replace("{y}", String.valueOf(y));
    }
}
