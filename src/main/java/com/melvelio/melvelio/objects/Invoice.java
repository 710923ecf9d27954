/*
 * Invoice record parsed from JSON. Number, date, amount and currency code are required; the PDF
 * link is optional. The amount stays the string the server sent, so no number parsing or rounding
 * happens here.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice implements Serializable {

    private String invoiceNumber;
    private DateTime invoiceDate;
    private String amount;
    private String currencyCode;
    private String pdfUrl;

    public static Invoice fromJson(JSONObject jsonObject) throws JSONException {
        Invoice object = new Invoice();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.invoiceNumber = jsonObject.getString("invoiceNumber");
        // Uses DateParser.parseDate, whereas the other timestamps in these objects use
        // parseDateTime.
        this.invoiceDate = DateParser.parseDate(jsonObject.getString("invoiceDate"));
        this.amount = jsonObject.getString("amount");
        this.currencyCode = jsonObject.getString("currencyCode");
        // Only the PDF URL may be absent; the field is then null.
        if (!jsonObject.isNull("pdfUrl")) {
            this.pdfUrl = jsonObject.getString("pdfUrl");
        }
    }

    public String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public DateTime getInvoiceDate() {
        return this.invoiceDate;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }
}
