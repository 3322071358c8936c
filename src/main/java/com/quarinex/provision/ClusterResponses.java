/*
 * Wraps a list of ClusterResponse messages and serializes it in protostuff format, with the class
 * acting as its own schema as ClusterResponse does. writeTo emits each non-null entry as repeated
 * field 1 through ClusterResponse's schema, and mergeFrom appends each field 1 it reads to the
 * list.
 */
package com.quarinex.provision;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ClusterResponses implements Externalizable, Message<ClusterResponses>, Schema<ClusterResponses>
{

    public static Schema<ClusterResponses> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ClusterResponses getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ClusterResponses DEFAULT_INSTANCE = new ClusterResponses();

    /**
     * The only field. writeTo adds no null check of its own, but each entry is written by
     * ClusterResponse's schema, which throws if that entry lacks a required field.
     */
    private List<ClusterResponse> cluster;

    public ClusterResponses()
    {
        
    }

    
    /**
     * Returns the stored list itself, so changes to it change this message; it is null when
     * nothing was set or read.
     */
    public List<ClusterResponse> getClusterList()
    {
        return cluster;
    }

    
    public ClusterResponses setClusterList(List<ClusterResponse> cluster)
    {
        this.cluster = cluster;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ClusterResponses that = (ClusterResponses) obj;
        return Objects.equals(cluster, that.cluster);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cluster);
    }

    @Override
    public String toString() {
        return "ClusterResponses{" +
                "cluster=" + cluster +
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

    public Schema<ClusterResponses> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ClusterResponses newMessage()
    {
        return new ClusterResponses();
    }

    public Class<ClusterResponses> typeClass()
    {
        return ClusterResponses.class;
    }

    public String messageName()
    {
        return ClusterResponses.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterResponses.class.getName();
    }

    /**
     * No field is required, so any instance, including one with a null list, counts as
     * initialized.
     */
    public boolean isInitialized(ClusterResponses message)
    {
        return true;
    }

    public void mergeFrom(Input input, ClusterResponses message) throws IOException
    {
        // Loops until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.cluster == null)
                        message.cluster = new ArrayList<ClusterResponse>();
                    // Each field 1 appends a newly read ClusterResponse, so merging into a message
                    // that already holds entries extends the list rather than replacing it.
                    message.cluster.add(input.mergeObject(null, ClusterResponse.getSchema()));

                    break;
                default:
                    // Field numbers other than 1 go to the input's handler, and the loop moves on
                    // past them.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ClusterResponses message) throws IOException
    {
        if(message.cluster != null)
        {
            for(ClusterResponse cluster : message.cluster)
            {
                // Null entries are skipped, so [a, null] reads back as [a]. An empty list reads
                // back as null, because mergeFrom creates the list only on the first entry.
                if(cluster != null)
                    output.writeObject(1, cluster, ClusterResponse.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "cluster";
            default: return null;
        }
    }

    /**
     * Returns 0 for any name other than cluster, the same value that ends a message in mergeFrom.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("cluster", 1);
    }
}
