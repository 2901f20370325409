// Stand-in for the old AdMob SDK's Ad (not served by any registry): only what the game calls.
package com.google.ads;

public interface Ad {
}
