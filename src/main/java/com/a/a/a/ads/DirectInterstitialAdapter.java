/*
 * Declares no members of its own, so it behaves exactly as InterstitialAdapter.
 */
package com.a.a.a.ads;

public class DirectInterstitialAdapter extends InterstitialAdapter {
}
