/*
 * Collects either map coordinates, which toBounds reduces to a bounding box, or sweep events for
 * edge runs, which resolveOverlaps sorts and scans to split intersecting runs. Both uses share the
 * one points list, so a builder serves one or the other. Call resolveOverlaps only after every
 * addSegments call, since it pairs events by their sorted positions.
 */
package app.geo;

import app.chains.ChainRecord;
import app.dialog.CancelTripHandler;
import app.edges.GeometryEdge;
import app.errors.ArgumentFailure;
import app.shapes.BoundingBox;
import app.shapes.SegmentPoint;
import views.ViewFinder;
import app.sweep.SegmentComparator;
import app.sweep.SweepEvent;
import app.text.StringBuilderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public final class LatLngBoundsBuilder {

    public ArrayList points;

    /**
     * Every value of i creates the same empty list.
     */
    public LatLngBoundsBuilder(int i) {
        switch (i) {
            case 1:
                this.points = new ArrayList();
                break;
            case 2:
                this.points = new ArrayList();
                break;
            default:
                this.points = new ArrayList();
                break;
        }
    }

    public final void addSegments(GeometryEdge edge, Object edgeSet) {
        ChainRecord chainRecord = edge.chainRecord;
        int index = 0;
        // The run indexes are built once per edge and cached on it, and later calls reuse them.
        if (chainRecord == null) {
            // Split the edge's points into runs of segments that lie in the same quadrant
            ChainRecord created = new ChainRecord(15);
            created.firstBounds = new BoundingBox();
            created.secondBounds = new BoundingBox();
            created.owner = edge;
            SegmentPoint[] edgePoints = edge.points;
            created.points = edgePoints;
            ArrayList starts = new ArrayList();
            starts.add(Integer.valueOf(0));
            int end = 0;
            // Each pass extends end while consecutive segments keep the quadrant of the run's
            // first segment, then steps back to the run's last point, which also starts the next
            // run. For example, five points whose first two segments share one quadrant and whose
            // last two share another give starts [0, 2, 4].
            do {
                SegmentPoint first = edgePoints[end];
                end++;
                // The edge needs at least two points, as edgePoints[1] is read on the first pass.
                int quadrant = ViewFinder.quadrant(first, edgePoints[end]);
                while (end < edgePoints.length && ViewFinder.quadrant(edgePoints[end - 1], edgePoints[end]) == quadrant) {
                    end++;
                }
                end--;
                starts.add(Integer.valueOf(end));
            } while (end < edgePoints.length - 1);
            int size = starts.size();
            int[] indexes = new int[size];
            for (int k = 0; k < size; k++) {
                indexes[k] = (Integer) starts.get(k);
            }
            created.payload = indexes;
            edge.chainRecord = created;
        }
        ChainRecord chain = edge.chainRecord;
        int[] startIndexes = (int[]) chain.payload;
        int next;
        // Run k spans points startIndexes[k] to startIndexes[k + 1]. The handler records the chain
        // and k so that resolveOverlaps can find the run again.
        for (; index < startIndexes.length - 1; index = next) {
            CancelTripHandler handler = new CancelTripHandler(0);
            handler.target = chain;
            handler.stationId = index;
            int[] chainStarts = (int[]) chain.payload;
            SegmentPoint[] chainPoints = (SegmentPoint[]) chain.points;
            double startX = chainPoints[chainStarts[index]].x;
            next = index + 1;
            double minX = chainPoints[chainStarts[next]].x;
            if (startX < minX) {
                minX = startX;
            }
            // The insert event sits at the run's smaller x and has a null partner.
            SweepEvent insertEvent = new SweepEvent(edgeSet, minX, null, handler);
            ArrayList events = this.points;
            events.add(insertEvent);
            double fromX = chainPoints[chainStarts[index]].x;
            double maxX = chainPoints[chainStarts[next]].x;
            if (fromX > maxX) {
                maxX = fromX;
            }
            // The delete event sits at the larger x and is linked to its insert event through
            // partner.
            events.add(new SweepEvent(edgeSet, maxX, insertEvent, handler));
        }
    }

    public final void resolveOverlaps(SegmentComparator segmentComparator) {
        ArrayList events = this.points;
        Collections.sort(events);
        int i = 0;
        // Store in each insert event the index of its matching delete event
        for (int k = 0; k < events.size(); k++) {
            SweepEvent partner = ((SweepEvent) events.get(k)).partner;
            if (partner != null) {
                partner.order = k;
            }
        }
        while (i < events.size()) {
            SweepEvent event = (SweepEvent) events.get(i);
            // Only insert events open a scan, which covers every insert event sorted between this
            // one and its delete event.
            if (event.partner == null) {
                int deleteIndex = event.order;
                CancelTripHandler cancelTripHandler = event.handler;
                // j starts at i, so with a null key a run is also passed with itself.
                for (int j = i; j < deleteIndex; j++) {
                    SweepEvent other = (SweepEvent) events.get(j);
                    if (other.partner == null) {
                        CancelTripHandler cancelTripHandler2 = other.handler;
                        Object edgeSet = event.key;
                        // Runs whose events share the same non-null key are never tested against
                        // each other.
                        if (edgeSet == null || edgeSet != other.key) {
                            ChainRecord chain = (ChainRecord) cancelTripHandler.target;
                            ChainRecord otherChain = (ChainRecord) cancelTripHandler2.target;
                            int[] starts = (int[]) chain.payload;
                            int start = starts[cancelTripHandler.stationId];
                            int end = starts[cancelTripHandler.stationId + 1];
                            int[] otherStarts = (int[]) otherChain.payload;
                            int otherStart = otherStarts[cancelTripHandler2.stationId];
                            int otherEnd = otherStarts[cancelTripHandler2.stationId + 1];
                            chain.splitIntersections(start, end, otherChain, otherStart, otherEnd, segmentComparator);
                        }
                    }
                }
            }
            i++;
        }
    }

    public final LatLngBounds toBounds() {
        ArrayList arrayList = this.points;
        // This needs at least two items and casts each one to LatLng, so it applies only to a
        // builder filled through addPoint.
        if (arrayList.size() >= 2) {
            Iterator it = arrayList.iterator();
            // Each bound starts at its opposite extreme, so the first point sets all four;
            // -1.7976931348623157E308 is -Double.MAX_VALUE.
            double minLat = 90.0d;
            double minLon = Double.MAX_VALUE;
            double maxLat = -90.0d;
            double maxLon = -1.7976931348623157E308d;
            while (it.hasNext()) {
                LatLng latLng = (LatLng) it.next();
                double lat = latLng.getLatitude();
                double lon = latLng.getLongitude();
                minLat = Math.min(minLat, lat);
                minLon = Math.min(minLon, lon);
                maxLat = Math.max(maxLat, lat);
                maxLon = Math.max(maxLon, lon);
            }
            // The arguments go in the order max latitude, max longitude, min latitude, min
            // longitude.
            return new LatLngBounds(maxLat, maxLon, minLat, minLon);
        }
        // With zero or one item, the failure message carries the item count.
        throw new ArgumentFailure(StringBuilderFactory.format(arrayList.size(), "Cannot create a LatLngBounds from ", " items"), 0);
    }

    public final void addPoint(LatLng latLng) {
        this.points.add(latLng);
    }
}
