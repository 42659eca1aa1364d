/*
 * Represents one playing effect as the pair of device handle and effect id produced by
 * LegacyDevice.playEffect. stop passes that pair to the manager's ImmVibe object to stop only that
 * effect, and finalize drops the manager reference.
 */
package com.dortara.uhl.legacy;

import com.dortara.uhl.vibe.ImmVibeManager;
import com.dortara.uhl.PlayingEffect;

public final class LegacyPlayingEffect implements PlayingEffect
{
  private int deviceId;
  private ImmVibeManager singleton;
  private int effectId;
  
  public LegacyPlayingEffect(int deviceId, int effectId)
  {
	  ImmVibeManager.getInstance();
    this.singleton = ImmVibeManager.createNew();
    this.deviceId = deviceId;
    this.effectId = effectId;
  }
  
  @Override
  public final void stop()
  {
    this.singleton.getImmVibe().stopPlayingEffect(this.deviceId, this.effectId);
  }
  
  @Override
  public final void finalize()
  {
    this.singleton = null;
  }
}
