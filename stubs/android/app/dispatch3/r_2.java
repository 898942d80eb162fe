// Stand-in for appcompat's MenuItemImpl as the copied hover-listener code uses it.
package app.dispatch3;

public class r_2 {
}
