/*
 * Describes a cluster's configuration: type, version, spec, name, a list of Property entries,
 * distribution type and a secure flag. It serves as its own protostuff schema through the shared
 * DEFAULT_INSTANCE. writeTo encodes fields in tag order and mergeFrom decodes them, and
 * readExternal and writeExternal route Java serialization through that same pair. Only clusterType
 * is required. distroType and isSecure start at class defaults and are left off the wire while
 * they equal them, so decoding depends on a freshly built instance already holding those defaults.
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

public final class ClusterConfig implements Externalizable, Message<ClusterConfig>, Schema<ClusterConfig>
{

public static Schema<ClusterConfig> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static ClusterConfig getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

    /**
     * Declared before DEFAULT_INSTANCE because static initialisers run in textual order and that
     * instance's field initialisers read these two values.
     */
    static final DistroType DEFAULT_DISTRO_TYPE = DistroType.OTHER;
    static final Boolean DEFAULT_IS_SECURE = new Boolean(false);

static final ClusterConfig DEFAULT_INSTANCE = new ClusterConfig();

    private ClusterType clusterType;
    /**
     * Carried as an unsigned 64-bit value; anything above Long.MAX_VALUE reads back as a negative
     * Long.
     */
    private Long version;
    private ClusterSpec clusterSpec;
    private String name;
    /**
     * Repeated tag 5; decoding into a fresh instance leaves it null when no entries arrive.
     */
    private List<Property> subProperty;
    /**
     * Starts at OTHER, so an instance decoded without tag 6 reports OTHER.
     */
    private DistroType distroType = ClusterConfig.DEFAULT_DISTRO_TYPE;
    private Boolean isSecure = ClusterConfig.DEFAULT_IS_SECURE;

    public ClusterConfig()
    {
        
    }

    /**
     * Sets only clusterType, the single field writeTo requires.
     */
    public ClusterConfig(
        ClusterType clusterType
    )
    {
        this.clusterType = clusterType;
    }

    // getters and setters

    // clusterType

    public ClusterType getClusterType()
    {
        return clusterType;
    }


    public ClusterConfig setClusterType(ClusterType clusterType)
    {
        this.clusterType = clusterType;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }


    public ClusterConfig setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // clusterSpec

    public ClusterSpec getClusterSpec()
    {
        return clusterSpec;
    }


    public ClusterConfig setClusterSpec(ClusterSpec clusterSpec)
    {
        this.clusterSpec = clusterSpec;
        return this;
    }

    // name

    public String getName()
    {
        return name;
    }


    public ClusterConfig setName(String name)
    {
        this.name = name;
        return this;
    }

    // subProperty

    public List<Property> getSubPropertyList()
    {
        // Returns the held list itself, so changes to it show up in the next write.
        return subProperty;
    }


    public ClusterConfig setSubPropertyList(List<Property> subProperty)
    {
        this.subProperty = subProperty;
        return this;
    }

    // distroType

    public DistroType getDistroType()
    {
        return distroType;
    }


    public ClusterConfig setDistroType(DistroType distroType)
    {
        this.distroType = distroType;
        return this;
    }

    // isSecure

    public Boolean getIsSecure()
    {
        return isSecure;
    }


    public ClusterConfig setIsSecure(Boolean isSecure)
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

        ClusterConfig that = (ClusterConfig) obj;

        return
            Objects.equals(this.clusterType, that.clusterType) &&
            Objects.equals(this.version, that.version) &&
            Objects.equals(this.clusterSpec, that.clusterSpec) &&
            Objects.equals(this.name, that.name) &&
            Objects.equals(this.subProperty, that.subProperty) &&
            Objects.equals(this.distroType, that.distroType) &&
            Objects.equals(this.isSecure, that.isSecure);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            clusterType,
            version,
            clusterSpec,
            name,
            subProperty,
            distroType,
            isSecure
        );
    }


    @Override
    public String toString()
    {
        return "ClusterConfig{" +
            "clusterType=" + clusterType +
            ", version=" + version +
            ", clusterSpec=" + clusterSpec +
            ", name=" + name +
            ", subProperty=" + subProperty +
            ", distroType=" + distroType +
            ", isSecure=" + isSecure +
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

    public Schema<ClusterConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ClusterConfig newMessage()
    {
        // When Cluster decodes tag 3 into a null clusterConfig, mergeObject creates the target
        // through this method, so it starts with the default distroType and isSecure.
        return new ClusterConfig();
    }

    public Class<ClusterConfig> typeClass()
    {
        return ClusterConfig.class;
    }

    public String messageName()
    {
        return ClusterConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterConfig.class.getName();
    }

    public boolean isInitialized(ClusterConfig message)
    {
        // Only clusterType is checked, matching the single throw in writeTo.
        return 
            message.clusterType != null;
    }

    public void mergeFrom(Input input, ClusterConfig message) throws IOException
    {
        // Reads tags until 0, the end-of-message marker, handling one field per pass.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.clusterType = ClusterType.valueOf(input.readEnum());
                    break;

                case 2:
                    message.version = input.readUInt64();
                    break;

                case 3:
                    message.clusterSpec = input.mergeObject(message.clusterSpec, ClusterSpec.getSchema());
                    break;

                case 4:
                    message.name = input.readString();
                    break;

                case 5:
                    // The list is created on the first tag 5, and each occurrence appends a new
                    // Property; merging into an instance that already has entries adds to them
                    // rather than replacing them.
                    if(message.subProperty == null)
                        message.subProperty = new ArrayList<Property>();
                    message.subProperty.add(input.mergeObject(null, Property.getSchema()));
                    break;

                case 6:
                    message.distroType = DistroType.valueOf(input.readEnum());
                    break;
                case 7:
                    // readBool autoboxes to Boolean.TRUE or Boolean.FALSE, which are distinct
                    // objects from DEFAULT_IS_SECURE.
                    message.isSecure = input.readBool();
                    break;

                default:
                    // Tags outside 1 to 7 go to the input's unknown-field handling instead of
                    // stopping the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ClusterConfig message) throws IOException
    {
        // A null clusterType throws before anything is written.
        if(message.clusterType == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(1, message.clusterType.number, false);

        if(message.version != null)
            output.writeUInt64(2, message.version, false);

        if(message.clusterSpec != null)
            output.writeObject(3, message.clusterSpec, ClusterSpec.getSchema(), false);


        if(message.name != null)
            output.writeString(4, message.name, false);

        // Each non-null element becomes its own tag 5 with repeated set to true, and nulls are
        // skipped. For example, [a, null, b] writes two entries and decodes to [a, b], while an
        // empty list writes nothing and decodes to null.
        if(message.subProperty != null)
        {
            for(Property subProperty : message.subProperty)
            {
                if(subProperty != null)
                    output.writeObject(5, subProperty, Property.getSchema(), true);
            }
        }


        // Skipped when null or OTHER, so a null distroType decodes as OTHER.
        if(message.distroType != null && message.distroType != DEFAULT_DISTRO_TYPE)
        output.writeEnum(6, message.distroType.number, false);
    
        // equals is needed because DEFAULT_IS_SECURE is a separately constructed Boolean; a
        // decoded false is Boolean.FALSE, a different object, which an identity test would treat
        // as non-default. As a result only true is written.
        if(message.isSecure != null && !message.isSecure.equals(DEFAULT_IS_SECURE))
        output.writeBool(7, message.isSecure, false);
    
    }

    /**
     * Reverse of the __fieldMap lookup; tags outside 1 to 7 give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "clusterType";
            case 2: return "version";
            case 3: return "clusterSpec";
            case 4: return "name";
            case 5: return "subProperty";
            case 6: return "distroType";
            case 7: return "isSecure";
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
     * Must stay in step with getFieldName and with the tags used in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("clusterType", 1);
        __fieldMap.put("version", 2);
        __fieldMap.put("clusterSpec", 3);
        __fieldMap.put("name", 4);
        __fieldMap.put("subProperty", 5);
        __fieldMap.put("distroType", 6);
        __fieldMap.put("isSecure", 7);
        
    }

}
