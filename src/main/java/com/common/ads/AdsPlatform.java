/*
 * Maps ad network names to enum constants and gives the lowercase and capitalized spellings that
 * the adapters join into class names for loading by reflection.
 */
package com.common.ads;

import java.util.Locale;

public enum AdsPlatform {
    VIVO, PANGLE, GOOGLEPLAY, STARTAPP, XIAOMI, DEFAULT;

    public String getLowerCase() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String upperCase() {
        final String s = getLowerCase();
        if (s == null || s.length() == 0) {
            return s;
        }
        char[] charArray = s.toCharArray();
        if (charArray[0] >= 'a' && charArray[0] <= 'z') {
            // Subtracting 32 turns an ASCII lowercase letter into uppercase, so STARTAPP gives
            // Startapp.
            charArray[0] -= 32;
        }
        return new String(charArray);
    }

    public static AdsPlatform getAdsPlatform(String ads_platform) {
        for (AdsPlatform s : AdsPlatform.values()) {
            if (s.name().compareToIgnoreCase(ads_platform) == 0)
                return s;
        }
        // Names that match no constant, ignoring case, fall back to DEFAULT.
        return DEFAULT;
    }

}
