/*
 * An event of the x-sweep in app.geo.LatLngBoundsBuilder: an insert event (partner null) at a
 * run's smaller x, or a delete event at its larger x whose partner is the insert event. key is the
 * edge set the run belongs to, handler the run (chain + run index), and order, on an insert event,
 * the index of its delete event once sorted. The events sort as JTS's SweepLineEvent does (by x,
 * inserts before deletes): each wraps the JTS event that orders it.
 */
package app.sweep;

import app.dialog.CancelTripHandler;

import org.locationtech.jts.geomgraph.index.SweepLineEvent;

public class SweepEvent implements Comparable {
    public final Object key;
    public final SweepEvent partner;
    public final CancelTripHandler handler;
    public final SweepLineEvent event;
    public int order;

    public SweepEvent(Object key, double x, SweepEvent partner, CancelTripHandler handler) {
        this.key = key;
        this.partner = partner;
        this.handler = handler;
        this.event = partner == null ? new SweepLineEvent(key, x, handler) : new SweepLineEvent(x, partner.event);
    }

    @Override
    public int compareTo(Object other) {
        return this.event.compareTo(((SweepEvent) other).event);
    }
}
