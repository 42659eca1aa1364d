/*
 * Adapts a ReflectionEffect to PlayingEffect, forwarding stop so the effect's device handle and
 * effect id reach the reflective stop call.
 */
package com.dortara.uhl.reflection;

import com.dortara.uhl.reflection.bridge.ReflectionEffect;
import com.dortara.uhl.PlayingEffect;

public final class ReflectionPlayHandle implements PlayingEffect
{
	private ReflectionEffect effect = null;

	public ReflectionPlayHandle(ReflectionEffect effect)
	{
		this.effect = effect;
	}

	@Override
	public final void stop()
	{
		this.effect.stop();
	}
}
