// Stand-in for androidx core's accessibility node provider (copied library code only).
package accessibility;

public class NodeProviderImpl26 {
    public NodeProviderImpl26(Object a0) {
    }
}
