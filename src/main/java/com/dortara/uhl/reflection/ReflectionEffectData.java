/*
 * Wraps effect bytes in a ReflectionEffectBytes, which ReflectionDevice reads as native data.
 * getBytes throws NullPointerException until setBytes has been called.
 */
package com.dortara.uhl.reflection;

import com.dortara.uhl.reflection.bridge.ReflectionEffectBytes;
import com.dortara.uhl.EffectData;

public final class ReflectionEffectData implements EffectData
{
  private ReflectionEffectBytes effectData = null;

  @Override
  public final Object getNativeData()
  {
    return effectData;
  }

  @Override
  public final void setBytes(byte[] bytes)
  {
    effectData = new ReflectionEffectBytes(bytes);
  }

  @Override
  public final byte[] getBytes()
  {
    return effectData.getBytes();
  }
}
