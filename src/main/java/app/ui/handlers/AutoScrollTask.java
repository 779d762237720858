/*
 * One Runnable with two jobs chosen by action. Action 0 moves MainActivity's ViewPager2 forward
 * one page, wrapping at the end, and reposts the activity's pagerRunnable eight seconds later, so
 * repeated runs form a slideshow loop. Any other action hands pageCount and pager to
 * ActivityResultRegistry.dispatchResult as request code and result. The fields are untyped, so the
 * casts in run depend on action.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import ir.welvotia.driver.view.activities.MainActivity;

import androidx.activity.result.ActivityResultRegistry;


 public final class AutoScrollTask implements Runnable {
     public final int action;
     public final Object activity;
     public final int pageCount;
     public final Object pager;

     public AutoScrollTask(Object activity, int pageCount, Object pager, int action) {
         this.action = action;
         this.activity = activity;
         this.pageCount = pageCount;
         this.pager = pager;
     }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.pager;
        int count = this.pageCount;
        Object owner = this.activity;
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                boolean foreground = MainActivity.isForeground;
                // A zero count would make the modulo below throw, so no page change or repost
                // happens then.
                if (count != 0) {
                    try {
                        // With three pages and the current item at 2, (2 + 1) % 3 gives 0,
                        // wrapping back to the first page.
                        int reference = (((ViewPager2) target).getCurrentItem() + 1) % count;
                        ViewPager2 tracker = (ViewPager2) target;
                        if (!tracker.isFakeDragging()) {
                            ((ViewPager2) target).setCurrentItem(reference);
                            // The next tick is posted only after a successful page change; when
                            // fake dragging, the throw lands in the catch below and the loop stops
                            // until something posts pagerRunnable again.
                            mainActivity.mainHandler.postDelayed(mainActivity.pagerRunnable, 8000L);
                        } else {
                            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Here pageCount acts as the request code and pager as the result object.
            default:
                ((ActivityResultRegistry) owner).dispatchResult(count, target);
                break;
        }
    }
}
