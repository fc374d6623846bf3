/*
 * Unchecked exception thrown by JsonArray on bad input or write failure; the cause-only
 * constructor reuses the cause's message.
 */
package com.a.a.a.ads;

public class JsonException extends RuntimeException
{
    public JsonException(String message)
    {
        super(message);
    }

    public JsonException(String message, Throwable t)
    {
        super(message, t);
    }

    public JsonException(Throwable t)
    {
        super(t.getMessage(), t);
    }
}
