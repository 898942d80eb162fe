// Stand-in for Glide's FactoryPools.Factory.
package a2;

public interface a_2 {
    Object n();
}
