/*
 * Serializer for a two-field process record: an int pid at index 0 and a String uuid at index 1,
 * described by one static descriptor shared by both directions. serialize writes the fields in
 * index order. deserialize reads indexes until -1 and passes a bitmask of the fields it saw to
 * ProcessDataValue.
 */
package unnamed;

public final class ProcessDataSerializer implements StructSerializer {
    public static final ProcessDataSerializer instance = new ProcessDataSerializer();
    private static final StructDescriptor descriptor;

    static {
        InitParams pluginGeneratedSerialDescriptor = new InitParams("com.google.firebase.sessions.ProcessData", instance, 2);
        pluginGeneratedSerialDescriptor.addElement("pid", false);
        pluginGeneratedSerialDescriptor.addElement("uuid", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ChildSerializer[] childSerializers() {
        // Child serializers follow the element order from the descriptor: int for pid, then string
        // for uuid.
        return new ChildSerializer[]{IntFieldSerializer.instance, StringFieldSerializer.instance};
    }

    @Override
    public final StructDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(StructDecoder decoder) {
        StructDescriptor descriptor2 = descriptor;
        StructDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean decodeSequentially = true;
        String uuid = null;
        int pid = 0;
        int i = 0;
        while (decodeSequentially) {
            // Indexes may arrive in any order. -1 ends the loop, and any index other than 0 or 1
            // throws UnknownFieldIndexException.
            int elementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (elementIndex == -1) {
                decodeSequentially = false;
            } else if (elementIndex == 0) {
                pid = beginStructure.decodeIntElement(descriptor2, 0);
                // Bit 1 marks pid and bit 2 marks uuid. Both fields give mask 3. Only pid gives
                // mask 1, with uuid left null.
                i |= 1;
            } else {
                if (elementIndex != 1) {
                    throw new UnknownFieldIndexException(elementIndex);
                }
                uuid = beginStructure.decodeStringElement(descriptor2, 1);
                i |= 2;
            }
        }
        // The structure is closed only after the loop has consumed every element.
        beginStructure.endStructure(descriptor2);
        return new ProcessDataValue(i, pid, uuid);
    }

    @Override
    public final void serialize(StructEncoder encoder, Object obj) {
        ProcessDataValue value = (ProcessDataValue) obj;
        StructDescriptor serialDesc = descriptor;
        StructEncoder output = encoder.beginStructure(serialDesc);
        int pid = value.pid;
        output.encodeElement(serialDesc, 0);
        output.encodeInt(pid);
        String uuid = value.uuid;
        output.encodeElement(serialDesc, 1);
        output.encodeString(uuid);
        output.endStructure(serialDesc);
    }
}
