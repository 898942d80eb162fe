// Stand-in for Play Billing's QueryProductDetailsParams.
package billingapi;

public final class QueryParams {
    public final Object builder;

    public QueryParams(Object builder) {
        this.builder = builder;
    }
}
