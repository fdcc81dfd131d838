package com.velravik.sdk.platform.constant.cloud;

/**
 * 云服务价格的币种
 */
public enum Currency {
    CNY("CNY"),
    USD("USD"),
    EUR("EUR");

    private String name;

    Currency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * null for an unknown currency code
     */
    public static Currency getCurrency(String name) {
        for (Currency c : values()) {
            if (c.name.equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }
}
