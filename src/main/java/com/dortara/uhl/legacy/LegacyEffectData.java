/*
 * Holds effect bytes for the ImmVibeManager-based path. getNativeData and getBytes both return the
 * array that setBytes stored, so both give null until setBytes runs. The manager field is set on
 * construction, cleared in finalize and never read.
 */
package com.dortara.uhl.legacy;

import com.dortara.uhl.vibe.ImmVibeManager;
import com.dortara.uhl.EffectData;

public final class LegacyEffectData implements EffectData
{
  private byte[] data;
  private ImmVibeManager singleton;
  
  public LegacyEffectData()
  {
	  ImmVibeManager.getInstance();
    this.singleton = ImmVibeManager.createNew();
  }
  
  @Override
  public final Object getNativeData()
  {
    return this.data;
  }
  
  @Override
  public final void setBytes(byte[] bytes)
  {
    this.data = bytes;
  }
  
  @Override
  public final byte[] getBytes()
  {
    return this.data;
  }
  
  @Override
  public final void finalize()
  {
    this.singleton = null;
  }
}
