// Stand-in for Play services' Clock (copied library code only).
package time;

public class Clock {
}
