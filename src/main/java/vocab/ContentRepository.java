package vocab;

/**
 * A vocabulary entry (vc_table row) of one language pair: the source word, its translation and
 * meanings, the two example sentences and the star.
 */
public final class ContentRepository {
    public final long vcCtId;
    public final String dmodel;
    public final String md;
    public String ddmodel;
    public String sexample;
    public String dexample;
    public boolean star;

    public ContentRepository(long vcCtId, String dmodel, String md, String ddmodel, String sexample, String dexample, boolean star) {
        this.vcCtId = vcCtId;
        this.dmodel = dmodel;
        this.md = md;
        this.ddmodel = ddmodel;
        this.sexample = sexample;
        this.dexample = dexample;
        this.star = star;
    }
}
