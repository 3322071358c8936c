/*
 * Holds one cluster's description and converts it to and from the protostuff wire format, with the
 * class acting as its own message and schema. Callers fill fields through chained setters or the
 * six-argument constructor. writeTo then emits fields 1 to 16 in number order, and mergeFrom reads
 * them back by field number into a target instance until the input reports field 0. Six fields
 * (id, currentState, clusterType, dynamicConfig, memoryMB, virtualCoreCount) are required:
 * isInitialized checks them and writeTo throws if any is null. Java serialization goes through the
 * same schema, and getFieldName, getFieldNumber and __fieldMap must keep the same name-to-number
 * pairs.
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

/**
 * Implements Message and Schema together, and the schema methods act on their message parameter
 * rather than on this instance's own fields, so one shared instance can serve as the schema for
 * every message.
 */
public final class ClusterResponse implements Externalizable, Message<ClusterResponse>, Schema<ClusterResponse>
{

    public static Schema<ClusterResponse> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ClusterResponse getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance handed out by getSchema, getDefaultInstance and cachedSchema; it has the
     * same setters as any other instance, so changing it changes the object all three methods
     * return.
     */
    static final ClusterResponse DEFAULT_INSTANCE = new ClusterResponse();

    

    /**
     * Every field uses a boxed or reference type so that null means absent; writeTo skips null
     * optional fields and throws on null required ones.
     */
    private String id;
    private Long version;
    private ClusterState currentState;
    private ClusterType clusterType;
    private String name;
    private DynamicConfig dynamicConfig;
    private Integer memoryMB;
    private Integer virtualCoreCount;
    private String queue;
    private List<Property> subProperty;
    private Containers containers;
    private String error;
    private String detailedError;
    private ClusterDesiredState desiredState;
    private DistroType distroType;
    private Boolean isSecure;

    /**
     * Externalizable needs a public no-argument constructor, since it creates the object before
     * calling readExternal, and newMessage uses it too; every field starts null, so the result is
     * not initialized until the six required fields are set.
     */
    public ClusterResponse()
    {
        
    }

    /**
     * Takes exactly the six fields that writeTo requires, so an instance built here with non-null
     * arguments can be written without further setters; version, name and the other optional
     * fields stay null.
     */
    public ClusterResponse(
            String id,
            ClusterState currentState,
            ClusterType clusterType,
            DynamicConfig dynamicConfig,
            Integer memoryMB,
            Integer virtualCoreCount
    )
    {
        this.id = id;
        this.currentState = currentState;
        this.clusterType = clusterType;
        this.dynamicConfig = dynamicConfig;
        this.memoryMB = memoryMB;
        this.virtualCoreCount = virtualCoreCount;
    }

    
    public String getId()
    {
        return id;
    }

    
    public ClusterResponse setId(String id)
    {
        this.id = id;
        return this;
    }

    
    public Long getVersion()
    {
        return version;
    }

    
    public ClusterResponse setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    
    public ClusterState getCurrentState()
    {
        return currentState;
    }

    
    public ClusterResponse setCurrentState(ClusterState currentState)
    {
        this.currentState = currentState;
        return this;
    }

    
    public ClusterType getClusterType()
    {
        return clusterType;
    }

    
    public ClusterResponse setClusterType(ClusterType clusterType)
    {
        this.clusterType = clusterType;
        return this;
    }

    
    public String getName()
    {
        return name;
    }

    
    public ClusterResponse setName(String name)
    {
        this.name = name;
        return this;
    }

    
    public DynamicConfig getDynamicConfig()
    {
        return dynamicConfig;
    }

    
    public ClusterResponse setDynamicConfig(DynamicConfig dynamicConfig)
    {
        this.dynamicConfig = dynamicConfig;
        return this;
    }

    
    public Integer getMemoryMB()
    {
        return memoryMB;
    }

    
    public ClusterResponse setMemoryMB(Integer memoryMB)
    {
        this.memoryMB = memoryMB;
        return this;
    }

    
    public Integer getVirtualCoreCount()
    {
        return virtualCoreCount;
    }

    
    public ClusterResponse setVirtualCoreCount(Integer virtualCoreCount)
    {
        this.virtualCoreCount = virtualCoreCount;
        return this;
    }

    
    public String getQueue()
    {
        return queue;
    }

    
    public ClusterResponse setQueue(String queue)
    {
        this.queue = queue;
        return this;
    }

    
    /**
     * Returns the stored list itself, not a copy, so adding to it changes this message; it is null
     * until set or until mergeFrom reads a field 10.
     */
    public List<Property> getSubPropertyList()
    {
        return subProperty;
    }

    
    /**
     * Stores the given list by reference; writeTo later skips any null entries in it.
     */
    public ClusterResponse setSubPropertyList(List<Property> subProperty)
    {
        this.subProperty = subProperty;
        return this;
    }

    
    public Containers getContainers()
    {
        return containers;
    }

    
    public ClusterResponse setContainers(Containers containers)
    {
        this.containers = containers;
        return this;
    }

    
    public String getError()
    {
        return error;
    }

    
    public ClusterResponse setError(String error)
    {
        this.error = error;
        return this;
    }

    
    public String getDetailedError()
    {
        return detailedError;
    }

    
    public ClusterResponse setDetailedError(String detailedError)
    {
        this.detailedError = detailedError;
        return this;
    }

    
    public ClusterDesiredState getDesiredState()
    {
        return desiredState;
    }

    
    public ClusterResponse setDesiredState(ClusterDesiredState desiredState)
    {
        this.desiredState = desiredState;
        return this;
    }

    
    public DistroType getDistroType()
    {
        return distroType;
    }

    
    public ClusterResponse setDistroType(DistroType distroType)
    {
        this.distroType = distroType;
        return this;
    }

    
    public Boolean getIsSecure()
    {
        return isSecure;
    }

    
    public ClusterResponse setIsSecure(Boolean isSecure)
    {
        this.isSecure = isSecure;
        return this;
    }

    /**
     * Compares all sixteen fields with Objects.equals, so two messages differ if their subProperty
     * lists hold the same properties in a different order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ClusterResponse that = (ClusterResponse) obj;
        return Objects.equals(id, that.id) &&
                Objects.equals(version, that.version) &&
                Objects.equals(currentState, that.currentState) &&
                Objects.equals(clusterType, that.clusterType) &&
                Objects.equals(name, that.name) &&
                Objects.equals(dynamicConfig, that.dynamicConfig) &&
                Objects.equals(memoryMB, that.memoryMB) &&
                Objects.equals(virtualCoreCount, that.virtualCoreCount) &&
                Objects.equals(queue, that.queue) &&
                Objects.equals(subProperty, that.subProperty) &&
                Objects.equals(containers, that.containers) &&
                Objects.equals(error, that.error) &&
                Objects.equals(detailedError, that.detailedError) &&
                Objects.equals(desiredState, that.desiredState) &&
                Objects.equals(distroType, that.distroType) &&
                Objects.equals(isSecure, that.isSecure);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares; a field added to one but not the
        // other would break hash-based collections.
        return Objects.hash(id, version, currentState, clusterType, name, dynamicConfig, memoryMB, virtualCoreCount, queue, subProperty, containers, error, detailedError, desiredState, distroType, isSecure);
    }

    @Override
    public String toString() {
        return "ClusterResponse{" +
                "id=" + id +
                ", version=" + version +
                ", currentState=" + currentState +
                ", clusterType=" + clusterType +
                ", name=" + name +
                ", dynamicConfig=" + dynamicConfig +
                ", memoryMB=" + memoryMB +
                ", virtualCoreCount=" + virtualCoreCount +
                ", queue=" + queue +
                ", subProperty=" + subProperty +
                ", containers=" + containers +
                ", error=" + error +
                ", detailedError=" + detailedError +
                ", desiredState=" + desiredState +
                ", distroType=" + distroType +
                ", isSecure=" + isSecure +
                '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff message from the stream and merges it into this
        // instance, using the instance as its own schema; GraphIOUtil's format can carry shared
        // references among nested objects.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this message in the same delimited graph format that readExternal expects, so the
        // two must stay paired; writeTo throws here if a required field is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ClusterResponse> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ClusterResponse newMessage()
    {
        return new ClusterResponse();
    }

    public Class<ClusterResponse> typeClass()
    {
        return ClusterResponse.class;
    }

    public String messageName()
    {
        return ClusterResponse.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterResponse.class.getName();
    }

    /**
     * Checks the same six fields whose null value makes writeTo throw; optional fields such as
     * version or error play no part.
     */
    public boolean isInitialized(ClusterResponse message)
    {
        return
            message.id != null
            && message.currentState != null
            && message.clusterType != null
            && message.dynamicConfig != null
            && message.memoryMB != null
            && message.virtualCoreCount != null;
    }

    public void mergeFrom(Input input, ClusterResponse message) throws IOException
    {
        // readFieldNumber returns the next field number from the input, or 0 once the message
        // ends, so the loop runs until case 0 returns.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Returning leaves every field that did not appear unchanged, so merging into an
                // already filled message keeps its old values for those fields.
                case 0:
                    return;
                case 1:
                    // Scalar fields are overwritten, so if field 1 appears twice the later value
                    // wins.
                    message.id = input.readString();
                    break;
                case 2:
                    message.version = input.readUInt64();
                    break;
                case 3:
                    // Enum fields travel as numbers, and valueOf maps the number back to a
                    // constant; writeTo emits the matching number field of each constant.
                    message.currentState = ClusterState.valueOf(input.readEnum());
                    break;
                case 4:
                    message.clusterType = ClusterType.valueOf(input.readEnum());
                    break;
                case 5:
                    message.name = input.readString();
                    break;
                case 6:
                    // The nested message is merged into any existing dynamicConfig rather than
                    // replacing it; when it is null, mergeObject builds a new one from
                    // DynamicConfig's schema.
                    message.dynamicConfig = input.mergeObject(message.dynamicConfig, DynamicConfig.getSchema());

                    break;
                case 7:
                    message.memoryMB = input.readInt32();
                    break;
                case 8:
                    message.virtualCoreCount = input.readInt32();
                    break;
                case 9:
                    message.queue = input.readString();
                    break;
                case 10:
                    // The list is created only on the first field 10, so when the input has no
                    // such field, subProperty stays null rather than becoming an empty list.
                    if(message.subProperty == null)
                        message.subProperty = new ArrayList<Property>();
                    // Each field 10 appends one Property read from scratch, so merging into a
                    // message that already has 2 properties and reading 3 more yields 5, never a
                    // replacement.
                    message.subProperty.add(input.mergeObject(null, Property.getSchema()));

                    break;
                case 11:
                    message.containers = input.mergeObject(message.containers, Containers.getSchema());

                    break;
                case 12:
                    message.error = input.readString();
                    break;
                case 13:
                    message.detailedError = input.readString();
                    break;
                case 14:
                    message.desiredState = ClusterDesiredState.valueOf(input.readEnum());
                    break;
                case 15:
                    message.distroType = DistroType.valueOf(input.readEnum());
                    break;
                case 16:
                    message.isSecure = input.readBool();
                    break;
                default:
                    // Field numbers this schema does not know go to the input's handler, and the
                    // loop then carries on with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ClusterResponse message) throws IOException
    {
        // Required fields are checked as they are reached in field-number order, so a null
        // memoryMB throws only after fields 1 to 6 have already been written to the output.
        if(message.id == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.id, false);

        // Optional fields are written only when non-null; version goes out as an unsigned 64-bit
        // value, the same encoding mergeFrom reads with readUInt64.
        if(message.version != null)
             output.writeUInt64(2, message.version, false);

        if(message.currentState == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(3, message.currentState.number, false);

        if(message.clusterType == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(4, message.clusterType.number, false);

        if(message.name != null)
             output.writeString(5, message.name, false);

        if(message.dynamicConfig == null)
            throw new UninitializedMessageException(message);
        // The final false marks a single value; only the list loops below pass true for repeated
        // entries.
        output.writeObject(6, message.dynamicConfig, DynamicConfig.getSchema(), false);


        if(message.memoryMB == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(7, message.memoryMB, false);

        if(message.virtualCoreCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(8, message.virtualCoreCount, false);

        if(message.queue != null)
             output.writeString(9, message.queue, false);

        // A null list and an empty list both write nothing for field 10, so after a round trip
        // both read back as null.
        if(message.subProperty != null)
        {
            for(Property subProperty : message.subProperty)
            {
                // Null entries are skipped, so a list [a, null, b] is written as two entries and
                // reads back as [a, b].
                if(subProperty != null)
                    output.writeObject(10, subProperty, Property.getSchema(), true);
            }
        }


        if(message.containers != null)
             output.writeObject(11, message.containers, Containers.getSchema(), false);


        if(message.error != null)
             output.writeString(12, message.error, false);

        if(message.detailedError != null)
             output.writeString(13, message.detailedError, false);

        if(message.desiredState != null)
             output.writeEnum(14, message.desiredState.number, false);

        if(message.distroType != null)
             output.writeEnum(15, message.distroType.number, false);

        if(message.isSecure != null)
            output.writeBool(16, message.isSecure, false);
    }

    /**
     * Maps numbers back to names using the same pairs stored in __fieldMap; an unknown number
     * gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "version";
            case 3: return "currentState";
            case 4: return "clusterType";
            case 5: return "name";
            case 6: return "dynamicConfig";
            case 7: return "memoryMB";
            case 8: return "virtualCoreCount";
            case 9: return "queue";
            case 10: return "subProperty";
            case 11: return "containers";
            case 12: return "error";
            case 13: return "detailedError";
            case 14: return "desiredState";
            case 15: return "distroType";
            case 16: return "isSecure";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, the same value readFieldNumber uses to end a message, so no real
     * field may use 0.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below; DEFAULT_INSTANCE is created earlier during class
     * initialization, which is fine because the constructor does not use this map.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("version", 2);
        __fieldMap.put("currentState", 3);
        __fieldMap.put("clusterType", 4);
        __fieldMap.put("name", 5);
        __fieldMap.put("dynamicConfig", 6);
        __fieldMap.put("memoryMB", 7);
        __fieldMap.put("virtualCoreCount", 8);
        __fieldMap.put("queue", 9);
        __fieldMap.put("subProperty", 10);
        __fieldMap.put("containers", 11);
        __fieldMap.put("error", 12);
        __fieldMap.put("detailedError", 13);
        __fieldMap.put("desiredState", 14);
        __fieldMap.put("distroType", 15);
        __fieldMap.put("isSecure", 16);

    }


}
