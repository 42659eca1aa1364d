/*
 * Implements DeviceWrapper by delegating to a ReflectionDeviceHandle, which reaches the ImmVibe
 * class through reflection. One of the open methods must run first to create the handle, and their
 * Context arguments are not used. Effects are played from the ReflectionEffectBytes held as the
 * buffer's native data, and each play is wrapped in a ReflectionPlayHandle.
 */
package com.dortara.uhl.reflection;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.reflection.bridge.ReflectionDeviceHandle;
import com.dortara.uhl.reflection.bridge.ReflectionEffectBytes;
import com.dortara.uhl.EffectBuffer;
import com.dortara.uhl.DeviceWrapper;
import com.dortara.uhl.PlayingEffect;

public final class ReflectionDevice implements DeviceWrapper
{
  private ReflectionDeviceHandle device = null;
  
  public ReflectionDevice()
  {
    Log.d("com.dortara.uhl.three_four.Device", "New 3.4 Reflection Device Wrapper created");
    this.device = null;
  }
  
  @Override
  public final int getCapability()
  {
    return this.device.getCapability();
  }
  
  @Override
  public final PlayingEffect playEffect(EffectBuffer effect, int index)
  {
    // The cast requires a buffer backed by ReflectionEffectData; any other native data type throws
    // ClassCastException.
    return new ReflectionPlayHandle(this.device.createEffect((ReflectionEffectBytes)effect.getNativeData(), index));
  }
  
  @Override
  public final void openComposite(Context context)
  {
    Log.d("com.dortara.uhl.three_four.Device", "New 3.4 Reflection Composite Device opened");
    this.device = ReflectionDeviceHandle.openComposite();
  }
  
  @Override
  public final void openSingle(Context context, int actuatorIndex)
  {
    Log.d("com.dortara.uhl.three_four.Device", "New 3.4 Reflection single actuator Device opened");
    this.device = ReflectionDeviceHandle.openSingle(actuatorIndex);
  }
  
  @Override
  public final void stopAllEffects()
  {
    // The handle's close only stops all playing effects on the device.
    this.device.close();
  }
}
