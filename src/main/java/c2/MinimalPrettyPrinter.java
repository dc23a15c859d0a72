/*
 * Writes JSON with no added whitespace: each PrettyPrinter hook writes only the bracket or
 * separator character the generator needs, through writeRaw. Separator characters come from the
 * separators field, and values at the root are split by rootValueSeparator. With the default
 * constructor, an object followed by the root number 3 comes out as {"a":1,"b":[1,2]} 3, as the
 * tests check.
 */
package c2;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.PrettyPrinter;
import com.fasterxml.jackson.core.util.Separators;

import java.io.IOException;
import java.io.Serializable;

public class MinimalPrettyPrinter implements PrettyPrinter, Serializable
{
    /**
     * Written between two values at the root level, never inside arrays or objects.
     */
    protected String rootValueSeparator;

    /**
     * Supplies the characters for field/value, entry and array value separation; with the defaults
     * these are single characters with no padding.
     */
    protected Separators separators;

    public MinimalPrettyPrinter() {
        // Uses the string form of PrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR as the separator.
        this(PrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR.toString());
    }

    /**
     * A null rootValueSeparator makes writeRootValueSeparator write nothing.
     */
    public MinimalPrettyPrinter(String rootValueSeparator) {
        this.rootValueSeparator = rootValueSeparator;
        // Set to the library defaults here; no method in this class replaces it.
        separators = PrettyPrinter.DEFAULT_SEPARATORS; 
    }

    @Override
    public void writeRootValueSeparator(JsonGenerator g) throws IOException
    {
        if (rootValueSeparator != null) {
            g.writeRaw(rootValueSeparator);
        }
    }

    @Override
    public void writeEndArray(JsonGenerator g, int nrOfValues) throws IOException
    {
        // nrOfValues is ignored, so an empty array comes out as [] with nothing between the
        // brackets.
        g.writeRaw(']');
    }

    /**
     * beforeArrayValues and beforeObjectEntries write nothing.
     */
    @Override
    public void beforeArrayValues(JsonGenerator g) throws IOException
    {
    }

    @Override
    public void writeObjectFieldValueSeparator(JsonGenerator g) throws IOException
    {
        // Comes between a field name and its value, e.g. the colon in "a":1.
        g.writeRaw(separators.getObjectFieldValueSeparator());
    }

    @Override
    public void writeEndObject(JsonGenerator g, int nrOfEntries) throws IOException
    {
        // As with arrays, the entry count is ignored.
        g.writeRaw('}');
    }

    @Override
    public void beforeObjectEntries(JsonGenerator g) throws IOException { }

    @Override
    public void writeStartArray(JsonGenerator g) throws IOException
    {
        g.writeRaw('[');
    }

    @Override
    public void writeObjectEntrySeparator(JsonGenerator g) throws IOException
    {
        g.writeRaw(separators.getObjectEntrySeparator());
    }

    @Override
    public void writeStartObject(JsonGenerator g) throws IOException
    {
        g.writeRaw('{');
    }

    @Override
    public void writeArrayValueSeparator(JsonGenerator g) throws IOException
    {
        g.writeRaw(separators.getArrayValueSeparator());
    }
}
