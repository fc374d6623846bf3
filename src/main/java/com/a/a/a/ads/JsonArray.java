/*
 * Holds an ordered list of values and writes it as JSON text, compact or with line breaks and
 * indentation. The array and collection constructors pass each element through JsonValues.wrap,
 * while put stores its argument unchanged. write emits the brackets and commas itself, and it
 * hands each element to JsonValues.writeValue and each indent to JsonValues.writeIndent.
 * toIndentedString and toString run write over a StringWriter and return its text.
 */
package com.a.a.a.ads;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class JsonArray implements Iterable<Object>
{
    /**
     * iterator hands out this list's own iterator, so removing through it changes the array.
     */
    private final ArrayList<Object> list;

    public JsonArray()
    {
        this.list = new ArrayList<Object>();
    }

    public JsonArray(Object initialValue)
    {
        this();

        // A non-array argument, including a collection not typed as Collection, throws
        // JsonException; a null argument throws NullPointerException from getClass.
        if (initialValue.getClass().isArray())
        {
            final int length = Array.getLength(initialValue);
            // Sizes the list once for all elements before the loop adds them.
            this.list.ensureCapacity(length);
            for (int i = 0; i < length; ++i)
            {
                this.put(JsonValues.wrap(Array.get(initialValue, i)));
            }
        }
        else
        {
            throw new JsonException(
                    "JSONArray initial value should be a string or collection or array.");
        }
    }

    public JsonArray(Collection<?> collection)
    {
        // A null collection gives an empty array instead of an error.
        if (collection == null)
        {
            this.list = new ArrayList<Object>();
        }
        else
        {
            this.list = new ArrayList<Object>(collection.size());
            for (Object o : collection)
            {
                this.list.add(JsonValues.wrap(o));
            }
        }
    }

    public int length()
    {
        return this.list.size();
    }

    public JsonArray put(Object value)
    {
        this.list.add(value);
        return this;
    }

    public Writer write(Writer writer, int indentfactor, int indent)
    {
        try
        {
            boolean commanate = false;
       
            final int length = this.length();
            writer.write('[');

            // A single element is written inline with no newline or indent even when indentfactor
            // is positive, so a one-element array of 5 comes out as [5].
            if (length == 1)
            {
                try
                {
                    JsonValues.writeValue(writer, this.list.get(0), indentfactor, indent);
                }
                catch (Exception e)
                {
                    throw new JsonException("Unable to write JSONArray value at index: 0", e);
                }
            }
            else if (length != 0)
            {
                // Elements sit one level deeper than the brackets; with indentfactor 2 and indent
                // 0 they are indented by 2 and the closing bracket by 0.
                final int child_indent = indent + indentfactor;

                for (int i = 0; i < length; i += 1)
                {
                    // commanate is false only for the first element, so a comma goes before every
                    // later one; with indentfactor 0 the elements 1 and 2 give [1,2].
                    if (commanate)
                    {
                        writer.write(',');
                    }
                    if (indentfactor > 0)
                    {
                        writer.write('\n');
                    }
                    JsonValues.writeIndent(writer, child_indent);
                    try
                    {
                        JsonValues
                                .writeValue(writer, this.list.get(i), indentfactor, child_indent);
                    }
                    catch (Exception e)
                    {
                        // Wraps the element's failure with its index so the bad position shows in
                        // the message.
                        throw new JsonException("Unable to write JSONArray value at index: " + i, e);
                    }
                    commanate = true;
                }
                if (indentfactor > 0)
                {
                    writer.write('\n');
                }
                JsonValues.writeIndent(writer, indent);
            }
            writer.write(']');
            return writer;
        }
        catch (IOException e)
        {
            // Any writer IOException becomes the unchecked JsonException.
            throw new JsonException(e);
        }

    }

    public String toIndentedString(int indentFactor)
    {

        StringWriter sw = new StringWriter();
        synchronized (sw.getBuffer())
        {
            return this.write(sw, indentFactor, 0).toString();
        }
    }

    @Override
    public Iterator<Object> iterator()
    {
        return this.list.iterator();
    }

    @Override
    public String toString()
    {

        try
        {

            // An indent factor of 0 gives the compact form; any exception makes toString return
            // null rather than throw.
            return this.toIndentedString(0);

        }
        catch (Exception e)
        {
            return null;
        }
    }
}
