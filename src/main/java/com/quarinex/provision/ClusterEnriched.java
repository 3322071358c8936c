/*
 * Pairs a cluster with optional runtime container details and encodes the pair with protostuff,
 * the class serving as both message and schema. writeTo emits the required cluster as field 1, and
 * runTimeInfo as field 2 only when present. mergeFrom reads tagged fields in any order until
 * number 0. The static DEFAULT_INSTANCE is the schema every instance reports, and Java
 * serialization routes through the same two methods in a length-delimited graph format.
 */
package com.quarinex.provision;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class ClusterEnriched implements Externalizable, Message<ClusterEnriched>, Schema<ClusterEnriched>
{


    public static Schema<ClusterEnriched> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ClusterEnriched getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema returned by getSchema, getDefaultInstance and cachedSchema; the schema methods
     * read only their message argument, never this instance's own fields.
     */
    static final ClusterEnriched DEFAULT_INSTANCE = new ClusterEnriched();

    private Cluster cluster;
    private Containers runTimeInfo;

    public ClusterEnriched()
    {

    }

    /**
     * Sets only the required cluster; runTimeInfo stays null and is left out when written.
     */
    public ClusterEnriched(
            Cluster cluster
    )
    {
        this.cluster = cluster;
    }

    // getters and setters

    // cluster


    public Cluster getCluster()
    {
        return cluster;
    }


    public ClusterEnriched setCluster(Cluster cluster)
    {
        this.cluster = cluster;
        return this;
    }

    // runTimeInfo


    public Containers getRunTimeInfo()
    {
        return runTimeInfo;
    }


    public ClusterEnriched setRunTimeInfo(Containers runTimeInfo)
    {
        this.runTimeInfo = runTimeInfo;
        return this;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        ClusterEnriched that = (ClusterEnriched) obj;
        return Objects.equals(cluster, that.cluster) &&
                Objects.equals(runTimeInfo, that.runTimeInfo);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(cluster, runTimeInfo);
    }

    @Override
    public String toString()
    {
        return "ClusterEnriched" +
                "{" +
                "cluster=" + cluster +
                ", runTimeInfo=" + runTimeInfo +
                '}';
    }
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields already set survive unless the stream carries them,
        // and a nested cluster is merged into rather than replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<ClusterEnriched> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ClusterEnriched newMessage()
    {
        return new ClusterEnriched();
    }

    @Override
    public Class<ClusterEnriched> typeClass()
    {
        return ClusterEnriched.class;
    }

    @Override
    public String messageName()
    {
        return ClusterEnriched.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ClusterEnriched.class.getName();
    }

    @Override
    public boolean isInitialized(ClusterEnriched message)
    {
        // Only cluster is required, the same rule writeTo enforces before writing.
        return message.cluster != null;
    }

    @Override
    public void mergeFrom(Input input, ClusterEnriched message) throws IOException
    {
        // Number 0 from readFieldNumber marks the end of the message; every other case breaks back
        // here for the next field.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject starts from the current value, so a second field 1 combines with
                    // the first instead of replacing it.
                    message.cluster = input.mergeObject(message.cluster, Cluster.getSchema());
                    break;

                case 2:
                    message.runTimeInfo = input.mergeObject(message.runTimeInfo, Containers.getSchema());
                    break;
                default:
                    // Numbers other than 1 and 2 go to the input's handler, after which the loop
                    // reads on.
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, ClusterEnriched message) throws IOException
    {
        // The check comes before any write, so a message without a cluster raises an exception and
        // produces no partial output for this message.
        if (message.cluster == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.cluster, Cluster.getSchema(), false);


        // When runTimeInfo is null, field 2 is omitted and a reader leaves it null.
        if(message.runTimeInfo != null)
            output.writeObject(2, message.runTimeInfo, Containers.getSchema(), false);

    }

    @Override
    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "cluster";
            case 2:
                return "runTimeInfo";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Names outside the map give 0, a number no field uses.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number;
    }

    /**
     * Name-to-number table filled once by the static block; it must agree with getFieldName and
     * the cases in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("cluster", 1);
        __fieldMap.put("runTimeInfo", 2);
    }

}
