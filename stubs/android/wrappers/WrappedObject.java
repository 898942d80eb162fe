// Stand-in for AdMob's ObjectWrapper (copied library code only).
package wrappers;

public class WrappedObject {
}
