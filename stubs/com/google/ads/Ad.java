/* Stand-in for the AdMob SDK: it serves no ad, as with no network. */
package com.google.ads;

public interface Ad {
}
