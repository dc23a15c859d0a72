package c2;

import java.util.ArrayList;
import java.util.List;

public class i_2 extends h_2
{
    protected final boolean i;

    protected final u1.j_2[] h;

    protected int j;

    protected boolean k;

    /**
     * Starts on parsers[0], so j, the index of the next parser to switch to, begins at 1. k is set
     * only when checkForExistingToken is on and g.y0() holds; the first I0 call then returns g.Q()
     * once instead of advancing.
     */
    protected i_2(boolean checkForExistingToken, u1.j_2[] parsers) {
        super(parsers[0]);
        this.i = checkForExistingToken;
        k = checkForExistingToken && g.y0();
        this.h = parsers;
        j = 1;
    }

    // Chains two parsers, flattening any nested sequences into one list
    public static i_2 T0(boolean checkForExistingToken,
        u1.j_2 first, u1.j_2 second)
    {
        if (!(first instanceof i_2) && !(second instanceof i_2)) {
            return new i_2(checkForExistingToken, new u1.j_2[] { first, second });
        }
        ArrayList<u1.j_2> p = new ArrayList<u1.j_2>();
        if (first instanceof i_2) {
            ((i_2) first).S0(p);
        } else {
            p.add(first);
        }
        if (second instanceof i_2) {
            ((i_2) second).S0(p);
        } else {
            p.add(second);
        }
        return new i_2(checkForExistingToken, p.toArray(new u1.j_2[p.size()]));
    }

    @Override
    public u1.m_2 I0()
    {
        u1.j_2 p = g;
        if (p == null) {
            return null;
        }
        if (k) {
            k = false;
            return p.Q();
        }
        
        u1.m_2 t = p.I0();
        if (t == null) {
            t = U0();
        }
        return t;
    }

    @Override
    public u1.j_2 R0()
    {
        u1.m_2 t = g.Q();
        if ((t != u1.m_2.START_OBJECT) && (t != u1.m_2.START_ARRAY)) {
            return this;
        }
        // Otherwise need to ensure we skip contents of JSON Object, Array
        int open = 1;
        do {
            t = I0();
            if (t == null) {
                return this;
            }
            if (t.g()) {
                ++open;
                continue;
            }
            if (t.f()) {
                if (--open == 0) {
                    return this;
                }
                continue;
            }
        } while (true);
    }

    protected void S0(List<u1.j_2> p)
    {
        // Starts at j-1, the current parser, so parsers already passed are dropped. With three
        // parsers and j=2 it adds h[1] and h[2], expanding nested sequences in place.
        for (int i = j-1, len = h.length; i < len; ++i) {
            u1.j_2 sub = h[i];
            if (sub instanceof i_2) {
                ((i_2) sub).S0(p);
            } else {
                p.add(sub);
            }
        }
    }

    // Switches to the following parsers until one of them yields a token
    protected u1.m_2 U0()
    {
        while (true) {
            if (j >= h.length) {
                return null;
            }
            // j moves past this parser before it is read, so an empty parser is never retried.
            u1.j_2 p = h[j++];
            g = p;
            if (i && p.y0()) {
                return p.Z();
            }
            u1.m_2 t = p.I0();
            if (t != null) {
                return t;
            }
        }
    }

    protected boolean V0()
    {
        if (j < h.length) {
            g = h[j++];
            return true;
        }
        return false;
    }

    @Override
    public void close()
    {
        // Closes the current parser and every one after it; ones already passed over are not
        // closed here.
        do {
            g.close();
        } while (V0());
    }
}
