/*
 * Holds one shared, mutable list of ad id strings, empty at start.
 */
package com.ads.sdk.ids;

import java.util.ArrayList;
import java.util.List;

public class AdIdRegistry {
    public final static List<String> adIds = new ArrayList<>();
}
