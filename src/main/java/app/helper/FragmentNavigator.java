/*
 * Serves two separate jobs selected by kind. As a navigator, the attach methods build a kind 0
 * instance into the static current and remember the manager. replaceFragment then builds an a_2
 * over current.host for current.data, so an attach call must come first, and scheduleRefresh posts
 * a delayed task for an instance. As a kind 2 instance, computeIntersection intersects two line
 * segments and stores the points, count and proper flag. hasIntersection, isProperIntersection,
 * overlapsAny and toString read those values back.
 */
package app.helper;

import anim.AnimRunnable;

import org.locationtech.jts.geom.PrecisionModel;

import app.taxi.util.ActionListener;

import geometry.SegmentPoint;

import geometry.DoubleStore;

import errors.NotRepresentableException;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialogs.LoadingDialog;

import android.content.Context;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentNavigator
{
    /**
     * Shared by all callers: each attach call replaces it, and replaceFragment always works on the
     * latest one.
     */
    public static FragmentNavigator current;
    public static FragmentActivity fragmentManager;
    public final int kind;
    /**
     * For kind 2, data is [segment][end] of the last input and extra holds the points found; for
     * navigators, data is the fragment and extra its simple class name, set only by
     * attachFragment.
     */
    public Object data;
    public Object extra;
    /**
     * For kind 2, this is the number of valid entries in extra: 0, 1 or 2.
     */
    public int intersectionCount;
    /**
     * True only when every orientation test is nonzero, meaning the crossing is an endpoint of
     * neither segment; navigators start with it set.
     */
    public boolean proper;
    /**
     * A fragment host for navigators, or an optional PrecisionModel for kind 2 that is applied to
     * the proper intersection point.
     */
    public Object host;
    /**
     * Added by trips for app.socket.SocketManager.fillTile (a snap-rounding pixel query, kind 1):
     * the query box, whether an item was hit, the path and segment index being tested.
     */
    public Object bounds;
    public boolean found;
    public Object path;
    public int count;

    /*
     * The navigator API the screens use. A factory (with, of, create, getInstance, attachFragment)
     * makes a navigator for a fragment and the activity's fragment manager and stores it in
     * instance (the same navigator as current); get finds the fragment of that class that the
     * manager already holds instead. The screens then set containerId (or frameId) and
     * addToBackStack on instance and call commit (replace, navigate, show: the same), which,
     * 100 ms later through scheduleRefresh, replaces the container's fragment, tagged with the
     * fragment's class name, adding the step to the back stack unless addToBackStack is false.
     * remove takes get's fragment away.
     */
    public static FragmentNavigator instance;
    /**
     * The id of the container view; android.R.id.content (the whole window) until a screen sets
     * it. frameId is the same setting under the other name some screens use.
     */
    public int containerId;
    public int frameId;
    public boolean addToBackStack;
    /**
     * The fragment to show (factories) or the one found (get); the same as data.
     */
    public Object fragment;

    public static FragmentNavigator with(Context activity, Fragment destination)
    {
        return attachFragment((FragmentActivity) activity, destination);
    }

    public static FragmentNavigator of(Context activity, Fragment destination)
    {
        return with(activity, destination);
    }

    public static FragmentNavigator create(Context activity, Fragment destination)
    {
        return with(activity, destination);
    }

    public static FragmentNavigator getInstance(Context activity, Fragment destination)
    {
        return with(activity, destination);
    }

    public static FragmentNavigator get(Context activity, Fragment destination)
    {
        return attachByTag((FragmentActivity) activity, destination);
    }

    public static void remove()
    {
        replaceFragment();
    }

    public FragmentNavigator container(int containerId)
    {
        this.containerId = containerId;
        return this;
    }

    /**
     * Shows the fragment as the app's navigator always did: through scheduleRefresh, 100 ms later
     * (a screen that commits the next screen and then presses back, as the trip bill does, leaves
     * itself first and then shows the next one).
     */
    public void commit()
    {
        scheduleRefresh();
    }

    /** The transaction itself (AnimRunnable kind 9, posted by scheduleRefresh). */
    public void commitNow()
    {
        int id = (containerId != android.R.id.content) ? containerId : frameId;
        // The merged fields that stood for these settings are kept in step (scheduleRefresh logs
        // intersectionCount as the container).
        intersectionCount = id;
        proper = addToBackStack;
        try
        {
            FragmentTransaction transaction = ((FragmentManager) host).beginTransaction();
            transaction.replace(id, (Fragment) data, (String) extra);
            if (addToBackStack)
            {
                transaction.addToBackStack((String) extra);
            }
            transaction.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("FragmentNavigator", "can't replace " + extra + " to " + id);
        }
    }

    public void replace()
    {
        commit();
    }

    public void navigate()
    {
        commit();
    }

    public void show()
    {
        commit();
    }


    // Creates a navigator for the fragment that the host's manager holds under the
    // class name of the given fragment.
    public static FragmentNavigator attachByTag(FragmentActivity manager, Fragment destination)
    {
        current  = new FragmentNavigator(0);
        fragmentManager = manager;
        current.host = manager.getSupportFragmentManager();
        current.data = ((FragmentManager) current.host).
                findFragmentByTag(((Fragment) destination).getClass().getSimpleName());
        current.fragment = current.data;
        instance = current;
        return current;
    }


    // Creates a navigator holding the given fragment and the fragment manager of the source.
    public static FragmentNavigator attachFragment(FragmentActivity source, Fragment destination)
    {
        current = new FragmentNavigator(0);
        fragmentManager = source;
        current.extra = destination.getClass().getSimpleName();
        current.data = destination;
        current.host = source.getSupportFragmentManager();
        current.fragment = destination;
        instance = current;
        return current;
    }

    public static void replaceFragment()
    {
        // If neither attach method has run, current is null; the resulting exception is caught
        // below and printed, as is any failure inside the transaction.
        try
        {
            if (current.data != null)
            {
                FragmentTransaction transaction = ((FragmentManager) current.host).beginTransaction();
                transaction.setCustomAnimations(0, 0, 0, 0);
                transaction.remove((Fragment) current.data);
                transaction.commit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public FragmentNavigator(int kind)
    {
        this.kind = kind;
        // Any kind other than 1 and 2 takes the navigator setup; kind 1 leaves every field at its
        // Java default.
        switch (kind) {
            default :
                this.data = null;
                this.extra = null;
                proper = true;
                host = null;
                // for navigators this holds the id of the container view
                intersectionCount = android.R.id.content;
                containerId = android.R.id.content;
                frameId = android.R.id.content;
                addToBackStack = true;
                break;
            case 1 :
                break;
            case 2 :
                // Two slots per segment hold the inputs, plus two reusable result points;
                // computeIntersection overwrites them on each call.
                this.data = new SegmentPoint[2][2];
                this.extra = new SegmentPoint[2];
                this.host = null;
                ((SegmentPoint[]) this.extra)[0] = new SegmentPoint();
                ((SegmentPoint[]) this.extra)[1] = new SegmentPoint();
                intersectionCount = 0;
                break;
        }
    }

    // Intersects segment p1-p2 with q1-q2; the points found go to extra and their
    // count to intersectionCount (2 for a collinear overlap).
    public void computeIntersection(SegmentPoint p1, SegmentPoint p2, SegmentPoint q1, SegmentPoint q2) {

        ((SegmentPoint[][]) data)[0][0] = p1;
        ((SegmentPoint[][]) data)[0][1] = p2;
        ((SegmentPoint[][]) data)[1][0] = q1;
        ((SegmentPoint[][]) data)[1][1] = q2;
        // Reset first so the early returns below leave a non-proper state.
        proper = false;

        // Bounding boxes that do not touch mean no intersection; this is checked before any
        // orientation test.
        if (Math.min(q1.x, q2.x) > Math.max(p1.x, p2.x) ||
                Math.max(q1.x, q2.x) < Math.min(p1.x, p2.x) ||
                Math.min(q1.y, q2.y) > Math.max(p1.y, p2.y) ||
                Math.max(q1.y, q2.y) < Math.min(p1.y, p2.y)) {
            intersectionCount = 0;
            return;
        }

        // Taking the sign of orientationIndex as the side of line p, both q endpoints strictly on
        // one side rule out a crossing; the next test does the same from line q.
        int Pq1 = LoadingDialog.orientationIndex(p1, p2, q1);
        int Pq2 = LoadingDialog.orientationIndex(p1, p2, q2);
        if ((Pq1 > 0 && Pq2 > 0) || (Pq1 < 0 && Pq2 < 0)) {
            intersectionCount = 0;
            return;
        }

        int Qp1 = LoadingDialog.orientationIndex(q1, q2, p1);
        int Qp2 = LoadingDialog.orientationIndex(q1, q2, p2);
        if ((Qp1 > 0 && Qp2 > 0) || (Qp1 < 0 && Qp2 < 0)) {
            intersectionCount = 0;
            return;
        }

        // All four zero means the segments are collinear; the result is then the overlap's ends,
        // taken from whichever endpoints lie on the other segment.
        if (Pq1 == 0 && Pq2 == 0 && Qp1 == 0 && Qp2 == 0) {

            boolean q1InP = DoubleStore.intersects(p1, p2, q1);
            boolean q2InP = DoubleStore.intersects(p1, p2, q2);
            boolean p1InQ = DoubleStore.intersects(q1, q2, p1);
            boolean p2InQ = DoubleStore.intersects(q1, q2, p2);


            if (q1InP && q2InP) {
                ((SegmentPoint[]) extra)[0] = q1;
                ((SegmentPoint[]) extra)[1] = q2;
                intersectionCount = 2;
            } else if (p1InQ && p2InQ) {
                ((SegmentPoint[]) extra)[0] = p1;
                ((SegmentPoint[]) extra)[1] = p2;
                intersectionCount = 2;
            } else if (q1InP && p1InQ) {
                ((SegmentPoint[]) extra)[0] = q1;
                ((SegmentPoint[]) extra)[1] = p1;
                intersectionCount = (q1.equals(p1) && !q2InP && !p2InQ) ? 1 : 2;
            } else if (q1InP && p2InQ) {
                ((SegmentPoint[]) extra)[0] = q1;
                ((SegmentPoint[]) extra)[1] = p2;
                // A shared endpoint with no further overlap counts once: p (0,0)-(2,0) and q
                // (2,0)-(5,0) give only q1InP and p2InQ, and q1 equals p2, so the count is 1.
                intersectionCount = (q1.equals(p2) && !q2InP && !p1InQ) ? 1 : 2;
            } else if (q2InP && p1InQ) {
                ((SegmentPoint[]) extra)[0] = q2;
                ((SegmentPoint[]) extra)[1] = p1;
                intersectionCount = (q2.equals(p1) && !q1InP && !p2InQ) ? 1 : 2;
            } else if (q2InP && p2InQ) {
                ((SegmentPoint[]) extra)[0] = q2;
                ((SegmentPoint[]) extra)[1] = p2;
                intersectionCount = (q2.equals(p2) && !q1InP && !p1InQ) ? 1 : 2;
            } else {
                intersectionCount = 0;
            }

        } else {
            // At least one endpoint lies on the other segment's line, so the segments touch at an
            // endpoint rather than cross.
            if (Pq1 == 0 || Pq2 == 0 || Qp1 == 0 || Qp2 == 0) {
                proper = false;
                // A shared endpoint is stored as is; otherwise the first endpoint with zero
                // orientation, checked in the order q1, q2, p1, p2, is copied.
                if (p1.equals2D(q1) || p1.equals2D(q2)) {
                    ((SegmentPoint[]) extra)[0] = p1;
                } else if (p2.equals2D(q1) || p2.equals2D(q2)) {
                    ((SegmentPoint[]) extra)[0] = p2;
                } else {
                    if (Pq1 == 0) {
                        ((SegmentPoint[]) extra)[0] = new SegmentPoint(q1.x, q1.y, q1.z);
                    } else if (Pq2 == 0) {
                        ((SegmentPoint[]) extra)[0] = new SegmentPoint(q2.x, q2.y, q2.z);
                    } else if (Qp1 == 0) {
                        ((SegmentPoint[]) extra)[0] = new SegmentPoint(p1.x, p1.y, p1.z);
                    } else if (Qp2 == 0) {
                        ((SegmentPoint[]) extra)[0] = new SegmentPoint(p2.x, p2.y, p2.z);
                    }
                }
            } else {
                // Every orientation is nonzero, so the segments cross at a point that is an
                // endpoint of neither.
                proper = true;
                // Work on copies shifted so that the middle of the envelopes' overlap lies at the origin
                SegmentPoint pa = new SegmentPoint(p1.x, p1.y, p1.z);
                SegmentPoint pb = new SegmentPoint(p2.x, p2.y, p2.z);
                SegmentPoint pc = new SegmentPoint(q1.x, q1.y, q1.z);
                SegmentPoint pd = new SegmentPoint(q2.x, q2.y, q2.z);

                double xlo = Math.min(pa.x, pb.x);
                double ylo = Math.min(pa.y, pb.y);
                double xhi = Math.max(pa.x, pb.x);
                double yhi = Math.max(pa.y, pb.y);


                double xlo_ = Math.min(pc.x, pd.x);
                double ylo_ = Math.min(pc.y, pd.y);
                double xhi_ = Math.max(pc.x, pd.x);
                double yhi_ = Math.max(pc.y, pd.y);

                // This is the centre of the overlap of the two bounding boxes; subtracting it
                // keeps the products below small. For p (0,0)-(4,4) and q (0,4)-(4,0) it is (2,
                // 2).
                double xAvg = ((Math.max(xlo, xlo_) + Math.min(xhi, xhi_)) / 2.0);
                double yAvg = ((Math.max(ylo, ylo_) + Math.min(yhi, yhi_)) / 2.0);

                pa.x -= xAvg;
                pa.y -= yAvg;
                pb.x -= xAvg;
                pb.y -= yAvg;
                pc.x -= xAvg;
                pc.y -= yAvg;
                pd.x -= xAvg;
                pd.y -= yAvg;

                SegmentPoint projectiveIntersection;

                try {
                    double pax, pay, paw, pbx, pby, pbw, pcx, pcy, pcw, pdx, pdy, pdw;
                    double abx, aby, abw, cdx, cdy, cdw;
                    double x, y, w;
                    pax = pa.x;
                    pay = pa.y;
                    paw = 1;
                    pbx = pb.x;
                    pby = pb.y;
                    pbw = 1;
                    pcx = pc.x;
                    pcy = pc.y;
                    pcw = 1;
                    pdx = pd.x;
                    pdy = pd.y;
                    pdw = 1;
                    // The line through a and b is the cross product of (ax, ay, 1) and (bx, by,
                    // 1); for the example ab is (-4, 4, 0) and cd is (4, 4, 0).
                    abx = pay * pbw - pby * paw;
                    aby = pbx * paw - pax * pbw;
                    abw = pax * pby - pbx * pay;

                    cdx = pcy * pdw - pdy * pcw;
                    cdy = pdx * pcw - pcx * pdw;
                    cdw = pcx * pdy - pdx * pcy;

                    // the lines meet at the cross product of their homogeneous coordinates
                    w = abx * cdy - cdx * aby;
                    // For the example, w = -16 - 16 = -32 and x = y = 0, which becomes (2, 2)
                    // after the shift back.
                    x = (aby * cdw - cdy * abw) / w;
                    y = (abw * cdx - cdw * abx) / w;

                    // Parallel lines give w = 0, so the division yields NaN or infinity, which is
                    // routed to the fallback below.
                    if (Double.isNaN(x) || Double.isInfinite(x) || Double.isNaN(y) || Double.isInfinite(y)) {
                        throw new NotRepresentableException("Projective point not representable on the Cartesian plane.");
                    }
                    projectiveIntersection = new SegmentPoint(x, y, Double.NaN);
                } catch (NotRepresentableException ignored) {
                    // The fallback takes the point from an ActionListener built from the shifted
                    // copies, so the shift back below applies to both paths.
                    projectiveIntersection = (SegmentPoint) new ActionListener(pa, pb, pc, pd).payload;
                }

                projectiveIntersection.x += xAvg;
                projectiveIntersection.y += yAvg;

                DoubleStore df1 = new DoubleStore(
                        ((SegmentPoint[][]) data)[0][0],
                        ((SegmentPoint[][]) data)[0][1]
                );

                DoubleStore df2 = new DoubleStore(
                        ((SegmentPoint[][]) data)[1][0],
                        ((SegmentPoint[][]) data)[1][1]
                );

                // A point outside either segment's DoubleStore is replaced by one from an
                // ActionListener built from the original, unshifted endpoints.
                if (!df1.covers(projectiveIntersection) || !df2.covers(projectiveIntersection)) {
                    projectiveIntersection = (SegmentPoint) new ActionListener(p1, p2, q1, q2).payload;
                }
                // Kind 2 starts with host null, so this step runs only when a caller has set host.
                if (host != null) {
                    ((PrecisionModel) host).makePrecise(projectiveIntersection);
                }
                ((SegmentPoint[]) extra)[0] = projectiveIntersection;
            }
            // Both the endpoint-touch case and the proper case report exactly one point.
            intersectionCount = 1;
        }
    }

    public boolean hasIntersection() {
        return intersectionCount != 0;
    }


    // true if some intersection point is not an endpoint of the given segment
    public boolean overlapsAny(int segmentIndex) {
        // segmentIndex must be 0 or 1, and only the first intersectionCount entries of extra are
        // valid.
        for (int i = 0; i < intersectionCount; i++) {
            if (
                    !((SegmentPoint[]) extra)[i].equals2D(((SegmentPoint[][]) data)[segmentIndex][0])
                            && !((SegmentPoint[]) extra)[i].equals2D(((SegmentPoint[][]) data)[segmentIndex][1])
            ) {
                return true;
            }
        }
        return false;
    }

    public boolean isProperIntersection() {
        return hasIntersection() && proper;
    }


    // posts a delayed task for this navigator on the current thread's handler
    public void scheduleRefresh()
    {
        try
        {
            // new Handler() binds to the calling thread's Looper and throws where there is none;
            // that exception is caught below and logged.
            new Handler().
                    postDelayed(
                            new AnimRunnable(
                                    9,
                                    this
                            ),
                            100
                    );
            try
            {
                fragmentManager.getWindow();
            }
            catch (Exception ignored)
            {
                ignored.printStackTrace();
            }
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
            // For navigators, extra is the fragment's simple name when attachFragment created the
            // instance, and intersectionCount is the container view id.
            Log.e("c", "can't replace " +
                            ((String) extra) + " to " + intersectionCount
            );
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has its own text form; other kinds use Object's.
        switch (kind) {
            default:
                return super.toString();
            case 2 :
                StringBuilder sb = new StringBuilder();
                sb.append("LINESTRING ( ")
                        .append(((SegmentPoint[][]) data)[0][0].x)
                        .append(" ")
                        .append(((SegmentPoint[][]) data)[0][0].y)
                        .append(", ")
                        .append(((SegmentPoint[][]) data)[0][1].x)
                        .append(" ")
                        .append(((SegmentPoint[][]) data)[0][1].y)
                        .append(" )")
                        .append(" - ")
                        .append("LINESTRING ( ")
                        .append(((SegmentPoint[][]) data)[1][0].x)
                        .append(" ")
                        .append(((SegmentPoint[][]) data)[1][0].y)
                        .append(", ")
                        .append(((SegmentPoint[][]) data)[1][1].x)
                        .append(" ")
                        .append(((SegmentPoint[][]) data)[1][1].y)
                        .append(" )");

                StringBuffer buf = new StringBuffer();
                // The flags follow the stored result: a crossing at (2, 2) prints " proper", a
                // single touch " endpoint", and a collinear overlap " endpoint collinear".
                if (hasIntersection() && !proper) buf.append(" endpoint");
                if (proper) buf.append(" proper");
                if (intersectionCount == 2) buf.append(" collinear");
                sb.append(buf.toString());
                return sb.toString();
        }
    }
}
