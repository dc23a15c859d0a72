package c2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.util.JsonParserDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonParserSequence extends JsonParserDelegate
{
    protected final boolean checkForExistingToken;

    protected final JsonParser[] parsers;

    protected int nextParserIndex;

    protected boolean hasPendingToken;

    /**
     * Starts on parsers[0], so nextParserIndex, the index of the next parser to switch to, begins
     * at 1. hasPendingToken is set only when checkForExistingToken is on and delegate.hasCurrentToken() holds; the first nextToken call then returns delegate.currentToken()
     * once instead of advancing.
     */
    protected JsonParserSequence(boolean checkForExistingToken, JsonParser[] parsers) {
        super(parsers[0]);
        this.checkForExistingToken = checkForExistingToken;
        hasPendingToken = checkForExistingToken && delegate.hasCurrentToken();
        this.parsers = parsers;
        nextParserIndex = 1;
    }

    // Chains two parsers, flattening any nested sequences into one list
    public static JsonParserSequence createFlattened(boolean checkForExistingToken,
        JsonParser first, JsonParser second)
    {
        if (!(first instanceof JsonParserSequence) && !(second instanceof JsonParserSequence)) {
            return new JsonParserSequence(checkForExistingToken, new JsonParser[] { first, second });
        }
        ArrayList<JsonParser> p = new ArrayList<JsonParser>();
        if (first instanceof JsonParserSequence) {
            ((JsonParserSequence) first).addFlattenedActiveParsers(p);
        } else {
            p.add(first);
        }
        if (second instanceof JsonParserSequence) {
            ((JsonParserSequence) second).addFlattenedActiveParsers(p);
        } else {
            p.add(second);
        }
        return new JsonParserSequence(checkForExistingToken, p.toArray(new JsonParser[p.size()]));
    }

    @Override
    public JsonToken nextToken() throws IOException
    {
        JsonParser p = delegate;
        if (p == null) {
            return null;
        }
        if (hasPendingToken) {
            hasPendingToken = false;
            return p.currentToken();
        }
        
        JsonToken t = p.nextToken();
        if (t == null) {
            t = switchAndReturnNext();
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

    protected void addFlattenedActiveParsers(List<JsonParser> p)
    {
        // Starts at nextParserIndex-1, the current parser, so parsers already passed are dropped.
        // With three parsers and nextParserIndex=2 it adds parsers[1] and parsers[2], expanding
        // nested sequences in place.
        for (int i = nextParserIndex-1, len = parsers.length; i < len; ++i) {
            JsonParser sub = parsers[i];
            if (sub instanceof JsonParserSequence) {
                ((JsonParserSequence) sub).addFlattenedActiveParsers(p);
            } else {
                p.add(sub);
            }
        }
    }

    // Switches to the following parsers until one of them yields a token
    protected JsonToken switchAndReturnNext() throws IOException
    {
        while (true) {
            if (nextParserIndex >= parsers.length) {
                return null;
            }
            // nextParserIndex moves past this parser before it is read, so an empty parser is
            // never retried.
            JsonParser p = parsers[nextParserIndex++];
            delegate = p;
            if (checkForExistingToken && p.hasCurrentToken()) {
                return p.currentToken();
            }
            JsonToken t = p.nextToken();
            if (t != null) {
                return t;
            }
        }
    }

    protected boolean switchToNext()
    {
        if (nextParserIndex < parsers.length) {
            delegate = parsers[nextParserIndex++];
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
        } while (switchToNext());
    }
}
