/*
 * Holds a fixed set of public int constants with no behavior.
 */
package androidx.media3.extractor.metadata.dvbsi.hy.fohfedzfxkofnxkicdedfzd;

/**
 * Only static final primitives with constant initializers, so compilers inline these values into
 * any code that reads them.
 */
public final class ajsqmybvmmaswasbaspmblmlpapvq {
    public static final int DQUIGSTXQJ = 1854736201;

    public static final int JMJEYDSXMY = 1270508755;

    public static final int MMNNHJRBZJ = -1205447698;

    public static final int NAJIFSRITD = -641421956;

    public static final int NPEHDHJACG = -422363018;

    public static final int ONWONHPCHN = 357427108;

    public static final int UUKBQCOWUA = 663512140;

    public static final int XLQMLBKIKU = -430401807;
}
