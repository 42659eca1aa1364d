/*
 * Reports the device count through the shared ImmVibeReflector. initialize fetches that instance,
 * loading the ImmVibe class on first use, and must come before getDeviceCount, which would
 * otherwise dereference null.
 */
package com.dortara.uhl.reflection;

import android.util.Log;

import com.dortara.uhl.reflection.bridge.ImmVibeReflector;
import com.dortara.uhl.ImmVibeWrapper;

public final class ReflectionVibeWrapper implements ImmVibeWrapper
{
  private ImmVibeReflector reflector = null;

  public ReflectionVibeWrapper()
  {
    Log.d("com.dortara.uhl.three_four_reflection.ImmVibe", "New 3.4 Reflection ImmVibe Wrapper created");
    reflector = null;
  }

  @Override
  public final void initialize()
  {
    reflector = ImmVibeReflector.getInstance();
  }

  @Override
  public final int getDeviceCount()
  {
    return reflector.getDeviceCount();
  }
}
