/*
 * Summarizes a cluster's containers and serializes them with protostuff: lists of running and
 * disconnected Container messages, plus counts of decommissioning, provisioning and pending ones.
 * It is its own Schema through DEFAULT_INSTANCE, and Java serialization in readExternal and
 * writeExternal goes through GraphIOUtil into mergeFrom and writeTo. Each Container is nested with
 * Container.getSchema(), which in turn nests its Property entries. Every field is optional, so
 * isInitialized always returns true and writeTo skips any field that is null.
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
import java.util.List;
import java.util.Objects;

public final class Containers implements Externalizable, Message<Containers>, Schema<Containers>
{

public static Schema<Containers> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static Containers getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

static final Containers DEFAULT_INSTANCE = new Containers();


    /**
     * The counts are stored on their own; nothing in this class ties them to the sizes of the
     * running or disconnected lists.
     */
    private List<Container> running;
    private Integer decommissioningCount;
    private Integer provisioningCount;
    private Integer pendingCount;
    private List<Container> disconnected;

    public Containers()
    {
        
    }
    // getters and setters

    // running

    public List<Container> getRunningList()
    {
        return running;
    }

    /**
     * Keeps the caller's list itself, so adding to that list afterwards changes this message too;
     * the same holds for setDisconnectedList.
     */
    public Containers setRunningList(List<Container> running)
    {
        this.running = running;
        return this;
    }

    // decommissioningCount

    public Integer getDecommissioningCount()
    {
        return decommissioningCount;
    }

    public Containers setDecommissioningCount(Integer decommissioningCount)
    {
        this.decommissioningCount = decommissioningCount;
        return this;
    }

    // provisioningCount

    public Integer getProvisioningCount()
    {
        return provisioningCount;
    }

    public Containers setProvisioningCount(Integer provisioningCount)
    {
        this.provisioningCount = provisioningCount;
        return this;
    }

    // pendingCount

    public Integer getPendingCount()
    {
        return pendingCount;
    }

    public Containers setPendingCount(Integer pendingCount)
    {
        this.pendingCount = pendingCount;
        return this;
    }

    // disconnected

    public List<Container> getDisconnectedList()
    {
        return disconnected;
    }

    public Containers setDisconnectedList(List<Container> disconnected)
    {
        this.disconnected = disconnected;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited graph message into this object. Lists already present get the
        // new entries appended, and counts are overwritten only when the stream carries them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Containers> cachedSchema()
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
        Containers that = (Containers) obj;
        // List comparison is order-sensitive, and a null list is not equal to an empty one.
        return Objects.equals(running, that.running) &&
        Objects.equals(decommissioningCount, that.decommissioningCount) &&
        Objects.equals(provisioningCount, that.provisioningCount) &&
        Objects.equals(pendingCount, that.pendingCount) &&
        Objects.equals(disconnected, that.disconnected);
    }

    @Override
    public int hashCode() {
        return Objects.hash(running, decommissioningCount, provisioningCount, pendingCount, disconnected);
    }

    @Override
    public String toString() {
        return "Containers{" +
                "running=" + running +
                ", decommissioningCount=" + decommissioningCount +
                ", provisioningCount=" + provisioningCount +
                ", pendingCount=" + pendingCount +
                ", disconnected=" + disconnected +
        '}';
    }

    // schema methods

    public Containers newMessage()
    {
        return new Containers();
    }

    public Class<Containers> typeClass()
    {
        return Containers.class;
    }

    public String messageName()
    {
        return Containers.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Containers.class.getName();
    }

    public boolean isInitialized(Containers message)
    {
        return true;
    }

    public void mergeFrom(Input input, Containers message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    // Created on the first running entry; with no field 1 in the stream the list
                    // stays null.
                    if(message.running == null)
                        message.running = new ArrayList<>();
                                // Each occurrence of field 1 yields one new Container, so three
                                // running entries in the stream give a list of three in stream
                                // order.
                                message.running.add(input.mergeObject(null, Container.getSchema()));
                                break;
                case 2:
                    // If a count's field number appears more than once, the last value read is
                    // kept.
                    message.decommissioningCount = input.readInt32();
                    break;
                case 3:
                    message.provisioningCount = input.readInt32();
                    break;
                case 4:
                    message.pendingCount = input.readInt32();
                    break;
                case 5:
                    if(message.disconnected == null)
                        message.disconnected = new ArrayList<>();
                                // Follows the same pattern as field 1, for the disconnected list
                                // under field 5.
                                message.disconnected.add(input.mergeObject(null, Container.getSchema()));
                                break;
                                default:
                                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Containers message) throws IOException
    {
        // An empty list writes nothing, so a round trip turns an empty list into null.
        if(message.running != null)
        {
            for(Container running : message.running)
            {
                // Null entries are skipped. The final true marks field 1 as repeated, written once
                // per container.
                if(running != null)
                    output.writeObject(1, running, Container.getSchema(), true);
            }
         }

        // Counts are written only when non-null. A count of 0 is still written, since the check is
        // for null rather than zero.
        if(message.decommissioningCount != null)
             output.writeInt32(2, message.decommissioningCount, false);

        if(message.provisioningCount != null)
             output.writeInt32(3, message.provisioningCount, false);

        if(message.pendingCount != null)
             output.writeInt32(4, message.pendingCount, false);

        if(message.disconnected != null)
        {
            for(Container disconnected : message.disconnected)
            {
                if(disconnected != null)
                    output.writeObject(5, disconnected, Container.getSchema(), true);
            }
         }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "running";
            case 2: return "decommissioningCount";
            case 3: return "provisioningCount";
            case 4: return "pendingCount";
            case 5: return "disconnected";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, a number that no field uses.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must list the same names and numbers as getFieldName and the cases in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("running", 1);
        __fieldMap.put("decommissioningCount", 2);
        __fieldMap.put("provisioningCount", 3);
        __fieldMap.put("pendingCount", 4);
        __fieldMap.put("disconnected", 5);
    }

}
