package app.billing;

import D5.r_2;
import D5.x_2;

/**
 * Appends the text of every x_2 node to the shared builder. All three modes do the same.
 */
public final class TextCollector implements F5.s_2
{
    @Override public final void p(r_2 node, int i)
    {
        switch (this.mode)
        {
            case 0:
                if (node instanceof x_2)
                {
                    builder.append(((x_2)node).M());
                }
                break;
            case 1:
                if (node instanceof x_2)
                {
                    builder.append(((x_2)node).M());
                }
                break;
            default:
                if (node instanceof x_2)
                {
                    builder.append(((x_2)node).M());
                }
                break;
        }
    }
    /**
     * mode is stored but does not change what is collected.
     */
    public final int mode;
    public TextCollector(StringBuilder builder, int mode)
    {
        this.mode = mode;
        this.builder = builder;
    }
    public final StringBuilder builder;
}
