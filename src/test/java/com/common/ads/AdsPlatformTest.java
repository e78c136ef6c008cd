/*
 * Checks that a platform name in a bean resolves to its AdsPlatform whatever its case, that an
 * unknown name gives DEFAULT, and that the platform's lower and upper case forms build an ad class
 * name under any default locale.
 */
package com.common.ads;

import static org.junit.Assert.assertEquals;

import com.common.ads.startapp.StartappBannerAds;
import com.common.ads.util.AdsInfoBean;

import org.junit.Test;

import java.util.Locale;

public class AdsPlatformTest {

    @Test
    public void configuredNamesResolveToThePlatformAndItsClasses() {
        AdsPlatform ap = new AdsInfoBean(AdsType.BANNER, "StartApp", "id").getAds_platform();
        assertEquals(AdsPlatform.STARTAPP, ap);
        assertEquals(AdsPlatform.STARTAPP, AdsPlatform.getAdsPlatform("startapp"));
        assertEquals(AdsPlatform.DEFAULT, AdsPlatform.getAdsPlatform("nowhere"));
        // The name is put together as the adapters' reflection needs it, e.g.
        // "com.common.ads.startapp.StartappBannerAds".
        assertEquals(StartappBannerAds.class.getName(),
                "com.common.ads." + ap.getLowerCase() + "." + ap.upperCase() + "BannerAds");
    }

    @Test
    public void classNamesDoNotDependOnTheDeviceLanguage() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("vivo.Vivo", AdsPlatform.VIVO.getLowerCase() + "." + AdsPlatform.VIVO.upperCase());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
