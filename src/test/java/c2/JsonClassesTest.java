/*
 * Unit tests for the two Jackson helpers. write produces one object and a root number through a
 * MinimalPrettyPrinter so the root separator can be seen; texts drains a parser and collects each
 * token's text. The sequence tests check reading in turn, flattening from the current parser,
 * skipChildren and close.
 */
package c2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.junit.Test;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class JsonClassesTest {

    private static final JsonFactory FACTORY = new JsonFactory();

    /**
     * The number 3 is written after the object closes, at the root, so the printer's root
     * separator ends up between the two.
     */
    private static String write(MinimalPrettyPrinter printer) throws IOException {
        StringWriter out = new StringWriter();
        // try-with-resources closes the generator, which flushes its output into the StringWriter
        // before toString is called.
        try (JsonGenerator g = FACTORY.createGenerator(out)) {
            g.setPrettyPrinter(printer);
            g.writeStartObject();
            g.writeNumberField("a", 1);
            g.writeArrayFieldStart("b");
            g.writeNumber(1);
            g.writeNumber(2);
            g.writeEndArray();
            g.writeEndObject();
            g.writeNumber(3);
        }
        return out.toString();
    }

    /**
     * Field names yield their own text, so {"x":2} gives {, x, 2, }.
     */
    private static List<String> texts(JsonParser p) throws IOException {
        List<String> texts = new ArrayList<>();
        while (p.nextToken() != null) {
            texts.add(p.getText());
        }
        return texts;
    }

    @Test
    public void printerWritesCompactJsonWithItsRootSeparator() throws IOException {
        assertEquals("{\"a\":1,\"b\":[1,2]} 3", write(new MinimalPrettyPrinter()));
        assertEquals("{\"a\":1,\"b\":[1,2]}|3", write(new MinimalPrettyPrinter("|")));
        // A null separator writes nothing, so the object and the 3 run together.
        assertEquals("{\"a\":1,\"b\":[1,2]}3", write(new MinimalPrettyPrinter(null)));
    }

    @Test
    public void sequenceReadsEachParserInTurn() throws IOException {
        // checkForExistingToken=false: neither parser has a token yet, so the sequence begins by
        // advancing the first parser.
        JsonParserSequence sequence = JsonParserSequence.createFlattened(false, FACTORY.createParser("[1]"), FACTORY.createParser("{\"x\":2}"));
        assertEquals(List.of("[", "1", "]", "{", "x", "2", "}"), texts(sequence));
    }

    @Test
    public void nestedSequenceIsFlattenedFromItsCurrentParser() throws IOException {
        JsonParser second = FACTORY.createParser("2 3"), third = FACTORY.createParser("4");
        JsonParserSequence inner = JsonParserSequence.createFlattened(false, FACTORY.createParser("1"), second);
        // The first call reads "1" from the first parser.
        inner.nextToken();
        // The first parser is then empty, so switchAndReturnNext moves to second and reads "2";
        // nextParserIndex is now 2.
        inner.nextToken(); // "2": the first parser is passed
        JsonParserSequence outer = JsonParserSequence.createFlattened(false, inner, third);
        // Flattening starts at inner's current parser, parsers[1], so the used-up first parser is
        // left out.
        assertArrayEquals(new JsonParser[] { second, third }, outer.parsers);
        // second already stands on "2" and checkForExistingToken is false, so the first token read
        // is the next one, "3", followed by "4" from third.
        assertEquals(List.of("3", "4"), texts(outer));
    }

    @Test
    public void skipChildrenSkipsToTheMatchingEndOnlyFromAStartToken() throws IOException {
        JsonParserSequence sequence = JsonParserSequence.createFlattened(false, FACTORY.createParser("[1,[2]]"), FACTORY.createParser("5"));
        sequence.nextToken();
        // Starting from START_ARRAY the nesting count goes 1, 2 at the inner [, back to 1 at its
        // ], and to 0 at the outer ], where it stops.
        sequence.skipChildren();
        assertEquals(JsonToken.END_ARRAY, sequence.currentToken());
        // The first parser is empty, so this switches to the second one and reads 5.
        sequence.nextToken();
        // On a scalar token skipChildren returns at once and reads nothing.
        sequence.skipChildren();
        assertEquals("5", sequence.getText());
    }

    @Test
    public void closeClosesTheCurrentAndEveryLaterParser() throws IOException {
        JsonParser first = FACTORY.createParser("1"), second = FACTORY.createParser("2");
        // close starts at the current parser, first, and then switches to second and closes it as
        // well.
        JsonParserSequence.createFlattened(false, first, second).close();
        assertTrue(first.isClosed() && second.isClosed());
    }
}
