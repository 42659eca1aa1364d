/*
 * Exposes the device count of the manager's ImmVibe object through the ImmVibeWrapper interface.
 * initialize must be called before getDeviceCount, because the manager field is null from
 * construction until then and is nulled again in finalize.
 */
package com.dortara.uhl.legacy;

import android.util.Log;

import com.dortara.uhl.vibe.ImmVibeManager;
import com.dortara.uhl.ImmVibeWrapper;

public final class LegacyVibeWrapper implements ImmVibeWrapper
{
  private ImmVibeManager singleton = null;
  
  public LegacyVibeWrapper()
  {
    Log.d("com.dortara.uhl.three_three.ImmVibe", "New 3.3 ImmVibe Wrapper created");
    this.singleton = null;
  }
  
  @Override
  public final void initialize()
  {
	  ImmVibeManager.getInstance();
    this.singleton = ImmVibeManager.createNew();
  }
  
  @Override
  public final int getDeviceCount()
  {
    return this.singleton.getImmVibe().getDeviceCount();
  }
  
  @Override
  public final void finalize()
  {
    this.singleton = null;
  }
}
