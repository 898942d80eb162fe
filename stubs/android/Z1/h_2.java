// Stand-in for Glide's GlideSuppliers.GlideSupplier (copied library code only).
package Z1;

public interface h_2 {
    Object get();
}
