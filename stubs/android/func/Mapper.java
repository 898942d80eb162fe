// Stand-in for androidx arch's Function (copied library code only).
package func;

public interface Mapper {
    java.lang.Object apply(java.lang.Object a0);
}
