// Stand-in for a library handle the copied code only null-checks.
package handles;

public class Handle {
}
