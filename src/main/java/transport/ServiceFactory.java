/*
 * Builds its product according to kind. Kind 0 builds BackendSettings from a Context and two
 * TimeSources. Any other kind builds a TrendItem from a Context, a String and an Integer. Every
 * get queries all three providers again and constructs a new object.
 */
package transport;

import android.content.Context;

import factories.InstanceFactory;
import providers.InstanceProvider;
import store.TrendItem;
import timing.TimeSource;

public final class ServiceFactory implements InstanceFactory {

    public final int kind;

    public final InstanceProvider contextProvider;

    public final InstanceProvider secondProvider;

    public final InstanceProvider thirdProvider;

    public ServiceFactory(InstanceProvider contextProvider, InstanceProvider secondProvider, InstanceProvider thirdProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        InstanceProvider third = this.thirdProvider;
        InstanceProvider second = this.secondProvider;
        InstanceProvider first = this.contextProvider;
        switch (kind) {
            case 0:
                // The second and third providers must yield TimeSource here, and their order fixes
                // which constructor parameter each fills.
                return new BackendSettings((Context) first.get(), (TimeSource) second.get(), (TimeSource) third.get());
            default: {
                Context context = (Context) first.get();
                String name = (String) second.get();
                // Unboxing throws NullPointerException if the third provider yields null.
                // TrendItem takes this number ahead of the context.
                int version = ((Integer) third.get()).intValue();
                return new TrendItem(version, context, name);
            }
        }
    }
}
