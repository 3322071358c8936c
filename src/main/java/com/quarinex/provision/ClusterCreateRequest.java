/*
 * Carries a request to create a cluster: name, type, memory in megabytes, virtual core count, a
 * DynamicConfig, queue, Property list, distribution type and secure flag. It serves as its own
 * protostuff schema via the shared DEFAULT_INSTANCE. Four fields are required: clusterType,
 * memoryMB, virtualCoreCount and dynamicConfig. That is the set the four-argument constructor
 * fills and isInitialized checks. writeTo emits tags 1 to 9 in order and throws on the first
 * missing required field, and mergeFrom reads tags until 0. distroType and isSecure follow the
 * same default-skipping rule as in ClusterConfig, under tags 8 and 9.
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
import java.util.List;
import java.util.Objects;

public final class ClusterCreateRequest implements Externalizable, Message<ClusterCreateRequest>, Schema<ClusterCreateRequest>
{

public static Schema<ClusterCreateRequest> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static ClusterCreateRequest getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

    /**
     * Declared ahead of DEFAULT_INSTANCE so its field initialisers see non-null values when it is
     * built.
     */
    static final DistroType DEFAULT_DISTRO_TYPE = DistroType.OTHER;
    static final Boolean DEFAULT_IS_SECURE = new Boolean(false);

static final ClusterCreateRequest DEFAULT_INSTANCE = new ClusterCreateRequest();

    private String name;
    private ClusterType clusterType;
    /**
     * Held as Integer so null can mean unset; writeTo refuses null, and decoding accepts any int32
     * the sender wrote, with no range check here.
     */
    private Integer memoryMB;
    private Integer virtualCoreCount;
    /**
     * Required nested message under tag 5; repeated occurrences merge into the same DynamicConfig.
     */
    private DynamicConfig dynamicConfig;
    private String queue;
    private List<Property> subProperty;
    /**
     * Starts at OTHER so a request decoded without tag 8 still reports a distribution type.
     */
    private DistroType distroType = ClusterCreateRequest.DEFAULT_DISTRO_TYPE;
    private Boolean isSecure = ClusterCreateRequest.DEFAULT_IS_SECURE;

    public ClusterCreateRequest()
    {
        
    }

    /**
     * Fills the four required fields; name, queue and the Property list stay null, and distroType
     * and isSecure keep their defaults.
     */
    public ClusterCreateRequest(
        ClusterType clusterType,
        Integer memoryMB,
        Integer virtualCoreCount,
        DynamicConfig dynamicConfig
    )
    {
        this.clusterType = clusterType;
        this.memoryMB = memoryMB;
        this.virtualCoreCount = virtualCoreCount;
        this.dynamicConfig = dynamicConfig;
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }


    public ClusterCreateRequest setName(String name)
    {
        this.name = name;
        // Setters return this, so a request can be assembled in one chained expression.
        return this;
    }

    // clusterType

    public ClusterType getClusterType()
    {
        return clusterType;
    }


    public ClusterCreateRequest setClusterType(ClusterType clusterType)
    {
        this.clusterType = clusterType;
        return this;
    }

    // memoryMB

    public Integer getMemoryMB()
    {
        return memoryMB;
    }


    public ClusterCreateRequest setMemoryMB(Integer memoryMB)
    {
        this.memoryMB = memoryMB;
        return this;
    }

    // virtualCoreCount

    public Integer getVirtualCoreCount()
    {
        return virtualCoreCount;
    }


    public ClusterCreateRequest setVirtualCoreCount(Integer virtualCoreCount)
    {
        this.virtualCoreCount = virtualCoreCount;
        return this;
    }

    // dynamicConfig

    public DynamicConfig getDynamicConfig()
    {
        return dynamicConfig;
    }


    public ClusterCreateRequest setDynamicConfig(DynamicConfig dynamicConfig)
    {
        this.dynamicConfig = dynamicConfig;
        return this;
    }

    // queue

    public String getQueue()
    {
        return queue;
    }


    public ClusterCreateRequest setQueue(String queue)
    {
        this.queue = queue;
        return this;
    }

    // subProperty

    public List<Property> getSubPropertyList()
    {
        // Returns the held list itself rather than a copy.
        return subProperty;
    }


    public ClusterCreateRequest setSubPropertyList(List<Property> subProperty)
    {
        // Stores the caller's list; a later mergeFrom into this instance appends to that same
        // list.
        this.subProperty = subProperty;
        return this;
    }

    // distroType

    public DistroType getDistroType()
    {
        return distroType;
    }


    public ClusterCreateRequest setDistroType(DistroType distroType)
    {
        this.distroType = distroType;
        return this;
    }

    // isSecure

    public Boolean getIsSecure()
    {
        return isSecure;
    }


    public ClusterCreateRequest setIsSecure(Boolean isSecure)
    {
        this.isSecure = isSecure;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
          return true;
        if (obj == null || getClass() != obj.getClass())
          return false;

        ClusterCreateRequest that = (ClusterCreateRequest) obj;

        // All nine fields take part, the same set hashCode hashes.
        return
            Objects.equals(this.name, that.name) &&
            Objects.equals(this.clusterType, that.clusterType) &&
            Objects.equals(this.memoryMB, that.memoryMB) &&
            Objects.equals(this.virtualCoreCount, that.virtualCoreCount) &&
            Objects.equals(this.dynamicConfig, that.dynamicConfig) &&
            Objects.equals(this.queue, that.queue) &&
            Objects.equals(this.subProperty, that.subProperty) &&
            Objects.equals(this.distroType, that.distroType) &&
            Objects.equals(this.isSecure, that.isSecure);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            name,
            clusterType,
            memoryMB,
            virtualCoreCount,
            dynamicConfig,
            queue,
            subProperty,
            distroType,
            isSecure
        );
    }


    @Override
    public String toString()
    {
        return "ClusterCreateRequest{" +
            "name=" + name +
            ", clusterType=" + clusterType +
            ", memoryMB=" + memoryMB +
            ", virtualCoreCount=" + virtualCoreCount +
            ", dynamicConfig=" + dynamicConfig +
            ", queue=" + queue +
            ", subProperty=" + subProperty +
            ", distroType=" + distroType +
            ", isSecure=" + isSecure +
        '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Decodes a length-prefixed protostuff graph into this instance, with this as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Throws UninitializedMessageException, raised by writeTo, when any of the four required
        // fields is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ClusterCreateRequest> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ClusterCreateRequest newMessage()
    {
        return new ClusterCreateRequest();
    }

    public Class<ClusterCreateRequest> typeClass()
    {
        return ClusterCreateRequest.class;
    }

    public String messageName()
    {
        return ClusterCreateRequest.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterCreateRequest.class.getName();
    }

    public boolean isInitialized(ClusterCreateRequest message)
    {
        // Same four checks as the throws in writeTo; name, queue, subProperty, distroType and
        // isSecure may be null.
        return 
            message.clusterType != null &&
            message.memoryMB != null &&
            message.virtualCoreCount != null &&
            message.dynamicConfig != null;
    }

    public void mergeFrom(Input input, ClusterCreateRequest message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0, the end of the message; each pass handles
        // one field.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.name = input.readString();
                    break;

                case 2:
                    // The integer from readEnum is mapped through ClusterType.valueOf; a repeated
                    // tag 2 overwrites the earlier value.
                    message.clusterType = ClusterType.valueOf(input.readEnum());
                    break;

                case 3:
                    // memoryMB and virtualCoreCount are plain int32 values on the wire, read here
                    // and written with writeInt32.
                    message.memoryMB = input.readInt32();
                    break;

                case 4:
                    message.virtualCoreCount = input.readInt32();
                    break;

                case 5:
                    // mergeObject merges into any DynamicConfig already present rather than
                    // replacing it.
                    message.dynamicConfig = input.mergeObject(message.dynamicConfig, DynamicConfig.getSchema());
                    break;

                case 6:
                    message.queue = input.readString();
                    break;

                case 7:
                    if(message.subProperty == null)
                        message.subProperty = new ArrayList<Property>();
                    // The list is created on the first tag 7, and each occurrence appends a new
                    // Property.
                    message.subProperty.add(input.mergeObject(null, Property.getSchema()));
                    break;

                case 8:
                    message.distroType = DistroType.valueOf(input.readEnum());
                    break;
                case 9:
                    // readBool autoboxes to Boolean.TRUE or Boolean.FALSE, never to the
                    // DEFAULT_IS_SECURE object itself.
                    message.isSecure = input.readBool();
                    break;

                default:
                    // Tags outside 1 to 9 go to the input's unknown-field handling rather than
                    // ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ClusterCreateRequest message) throws IOException
    {
        // name is optional and written first, so a request missing clusterType throws after tag 1
        // has already reached the output.
        if(message.name != null)
            output.writeString(1, message.name, false);


        // For example, new ClusterCreateRequest().setName("x") throws here, since clusterType is
        // still null.
        if(message.clusterType == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(2, message.clusterType.number, false);

        if(message.memoryMB == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(3, message.memoryMB, false);

        if(message.virtualCoreCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(4, message.virtualCoreCount, false);

        if(message.dynamicConfig == null)
            throw new UninitializedMessageException(message);
        output.writeObject(5, message.dynamicConfig, DynamicConfig.getSchema(), false);


        if(message.queue != null)
            output.writeString(6, message.queue, false);

        // Each non-null element is written as a separate tag 7 and nulls are skipped; an empty
        // list writes nothing and decodes to null.
        if(message.subProperty != null)
        {
            for(Property subProperty : message.subProperty)
            {
                if(subProperty != null)
                    output.writeObject(7, subProperty, Property.getSchema(), true);
            }
        }


        // Skipped when null or OTHER; either way a freshly decoded request reports OTHER.
        if(message.distroType != null && message.distroType != DEFAULT_DISTRO_TYPE)
        output.writeEnum(8, message.distroType.number, false);
    
        // Compared with equals because a decoded false is Boolean.FALSE, a different object from
        // DEFAULT_IS_SECURE, so only true is written.
        if(message.isSecure != null && !message.isSecure.equals(DEFAULT_IS_SECURE))
        output.writeBool(9, message.isSecure, false);
    
    }

    /**
     * Reverse of the __fieldMap lookup; numbers outside 1 to 9 give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            case 2: return "clusterType";
            case 3: return "memoryMB";
            case 4: return "virtualCoreCount";
            case 5: return "dynamicConfig";
            case 6: return "queue";
            case 7: return "subProperty";
            case 8: return "distroType";
            case 9: return "isSecure";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, the tag mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must list the same name and tag pairs as getFieldName, e.g. isSecure to 9 in both.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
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
        
    }

}
