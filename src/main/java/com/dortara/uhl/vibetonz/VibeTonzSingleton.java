/*
 * Owns a VibeTonz object and shares one initialized instance through getInstance. createNew builds
 * further instances whose VibeTonz is not initialized here. finalize terminates the VibeTonz only
 * for the shared instance.
 */
package com.dortara.uhl.vibetonz;

import com.dortara.VibeTonz;

public final class VibeTonzSingleton
{
	private static VibeTonzSingleton instance = null;
	private VibeTonz vibeTonz = null;
	
	private VibeTonzSingleton()
	{
		vibeTonz = new VibeTonz();
	}
	
	public static synchronized VibeTonzSingleton getInstance()
	{
		VibeTonzSingleton retVal = null;

		// Only the first caller initializes, and synchronization keeps concurrent first calls from
		// creating two shared instances.
		if (instance == null)
		{
			retVal = createNew();
			retVal.vibeTonz.initialize();
			instance = retVal;
		}
		else
			retVal = instance;
		
		return retVal;
	}
	
	public static VibeTonzSingleton createNew()
	{
		return new VibeTonzSingleton();
	}
	
	public final VibeTonz getVibeTonz()
	{
		return vibeTonz;
	}
	
	@Override
	public final void finalize()
	{
		// Only the shared instance owns the initialized VibeTonz
		if (this == instance)
			vibeTonz.terminate();
	}
}
