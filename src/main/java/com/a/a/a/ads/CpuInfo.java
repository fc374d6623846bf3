/*
 * Returns the processor count, read from Runtime once and kept in a static field where -1 marks
 * not yet read.
 */
package com.a.a.a.ads;

public class CpuInfo {
    private static int cpuCount = -1;

    public static int getCpuCount() {
        if (cpuCount != -1) {
            return cpuCount;
        }

        cpuCount = Runtime.getRuntime().availableProcessors();
        return cpuCount;
    }
}
