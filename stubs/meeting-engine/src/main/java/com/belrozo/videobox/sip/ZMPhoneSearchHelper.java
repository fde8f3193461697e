/* Stand-in (phone engine): looks up contact names by phone number (the address book here is empty). */
package com.belrozo.videobox.sip;

import java.util.HashMap;
import java.util.Map;

public class ZMPhoneSearchHelper {
    private static final ZMPhoneSearchHelper INSTANCE = new ZMPhoneSearchHelper();
    private final Map<String, String> namesByNumber = new HashMap<>();

    public static ZMPhoneSearchHelper getInstance() { return INSTANCE; }

    public String getDisplayNameByNumber(String number, boolean includeSelf) { return number == null ? null : namesByNumber.get(number); }
}
