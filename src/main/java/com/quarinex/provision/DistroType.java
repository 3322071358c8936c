package com.quarinex.provision;

import io.protostuff.EnumLite;

/**
 * The numbers are the stored wire values; existing ones must keep their meaning.
 */
public enum DistroType implements EnumLite<DistroType>
{
  OTHER (1),
  APACHE (2),
  CDH (3),
  HDP (4),
  MAPR (5)
  ;
  
  private DistroType (int number)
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
  public static DistroType valueOf (int number)
  {
      // Returns null for numbers outside 1 to 5, including 0.
      switch(number)
      {
          case 1: return OTHER;
          case 2: return APACHE;
          case 3: return CDH;
          case 4: return HDP;
          case 5: return MAPR;
          default: return null;
      }
  }
}
