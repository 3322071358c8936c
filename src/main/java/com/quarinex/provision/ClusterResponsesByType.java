/*
 * Groups ClusterResponse messages under one ClusterType and serializes them in protostuff format,
 * with the class acting as its own schema. writeTo emits the required clusterType as field 1 and
 * then each non-null list entry as repeated field 2. mergeFrom reverses this, appending one
 * ClusterResponse for each field 2 it reads. Unlike ClusterResponses, writing throws if
 * clusterType is null.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ClusterResponsesByType implements Externalizable, Message<ClusterResponsesByType>, Schema<ClusterResponsesByType>
{

    public static Schema<ClusterResponsesByType> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ClusterResponsesByType getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ClusterResponsesByType DEFAULT_INSTANCE = new ClusterResponsesByType();

    

    private ClusterType clusterType;
    private List<ClusterResponse> cluster;

    public ClusterResponsesByType()
    {
        
    }

    /**
     * Sets only the required clusterType, which is enough for writeTo to succeed; the list stays
     * null and writes nothing.
     */
    public ClusterResponsesByType(
            ClusterType clusterType
    )
    {
        this.clusterType = clusterType;
    }

    
    public ClusterType getClusterType()
    {
        return clusterType;
    }

    
    public ClusterResponsesByType setClusterType(ClusterType clusterType)
    {
        this.clusterType = clusterType;
        return this;
    }

    
    /**
     * Returns the stored list itself rather than a copy, so changes to it change this message.
     */
    public List<ClusterResponse> getClusterList()
    {
        return cluster;
    }

    
    public ClusterResponsesByType setClusterList(List<ClusterResponse> cluster)
    {
        this.cluster = cluster;
        return this;
    }

    /**
     * Two groups are equal only when their types match and their lists hold equal responses in the
     * same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ClusterResponsesByType that = (ClusterResponsesByType) obj;
        return Objects.equals(clusterType, that.clusterType) &&
                Objects.equals(cluster, that.cluster);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clusterType, cluster);
    }

    @Override
    public String toString() {
        return "ClusterResponsesByType{" +
                "clusterType=" + clusterType +
                ", cluster=" + cluster +
                '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ClusterResponsesByType> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ClusterResponsesByType newMessage()
    {
        return new ClusterResponsesByType();
    }

    public Class<ClusterResponsesByType> typeClass()
    {
        return ClusterResponsesByType.class;
    }

    public String messageName()
    {
        return ClusterResponsesByType.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterResponsesByType.class.getName();
    }

    /**
     * Only clusterType is required, matching the single null check in writeTo; the list entries
     * are not checked here.
     */
    public boolean isInitialized(ClusterResponsesByType message)
    {
        return
            message.clusterType != null;
    }

    public void mergeFrom(Input input, ClusterResponsesByType message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The enum number read is mapped back by ClusterType.valueOf; if field 1
                    // appears more than once, the last value stays.
                    message.clusterType = ClusterType.valueOf(input.readEnum());
                    break;
                case 2:
                    // The list is created on the first field 2 only, so a message with no entries
                    // keeps cluster null.
                    if(message.cluster == null)
                        message.cluster = new ArrayList<ClusterResponse>();
                    // Appends instead of replacing, so merging into a group that already has 3
                    // responses and reading 2 more gives 5.
                    message.cluster.add(input.mergeObject(null, ClusterResponse.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Field 1 is written before the list, so it comes ahead of every entry; if clusterType is
     * null, the exception comes before anything is written.
     */
    public void writeTo(Output output, ClusterResponsesByType message) throws IOException
    {
        if(message.clusterType == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(1, message.clusterType.number, false);

        if(message.cluster != null)
        {
            for(ClusterResponse cluster : message.cluster)
            {
                // Null entries are skipped, and each entry goes through ClusterResponse's schema.
                // That schema throws if an entry lacks a required field, by which point earlier
                // entries may already be in the output.
                if(cluster != null)
                    output.writeObject(2, cluster, ClusterResponse.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "clusterType";
            case 2: return "cluster";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, the value mergeFrom treats as the end of the message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("clusterType", 1);
        __fieldMap.put("cluster", 2);
    }


}
