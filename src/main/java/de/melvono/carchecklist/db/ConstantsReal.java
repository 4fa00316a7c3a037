/*
 * Holds one compile-time flag, testMode, fixed to false.
 */
package de.melvono.carchecklist.db;

public class ConstantsReal {
    public final static boolean testMode = false;
}
