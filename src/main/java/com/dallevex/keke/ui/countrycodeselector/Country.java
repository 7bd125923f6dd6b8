package com.dallevex.keke.ui.countrycodeselector;

/**
 * A country or region and its international dialling code, e.g. 中国 and "86".
 */
public class Country {
    private final String name;
    private final String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
