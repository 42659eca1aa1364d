/*
 * Holds the effect byte array by reference, without copying it, for passing to playIVTEffect.
 */
package com.dortara.uhl.reflection.bridge;

public final class ReflectionEffectBytes
{
  private byte[] bytes;

  public ReflectionEffectBytes(byte[] bytes)
  {
    this.bytes = bytes;
  }

  public final byte[] getBytes()
  {
    return this.bytes;
  }
}
