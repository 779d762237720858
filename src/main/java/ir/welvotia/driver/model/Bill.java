/*
 * Gson model of a bill: a numeric price, a separate preformatted price string, a unit, a
 * description, a qr string and a list of TitleContent detail rows.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bill {
    @SerializedName("price")
    int price;
    @SerializedName("priceStr")
    String priceStr;
    @SerializedName("unit")
    String unit;
    @SerializedName("priceDesc")
    String priceDesc;
    @SerializedName("qr")
    String qr;
    @SerializedName("details")
    private ArrayList<TitleContent> details;

    /**
     * Returns a raw ArrayList, so callers cast each element to TitleContent; it is null when the
     * key is absent.
     */
    public ArrayList getDetails() {
        return details;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getQr() {
        return qr;
    }

    public String getUnit() {
        return unit;
    }
}
