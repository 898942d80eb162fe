// Stand-in for an AdMob internal (copied library code only).
package adsclient;

public class AdRequestParams {
}
