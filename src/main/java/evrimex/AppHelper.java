/*
 * Application subclass whose onCreate only runs the default startup.
 */
package evrimex;

import android.app.Application;

 public class AppHelper
  extends Application
{
  public void onCreate()
  {
    super.onCreate();
  }
}
