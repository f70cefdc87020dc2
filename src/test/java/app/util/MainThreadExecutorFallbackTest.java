/*
 * Plain JUnit test, with no Android runtime, checking that MainThreadExecutor still runs a
 * submitted command rather than dropping it or failing.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MainThreadExecutorFallbackTest
{
  @Test
  public void runsCommandOnPoolWithoutMainLooper() throws Exception
  {
    // Off Android there is no main looper: the command still runs, on a pool thread.
    CountDownLatch ran = new CountDownLatch(1);
    new MainThreadExecutor().execute(ran::countDown);
    // The five second bound makes a command that never runs fail the test instead of hanging it.
    assertTrue(ran.await(5, TimeUnit.SECONDS));
  }
}
