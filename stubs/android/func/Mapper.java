// Stand-in for androidx arch's Function (copied library code only).
package func;

public interface Mapper {
    Object apply(Object a0);
}
