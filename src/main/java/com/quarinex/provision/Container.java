/*
 * Describes one container as an optional id plus a list of Property messages, and serializes
 * itself with protostuff as its own Schema through the shared DEFAULT_INSTANCE. Java serialization
 * in readExternal and writeExternal runs through GraphIOUtil into mergeFrom and writeTo, which
 * nest each Property using Property.getSchema(). Both fields are optional, so isInitialized always
 * returns true.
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

public final class Container implements Externalizable, Message<Container>, Schema<Container>
{

public static Schema<Container> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static Container getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

static final Container DEFAULT_INSTANCE = new Container();


    private String containerId;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here. Null
     * means no properties were set.
     */
    private List<Property> containerProperty;

    public Container()
    {
        
    }
    // getters and setters

    // containerId

    public String getContainerId()
    {
        return containerId;
    }

    public Container setContainerId(String containerId)
    {
        this.containerId = containerId;
        return this;
    }

    // containerProperty

    public List<Property> getContainerPropertyList()
    {
        return containerProperty;
    }

    public Container setContainerPropertyList(List<Property> containerProperty)
    {
        this.containerProperty = containerProperty;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited graph message from the stream into this object, so an existing
        // property list is appended to rather than replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Container> cachedSchema()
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
        Container that = (Container) obj;
        // The properties are compared with List equality, so order matters and a null list differs
        // from an empty one.
        return Objects.equals(containerId, that.containerId) &&
        Objects.equals(containerProperty, that.containerProperty);
    }

    @Override
    public int hashCode() {
        return Objects.hash(containerId, containerProperty);
    }

    @Override
    public String toString() {
        return "Container{" +
                "containerId=" + containerId +
                ", containerProperty=" + containerProperty +
        '}';
    }

    // schema methods

    public Container newMessage()
    {
        return new Container();
    }

    public Class<Container> typeClass()
    {
        return Container.class;
    }

    public String messageName()
    {
        return Container.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Container.class.getName();
    }

    public boolean isInitialized(Container message)
    {
        return true;
    }

    public void mergeFrom(Input input, Container message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    message.containerId = input.readString();
                    break;
                case 2:
                    // The list is created only when the first property arrives, so a message with
                    // no field 2 leaves it null.
                    if(message.containerProperty == null)
                        message.containerProperty = new ArrayList<>();
                                // Each field-2 entry is read as a fresh Property and appended.
                                // Merging into a message that already has properties therefore
                                // adds to them.
                                message.containerProperty.add(input.mergeObject(null, Property.getSchema()));
                                break;
                                default:
                                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Container message) throws IOException
    {
        if(message.containerId != null)
             output.writeString(1, message.containerId, false);

        // An empty list writes nothing, so after a round trip an empty list reads back as null,
        // which equals treats as different.
        if(message.containerProperty != null)
        {
            for(Property containerProperty : message.containerProperty)
            {
                // Null entries are skipped. The final true marks field 2 as repeated, written once
                // per property.
                if(containerProperty != null)
                    output.writeObject(2, containerProperty, Property.getSchema(), true);
            }
         }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "containerId";
            case 2: return "containerProperty";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, a number that no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("containerId", 1);
        __fieldMap.put("containerProperty", 2);
    }

}
