/*
 * Static null tests, plus helpers that throw a supplied exception or a NullPointerException when a
 * value is null.
 */
package app.util;

public final class NullChecks
{
  public static <T> T throwIfNull(T o, RuntimeException e)
  {
    if (isNull(o)) throw e;
    return o;
  }

  public static <T> T checkNotNull(T o, String message)
  {
    // The exception is built on every call, even when o is non-null.
    throwIfNull(o, new NullPointerException(message));
    return o;
  }

  public static boolean isNull(Object o)
  {
    return o == null;
  }

  public static boolean nonNull(Object o)
  {
    return o != null;
  }
}
