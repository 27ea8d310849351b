// Stand-in for a Facebook Audience Network native ad: an ad with no content.
package com.facebook.ads;

public class NativeAd {
}
