/*
 * Supplies ViewPager2 pages, one fragment per element of trips. pageType 0 treats trips as
 * CurrentTrip objects shown in TripItemFragment; any other value treats them as Trip objects shown
 * in TripRequestFragment. Each page receives its trip in the argument Bundle under "tripInfo".
 * Page identity comes from the trip's hashCode, which getItemId and containsItem compute the same
 * way. This lets FragmentStateAdapter keep fragments for trips still present and drop the rest
 * after c() reports a change.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.screens.TripItemFragment;
import app.screens.TripRequestFragment;
import ir.welvotia.driver.model.CurrentTrip;
import ir.welvotia.driver.model.Trip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class TripPagerAdapter extends FragmentStateAdapter {
    /**
     * Must be set before the pager asks for pages; its elements must be Serializable to go into
     * the Bundle.
     */
    public ArrayList trips;
    public final int pageType;

    public TripPagerAdapter(FragmentActivity host, int pageType) {
        super(host);
        this.pageType = pageType;
    }

    @Override
    public final long getItemId(int position) {
        switch (this.pageType) {
            default:
                try {
                    // The int hashCode, widened to long, is the page id. An out-of-range position
                    // or a wrong element type falls back to the position itself.
                    return ((Trip) this.trips.get(position)).hashCode();
                } catch (Exception e2) {
                    return (long) position;
                }
            case 0:
                try {
                    return (long) ((CurrentTrip) this.trips.get(position)).hashCode();
                } catch (Exception e3) {
                    return (long) position;
                }
        }
    }

    @Override
    public final boolean containsItem(long itemId) {
        switch (this.pageType) {
            default:
                // Rebuilds the id list from the current trips on each call, so an id matches only
                // while a trip with that hashCode is in the list. For example, a trip hashing to
                // -5 gives id -5L here and in getItemId.
                ArrayList arrayList = new ArrayList();
                Iterator it = this.trips.iterator();
                while (it.hasNext()) {
                    Trip trip = (Trip) it.next();
                    arrayList.add(Long.valueOf((long) trip.hashCode()));
                }

                return arrayList.contains(Long.valueOf(itemId));
            case 0:
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = this.trips.iterator();

                while (it2.hasNext()) {
                    CurrentTrip currentTrip = (CurrentTrip) it2.next();
                    arrayList2.add(Long.valueOf((long) currentTrip.hashCode()));
                }

                return arrayList2.contains(Long.valueOf(itemId));
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.pageType) {
            case 0:
                return this.trips.size();
            default:
                return this.trips.size();
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.pageType) {
            default:
                Fragment fragment = new Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tripInfo", (Serializable) this.trips.get(position));

                TripRequestFragment fragment2 = new TripRequestFragment();
                fragment2.setArguments(bundle);

                return fragment2;
            case 0:
                Fragment fragment3 = new Fragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("tripInfo", (Serializable) this.trips.get(position));

                TripItemFragment fragment4 = new TripItemFragment();
                fragment4.setArguments(bundle2);

                return fragment4;
        }
    }

    /**
     * notifyDataSetChanged under the short name the callers use after the trip list changed.
     */
    public final void c() {
        notifyDataSetChanged();
    }
}
