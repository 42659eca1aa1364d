/*
 * Pairs an open device handle with the actuator index used for capability queries, and routes
 * every operation through the shared ImmVibeReflector. Instances come only from the two static
 * open methods, and composite handles record actuator -1.
 */
package com.dortara.uhl.reflection.bridge;

public final class ReflectionDeviceHandle
{
  private int deviceHandle;
  private int actuatorIndex;

  protected ReflectionDeviceHandle()
  {
  }

  public static ReflectionDeviceHandle openComposite()
  {
    ReflectionDeviceHandle handle = new ReflectionDeviceHandle();
    handle.actuatorIndex = -1;
    // Both getInstance calls return the same cached reflector, and the composite spans every
    // device it reports.
    handle.deviceHandle = ImmVibeReflector.getInstance().openCompositeDevice(ImmVibeReflector.getInstance().getDeviceCount());
    return handle;
  }

  public static ReflectionDeviceHandle openSingle(int actuatorIndex)
  {
    ReflectionDeviceHandle handle = new ReflectionDeviceHandle();
    handle.actuatorIndex = actuatorIndex;
    handle.deviceHandle = ImmVibeReflector.getInstance().openDevice(actuatorIndex);
    return handle;
  }

  public final ReflectionEffect createEffect(ReflectionEffectBytes effectBytes, int index)
  {
    int handle = deviceHandle;
    int effectId = ImmVibeReflector.getInstance().playIVTEffect(deviceHandle, effectBytes.getBytes(), index);
    return new ReflectionEffect(handle, effectId);
  }

  public final int getCapability()
  {
    // For a composite handle this passes -1 as the actuator index.
    return ImmVibeReflector.getInstance().getDeviceCapabilityInt32(actuatorIndex);
  }

  public final void close()
  {
    // Only stops all playing effects on this handle; no close call is made.
    ImmVibeReflector.getInstance().stopAllPlayingEffects(deviceHandle);
  }
}
