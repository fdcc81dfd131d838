/*
 * Converts between language constants and the short codes zh and en.
 */
package com.velravik.sdk.platform.constant.countrycode;

public enum Language {
	
	/**简体中文*/
	CHINESE("zh"),
	
	/**英文*/
	ENGLISH("en")
	
	;

	private String language;

	Language(String language) {
		this.language = language;
	}

	/**
	 * Falls back to CHINESE for any unmatched code, including null or "EN", because equals is
	 * case-sensitive and is called on the constant's own code.
	 */
	public static Language getLanguage(String language) {
		if (CHINESE.language.equals(language)) {
			return CHINESE;
		} else if (ENGLISH.language.equals(language)){
			return ENGLISH;
		} else {
			return CHINESE;
		}
	}

	/**
	 * 获取服务器要求传输的国际化字段
	 * @return
	 */
	public String getValue() {
		return this.language;
	}

}
