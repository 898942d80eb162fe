// Stand-in for androidx core's accessibility node provider (copied library code only).
package accessibility;

public class NodeProviderImpl {
    public NodeProviderImpl(Object a0) {
    }
}
