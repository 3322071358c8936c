/*
 * Maps each desired cluster state to a fixed wire number from 1 to 3 for encoding, and back again
 * through valueOf.
 */
package com.quarinex.provision;

import io.protostuff.EnumLite;

public enum ClusterDesiredState implements EnumLite<ClusterDesiredState>
{
    DELETED(1),
    RUNNING(2),
    STOPPED(3);

    public final int number;

    ClusterDesiredState (int number)
    {
        this.number = number;
    }

    @Override
    public int getNumber() { return number; }

    public static ClusterDesiredState valueOf(int number)
    {
        switch(number)
        {
            case 1: return DELETED;
            case 2: return RUNNING;
            case 3: return STOPPED;
            // Unknown numbers yield null rather than an exception.
            default: return null;
        }
    }
}
