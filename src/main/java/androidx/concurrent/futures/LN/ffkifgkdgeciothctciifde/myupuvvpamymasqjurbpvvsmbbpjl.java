/*
 * Holds a fixed set of public int constants with no behavior.
 */
package androidx.concurrent.futures.LN.ffkifgkdgeciothctciifde;

/**
 * Only static final primitives with constant initializers, so compilers inline these values into
 * any code that reads them.
 */
public final class myupuvvpamymasqjurbpvvsmbbpjl {
    public static final int DFHOOSILTK = -424819144;

    public static final int GBPENFFTKS = -1267779558;

    public static final int LMVSJJPZON = -574322731;

    public static final int VTKJNJCKTW = -74268705;

    public static final int WIGQNHRSOR = -214610078;

    public static final int WMFVDCPPUZ = 1670431863;

    public static final int XFPUDBMRMV = 1213963527;
}
