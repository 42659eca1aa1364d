/*
 * Identifies one effect started on a device handle, so stop can ask the shared reflector to stop
 * exactly that effect.
 */
package com.dortara.uhl.reflection.bridge;

public final class ReflectionEffect
{
  private int deviceHandle = 0;
  private int effectId = 0;
  
  protected ReflectionEffect(int deviceHandle, int effectId)
  {
    this.deviceHandle = deviceHandle;
    this.effectId = effectId;
  }
  
  public final void stop()
  {
    ImmVibeReflector.getInstance().stopPlayingEffect(this.deviceHandle, this.effectId);
  }
}
