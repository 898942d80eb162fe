// Stand-in for a Play services base internal (copied library code only).
package api;

public class ClientKey {
}
