/*
 * Tests the wallet screen reached from the main menu against the test backend: the stored balance
 * shown before any reply, then the server's balance and ledger; the card-to-card receipt form and
 * its survival when the activity is recreated; disabled payment buttons when the wallet info
 * fails; the online top-up limits; and IBAN registration. Each test logs in through Driver, opens
 * the wallet with openWalletScreen or openWallet, drives views, and reads back what the backend
 * recorded through /stub/state. Replies arrive asynchronously, so waits use host.runUntil with
 * timeouts. Some waits are not asserted themselves; the assertion that follows then reports the
 * actual value when a wait times out.
 */
package app.screens;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;
import support.Backend;
import support.Driver;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet from the main menu, its card-to-card receipt, online top-up and IBAN. */
public class FinancialFragmentTest extends AppTest {

    /** The seeded driver as the stand-in has him now. */
    private static JSONObject driverState() {
        // Network and JSON failures become AssertionError, so callers, including runUntil lambdas,
        // need no checked exceptions.
        try {
            JSONArray drivers = new JSONObject(Backend.get("/stub/state")).getJSONArray("drivers");
            for (int i = 0; i < drivers.length(); i++) {
                // The driver is matched by the national code that Driver logs in with.
                if (drivers.getJSONObject(i).getString("nationalCode").equals(Driver.NATIONAL_CODE)) {
                    return drivers.getJSONObject(i);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached when no driver matches, including when the drivers array is empty.
        throw new AssertionError("seeded driver missing");
    }

    /** The showing dialog that holds the view (a news popup may be in front of it). */
    private static Dialog dialogWith(int id) {
        // ShadowDialog lists every dialog shown during the test, dismissed ones included, so
        // isShowing keeps only live ones; the first live dialog that holds the id is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        // Null means that no showing dialog holds the view; the failure test relies on this to
        // wait for the progress dialog to close.
        return null;
    }

    /** Logs in and opens the wallet from the main menu; returns its screen once built. */
    private FinancialFragment openWalletScreen() throws Exception {
        Driver.loginToMain(host);
        Driver.click(host, R.id.llFinancialMenu);
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        // The fragment can be attached before its view exists, so the test waits for both;
        // requireView and findViewById on it would otherwise fail.
        assertTrue(host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof FinancialFragment
                && fragments.findFragmentById(R.id.mainFrame).getView() != null));
        return (FinancialFragment) fragments.findFragmentById(R.id.mainFrame);
    }

    /** Logs in and opens the wallet from the main menu; waits for the stand-in's ledger. */
    private void openWallet() throws Exception {
        openWalletScreen();
        // The result is not asserted: if the ledger stays empty, the calling test goes on and its
        // own checks fail.
        host.runUntil(20000, () -> {
            // Driver.find can return null before the list is built, hence the null check.
            RecyclerView list = Driver.find(host, R.id.rcvTurnover);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void walletShowsStoredBalanceThenTheServersBalanceAndLedger() throws Exception {
        Driver.loginToMain(host);
        // the main screen's first sync replies (which store the balance too) are in
        host.runUntil(20000, () -> host.texts().contains("45,000 تومان بدهکار"));
        // The extra 2 s let the remaining sync replies finish, so they cannot overwrite key32
        // after the test sets it.
        host.run(2000);
        MyApp.settings.prefsEditor.putInt("key32", 7000).commit();
        // what the balance shows when the wallet screen is built, before any reply
        List<String> first = new ArrayList<>();
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        // Registered before the click, so onFragmentViewCreated captures the balance text right
        // after the view is built and before any reply changes it; false limits the callback to
        // this manager's own fragments.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                first.add(((TextView) view.findViewById(R.id.txtBalance)).getText().toString());
            }
        }, false);
        Driver.click(host, R.id.llFinancialMenu);
        host.runUntil(20000, () -> !first.isEmpty());
        // Exactly one view was created, and its text uses grouping: 7000 shows as "7,000".
        assertEquals(List.of("7,000"), first);

        TextView balance = fragments.findFragmentById(R.id.mainFrame).requireView().findViewById(R.id.txtBalance);
        host.runUntil(20000, () -> "45,000".equals(balance.getText().toString()));
        assertEquals("45,000", balance.getText().toString());
        // A debt balance is shown in red.
        assertEquals(host.app().getColor(R.color.red), balance.getCurrentTextColor());
        assertTrue(host.texts().contains("بدهکار"));
        RecyclerView ledger = Driver.find(host, R.id.rcvTurnover);
        assertEquals(3, ledger.getAdapter().getItemCount());
        assertTrue(host.texts().contains("کمیسیون سفر 4901"));
        assertEquals(45000, MyApp.settings.prefs.getInt("key32", 0));
    }

    @Test
    public void cardToCardReceiptIsRecordedAndAnEmptyFieldIsRefused() throws Exception {
        openWallet();
        Driver.click(host, R.id.btnCard2Card);
        Driver.await(host, R.id.edtLast4CardNum);
        assertTrue(host.texts().contains("6037-0000-0000-0001"));

        Driver.type(host, R.id.edtLast4CardNum, "1234");
        Driver.type(host, R.id.edtTrackingCode, "998877");
        Driver.type(host, R.id.edtAmount, "50000");
        Driver.click(host, R.id.btnAccept);
        assertEquals("نام بانک را وارد نمایید", Driver.lastToast());
        // The form with no bank name is refused in the app, so the backend holds no receipt.
        assertEquals(0, new JSONObject(Backend.get("/stub/state")).getJSONArray("receipts").length());

        Driver.type(host, R.id.edtBankName, "ملت");
        Driver.type(host, R.id.edtDesc, "واریز");
        Driver.click(host, R.id.btnAccept);
        host.runUntil(20000, () -> host.texts().contains("ثبت موفق"));
        assertTrue(host.texts().toString(), host.texts().contains("ثبت موفق"));
        JSONObject receipt = new JSONObject(Backend.get("/stub/state")).getJSONArray("receipts").getJSONObject(0);
        assertEquals("1234", receipt.getString("last4CardNum"));
        assertEquals("ملت", receipt.getString("bankName"));
        assertEquals("998877", receipt.getString("trackingCode"));
        assertEquals(50000, receipt.getInt("amount"));
        assertEquals("واریز", receipt.getString("desc"));
        // the form is emptied for the next receipt
        assertEquals("", ((TextView) Driver.find(host, R.id.edtLast4CardNum)).getText().toString());
    }

    /**
     * The card-to-card screen survives being recreated (the phone turned): it comes back as the same
     * form with the card it showed before.
     */
    @Test
    public void cardToCardScreenSurvivesBeingRecreated() throws Exception {
        openWallet();
        Driver.click(host, R.id.btnCard2Card);
        Driver.await(host, R.id.edtLast4CardNum);
        assertTrue(host.texts().contains("6037-0000-0000-0001"));

        // Recreates the top activity in host.stack; the fragment manager is fetched again
        // afterwards because the foreground activity is then a new instance.
        host.stack.get(host.stack.size() - 1).recreate();
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        assertTrue(host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof CardPaymentFragment));
        CardPaymentFragment screen = (CardPaymentFragment) fragments.findFragmentById(R.id.mainFrame);
        // The restored fragment must keep its kind and show the same card, bank and text.
        assertEquals(0, screen.kind);
        View view = screen.requireView();
        assertEquals("6037-0000-0000-0001", ((TextView) view.findViewById(R.id.txtCardAccNum)).getText().toString());
        assertEquals("بانک نمونه", ((TextView) view.findViewById(R.id.txtCardBankName)).getText().toString());
        assertEquals("مبلغ را به کارت زیر واریز و سپس رسید را ثبت کنید.", ((TextView) view.findViewById(R.id.txtDesc)).getText().toString());
    }

    /**
     * When the wallet info can't be had (the server answers with an error), card-to-card and online
     * payment stay disabled: there is no wallet info for the screens they open.
     */
    @Test
    public void paymentButtonsStayDisabledWhenTheWalletInfoFails() throws Exception {
        // Set before login, so the first /private/financial request answers with status 500.
        Backend.post("/stub/fail", "{\"path\":\"/private/financial\",\"status\":500}");
        FinancialFragment wallet = openWalletScreen();
        // The progress dialog closing marks the end of the failed request.
        assertTrue(host.runUntil(20000, () -> dialogWith(R.id.progressBar) == null));
        assertNull(wallet.financial);
        View view = wallet.requireView();
        assertFalse(view.findViewById(R.id.btnCard2Card).isEnabled());
        assertFalse(view.findViewById(R.id.btnOnlinePayment).isEnabled());
    }

    @Test
    public void onlineTopUpOpensThePaymentPageForAnAmountInsideTheLimits() throws Exception {
        openWallet();
        Driver.click(host, R.id.btnOnlinePayment);
        Driver.type(host, R.id.edtAmount, "5000");
        // Clearing queued intents first lets the null below prove that the 5000 amount opened
        // nothing.
        shadowOf(host.app()).clearNextStartedActivities();
        Driver.find(host, R.id.btnPayment).performClick();
        assertNull(shadowOf(host.app()).getNextStartedActivity());
        host.step();
        // The limit toast appears only after host.step runs pending main-thread work.
        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", Driver.lastToast());

        Driver.click(host, R.id.btnOpt2);
        Driver.find(host, R.id.btnPayment).performClick();
        Intent page = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        String token = MyApp.settings.getToken();
        // The amount enters the URL in double form, e.g. 100000 becomes "100000.0", followed by
        // the stored token.
        assertEquals(Backend.url() + "/pages/payment/100000.0/" + token, page.getDataString());
    }

    @Test
    public void ibanIsRegistered() throws Exception {
        openWallet();
        Driver.click(host, R.id.btnAddIBAN);
        // The dialog is found by its field because another popup may be in front of it.
        host.runUntil(20000, () -> dialogWith(R.id.edtIBAN) != null);
        Dialog dialog = dialogWith(R.id.edtIBAN);
        ((TextView) dialog.findViewById(R.id.edtIBAN)).setText("IR820540102680020817909002");
        dialog.findViewById(R.id.btnAddIBAN).performClick();
        // optString yields an empty string while the backend has no iban, so the wait ends once
        // one is recorded.
        host.runUntil(20000, () -> !driverState().optString("iban").isEmpty());
        assertEquals("IR820540102680020817909002", driverState().getString("iban"));
        host.runUntil(10000, () -> "شماره شبا ثبت شد".equals(Driver.lastToast()));
        assertEquals("شماره شبا ثبت شد", Driver.lastToast());
    }
}
