// Stand-in for Play services' ResultCallback (copied library code only).
package results;

public class ResultCallback {
}
