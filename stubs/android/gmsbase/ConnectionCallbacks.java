// Stand-in for Play services' ConnectionCallbacks (copied library code only).
package gmsbase;

public interface ConnectionCallbacks {
}
