/*
 * Loads the ImmVibe class from system framework jars with its own class loader, then creates and
 * initializes one instance of it and forwards calls to it by reflection. The bridge classes share
 * a single lazily created reflector. Each forwarding method looks up its Method on first use,
 * caches it in a field, and invokes it on the stored ImmVibe object. An exception thrown by the
 * target is rethrown as a RuntimeException carrying the cause's message. Other reflection failures
 * are printed and turned into a default result: -1 for handles and effect ids, 0 for counts and
 * capabilities.
 */
package com.dortara.uhl.reflection.bridge;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ImmVibeReflector
{
  private static ImmVibeReflector instance = null;
  private Class immVibeClass = null;
  private Method getDeviceCountMethod = null;
  private Method getDeviceCapabilityMethod = null;
  private Method openDeviceMethod = null;
  private Method openCompositeDeviceMethod = null;
  private Method playIVTEffectMethod = null;
  private Method stopPlayingEffectMethod = null;
  private Method stopAllPlayingEffectsMethod = null;
  private ClassLoader classLoader;
  private Object immVibe;

  private ImmVibeReflector()
  {
    try
    {
      // The loader's parent is the loader of Object, so lookups fall back to that loader before
      // searching the two listed jars.
      Object object = new Object();
      // The ImmVibe classes are loaded from the system framework jars
      classLoader = new PathClassLoader("/system/framework/ImmVibe.jar:/system/framework/ImmVibeAndroid.jar",
          object.getClass().getClassLoader());
      immVibeClass = classLoader.loadClass("com.dortara.android.ImmVibe");
      Object newImmVibe = immVibeClass.newInstance();
      if (newImmVibe != null)
      {
        immVibeClass.getMethod("initialize").invoke(newImmVibe);
      }
      immVibe = newImmVibe;
    }
    catch (InvocationTargetException e)
    {
      // Failures inside initialize arrive here wrapped; only the cause's message survives, not its
      // type or stack.
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (ClassNotFoundException e)
    {
      throw new RuntimeException(e.getMessage());
    }
    catch (UnsatisfiedLinkError e)
    {
      throw new RuntimeException(e.getMessage());
    }
    catch (Exception e)
    {
      // Other failures, such as instantiation errors, are only printed. immVibeClass or immVibe
      // may then stay null, and later calls fall into their generic catch blocks and return
      // defaults.
      e.printStackTrace();
    }
  }

  public static ImmVibeReflector getInstance()
  {
    ImmVibeReflector reflector;
    // A constructor that throws leaves instance null, so the next call tries the whole load again.
    if (instance == null)
    {
      reflector = new ImmVibeReflector();
      instance = reflector;
    }
    else
    {
      reflector = instance;
    }
    return reflector;
  }

  public final int getDeviceCapabilityInt32(int actuatorIndex)
  {
    int intValue;
    try
    {
      // The parameter types must match the target signature (int, int) exactly, or getMethod
      // throws and the generic catch returns 0.
      if (getDeviceCapabilityMethod == null)
      {
        Class[] parameterTypes = {int.class, int.class};
        getDeviceCapabilityMethod = immVibeClass.getMethod("getDeviceCapabilityInt32", parameterTypes);
      }
      // The second argument is fixed at 3 for every query; only the actuator index varies.
      intValue = (Integer) getDeviceCapabilityMethod.invoke(immVibe, actuatorIndex, 3);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      intValue = 0;
    }
    return intValue;
  }

  public final int playIVTEffect(int deviceHandle, byte[] bytes, int index)
  {
    // Stays -1 if lookup or invocation fails without a target exception, and the caller receives
    // that as the effect id.
    int effectId = -1;
    try
    {
      if (playIVTEffectMethod == null)
      {
        Class[] parameterTypes = {int.class, byte[].class, int.class};
        playIVTEffectMethod = immVibeClass.getMethod("playIVTEffect", parameterTypes);
      }
      // The unboxing cast needs an Integer result; any other type raises ClassCastException, which
      // the generic catch handles.
      effectId = (Integer) playIVTEffectMethod.invoke(immVibe, deviceHandle, bytes, index);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return effectId;
  }

  public final void stopPlayingEffect(int deviceHandle, int effectId)
  {
    try
    {
      if (stopPlayingEffectMethod == null)
      {
        Class[] parameterTypes = {int.class, int.class};
        stopPlayingEffectMethod = immVibeClass.getMethod("stopPlayingEffect", parameterTypes);
      }
      stopPlayingEffectMethod.invoke(immVibe, deviceHandle, effectId);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final int getDeviceCount()
  {
    int intValue;
    try
    {
      if (getDeviceCountMethod == null)
      {
        getDeviceCountMethod = immVibeClass.getMethod("getDeviceCount");
      }
      intValue = (Integer) getDeviceCountMethod.invoke(immVibe);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // With a count of 0 here, ReflectionDeviceHandle.openComposite asks for a composite of zero
      // devices.
      intValue = 0;
    }
    return intValue;
  }

  public final int openDevice(int actuatorIndex)
  {
    // -1 marks a handle that could not be opened; it is still returned and stored by
    // ReflectionDeviceHandle.
    int deviceHandle = -1;
    try
    {
      if (openDeviceMethod == null)
      {
        Class[] parameterTypes = {int.class};
        openDeviceMethod = immVibeClass.getMethod("openDevice", parameterTypes);
      }
      deviceHandle = (Integer) openDeviceMethod.invoke(immVibe, actuatorIndex);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return deviceHandle;
  }

  public final int openCompositeDevice(int deviceCount)
  {
    int deviceHandle = -1;
    try
    {
      if (openCompositeDeviceMethod == null)
      {
        // Looked up with one int parameter, the device count, not an actuator list.
        Class[] parameterTypes = {int.class};
        openCompositeDeviceMethod = immVibeClass.getMethod("openCompositeDevice", parameterTypes);
      }
      deviceHandle = (Integer) openCompositeDeviceMethod.invoke(immVibe, deviceCount);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return deviceHandle;
  }

  public final void stopAllPlayingEffects(int deviceHandle)
  {
    try
    {
      if (stopAllPlayingEffectsMethod == null)
      {
        Class[] parameterTypes = {int.class};
        stopAllPlayingEffectsMethod = immVibeClass.getMethod("stopAllPlayingEffects", parameterTypes);
      }
      stopAllPlayingEffectsMethod.invoke(immVibe, deviceHandle);
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getCause().getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
