/*
 * Builds the rows of a RecyclerView list in one of five row kinds, chosen once by the
 * constructor's viewType: contacts (0), chat messages (1), trip cards (2), closed trip history (3)
 * and, for any other value, a trip management row. f inflates the layout for that kind and
 * collects its child views into a holder, throwing as soon as one required view is missing. e
 * takes the item at a position from items, casts it to the model class for that kind and fills the
 * holder's views, rebuilding tag, address and destination rows and attaching click listeners. The
 * context and items fields are shared by both and must be set before the list is shown, because
 * the constructor sets only viewType.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import api.ApiClient;
import app.helper.AppUtils;
import app.helper.PersianDate;
import app.res.ColorIds;
import app.res.DrawableRes;
import res.R.LayoutIds;
import res.R.ViewIds;
import bindings.TripItemBinding;
import database.TaxiMeterDbHelper;
import app.dialogs.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.model.Message;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.model.Trip;
import listeners.ItemClickListener;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Every row in one adapter instance uses the same layout and the same binding branch, because both
 * e and f switch on the single viewType field rather than on a per-item type.
 */
public final class MultiViewAdapter extends I_2 {

    /**
     * 0 contacts, 1 messages, 2 trip cards, 3 trip history, and any other value the trip
     * management layout. items must hold objects of the matching model class, or the casts in e
     * throw ClassCastException.
     */
    public final int viewType;
    /**
     * Used in e for drawables, colors, inflaters and the taxi meter database lookup. It is never
     * set here, so it must be assigned before any row is bound, or those calls throw
     * NullPointerException.
     */
    public Context context;
    /**
     * Raw list of model objects read by position in e and counted in a. It is never created here,
     * so a null list makes both a and e throw.
     */
    public ArrayList items;

    /**
     * Only the row kind is fixed here. The caller must set context and items separately before the
     * adapter is attached.
     */
    public MultiViewAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Static helper that asks the API for a trip's duration and hands the asynchronous reply to a
     * PersianDate built from this adapter, the trip, the action code and the row position, so the
     * reply can be tied back to the row that asked.
     */
    public static void fetchTripDuration(MultiViewAdapter multiViewAdapter, Trip trip, int position, int action) {
        // time zone offset in hours
        double offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        // The loading dialog is shown before the request is queued. Nothing in this method hides
        // it; that is left to the code that receives the reply.
        LoadingDialog.show();
        // The request sends the trip code, the device's current time in milliseconds and the zone
        // offset in fractional hours. For a zone at +3:30, getOffset returns 12600000 ms, and
        // 12600000 / 3600000.0 gives 3.5. The offset includes any daylight saving in effect at the
        // current instant, and enqueue runs the call off the calling thread.
        new ApiClient().getService(true).getTripDuration(trip.getTripCode(), Calendar.getInstance().getTimeInMillis(), offset).enqueue(new PersianDate(multiViewAdapter, trip, action, position));
    }

    /**
     * Every branch, the default included, returns the size of items, so the count is the same
     * whatever viewType holds.
     */
    @Override // androidx.recyclerview.widget.I_2
    public final int a() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Fills the holder at the given position from items.get(position). The holder's class must
     * match what f built for the same viewType, because each branch casts it without checking.
     * Holders are reused between rows, so each branch resets visibility and clears the child
     * containers it rebuilds before filling them.
     */
    @Override // androidx.recyclerview.widget.I_2
    public final void e(l0_2 viewHolder, final int position) {
        switch (this.viewType) {
            case 0: {
                // The holder's subtitle shows the contact name and its title shows the
                // description, the reverse of what the field names suggest.
                ContactViewHolder contactHolder = (ContactViewHolder) viewHolder;
                Contact contact = (Contact) this.items.get(position);
                contactHolder.subtitle.setText(contact.getContactName());
                contactHolder.title.setText(contact.getDesc());
                AppCompatImageView icon = contactHolder.icon;
                // trim() makes a link made only of spaces count as empty. A non-empty link sets
                // the chat drawable first, and the application icon lookup below may then replace
                // it.
                if (!contact.getReferenceLink().trim().isEmpty()) {
                    icon.setImageDrawable(this.context.getDrawable(DrawableRes.ic_chat));
                }
                // The click listener gets the code 5 and the contact itself, so a click acts on
                // this exact contact object.
                contactHolder.root.setOnClickListener(new ItemClickListener(5, contact));
                PackageManager packageManager = MyApp.appContext.getPackageManager();
                try {
                    // Looks up the installed application's icon by package name. When that package
                    // is not installed, NameNotFoundException is caught and printed, and the icon
                    // keeps the drawable it already had: the chat drawable, the layout default, or
                    // a recycled row's image.
                    icon.setImageDrawable(packageManager.getApplicationIcon(contact.getPkgName()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                SummaryViewHolder messageHolder = (SummaryViewHolder) viewHolder;
                ArrayList items = this.items;
                Message message = (Message) items.get(position);
                // isSelf decides the side and the colors of the bubble. Both cases set the
                // direction, background and text color, so a recycled holder never keeps the other
                // side's look.
                boolean mine = message.isSelf();
                Context context = this.context;
                if (mine) {
                    // Layout direction 1 is right-to-left and 0 is left-to-right in View, so own
                    // messages and others' messages are laid out from opposite sides of the row.
                    messageHolder.root.setLayoutDirection(1);
                    messageHolder.bgCard.setBackgroundResource(ColorIds.colorPrimary);
                    int color = context.getResources().getColor(ColorIds.colorOnPrimary);
                    messageHolder.txtMessage.setTextColor(color);
                } else {
                    messageHolder.root.setLayoutDirection(0);
                    messageHolder.bgCard.setBackgroundResource(ColorIds.colorBG);
                    int color = context.getResources().getColor(ColorIds.colorOnBG);
                    messageHolder.txtMessage.setTextColor(color);
                }
                // The formatter may throw on a save date it cannot parse. Any exception is
                // swallowed so the rest of the row still binds.
                try {
                    messageHolder.txtTime.setText(AppUtils.formatMessageTime(message.getSaveDate()));
                } catch (Exception e) {
                    // the time text is left unchanged when it can't be formatted
                }
                messageHolder.txtMessage.setText(message.getMsg());
                int size = items.size();
                int next = position + 1;
                // Only runs when a next item exists. With flags [self, self, other], position 0
                // hides its time because position 1 is also self, and position 1 shows it because
                // position 2 differs. The last position has no next item, so its visibility is not
                // set here.
                if (size > next) {
                    // the time is shown only on the last message of a run from the same side
                    boolean nextMine = ((Message) items.get(next)).isSelf();
                    boolean currentMine = message.isSelf();
                    View txtTime = messageHolder.txtTime;
                    if (nextMine == currentMine) {
                        txtTime.setVisibility(View.GONE);
                    } else {
                        txtTime.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                // Fills a trip card with price, price description, origin, description, a color
                // for the trip's star level, tag chips, destination rows and an action button.
                TripCardViewHolder tripHolder = (TripCardViewHolder) viewHolder;
                Trip trip = (Trip) this.items.get(position);
                tripHolder.txtPrice.setText(trip.getPriceStr());
                String priceDesc = trip.getPriceDesc();
                AppCompatTextView txtPriceDesc = tripHolder.txtPriceDesc;
                txtPriceDesc.setText(priceDesc);
                String originAddress = trip.getOrigin().getAddress();
                tripHolder.txtOriginAddress.setText(originAddress);
                String description = trip.getDescription();
                AppCompatTextView txtDesc = tripHolder.txtDesc;
                txtDesc.setText(description);
                // All three optional texts are made visible first and then hidden one by one when
                // empty. This resets whatever a recycled holder had hidden for a previous trip.
                txtPriceDesc.setVisibility(View.VISIBLE);
                txtDesc.setVisibility(View.VISIBLE);
                View txtPrice = tripHolder.txtPrice;
                txtPrice.setVisibility(View.VISIBLE);
                if (AppUtils.isNullOrEmpty(trip.getPriceDesc())) {
                    txtPriceDesc.setVisibility(View.GONE);
                }
                if (AppUtils.isNullOrEmpty(trip.getPriceStr())) {
                    txtPrice.setVisibility(View.GONE);
                }
                if (AppUtils.isNullOrEmpty(trip.getDescription())) {
                    txtDesc.setVisibility(View.GONE);
                }
                // The star level picks one color for both the strip and the badge: 0 blue, 1
                // bronze, 2 silver, 3 gold. Any other value sets no color, so the views keep the
                // layout's color or the previous trip's color.
                int serviceType = trip.getPassengerStar();
                Context context = this.context;
                View typeBadge = tripHolder.typeBadge;
                View typeStrip = tripHolder.typeStrip;
                if (serviceType != 0) {
                    if (serviceType != 1) {
                        if (serviceType != 2) {
                            if (serviceType == 3) {
                                typeStrip.setBackgroundColor(context.getResources().getColor(ColorIds.gold));
                                typeBadge.setBackgroundColor(context.getResources().getColor(ColorIds.gold));
                            }
                        } else {
                            typeStrip.setBackgroundColor(context.getResources().getColor(ColorIds.silver));
                            typeBadge.setBackgroundColor(context.getResources().getColor(ColorIds.silver));
                        }
                    } else {
                        typeStrip.setBackgroundColor(context.getResources().getColor(ColorIds.bronze));
                        typeBadge.setBackgroundColor(context.getResources().getColor(ColorIds.bronze));
                    }
                } else {
                    typeStrip.setBackgroundColor(context.getResources().getColor(ColorIds.blue));
                    typeBadge.setBackgroundColor(context.getResources().getColor(ColorIds.blue));
                }
                // One inflater built from the adapter's context serves both the tag chips and the
                // destination rows below.
                LayoutInflater inflater = LayoutInflater.from(context);
                // The tags string must not be null. String.split drops trailing empty parts, so
                // "a,b," gives two tags, and an empty string gives no tag view.
                String[] tags = trip.getTags().isEmpty() ? new String[0] : trip.getTags().split(",");
                ViewGroup flexBoxTags = tripHolder.flexBoxTags;
                // Old chips are removed before new ones are added, otherwise a recycled card would
                // show the previous trip's tags as well. Each chip is inflated with attachToRoot
                // false and then added by hand.
                flexBoxTags.removeAllViews();
                for (String tag : tags) {
                    View tagView = inflater.inflate(LayoutIds.item_trip_tags, flexBoxTags, false);
                    ((AppCompatTextView) tagView.findViewById(ViewIds.txtTag)).setText(tag);
                    flexBoxTags.addView(tagView);
                }
                ViewGroup llDests = tripHolder.llDests;
                llDests.removeAllViews();
                // Destinations with a null or empty address are skipped. A trip whose destinations
                // are all empty ends up with an empty container, which still takes part in the
                // layout.
                for (Address address : (ArrayList<Address>) trip.getDests()) {
                    if (AppUtils.isNullOrEmpty(address.getAddress())) {
                        continue;
                    }
                    View destView = inflater.inflate(LayoutIds.item_dest_address, llDests, false);
                    ((AppCompatTextView) destView.findViewById(ViewIds.txtDestAddress)).setText(address.getAddress());
                    llDests.addView(destView);
                }
                // Action code 0 with this adapter and position. The management row below uses the
                // same listener class with code 1 for ending a trip.
                TripActionListener tripClickListener = new TripActionListener(this, trip, position, 0);
                tripHolder.btnAction.setOnClickListener(tripClickListener);
                return;
            }
            case 3: {
                // Fills a closed trip history row: guest name, price or cancellation text,
                // tracking code, UUID, call and send times, origin, description, tags and
                // destinations, plus two dialog buttons.
                NewsHolder historyHolder = (NewsHolder) viewHolder;
                Trip trip = (Trip) this.items.get(position);
                historyHolder.txtCustName.setText(trip.getGuestName());
                boolean cancelled = trip.isCanceled();
                TextView txtPrice = historyHolder.txtPrice;
                // A cancelled trip shows a fixed text in place of the price. The price description
                // is still set below whether or not the trip was cancelled.
                if (cancelled) {
                    txtPrice.setText("\u0633\u0641\u0631 \u0644\u063a\u0648 \u0634\u062f\u0647 \u0627\u0633\u062a");
                } else {
                    txtPrice.setText(trip.getPriceStr());
                }
                String priceDesc = trip.getPriceDesc();
                AppCompatTextView txtPriceDesc = historyHolder.txtPriceDesc;
                txtPriceDesc.setText(priceDesc);
                // The tracking code is upper-cased before display. Unlike the management row, this
                // branch does not check it for null or empty first.
                String trackingCode = trip.getEncryptId().toUpperCase();
                historyHolder.txtTrackingCode.setText(trackingCode);
                // The UUID text is written only when one exists, so a recycled holder keeps the
                // earlier row's UUID when this trip has none.
                if (!AppUtils.isNullOrEmpty(trip.getUuid())) {
                    String uuid = trip.getUuid().toUpperCase();
                    historyHolder.txtUUID.setText(uuid);
                }
                // Both time lines join a fixed prefix with the formatted time, so the prefix shows
                // even when formatTime returns an empty string.
                String callTime = "\u062a\u0645\u0627\u0633 \u062f\u0631 " + AppUtils.formatTime(trip.getCallTime());
                historyHolder.txtCallTime.setText(callTime);
                String sendTime = "\u0627\u0639\u0632\u0627\u0645 \u062f\u0631 " + AppUtils.formatTime(trip.getSendTime());
                historyHolder.txtSendTime.setText(sendTime);
                String originAddress = trip.getOrigin().getAddress();
                historyHolder.txtOriginAddress.setText(originAddress);
                historyHolder.txtDesc.setText(trip.getDescription());
                // Same show-then-hide reset as in the trip card, but here the whole description
                // container is hidden rather than the text alone.
                txtPriceDesc.setVisibility(View.VISIBLE);
                View llDesc = historyHolder.llDesc;
                llDesc.setVisibility(View.VISIBLE);
                if (AppUtils.isNullOrEmpty(trip.getPriceDesc())) {
                    txtPriceDesc.setVisibility(View.GONE);
                }
                if (AppUtils.isNullOrEmpty(trip.getDescription())) {
                    llDesc.setVisibility(View.GONE);
                }
                LayoutInflater inflater = LayoutInflater.from(this.context);
                String[] tags = trip.getTags().isEmpty() ? new String[0] : trip.getTags().split(",");
                ViewGroup flexBoxTags = historyHolder.flexBoxTags;
                flexBoxTags.removeAllViews();
                for (String tag : tags) {
                    View tagView = inflater.inflate(LayoutIds.item_trip_tags, flexBoxTags, false);
                    ((AppCompatTextView) tagView.findViewById(ViewIds.txtTag)).setText(tag);
                    flexBoxTags.addView(tagView);
                }
                ViewGroup llDests = historyHolder.llDests;
                llDests.removeAllViews();
                // Same rule as in the trip card: destinations with a null or empty address get no
                // row.
                for (Address address : (ArrayList<Address>) trip.getDests()) {
                    if (AppUtils.isNullOrEmpty(address.getAddress())) {
                        continue;
                    }
                    View destView = inflater.inflate(LayoutIds.item_dest_address, llDests, false);
                    ((AppCompatTextView) destView.findViewById(ViewIds.txtDestAddress)).setText(address.getAddress());
                    llDests.addView(destView);
                }
                // Both the path button and the QR image use the same listener class on the same
                // trip; only the code differs, 0 for the path button and 1 for the QR image.
                TripDialogListener tripPathListener = new TripDialogListener(trip, 0);
                historyHolder.btnTripPath.setOnClickListener(tripPathListener);
                TripDialogListener qrCodeListener = new TripDialogListener(trip, 1);
                historyHolder.imgQrCode.setOnClickListener(qrCodeListener);
                return;
            }
            default: {
                // Fills the trip management row. It also chooses which panel of the action flipper
                // is shown, from the trip's progress and any saved meter record, and wires every
                // control to a listener.
                TripDetailHolder manageHolder = (TripDetailHolder) viewHolder;
                Trip trip = (Trip) this.items.get(position);
                manageHolder.txtCustName.setText(trip.getGuestName());
                manageHolder.txtPrice.setText(trip.getPriceStr());
                manageHolder.txtPrePrice.setText(trip.getPrePrice());
                String priceDesc = trip.getPriceDesc();
                AppCompatTextView txtPriceDesc = manageHolder.txtPriceDesc;
                txtPriceDesc.setText(priceDesc);
                // Concatenating with "" turns the int into text; setText(int) would instead be
                // read as a string resource id.
                String tripCountText = "" + trip.getTripCount();
                manageHolder.txtTripCount.setText(tripCountText);
                int tripCount = trip.getTripCount();
                View llTripCount = manageHolder.llTripCount;
                // A trip count of 0 hides the count row and any other value shows it, so a
                // recycled row always ends up in the right state.
                if (tripCount == 0) {
                    llTripCount.setVisibility(View.GONE);
                } else {
                    llTripCount.setVisibility(View.VISIBLE);
                }
                // Tracking code and UUID are written only when present, so a trip without them
                // keeps the text left by a recycled holder.
                if (!AppUtils.isNullOrEmpty(trip.getEncryptId())) {
                    String trackingCode = trip.getEncryptId().toUpperCase();
                    manageHolder.txtTrackingCode.setText(trackingCode);
                }
                if (!AppUtils.isNullOrEmpty(trip.getUuid())) {
                    String uuid = trip.getUuid().toUpperCase();
                    manageHolder.txtUUID.setText(uuid);
                }
                String callTime = "\u062a\u0645\u0627\u0633 \u062f\u0631 " + AppUtils.formatTime(trip.getCallTime());
                manageHolder.txtCallTime.setText(callTime);
                String sendTime = "\u0627\u0639\u0632\u0627\u0645 \u062f\u0631 " + AppUtils.formatTime(trip.getSendTime());
                manageHolder.txtSendTime.setText(sendTime);
                manageHolder.txtDesc.setText(trip.getDescription());
                txtPriceDesc.setVisibility(View.VISIBLE);
                View llDesc = manageHolder.llDesc;
                llDesc.setVisibility(View.VISIBLE);
                if (AppUtils.isNullOrEmpty(trip.getPriceDesc())) {
                    txtPriceDesc.setVisibility(View.GONE);
                }
                if (AppUtils.isNullOrEmpty(trip.getDescription())) {
                    llDesc.setVisibility(View.GONE);
                }
                Context context = this.context;
                LayoutInflater inflater = LayoutInflater.from(context);
                // Tags are split and added the same way as in the other trip branches, after
                // clearing the old chips.
                String[] tags = trip.getTags().isEmpty() ? new String[0] : trip.getTags().split(",");
                ViewGroup flexBoxTags = manageHolder.flexBoxTags;
                flexBoxTags.removeAllViews();
                for (String tag : tags) {
                    View tagView = inflater.inflate(LayoutIds.item_trip_tags, flexBoxTags, false);
                    ((AppCompatTextView) tagView.findViewById(ViewIds.txtTag)).setText(tag);
                    flexBoxTags.addView(tagView);
                }
                ViewGroup llAddresses = manageHolder.llAddresses;
                // Old address rows are removed first. Each address then gets a freshly inflated
                // row, so the container ends up holding as many rows as the trip has addresses.
                llAddresses.removeAllViews();
                // Address 0 is treated as the origin and every later index as a numbered
                // destination. The loop calls getAddresses() on every pass, so it relies on the
                // list not changing while the rows are built.
                for (int index = 0; index < trip.getAddresses().size(); index++) {
                    Address address = (Address) trip.getAddresses().get(index);
                    View addressView = inflater.inflate(LayoutIds.item_trip_address, llAddresses, false);
                    TextView txtAddress = (AppCompatTextView) addressView.findViewById(ViewIds.txtAddress);
                    TextView txtCustName = (AppCompatTextView) addressView.findViewById(ViewIds.txtCustName);
                    View cardTel1 = (MaterialCardView) addressView.findViewById(ViewIds.cardTel1);
                    View cardTel2 = (MaterialCardView) addressView.findViewById(ViewIds.cardTel2);
                    View btnDirection = (AppCompatImageButton) addressView.findViewById(ViewIds.btnDirection);
                    TextView txtTel1 = (AppCompatTextView) addressView.findViewById(ViewIds.txtTel1);
                    TextView txtTel2 = (AppCompatTextView) addressView.findViewById(ViewIds.txtTel2);
                    // Both phone cards start hidden in every row; only the origin row shows them
                    // again below.
                    cardTel1.setVisibility(View.GONE);
                    cardTel2.setVisibility(View.GONE);
                    // Each phone string must contain ":" with text after it, and the text shown is
                    // the second piece of the split. For "x:0912" that is "0912". A string with no
                    // colon, or nothing after it, gives a one-element array and [1] throws
                    // ArrayIndexOutOfBoundsException.
                    txtTel1.setText(trip.getGuestTel().split(":")[1]);
                    txtTel2.setText(trip.getGuestMobile().split(":")[1]);
                    if (index == 0) {
                        // the first address is the origin and carries the phone numbers
                        txtCustName.setText("\u0645\u0628\u062f\u0627 : ");
                        cardTel1.setVisibility(View.VISIBLE);
                        // The second card is shown only when the mobile and tel strings differ, so
                        // the same number is not shown twice.
                        if (!trip.getGuestMobile().equals(trip.getGuestTel())) {
                            cardTel2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Destination rows are numbered by their index, so with three addresses
                        // the labels are the origin label, then the destination prefix followed by
                        // 1, then by 2.
                        txtCustName.setText("\u0645\u0642\u0635\u062f " + index + " : ");
                    }
                    // The phone cards get listeners (codes 5 and 6) even when hidden. The
                    // direction button receives this row's own address object.
                    cardTel1.setOnClickListener(new TripDialogListener(trip, 5));
                    cardTel2.setOnClickListener(new TripDialogListener(trip, 6));
                    btnDirection.setOnClickListener(new ItemClickListener(7, address));
                    txtAddress.setText(address.getAddress());
                    llAddresses.addView(addressView);
                }
                // When chat is disabled the button is dimmed to half alpha and its listener is
                // cleared, so taps do nothing. Clearing it also drops the listener a recycled row
                // may have set.
                boolean messengerEnabled = trip.isChatEnable();
                View btnMessenger = manageHolder.btnMessenger;
                if (messengerEnabled) {
                    btnMessenger.setAlpha(1.0F);
                    btnMessenger.setOnClickListener(new TripDialogListener(trip, 7));
                } else {
                    btnMessenger.setAlpha(0.5F);
                    btnMessenger.setOnClickListener(null);
                }
                // Chooses a flipper child from the trip's progress, checked in order: not seen
                // gives 0, no arrival time gives 1, no pick-up time gives 2, software meter
                // disabled gives 4. Otherwise the choice is 3 if a saved meter record exists for
                // the trip code and 2 if not. The child indexes must match the order of the
                // flipper's children in the layout.
                int seenState = trip.getIsSeen();
                ViewAnimator vfAction = manageHolder.viewFlipper;
                if (seenState == 0) {
                    vfAction.setDisplayedChild(0);
                } else if (trip.getArrivedTime() == null) {
                    vfAction.setDisplayedChild(1);
                } else if (trip.getPugTime() == null) {
                    vfAction.setDisplayedChild(2);
                } else if (trip.getSoftTaxiMeterEnable() == 0) {
                    vfAction.setDisplayedChild(4);
                } else {
                    // The trip code is turned into text to fill the query's single placeholder, so
                    // it is passed as a bound argument.
                    TaxiMeterDbHelper dbHelper = TaxiMeterDbHelper.getInstance(context);
                    String tripCode = "" + trip.getTripCode();
                    TaxiMeter meter = null;
                    // try-with-resources closes the cursor and then the database handle when the
                    // block ends, even if reading fails.
                    try (SQLiteDatabase readableDatabase = TaxiMeterDbHelper.getInstance(dbHelper.context).getReadableDatabase();
                         Cursor cursor = readableDatabase.rawQuery("select * from tblTaxiMeter where tripCode = ?",
                                 new String[]{tripCode})) {
                        // Only the first matching row is read. When there is no row, meter stays
                        // null.
                        if (cursor.moveToFirst()) {
                            meter = TaxiMeterDbHelper.readMeter(cursor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing record, or one whose read failed and was caught above, falls back
                    // to child 2, the same panel as a trip with no pick-up time.
                    if (meter == null) {
                        vfAction.setDisplayedChild(2);
                    } else {
                        vfAction.setDisplayedChild(3);
                    }
                }
                // Seen and arrived use the same listener class with this holder, codes 0 and 1, so
                // the listener can reach the row's views.
                TripStatusClickListener seenListener = new TripStatusClickListener(trip, manageHolder, 0);
                manageHolder.btnSeen.setOnClickListener(seenListener);
                TripStatusClickListener arrivedListener = new TripStatusClickListener(trip, manageHolder, 1);
                manageHolder.btnArrived.setOnClickListener(arrivedListener);
                // Pick-up needs a long press. A plain tap goes to ActionClickListener(1) instead.
                PickUpGuestLongClickListener pickUpListener = new PickUpGuestLongClickListener(this, trip, manageHolder);
                View btnPickUpGuest = manageHolder.btnPickUpGuest;
                btnPickUpGuest.setOnLongClickListener(pickUpListener);
                // ActionClickListener is given only the code 1, with no trip, so a plain tap here
                // does not receive the trip.
                btnPickUpGuest.setOnClickListener(new app.ui.handlers.ActionClickListener(1));
                TripDialogListener taxiMeterListener = new TripDialogListener(trip, 8);
                manageHolder.btnShowTaxiMeter.setOnClickListener(taxiMeterListener);
                TripDialogListener supportListener = new TripDialogListener(trip, 2);
                manageHolder.btnSupport.setOnClickListener(supportListener);
                // The voice button is hidden first and shown only when a voip URL exists.
                // getVoipUrl must not return null, or isEmpty throws. The listener is attached
                // either way.
                View btnOpVoice = manageHolder.btnOpVoice;
                btnOpVoice.setVisibility(View.GONE);
                if (!trip.getVoipUrl().isEmpty()) {
                    btnOpVoice.setVisibility(View.VISIBLE);
                }
                btnOpVoice.setOnClickListener(new TripDialogListener(trip, 3));
                // Ending the trip passes this adapter and the position with action code 1, the
                // same listener class the trip card uses with code 0.
                TripActionListener endTripListener = new TripActionListener(this, trip, position, 1);
                manageHolder.btnEndTrip.setOnClickListener(endTripListener);
                TripDialogListener moreListener = new TripDialogListener(trip, 4);
                manageHolder.btnMore.setOnClickListener(moreListener);
                return;
            }
        }
    }

    /**
     * Inflates the layout for viewType and returns a holder that already holds every child view e
     * needs, so e never looks views up itself.
     */
    @Override // androidx.recyclerview.widget.I_2
    public final l0_2 f(RecyclerView recyclerView) {
        // In each branch, id always holds the id of the view being checked, so when a check fails
        // the exception after the chain names exactly that view.
        switch (this.viewType) {
            case 0: {
                // attachToRoot is false because the RecyclerView attaches the row itself; passing
                // the parent still lets the row's layout params be applied.
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.item_contact, recyclerView, false);
                int id = ViewIds.imgIcon;
                AppCompatImageView imgIcon = (AppCompatImageView) ViewFinder.findView(id, itemView);
                if (imgIcon != null) {
                    id = ViewIds.llRoot;
                    LinearLayout llRoot = (LinearLayout) ViewFinder.findView(id, itemView);
                    if (llRoot != null) {
                        id = ViewIds.txtContactDesc;
                        AppCompatTextView txtContactDesc = (AppCompatTextView) ViewFinder.findView(id, itemView);
                        if (txtContactDesc != null) {
                            id = ViewIds.txtContactName;
                            AppCompatTextView txtContactName = (AppCompatTextView) ViewFinder.findView(id, itemView);
                            if (txtContactName != null) {
                                LinearLayout root = (LinearLayout) itemView;
                                ContactViewHolder contactHolder = new ContactViewHolder(root);
                                contactHolder.root = llRoot;
                                contactHolder.subtitle = txtContactName;
                                contactHolder.title = txtContactDesc;
                                contactHolder.icon = imgIcon;
                                return contactHolder;
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the saved id
                // into its resource name for the message.
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                // The message layout's root must be a LinearLayout; its cast happens only after
                // bgCard has been found.
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.item_message, recyclerView, false);
                int id = ViewIds.bgCard;
                LinearLayout bgCard = (LinearLayout) ViewFinder.findView(id, itemView);
                if (bgCard != null) {
                    LinearLayout root = (LinearLayout) itemView;
                    id = ViewIds.txtMessage;
                    AppCompatTextView txtMessage = (AppCompatTextView) ViewFinder.findView(id, itemView);
                    if (txtMessage != null) {
                        id = ViewIds.txtTime;
                        AppCompatTextView txtTime = (AppCompatTextView) ViewFinder.findView(id, itemView);
                        if (txtTime != null) {
                            SummaryViewHolder messageHolder = new SummaryViewHolder(root);
                            messageHolder.txtMessage = txtMessage;
                            messageHolder.bgCard = bgCard;
                            messageHolder.txtTime = txtTime;
                            messageHolder.root = root;
                            return messageHolder;
                        }
                    }
                }
                // Same failure path as the contact branch, naming the first view that was not
                // found.
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                // The binding inflates and supplies the card's views, so this branch has no
                // missing-view checks of its own. The casts still throw if a view in the binding
                // has a different type.
                TripItemBinding binding = TripItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
                TripCardViewHolder tripHolder = new TripCardViewHolder((LinearLayout) binding.root);
                tripHolder.txtPrice = (AppCompatTextView) binding.txtPrice;
                tripHolder.txtPriceDesc = (AppCompatTextView) binding.txtPriceDesc;
                tripHolder.txtDesc = (AppCompatTextView) binding.txtDesc;
                tripHolder.typeBadge = (RelativeLayout) binding.typeBadge;
                tripHolder.txtOriginAddress = (AppCompatTextView) binding.txtOriginAddress;
                tripHolder.llDests = (LinearLayout) binding.llDests;
                tripHolder.flexBoxTags = (FlexboxLayout) binding.flexBoxTags;
                tripHolder.btnAction = (AppCompatTextView) binding.btnAction;
                tripHolder.typeStrip = (LinearLayout) binding.typeStrip;
                return tripHolder;
            }
            case 3: {
                View itemView = LayoutInflater.from(recyclerView.getContext())
                        .inflate(LayoutIds.item_trip_close_history, recyclerView, false);
                // cardDetails and txtStatus are checked for presence but not kept in the holder. A
                // layout without them still fails with their names.
                int id = ViewIds.btnTripPath;
                AppCompatButton btnTripPath = (AppCompatButton) ViewFinder.findView(id, itemView);
                if (btnTripPath != null) {
                    id = ViewIds.cardDetails;
                    if ((CardView) ViewFinder.findView(id, itemView) != null) {
                        id = ViewIds.flexBoxTags;
                        FlexboxLayout flexBoxTags = (FlexboxLayout) ViewFinder.findView(id, itemView);
                        if (flexBoxTags != null) {
                            id = ViewIds.imgQrCode;
                            AppCompatImageButton imgQrCode = (AppCompatImageButton) ViewFinder.findView(id, itemView);
                            if (imgQrCode != null) {
                                id = ViewIds.llDesc;
                                LinearLayout llDesc = (LinearLayout) ViewFinder.findView(id, itemView);
                                if (llDesc != null) {
                                    id = ViewIds.llDests;
                                    LinearLayout llDests = (LinearLayout) ViewFinder.findView(id, itemView);
                                    if (llDests != null) {
                                        id = ViewIds.txtCallTime;
                                        AppCompatTextView txtCallTime = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                        if (txtCallTime != null) {
                                            id = ViewIds.txtCustName;
                                            AppCompatTextView txtCustName = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                            if (txtCustName != null) {
                                                id = ViewIds.txtDesc;
                                                AppCompatTextView txtDesc = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                if (txtDesc != null) {
                                                    id = ViewIds.txtOriginAddress;
                                                    AppCompatTextView txtOriginAddress = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                    if (txtOriginAddress != null) {
                                                        id = ViewIds.txtPrice;
                                                        AppCompatTextView txtPrice = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                        if (txtPrice != null) {
                                                            id = ViewIds.txtPriceDesc;
                                                            AppCompatTextView txtPriceDesc = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                            if (txtPriceDesc != null) {
                                                                id = ViewIds.txtSendTime;
                                                                AppCompatTextView txtSendTime = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                if (txtSendTime != null) {
                                                                    id = ViewIds.txtStatus;
                                                                    // Only checked to exist; e never sets txtStatus.
                                                                    if ((AppCompatTextView) ViewFinder.findView(id, itemView) != null) {
                                                                        id = ViewIds.txtTrackingCode;
                                                                        AppCompatTextView txtTrackingCode = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                        if (txtTrackingCode != null) {
                                                                            id = ViewIds.txtUUID;
                                                                            AppCompatTextView txtUUID = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                            if (txtUUID != null) {
                                                                                RelativeLayout root = (RelativeLayout) itemView;
                                                                                NewsHolder historyHolder = new NewsHolder(root);
                                                                                historyHolder.txtCustName = txtCustName;
                                                                                historyHolder.txtPrice = txtPrice;
                                                                                historyHolder.txtPriceDesc = txtPriceDesc;
                                                                                historyHolder.txtTrackingCode = txtTrackingCode;
                                                                                historyHolder.txtCallTime = txtCallTime;
                                                                                historyHolder.txtSendTime = txtSendTime;
                                                                                historyHolder.txtOriginAddress = txtOriginAddress;
                                                                                historyHolder.txtDesc = txtDesc;
                                                                                historyHolder.llDesc = llDesc;
                                                                                historyHolder.llDests = llDests;
                                                                                historyHolder.txtUUID = txtUUID;
                                                                                historyHolder.flexBoxTags = flexBoxTags;
                                                                                historyHolder.btnTripPath = btnTripPath;
                                                                                historyHolder.imgQrCode = imgQrCode;
                                                                                return historyHolder;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first required history view that was not found, in the order of the
                // chain above.
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // The default branch serves every viewType other than 0 to 3, matching the default
                // branch of e.
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.item_trip_manege_v2, recyclerView, false);
                int id = ViewIds.btnArrived;
                AppCompatButton btnArrived = (AppCompatButton) ViewFinder.findView(id, itemView);
                if (btnArrived != null) {
                    id = ViewIds.btnEndTrip;
                    AppCompatButton btnEndTrip = (AppCompatButton) ViewFinder.findView(id, itemView);
                    if (btnEndTrip != null) {
                        id = ViewIds.btnMessenger;
                        AppCompatImageButton btnMessenger = (AppCompatImageButton) ViewFinder.findView(id, itemView);
                        if (btnMessenger != null) {
                            id = ViewIds.btnMore;
                            AppCompatImageView btnMore = (AppCompatImageView) ViewFinder.findView(id, itemView);
                            if (btnMore != null) {
                                id = ViewIds.btnOpVoice;
                                AppCompatImageButton btnOpVoice = (AppCompatImageButton) ViewFinder.findView(id, itemView);
                                if (btnOpVoice != null) {
                                    id = ViewIds.btnPickUpGuest;
                                    AppCompatButton btnPickUpGuest = (AppCompatButton) ViewFinder.findView(id, itemView);
                                    if (btnPickUpGuest != null) {
                                        id = ViewIds.btnSeen;
                                        AppCompatButton btnSeen = (AppCompatButton) ViewFinder.findView(id, itemView);
                                        if (btnSeen != null) {
                                            id = ViewIds.btnShowTaxiMeter;
                                            AppCompatButton btnShowTaxiMeter = (AppCompatButton) ViewFinder.findView(id, itemView);
                                            if (btnShowTaxiMeter != null) {
                                                id = ViewIds.btnSupport;
                                                LinearLayout btnSupport = (LinearLayout) ViewFinder.findView(id, itemView);
                                                if (btnSupport != null) {
                                                    id = ViewIds.cardDetails;
                                                    if ((CardView) ViewFinder.findView(id, itemView) != null) {
                                                        id = ViewIds.flexBoxTags;
                                                        FlexboxLayout flexBoxTags = (FlexboxLayout) ViewFinder.findView(id, itemView);
                                                        if (flexBoxTags != null) {
                                                            id = ViewIds.llAddresses;
                                                            LinearLayout llAddresses = (LinearLayout) ViewFinder.findView(id, itemView);
                                                            if (llAddresses != null) {
                                                                id = ViewIds.llDesc;
                                                                LinearLayout llDesc = (LinearLayout) ViewFinder.findView(id, itemView);
                                                                if (llDesc != null) {
                                                                    id = ViewIds.llTripCount;
                                                                    LinearLayout llTripCount = (LinearLayout) ViewFinder.findView(id, itemView);
                                                                    if (llTripCount != null) {
                                                                        id = ViewIds.txtCallTime;
                                                                        AppCompatTextView txtCallTime = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                        if (txtCallTime != null) {
                                                                            id = ViewIds.txtCustName;
                                                                            AppCompatTextView txtCustName = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                            if (txtCustName != null) {
                                                                                id = ViewIds.txtDesc;
                                                                                AppCompatTextView txtDesc = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                if (txtDesc != null) {
                                                                                    id = ViewIds.txtPrePrice;
                                                                                    AppCompatTextView txtPrePrice = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                    if (txtPrePrice != null) {
                                                                                        id = ViewIds.txtPrice;
                                                                                        AppCompatTextView txtPrice = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                        if (txtPrice != null) {
                                                                                            id = ViewIds.txtPriceDesc;
                                                                                            AppCompatTextView txtPriceDesc = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                            if (txtPriceDesc != null) {
                                                                                                id = ViewIds.txtSendTime;
                                                                                                AppCompatTextView txtSendTime = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                                if (txtSendTime != null) {
                                                                                                    id = ViewIds.txtTrackingCode;
                                                                                                    AppCompatTextView txtTrackingCode = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                                    if (txtTrackingCode != null) {
                                                                                                        id = ViewIds.txtTripCount;
                                                                                                        AppCompatTextView txtTripCount = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                                        if (txtTripCount != null) {
                                                                                                            id = ViewIds.txtUUID;
                                                                                                            AppCompatTextView txtUUID = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                                                                                            if (txtUUID != null) {
                                                                                                                id = ViewIds.vfAction;
                                                                                                                ViewFlipper vfAction = (ViewFlipper) ViewFinder.findView(id, itemView);
                                                                                                                if (vfAction != null) {
                                                                                                                    RelativeLayout root = (RelativeLayout) itemView;
                                                                                                                    TripDetailHolder manageHolder = new TripDetailHolder(root);
                                                                                                                    manageHolder.txtPrice = txtPrice;
                                                                                                                    manageHolder.txtPrePrice = txtPrePrice;
                                                                                                                    manageHolder.txtPriceDesc = txtPriceDesc;
                                                                                                                    manageHolder.txtTripCount = txtTripCount;
                                                                                                                    manageHolder.llTripCount = llTripCount;
                                                                                                                    manageHolder.txtTrackingCode = txtTrackingCode;
                                                                                                                    manageHolder.txtCustName = txtCustName;
                                                                                                                    manageHolder.txtCallTime = txtCallTime;
                                                                                                                    manageHolder.txtSendTime = txtSendTime;
                                                                                                                    manageHolder.txtDesc = txtDesc;
                                                                                                                    manageHolder.llDesc = llDesc;
                                                                                                                    manageHolder.llAddresses = llAddresses;
                                                                                                                    manageHolder.txtUUID = txtUUID;
                                                                                                                    manageHolder.flexBoxTags = flexBoxTags;
                                                                                                                    manageHolder.btnMessenger = btnMessenger;
                                                                                                                    manageHolder.btnSeen = btnSeen;
                                                                                                                    manageHolder.viewFlipper = vfAction;
                                                                                                                    manageHolder.btnArrived = btnArrived;
                                                                                                                    manageHolder.btnPickUpGuest = btnPickUpGuest;
                                                                                                                    manageHolder.btnShowTaxiMeter = btnShowTaxiMeter;
                                                                                                                    manageHolder.btnEndTrip = btnEndTrip;
                                                                                                                    manageHolder.btnMore = btnMore;
                                                                                                                    manageHolder.btnSupport = btnSupport;
                                                                                                                    manageHolder.btnOpVoice = btnOpVoice;
                                                                                                                    return manageHolder;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first required management view that was not found, in the order of
                // the chain above.
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
