package app.billing;

import D5.r_2;
import D5.x_2;

public final class LongWordVisitor implements F5.s_2
{
    @Override public final void p(r_2 node, int i)
    {
        String text;
        int count;
        switch (this.mode)
        {
            case 0:
                if (node instanceof x_2)
                {
                    text = ((x_2)node).M();
                    // Mode 0 flags any text longer than 5 chars, such as "hello!", which has 6.
                    if(text.length()>5)
                    {
                        flag[0] = true;
                    }
                }
                break;
            default:
                if (node instanceof x_2)
                {
                    // Counts letters only: "a1 b2 c3 d" becomes "abcd", which gives 4. Over 3
                    // calls node.C() and sets the flag.
                    text = ((x_2)node).M().replaceAll("[^\\p{L}]+","");
                    count = text.length();
                    if(count>3)
                    {
                        node.C();
                        flag[0] = true;
                    }
                }
                break;
        }
    }

    public final boolean[] flag;
    public final int mode;
    public LongWordVisitor(boolean[] flag, int mode)
    {
        this.mode = mode;
        this.flag = flag;
    }
}
