// Stand-in for Glide's FactoryPools.Factory.
package pooling;

public interface InstanceFactory {
    Object createComponents();
}
