/*
 * Mutable holder for a payment order: a list of OrderItem lines plus shipping, tax, currency,
 * description, invoice number and a custom field, with no checks on any value.
 */
package app.pay.order;

import java.util.ArrayList;

/**
 * 支付订单
 */
public class PayOrder {
    /**
     * Stored and returned by reference, so changes made to the list after setItems or through
     * getItems show up in this order; it stays null until set.
     */
    private ArrayList<OrderItem> items;
    /**
     * shipping and tax are 0.0 until set.
     */
    private double shipping; // 运费
    private double tax; // 税收
    private String currencyCode;
    private String description;
    private String invoiceNumber; // 发票号
    private String custom; // 自定义参数

    public String getCurrencyCode() {
        return currencyCode;
    }
    public String getCustom() {
        return custom;
    }
    public String getDescription() {
        return description;
    }
    public String getInvoiceNumber() {
        return invoiceNumber;
    }
    public ArrayList<OrderItem> getItems() {
        return items;
    }
    public double getShipping() {
        return shipping;
    }
    public double getTax() {
        return tax;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    public void setCustom(String custom) {
        this.custom = custom;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }
    public void setShipping(double shipping) {
        this.shipping = shipping;
    }
    public void setTax(double tax) {
        this.tax = tax;
    }

    @Override
    public String toString() {
        // The items list prints through ArrayList.toString, which calls each OrderItem.toString; a
        // null list prints as null.
        return "PayOrder [item=" + items + ", shipping=" + shipping + ", tax=" + tax + ", currencyCode=" + currencyCode + ", description=" + description + ", invoiceNumber=" + invoiceNumber + ", custom=" + custom
                + "]";
    }
}
