/*
 * Checks that checkNotNull returns a non-null value unchanged and throws NullPointerException
 * carrying the given message, and that throwIfNull throws the caller's exception.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NullChecksTest
{
  @Test
  public void checkNotNullHandsBackValueOrThrowsWithMessage()
  {
    assertEquals("v", NullChecks.checkNotNull("v", "m"));
    assertEquals("m", assertThrows(NullPointerException.class, () -> NullChecks.checkNotNull(null, "m")).getMessage());
  }

  @Test
  public void throwIfNullThrowsTheGivenException()
  {
    IllegalStateException e = new IllegalStateException();
    // assertSame shows the very instance passed in is thrown.
    assertSame(e, assertThrows(IllegalStateException.class, () -> NullChecks.throwIfNull(null, e)));
  }
}
