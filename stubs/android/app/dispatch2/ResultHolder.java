// Stand-in for a Play services tasks internal (copied library code only).
package app.dispatch2;

public class ResultHolder {
}
