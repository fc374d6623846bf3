package com.a.a.a.ads;

/**
 * An event that AdRequestBase.sendEvents sends. AdRequestBase has no subclass and nothing reads
 * an item, so it has no members.
 */
public class PrioritizedItem {
}
