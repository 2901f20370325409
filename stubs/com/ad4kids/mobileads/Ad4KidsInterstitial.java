// Stand-in for Ad4Kids' interstitial (not served by any registry): the game only declares a
// field of this type.
package com.ad4kids.mobileads;

public class Ad4KidsInterstitial {
}
