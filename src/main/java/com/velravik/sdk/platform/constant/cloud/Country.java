/*
 * Maps countries to the abbreviation strings that getAbbr returns.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum Country {
	CHINA("CN"), USA("EN");
	Country(String country) {
		this.country = country;
	}

	private String country;

	public String getAbbr() {
		return country;
	}

	/**
	 * "CN" gives CHINA, and "EN", "US" or any other value gives USA; a null abbreviation also
	 * gives USA, because equals is called on the constant's string.
	 */
	public static Country getCountry(String abbr) {
		if (CHINA.country.equals(abbr)) {
			return CHINA;
		} else if (USA.country.equals(abbr)) {
			return USA;
		} else if ("US".equals(abbr)) {
			return USA;
		} else {
			return USA;
		}
	}
}
