/*
 * Runs tasks on the Android main thread when the Android Looper and Handler classes can be loaded
 * by reflection, and otherwise on a cached thread pool. The choice is made once per instance when
 * the executor field is initialized, and execute forwards each task to whichever executor was
 * chosen.
 */
package app.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class MainThreadExecutor
{
  private final Executor executor = createExecutor();

  // Falls back to a thread pool when android.os.Handler is not available
  private static Executor createExecutor()
  {
    try
    {
      return new HandlerExecutor();
    }
    catch (Exception e)
    {
      return Executors.newCachedThreadPool();
    }
  }

  public void execute(Runnable command)
  {
    executor.execute(command);
  }

  static class HandlerExecutor implements Executor
  {
    private final Object handler;
    private final Method postMethod;

    public HandlerExecutor()
      throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
             InvocationTargetException
    {
      Class<?> looperClass = Class.forName("android.os.Looper");
      Class<?> handlerClass = Class.forName("android.os.Handler");

      Constructor<?> handlerConstructor = handlerClass.getConstructor(looperClass);
      // The Handler is bound to the main Looper, so each posted Runnable runs on the main thread.
      this.handler = handlerConstructor.newInstance(looperClass.getDeclaredMethod("getMainLooper").invoke(null));

      this.postMethod = handlerClass.getDeclaredMethod("post", Runnable.class);
    }

    @Override public void execute(Runnable command)
    {
      try
      {
        postMethod.invoke(handler, command);
      }
      catch (Exception e)
      {
        // Reflection failures while posting are rethrown unchecked to the caller of execute.
        throw new RuntimeException(e);
      }
    }
  }
}
