/*
 * An InterstitialAdapter subclass that adds no members or behavior.
 */
package com.a.a.a.ads;

public class ThreadedInterstitialAdapter extends InterstitialAdapter {
}
