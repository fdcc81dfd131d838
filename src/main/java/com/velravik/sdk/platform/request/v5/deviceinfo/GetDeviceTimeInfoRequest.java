/*
 * Builds the "GetDeviceTimeInfo" request for one device. It adds a language code derived from the
 * JVM default locale at the moment the request is constructed.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.Locale;

public class GetDeviceTimeInfoRequest extends V5BaseRequest {

    public static class Body
    {
        public String  device_id;
        public String language_code;
    }

    public Body body;

    public GetDeviceTimeInfoRequest(int seq, String deviceId) {
        super("GetDeviceTimeInfo", seq);
        body = new Body();
        body.device_id = deviceId;
        // Read once here, so a later change to the default locale does not affect an existing
        // request.
        body.language_code = getLanguageCode();
    }

    /**
     * Maps the default locale's language to a code. ja, en, ko, fr, it and de pass through
     * unchanged, while es, ru, pl, cs and any unlisted language fall back to en.
     */
    private String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String lan = locale.getLanguage();
        String country = locale.getCountry();
        if (lan.equalsIgnoreCase("ja"))
        {
            return "ja";
        }
        else if (lan.equalsIgnoreCase("en"))
        {
            return "en";
        }
        else if (lan.equalsIgnoreCase("ko"))
        {
            return  "ko";
        }
        else if (lan.equalsIgnoreCase("fr"))
        {
            return  "fr";
        }
        else if (lan.equalsIgnoreCase("es"))
        {
            return "en";
        }
        else if (lan.equalsIgnoreCase("it"))
        {
            return  "it";
        }
        else if (lan.equalsIgnoreCase("ru"))
        {
            return "en";
        }
        else if (lan.equalsIgnoreCase("pl"))
        {
            return "en";
        }
        else if (lan.equalsIgnoreCase("de"))
        {
            return "de";
        }
        else if (lan.equalsIgnoreCase("cs"))
        {
            return "en";
        }
        else if (lan.equalsIgnoreCase("zh"))
        {
            // Only zh is split by country: a zh_CN locale gives zh_Hans, while zh_TW, zh_HK or a
            // zh locale with an empty country all give zh_Hant.
            if (country.equalsIgnoreCase("CN"))
            {
                return "zh_Hans";
            }
            else
            {
                return "zh_Hant";
            }
        }
        else
        {
            return "en";
        }
    }
}
