// Stand-in for Play services' OnConnectionFailedListener (copied library code only).
package gmsbase;

public interface ConnectionFailedListener {
}
