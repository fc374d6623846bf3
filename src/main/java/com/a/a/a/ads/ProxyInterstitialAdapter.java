/*
 * InterstitialAdapter subclass that adds no behaviour of its own.
 */
package com.a.a.a.ads;

public class ProxyInterstitialAdapter extends InterstitialAdapter {
}
