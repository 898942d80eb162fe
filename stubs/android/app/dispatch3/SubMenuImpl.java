// Stand-in for an appcompat menu internal (copied library code only).
package app.dispatch3;

public class SubMenuImpl extends app.dispatch3.MenuBuilder {
    public java.lang.Object item;
}
