/*
 * Lists a cluster's lifecycle states, each tied to a fixed protostuff wire number from 1 to 7 that
 * getNumber returns and valueOf maps back.
 */
package com.quarinex.provision;

import io.protostuff.EnumLite;

public enum ClusterState implements EnumLite<ClusterState>
{
  CREATED (1),
  STARTING (2),
  RUNNING (3),
  STOPPING (4),
  STOPPED (5),
  FAILED (6),
  DELETED (7)
  ;
  
  private ClusterState (int number)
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
  public static ClusterState valueOf (int number)
  {
      // Any number outside 1 to 7, such as 0 or 8, returns null rather than throwing.
      switch(number)
      {
          case 1: return CREATED;
          case 2: return STARTING;
          case 3: return RUNNING;
          case 4: return STOPPING;
          case 5: return STOPPED;
          case 6: return FAILED;
          case 7: return DELETED;
          default: return null;
      }
  }
}
