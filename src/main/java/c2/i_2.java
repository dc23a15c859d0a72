package c2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.util.JsonParserDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class i_2 extends JsonParserDelegate
{
    protected final boolean i;

    protected final JsonParser[] h;

    protected int j;

    protected boolean k;

    /**
     * Starts on parsers[0], so j, the index of the next parser to switch to, begins at 1. k is set
     * only when checkForExistingToken is on and delegate.hasCurrentToken() holds; the first nextToken call then returns delegate.currentToken()
     * once instead of advancing.
     */
    protected i_2(boolean checkForExistingToken, JsonParser[] parsers) {
        super(parsers[0]);
        this.i = checkForExistingToken;
        k = checkForExistingToken && delegate.hasCurrentToken();
        this.h = parsers;
        j = 1;
    }

    // Chains two parsers, flattening any nested sequences into one list
    public static i_2 T0(boolean checkForExistingToken,
        JsonParser first, JsonParser second)
    {
        if (!(first instanceof i_2) && !(second instanceof i_2)) {
            return new i_2(checkForExistingToken, new JsonParser[] { first, second });
        }
        ArrayList<JsonParser> p = new ArrayList<JsonParser>();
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
        return new i_2(checkForExistingToken, p.toArray(new JsonParser[p.size()]));
    }

    @Override
    public JsonToken nextToken() throws IOException
    {
        JsonParser p = delegate;
        if (p == null) {
            return null;
        }
        if (k) {
            k = false;
            return p.currentToken();
        }
        
        JsonToken t = p.nextToken();
        if (t == null) {
            t = U0();
        }
        return t;
    }

    @Override
    public JsonParser skipChildren() throws IOException
    {
        JsonToken t = delegate.currentToken();
        if ((t != JsonToken.START_OBJECT) && (t != JsonToken.START_ARRAY)) {
            return this;
        }
        // Otherwise need to ensure we skip contents of JSON Object, Array
        int open = 1;
        do {
            t = nextToken();
            if (t == null) {
                return this;
            }
            if (t.isStructStart()) {
                ++open;
                continue;
            }
            if (t.isStructEnd()) {
                if (--open == 0) {
                    return this;
                }
                continue;
            }
        } while (true);
    }

    protected void S0(List<JsonParser> p)
    {
        // Starts at j-1, the current parser, so parsers already passed are dropped. With three
        // parsers and j=2 it adds h[1] and h[2], expanding nested sequences in place.
        for (int i = j-1, len = h.length; i < len; ++i) {
            JsonParser sub = h[i];
            if (sub instanceof i_2) {
                ((i_2) sub).S0(p);
            } else {
                p.add(sub);
            }
        }
    }

    // Switches to the following parsers until one of them yields a token
    protected JsonToken U0() throws IOException
    {
        while (true) {
            if (j >= h.length) {
                return null;
            }
            // j moves past this parser before it is read, so an empty parser is never retried.
            JsonParser p = h[j++];
            delegate = p;
            if (i && p.hasCurrentToken()) {
                return p.currentToken();
            }
            JsonToken t = p.nextToken();
            if (t != null) {
                return t;
            }
        }
    }

    protected boolean V0()
    {
        if (j < h.length) {
            delegate = h[j++];
            return true;
        }
        return false;
    }

    @Override
    public void close() throws IOException
    {
        // Closes the current parser and every one after it; ones already passed over are not
        // closed here.
        do {
            delegate.close();
        } while (V0());
    }
}
