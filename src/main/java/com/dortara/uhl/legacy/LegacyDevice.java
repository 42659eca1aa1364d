/*
 * Adapts a device opened through the ImmVibe object of an ImmVibeManager to the DeviceWrapper
 * interface. It keeps the integer device handle that every later call passes back. openComposite
 * or openSingle must run first, since they set the manager and handle that getCapability,
 * playEffect and stopAllEffects read.
 */
package com.dortara.uhl.legacy;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.vibe.ImmVibeManager;
import com.dortara.uhl.EffectBuffer;
import com.dortara.uhl.DeviceWrapper;
import com.dortara.uhl.PlayingEffect;

public final class LegacyDevice implements DeviceWrapper
{
  /**
   * Set to -1 for a composite device; otherwise holds the index given to openSingle, which
   * capability queries use.
   */
  private int actuatorIndex;
  /**
   * Holds -1 while nothing is open, and finalize checks this before closing.
   */
  private int deviceId;
  private ImmVibeManager singleton = null;
  
  public LegacyDevice()
  {
    Log.d("com.dortara.uhl.three_three.Device", "New 3.3 Device Wrapper created");
    this.deviceId = -1;
    this.actuatorIndex = -1;
    this.singleton = null;
  }
  
  @Override
  public final int getCapability()
  {
    return this.singleton.getImmVibe().getDeviceCapabilityInt32(this.actuatorIndex, 3);
  }
  
  @Override
  public final PlayingEffect playEffect(EffectBuffer effect, int index)
  {
    // The returned effect keeps the device handle and playIVTEffect's effect id, so it can stop
    // just that effect later.
    return new LegacyPlayingEffect(this.deviceId, this.singleton.getImmVibe().playIVTEffect(this.deviceId, effect.getBytes(), index));
  }
  
  @Override
  public final void openComposite(Context context)
  {
    Log.d("com.dortara.uhl.three_three.Device", "New 3.3 Composite Device opened");
	ImmVibeManager.getInstance();
    this.singleton = ImmVibeManager.createNew();
    this.actuatorIndex = -1;

    // Builds the list 0..count-1, so a count of 3 gives actuators {0, 1, 2} and the composite
    // covers every reported device.
    int i = this.singleton.getImmVibe().getDeviceCount();
    int[] actuators = new int[i];
    for (int j = 0; j < i; j++) {
      actuators[j] = j;
    }
    // A RuntimeException from the first open triggers exactly one retry with the second key; a
    // failure there propagates to the caller.
    try
    {
      this.deviceId = this.singleton.getImmVibe().openCompositeDevice(actuators, i, "LICENSE_KEY_PLACEHOLDER");
    }
    catch (RuntimeException e)
    {
      // Retry with the fallback license key
      this.deviceId = this.singleton.getImmVibe().openCompositeDevice(actuators, i, "FALLBACK_LICENSE_KEY_PLACEHOLDER");
    }
  }
  
  @Override
  public final void openSingle(Context context, int actuatorIndex)
  {
    Log.d("com.dortara.uhl.three_three.Device", "New 3.3 single actuator Device opened");
	ImmVibeManager.getInstance();
    this.singleton = ImmVibeManager.createNew();
    this.actuatorIndex = actuatorIndex;
    try
    {
      this.deviceId = this.singleton.getImmVibe().openDevice(this.actuatorIndex, "LICENSE_KEY_PLACEHOLDER");
    }
    catch (RuntimeException e)
    {
      // Retry with the fallback license key
      this.deviceId = this.singleton.getImmVibe().openDevice(this.actuatorIndex, "FALLBACK_LICENSE_KEY_PLACEHOLDER");
    }
  }
  
  @Override
  public final void stopAllEffects()
  {
    this.singleton.getImmVibe().stopAllPlayingEffects(this.deviceId);
  }
  
  @Override
  public final void finalize()
  {
    // A device that was never opened is not closed, but the manager is dropped either way.
    if (-1 != this.deviceId)
    {
      this.singleton.getImmVibe().closeDevice(this.deviceId);
      this.deviceId = -1;
      this.actuatorIndex = -1;
    }
    this.singleton = null;
  }
}
