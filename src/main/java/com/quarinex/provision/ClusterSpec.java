/*
 * Holds a cluster's resource request and serializes it with protostuff: container count, on-heap
 * and off-heap memory, virtual cores, and an optional queue name. The class is its own Schema;
 * getSchema and cachedSchema return the shared DEFAULT_INSTANCE, and its schema methods read and
 * write only the message argument they are given. Java serialization in readExternal and
 * writeExternal passes this object, with itself as the schema, to GraphIOUtil, which calls
 * mergeFrom and writeTo. Field numbers 1 to 5 must agree across mergeFrom, writeTo, getFieldName
 * and __fieldMap.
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

public final class ClusterSpec implements Externalizable, Message<ClusterSpec>, Schema<ClusterSpec>
{

public static Schema<ClusterSpec> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static ClusterSpec getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * One instance serves every caller of getSchema, getDefaultInstance and cachedSchema. It is built
 * by the no-argument constructor, so all of its own fields start null.
 */
static final ClusterSpec DEFAULT_INSTANCE = new ClusterSpec();

    

    /**
     * Fields are boxed so that null can mean "not set". The first four are required by
     * isInitialized and writeTo, while queue may stay null.
     */
    private Integer containerCount;
    private Integer memoryMBOnHeap;
    private Integer memoryMBOffHeap;
    private Integer virtualCoreCount;
    private String queue;

    public ClusterSpec()
    {
        
    }

    /**
     * Sets the four required fields only, and queue stays null until setQueue is called. Null
     * arguments are accepted here but make writeTo throw later.
     */
    public ClusterSpec(
            Integer containerCount,
            Integer memoryMBOnHeap,
            Integer memoryMBOffHeap,
            Integer virtualCoreCount
    )
    {
        this.containerCount = containerCount;
        this.memoryMBOnHeap = memoryMBOnHeap;
        this.memoryMBOffHeap = memoryMBOffHeap;
        this.virtualCoreCount = virtualCoreCount;
    }

    // getters and setters

    // containerCount

    public Integer getContainerCount()
    {
        return containerCount;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * ClusterSpec().setContainerCount(3).setVirtualCoreCount(2).
     */
    public ClusterSpec setContainerCount(Integer containerCount)
    {
        this.containerCount = containerCount;
        return this;
    }

    // memoryMBOnHeap

    public Integer getMemoryMBOnHeap()
    {
        return memoryMBOnHeap;
    }

    public ClusterSpec setMemoryMBOnHeap(Integer memoryMBOnHeap)
    {
        this.memoryMBOnHeap = memoryMBOnHeap;
        return this;
    }

    // memoryMBOffHeap

    public Integer getMemoryMBOffHeap()
    {
        return memoryMBOffHeap;
    }

    public ClusterSpec setMemoryMBOffHeap(Integer memoryMBOffHeap)
    {
        this.memoryMBOffHeap = memoryMBOffHeap;
        return this;
    }

    // virtualCoreCount

    public Integer getVirtualCoreCount()
    {
        return virtualCoreCount;
    }

    public ClusterSpec setVirtualCoreCount(Integer virtualCoreCount)
    {
        this.virtualCoreCount = virtualCoreCount;
        return this;
    }

    // queue

    public String getQueue()
    {
        return queue;
    }

    public ClusterSpec setQueue(String queue)
    {
        this.queue = queue;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph message from the stream and merges it into
        // this object through mergeFrom, so fields absent from the stream keep their current
        // values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ClusterSpec> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ClusterSpec that = (ClusterSpec) obj;
        // Compares all five fields, including queue, which the four-argument constructor leaves
        // out. hashCode hashes the same five fields, so equal objects hash alike.
        return Objects.equals(containerCount, that.containerCount) &&
            Objects.equals(memoryMBOnHeap, that.memoryMBOnHeap) &&
            Objects.equals(memoryMBOffHeap, that.memoryMBOffHeap) &&
            Objects.equals(virtualCoreCount, that.virtualCoreCount) &&
            Objects.equals(queue, that.queue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(containerCount, memoryMBOnHeap, memoryMBOffHeap, virtualCoreCount, queue);
    }

    @Override
    public String toString() {
        return "ClusterSpec{" +
                "containerCount=" + containerCount +
                ", memoryMBOnHeap=" + memoryMBOnHeap +
                ", memoryMBOffHeap=" + memoryMBOffHeap +
                ", virtualCoreCount=" + virtualCoreCount +
                ", queue=" + queue +
    '}';
    }

    // schema methods

    public ClusterSpec newMessage()
    {
        return new ClusterSpec();
    }

    public Class<ClusterSpec> typeClass()
    {
        return ClusterSpec.class;
    }

    public String messageName()
    {
        return ClusterSpec.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterSpec.class.getName();
    }

    /**
     * queue is left out of this check because writeTo treats it as optional.
     */
    public boolean isInitialized(ClusterSpec message)
    {
        return
          message.containerCount != null && 
          message.memoryMBOnHeap != null && 
          message.memoryMBOffHeap != null && 
          message.virtualCoreCount != null;
    }

    public void mergeFrom(Input input, ClusterSpec message) throws IOException
    {
        int number;
        // readFieldNumber returns 0 at the end of the message, which ends the loop. A field seen
        // twice keeps its last value, so containerCount 2 followed by 5 leaves 5.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    message.containerCount = input.readInt32();
                    break;
                case 2:
                    message.memoryMBOnHeap = input.readInt32();
                    break;
                case 3:
                    message.memoryMBOffHeap = input.readInt32();
                    break;
                case 4:
                    message.virtualCoreCount = input.readInt32();
                    break;
                case 5:
                    message.queue = input.readString();
                    break;
                default:
                    // Field numbers other than 1 to 5 are passed to the input rather than stored
                    // on the message.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, ClusterSpec message) throws IOException
    {
        // Each required field is checked just before it is written. If memoryMBOffHeap is null,
        // for example, fields 1 and 2 have already gone to output when the exception is thrown.
        if(message.containerCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(1, message.containerCount, false);

        if(message.memoryMBOnHeap == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(2, message.memoryMBOnHeap, false);

        if(message.memoryMBOffHeap == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(3, message.memoryMBOffHeap, false);

        if(message.virtualCoreCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(4, message.virtualCoreCount, false);

        // queue is written only when it is set; a null queue leaves field 5 out and reads back as
        // null.
        if(message.queue != null)
             output.writeString(5, message.queue, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "containerCount";
            case 2: return "memoryMBOnHeap";
            case 3: return "memoryMBOffHeap";
            case 4: return "virtualCoreCount";
            case 5: return "queue";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name not in the map gives 0, a number that no field here uses.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block, and must mirror getFieldName so that lookups by name and by
     * number agree.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("containerCount", 1);
        __fieldMap.put("memoryMBOnHeap", 2);
        __fieldMap.put("memoryMBOffHeap", 3);
        __fieldMap.put("virtualCoreCount", 4);
        __fieldMap.put("queue", 5);
    }
    
}
