/*
 * Serializable Gson model of a driver's wallet data: balance, charge limits, permission flags,
 * card and bank account details, a payment URL and a turnover list. Getters return fields as
 * parsed. getDescription, getIban, getMinAmount and getMaxAmount are second names over
 * card2CardInfo, IBAN, minCharge and maxCharge, so each pair always returns the same value.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Financial implements Serializable {
    @SerializedName("paymentUrl")
    private String paymentUrl;
    @SerializedName("balance")
    private int balance;
    /**
     * The four can* permissions are ints, not booleans, so they need numeric JSON values and
     * callers test them as numbers. An absent key reads as 0.
     */
    @SerializedName("canOnlinePayment")
    private int canOnlinePayment;
    @SerializedName("canAddIBAN")
    private int canAddIBAN;
    @SerializedName("canCard2card")
    private int canCard2card;
    @SerializedName("canAddReceipt")
    private int canAddReceipt;
    /**
     * minCharge and maxCharge arrive as plain ints. An absent maxCharge reads as 0, so
     * getMaxAmount also returns 0, and any limit check built on it sees a maximum of 0.
     */
    @SerializedName("minCharge")
    private int minCharge;
    @SerializedName("maxCharge")
    private int maxCharge;
    @SerializedName("cardBankName")
    private String cardBankName;
    @SerializedName("card2CardInfo")
    private String card2CardInfo;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountBankName")
    private String accountBankName;
    @SerializedName("accountOwnerName")
    private String accountOwnerName;
    @SerializedName("IBAN")
    private String IBAN;
    @SerializedName("ownerName")
    private String ownerName;
    /**
     * Returned as a raw List, so callers cast each element to Turnover; it is null when the key is
     * absent.
     */
    @SerializedName("turnover")
    private List<Turnover> turnover;
    /**
     * opt1 to opt3 are passed through as ints with no meaning attached in this class.
     */
    @SerializedName("opt1")
    private int opt1;
    @SerializedName("opt2")
    private int opt2;
    @SerializedName("opt3")
    private int opt3;

    public String getAccountBankName() {
        return accountBankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    public int getBalance() {
        return balance;
    }

    public int getCanAddIBAN() {
        return canAddIBAN;
    }

    public int getCanAddReceipt() {
        return canAddReceipt;
    }

    public int getCanCard2card() {
        return canCard2card;
    }

    public int getCanOnlinePayment() {
        return canOnlinePayment;
    }

    public String getCard2CardInfo() {
        return card2CardInfo;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getIBAN() {
        return IBAN;
    }

    public int getMaxCharge() {
        return maxCharge;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public int getOpt1() {
        return opt1;
    }

    public int getOpt2() {
        return opt2;
    }

    public int getOpt3() {
        return opt3;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public List getTurnover() {
        return turnover;
    }

    /**
     * The card-to-card instructions, shown as the description of the card-to-card screen (its
     * text and its "more info" dialog).
     */
    public String getDescription() {
        // Returns the same string as getCard2CardInfo.
        return card2CardInfo;
    }

    // Names the wallet-charge and IBAN actions use (app.dialog.ActionClickListener 10, 11).

    public String getIban() {
        return getIBAN();
    }

    public int getMinAmount() {
        return getMinCharge();
    }

    public int getMaxAmount() {
        return getMaxCharge();
    }
}
