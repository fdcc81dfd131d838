/*
 * Plain holder for one order line; quantity and price are kept as strings and are neither checked
 * nor parsed.
 */
package app.pay.order;

public class OrderItem {
    private String name; // 名称
    private String quantity; // 数量
    private String price; // 价格
    private String currency; // 币种

    public String getCurrency() {
        return currency;
    }
    public String getName() {
        return name;
    }
    public String getPrice() {
        return price;
    }
    public String getQuantity() {
        return quantity;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // Fields print in declaration order and unset ones print as null, e.g. Item [name=null,
        // quantity=null, price=null, currency=null] for a new item.
        return "Item [name=" + name + ", quantity=" + quantity + ", price=" + price + ", currency=" + currency + "]";
    }
}
