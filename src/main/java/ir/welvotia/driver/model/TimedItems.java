/*
 * Mutable holder for an untyped item list spanning start and end times.
 */
package ir.welvotia.driver.model;

import java.util.ArrayList;

public final class TimedItems {
    public long startTime;
    public long endTime;

    public ArrayList items;
}
