package c2;

import java.io.Serializable;

public class j_2 implements u1.o_2, Serializable
{
    protected String f;

    protected l_2 g;

    public j_2() {
        // Uses the string form of u1.o_2.e as the separator.
        this(u1.o_2.e.toString());
    }

    /**
     * A null rootValueSeparator makes a() write nothing.
     */
    public j_2(String rootValueSeparator) {
        this.f = rootValueSeparator;
        g = u1.o_2.d; 
    }

    @Override
    public void a(u1.g_2 g)
    {
        if (f != null) {
            g.I0(f);
        }
    }

    @Override
    public void b(u1.g_2 g, int nrOfValues)
    {
        g.H0(']');
    }

    /**
     * c and f write nothing.
     */
    @Override
    public void c(u1.g_2 g)
    {
    }

    @Override
    public void d(u1.g_2 g)
    {
        g.H0(this.g.b());
    }

    @Override
    public void e(u1.g_2 g, int nrOfEntries)
    {
        g.H0('}');
    }

    @Override
    public void f(u1.g_2 g) { }

    @Override
    public void h(u1.g_2 g)
    {
        g.H0('[');
    }

    @Override
    public void i(u1.g_2 g)
    {
        g.H0(this.g.c());
    }

    @Override
    public void j(u1.g_2 g)
    {
        g.H0('{');
    }

    @Override
    public void k(u1.g_2 g)
    {
        g.H0(this.g.d());
    }
}
