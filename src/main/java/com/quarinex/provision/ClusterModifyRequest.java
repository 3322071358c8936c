/*
 * Carries a request to change a cluster's settings and encodes it with protostuff, the class
 * acting as its own message and schema through a shared default instance. Five fields are
 * required: clusterType, memoryMB, virtualCoreCount, dynamicConfig and id; isInitialized and
 * writeTo both enforce that set. writeTo emits fields in number order from 1 to 12, skipping
 * absent optional ones. mergeFrom reads tagged fields in any order until number 0, with field 7
 * repeated and appended to a list. Java serialization routes through the same schema methods using
 * a length-delimited graph format.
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
import java.util.Objects;

public final class ClusterModifyRequest implements Externalizable, Message<ClusterModifyRequest>, Schema<ClusterModifyRequest>
{


    public static Schema<ClusterModifyRequest> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ClusterModifyRequest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema for every instance; the schema methods act on their message argument, not on
     * this object's fields.
     */
    static final ClusterModifyRequest DEFAULT_INSTANCE = new ClusterModifyRequest();

    private String name;
    private ClusterType clusterType;
    /**
     * Null means unset, which writeTo rejects; zero is a set value and is written.
     */
    private Integer memoryMB;
    private Integer virtualCoreCount;
    private DynamicConfig dynamicConfig;
    private String queue;
    /**
     * Holds the repeated field 7 entries; it may be null or empty, and writeTo writes nothing in
     * either case.
     */
    private java.util.List<Property> subProperty;
    private DistroType distroType;
    /**
     * Null means unset and nothing is written for field 9; false is a set value and is written.
     */
    private Boolean isSecure;
    private String id;
    private Long version;
    private ClusterDesiredState desiredState;

    public ClusterModifyRequest()
    {

    }

    /**
     * Sets exactly the five fields writeTo requires, so a request built this way can be written
     * without further setters, provided none of the arguments is null.
     */
    public ClusterModifyRequest(
            ClusterType clusterType,
            Integer memoryMB,
            Integer virtualCoreCount,
            DynamicConfig dynamicConfig,
            String id
    )
    {
        this.clusterType = clusterType;
        this.memoryMB = memoryMB;
        this.virtualCoreCount = virtualCoreCount;
        this.dynamicConfig = dynamicConfig;
        this.id = id;
    }

    // getters and setters

    // name


    public String getName()
    {
        return name;
    }


    public ClusterModifyRequest setName(String name)
    {
        this.name = name;
        return this;
    }

    // clusterType


    public ClusterType getClusterType()
    {
        return clusterType;
    }


    public ClusterModifyRequest setClusterType(ClusterType clusterType)
    {
        this.clusterType = clusterType;
        return this;
    }

    // memoryMB


    public Integer getMemoryMB()
    {
        return memoryMB;
    }


    public ClusterModifyRequest setMemoryMB(Integer memoryMB)
    {
        this.memoryMB = memoryMB;
        return this;
    }

    // virtualCoreCount


    public Integer getVirtualCoreCount()
    {
        return virtualCoreCount;
    }


    public ClusterModifyRequest setVirtualCoreCount(Integer virtualCoreCount)
    {
        this.virtualCoreCount = virtualCoreCount;
        return this;
    }

    // dynamicConfig


    public DynamicConfig getDynamicConfig()
    {
        return dynamicConfig;
    }


    public ClusterModifyRequest setDynamicConfig(DynamicConfig dynamicConfig)
    {
        this.dynamicConfig = dynamicConfig;
        return this;
    }

    // queue


    public String getQueue()
    {
        return queue;
    }


    public ClusterModifyRequest setQueue(String queue)
    {
        this.queue = queue;
        return this;
    }

    // subProperty


    public java.util.List<Property> getSubPropertyList()
    {
        // Returns the held list itself, or null when no entries were set or read.
        return subProperty;
    }


    /**
     * Stores the list reference; mergeFrom later appends read entries to whatever list is stored
     * here.
     */
    public ClusterModifyRequest setSubPropertyList(java.util.List<Property> subProperty)
    {
        this.subProperty = subProperty;
        return this;
    }

    // distroType


    public DistroType getDistroType()
    {
        return distroType;
    }


    public ClusterModifyRequest setDistroType(DistroType distroType)
    {
        this.distroType = distroType;
        return this;
    }

    // isSecure


    public Boolean getIsSecure()
    {
        return isSecure;
    }


    public ClusterModifyRequest setIsSecure(Boolean isSecure)
    {
        this.isSecure = isSecure;
        return this;
    }

    // id


    public String getId()
    {
        return id;
    }


    public ClusterModifyRequest setId(String id)
    {
        this.id = id;
        return this;
    }

    // version


    public Long getVersion()
    {
        return version;
    }


    public ClusterModifyRequest setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // desiredState


    public ClusterDesiredState getDesiredState()
    {
        return desiredState;
    }


    public ClusterModifyRequest setDesiredState(ClusterDesiredState desiredState)
    {
        this.desiredState = desiredState;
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
        ClusterModifyRequest that = (ClusterModifyRequest) obj;
        // Compares all twelve fields; subProperty uses List.equals, so element order and count
        // matter.
        return Objects.equals(name, that.name) &&
                Objects.equals(clusterType, that.clusterType) &&
                Objects.equals(memoryMB, that.memoryMB) &&
                Objects.equals(virtualCoreCount, that.virtualCoreCount) &&
                Objects.equals(dynamicConfig, that.dynamicConfig) &&
                Objects.equals(queue, that.queue) &&
                Objects.equals(subProperty, that.subProperty) &&
                Objects.equals(distroType, that.distroType) &&
                Objects.equals(isSecure, that.isSecure) &&
                Objects.equals(id, that.id) &&
                Objects.equals(version, that.version) &&
                Objects.equals(desiredState, that.desiredState);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same twelve fields that equals compares, so equal requests get equal hashes.
        return Objects.hash(name, clusterType, memoryMB, virtualCoreCount, dynamicConfig, queue, subProperty, distroType, isSecure, id, version, desiredState);
    }

    @Override
    public String toString()
    {
        return "ClusterModifyRequest" +
                "{" +
                "name=" + name +
                ", clusterType=" + clusterType +
                ", memoryMB=" + memoryMB +
                ", virtualCoreCount=" + virtualCoreCount +
                ", dynamicConfig=" + dynamicConfig +
                ", queue=" + queue +
                ", subProperty=" + subProperty +
                ", distroType=" + distroType +
                ", isSecure=" + isSecure +
                ", id=" + id +
                ", version=" + version +
                ", desiredState=" + desiredState +
                '}';
    }
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object: read entries are appended to a list already in subProperty, and
        // dynamicConfig is merged into rather than replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Fails with UninitializedMessageException from writeTo when any required field is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<ClusterModifyRequest> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ClusterModifyRequest newMessage()
    {
        return new ClusterModifyRequest();
    }

    @Override
    public Class<ClusterModifyRequest> typeClass()
    {
        return ClusterModifyRequest.class;
    }

    @Override
    public String messageName()
    {
        return ClusterModifyRequest.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ClusterModifyRequest.class.getName();
    }

    /**
     * These are the same five fields writeTo throws on when null; optional fields such as name or
     * version never affect the result.
     */
    @Override
    public boolean isInitialized(ClusterModifyRequest message)
    {
        return message.clusterType != null &&
                message.memoryMB != null &&
                message.virtualCoreCount != null &&
                message.dynamicConfig != null &&
                message.id != null;
    }

    @Override
    public void mergeFrom(Input input, ClusterModifyRequest message) throws IOException
    {
        // Field number 0 ends the message; each other case breaks back for the next number, so
        // fields may arrive in any order and a later duplicate of a scalar overwrites the earlier
        // one.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.name = input.readString();
                    break;
                case 2:
                    message.clusterType = ClusterType.valueOf(input.readEnum());
                    break;
                case 3:
                    // readInt32 returns a primitive that is boxed into the field, so a value that
                    // was read is never null.
                    message.memoryMB = input.readInt32();
                    break;
                case 4:
                    message.virtualCoreCount = input.readInt32();
                    break;

                case 5:
                    // Merges into any existing config instead of replacing it.
                    message.dynamicConfig = input.mergeObject(message.dynamicConfig, DynamicConfig.getSchema());
                    break;

                case 6:
                    message.queue = input.readString();
                    break;
                case 7:
                    // The list is created only on the first field 7, so a message without one
                    // leaves subProperty null.
                    if (message.subProperty == null)
                        message.subProperty = new ArrayList<Property>();
                    // Each occurrence is read into a fresh Property, with null as the starting
                    // value, and then appended; three field-7 entries give a three-element list.
                    message.subProperty.add(input.mergeObject(null, Property.getSchema()));
                    break;
                case 8:
                    message.distroType = DistroType.valueOf(input.readEnum());
                    break;
                case 9:
                    message.isSecure = input.readBool();
                    break;
                case 10:
                    message.id = input.readString();
                    break;
                case 11:
                    // The value is unsigned on the wire but stored in a signed Long, so values
                    // above Long.MAX_VALUE come back negative.
                    message.version = input.readUInt64();
                    break;
                case 12:
                    // An unknown number maps to null, so an unrecognised state leaves desiredState
                    // empty.
                    message.desiredState = ClusterDesiredState.valueOf(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, ClusterModifyRequest message) throws IOException
    {
        // Optional fields are written only when non-null, and fields go out in ascending number
        // order with name first.
        if (message.name != null)
            output.writeString(1, message.name, false);

        // Required fields are checked only when reached, so if one is missing, fields before it,
        // such as name, have already been written when the exception is raised.
        if (message.clusterType == null)
            throw new UninitializedMessageException(message);
        // Enums go out by their number field, not their ordinal. For example, AWS is written
        // as 3.
        output.writeEnum(2, message.clusterType.number, false);

        if (message.memoryMB == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(3, message.memoryMB, false);

        if (message.virtualCoreCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(4, message.virtualCoreCount, false);


        if (message.dynamicConfig == null)
            throw new UninitializedMessageException(message);
        // Written as non-repeated; the nested schema encodes the config's own fields inside field
        // 5.
        output.writeObject(5, message.dynamicConfig, DynamicConfig.getSchema(), false);


        if (message.queue != null)
            output.writeString(6, message.queue, false);

        // Null entries are skipped, so a list [a, null, b] writes two field-7 entries and reads
        // back as [a, b].
        if (message.subProperty != null) {
            for (Property subProperty : message.subProperty) {
                if (subProperty != null)
                    output.writeObject(7, subProperty, Property.getSchema(), true);
            }
        }

        if (message.distroType != null)
            output.writeEnum(8, message.distroType.number, false);

        if (message.isSecure != null)
            output.writeBool(9, message.isSecure, false);

        // This check comes late in the sequence, so a missing id surfaces only after fields 1
        // through 9 may already be on the output.
        if (message.id == null)
            throw new UninitializedMessageException(message);
        output.writeString(10, message.id, false);

        // A negative version goes out as its unsigned counterpart; -1 is written as
        // 18446744073709551615.
        if (message.version != null)
            output.writeUInt64(11, message.version, false);

        // STOPPED goes out as 3 and reads back through ClusterDesiredState.valueOf(3).
        if (message.desiredState != null)
            output.writeEnum(12, message.desiredState.number, false);
    }

    @Override
    public String getFieldName(int number)
    {
        // Returns null for numbers outside 1 to 12.
        switch (number)
        {
            case 1:
                return "name";
            case 2:
                return "clusterType";
            case 3:
                return "memoryMB";
            case 4:
                return "virtualCoreCount";
            case 5:
                return "dynamicConfig";
            case 6:
                return "queue";
            case 7:
                return "subProperty";
            case 8:
                return "distroType";
            case 9:
                return "isSecure";
            case 10:
                return "id";
            case 11:
                return "version";
            case 12:
                return "desiredState";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Unknown names give 0, which no field uses.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number;
    }

    /**
     * Name-to-number table built once in the static block; its entries must match getFieldName and
     * the cases in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("clusterType", 2);
        __fieldMap.put("memoryMB", 3);
        __fieldMap.put("virtualCoreCount", 4);
        __fieldMap.put("dynamicConfig", 5);
        __fieldMap.put("queue", 6);
        __fieldMap.put("subProperty", 7);
        __fieldMap.put("distroType", 8);
        __fieldMap.put("isSecure", 9);
        __fieldMap.put("id", 10);
        __fieldMap.put("version", 11);
        __fieldMap.put("desiredState", 12);
    }

}
