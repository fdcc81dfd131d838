/*
 * Builds a "ListTimeZone" request whose only body field is a language code taken from the JVM
 * default locale at construction time; the extra arguments 1 and 65535 go to the base class
 * unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.Locale;

public class ListTimeZoneRequest extends V5BaseRequest {

    public ListTimeZoneRequest(int seq) {
        super("ListTimeZone", seq, 1, 65535);
        this.body = new Body();
        this.body.language_code = getLanguageCode();
    }

    public Body body;

    public static class Body {
        public String language_code;
    }

    /**
     * Maps the locale language to a code: ja, en, ko, fr, it and de pass through, while es, ru, pl
     * and cs fall back to "en". Chinese splits by country, so zh_CN gives "zh_Hans" and zh_TW, or
     * zh with no country, gives "zh_Hant".
     */
    private String getLanguageCode() {

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();

        if (language.equalsIgnoreCase("ja")) {
            return "ja";
        } else if (language.equalsIgnoreCase("en")) {
            return "en";
        } else if (language.equalsIgnoreCase("ko")) {
            return "ko";
        } else if (language.equalsIgnoreCase("fr")) {
            return "fr";
        } else if (language.equalsIgnoreCase("es")){
            return "en";
        } else if (language.equalsIgnoreCase("it")) {
            return "it";
        } else if (language.equalsIgnoreCase("ru")) {
            return "en";
        } else if (language.equalsIgnoreCase("pl")) {
            return "en";
        } else if (language.equalsIgnoreCase("de")) {
            return "de";
        } else if (language.equalsIgnoreCase("cs")) {
            return "en";
        } else if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                return "zh_Hans";
            } else {
                return "zh_Hant";
            }
        }

        else return "en";
    }
}
