// Stand-in for Firebase components' Component (copied library code only).
package registration;

public class ComponentSpec {
    public Factory factory;
}
