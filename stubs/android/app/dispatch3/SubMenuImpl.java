// Stand-in for an appcompat menu internal (copied library code only).
package app.dispatch3;

public class SubMenuImpl extends MenuBuilder {
    public Object item;
}
