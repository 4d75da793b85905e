package com.zerog.ia.installer.rules;

/**
 * Compares dotted version numbers such as 10.15.7, part by part as numbers.
 */
public class CompareVersions {

    /**
     * @param actual the version found, e.g. the os.version of the host
     * @param minimum the version required
     * @param direction 'u': the actual version must reach the minimum or go above it (the only
     *        direction the callers use)
     * @return true if actual is at or above minimum
     */
    public boolean doCompareVersions(String actual, String minimum, char direction) {
        String[] a = actual.trim().split("\\.");
        String[] m = minimum.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, m.length); i++) {
            int diff = part(a, i) - part(m, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return true;
    }

    // The leading digits of a part ("7b" gives 7); a missing or non-numeric part counts as 0.
    private int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
