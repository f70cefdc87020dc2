/*
 * Under Robolectric, checks that a command submitted from a background thread is run on the main
 * looper's thread, not on the thread that called execute.
 */
package app.util;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest
{
  @Test
  public void runsCommandOnMainLooperThread() throws Exception
  {
    AtomicReference<Thread> ranOn = new AtomicReference<>();
    // Submitting from a worker means a direct run on the caller would record the worker, not the
    // main thread.
    Thread worker = new Thread(() -> new MainThreadExecutor().execute(() -> ranOn.set(Thread.currentThread())));
    worker.start();
    worker.join();
    // Robolectric keeps posted main-looper work queued until idled; without this ranOn would still
    // be null.
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(Looper.getMainLooper().getThread(), ranOn.get());
  }
}
