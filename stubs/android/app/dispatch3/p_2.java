// Stand-in for appcompat's MenuBuilder as the copied hover-listener code uses it.
package app.dispatch3;

public class p_2 {
}
