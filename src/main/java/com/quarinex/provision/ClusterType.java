package com.quarinex.provision;

import io.protostuff.EnumLite;

/**
 * The numbers are the stored wire values; keep existing ones fixed when adding types.
 */
public enum ClusterType implements EnumLite<ClusterType>
{
  YARN (1),
  MESOS (2),
  AWS (3),
  KUBERNETES (4),
  GCE (5),
  AZURE (6)
  ;
  
  private ClusterType (int number)
  {
      this.number = number;
  }
  
  public final int number;

  /**
   * Gets the underlying value of the enum.
   */
  @Override
  public int getNumber()
  {
      return number;
  }
    
  /**
   * Gets the enum via the mapped int value.
   */
  public static ClusterType valueOf (int number)
  {
    // Returns null for numbers outside 1 to 6, including 0.
    switch (number) {
      case 1: return YARN;
      case 2: return MESOS;
      case 3: return AWS;
      case 4: return KUBERNETES;
      case 5: return GCE;
      case 6: return AZURE;
      default: return null;
    }
  }
}
