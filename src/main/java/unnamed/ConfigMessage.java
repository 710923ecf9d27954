/*
 * Protocol buffer lite style message holding two enum fields, speed and mode, stored as zero-based
 * codes with presence bits. The getters map codes to one-based values and the setters do the
 * reverse. dispatchMethod answers the runtime's numbered requests for metadata, new instances,
 * builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase
{
    /**
     * Presence bits: bit 1 is set once speed is assigned, bit 2 once mode is assigned.
     */
    private int bitField;
    private int speedCode;
    private int modeCode;

    private static final ConfigMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    /**
     * Maps stored codes 0..4 to 1..5, so code 2 gives 3. Any unknown code falls back to 1.
     */
    public final int getSpeed()
    {
        switch (this.speedCode)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 1;
        }
    }

    public final void setSpeed(final int speed)
    {
        this.bitField |= 1;
        // Stores speed minus one, so setSpeed(3) keeps code 2. There is no range check:
        // setSpeed(0) stores -1, which getSpeed reads back as 1.
        this.speedCode = (speed - 1);
    }

    /**
     * Maps codes 0..2 to 1..3; any other code reads as 1.
     */
    public final int getMode()
    {
        switch (this.modeCode)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    public final void setMode(int mode)
    {
        this.bitField |= 2;
        this.modeCode = (mode - 1);
    }

    @Override
    public final Object dispatchMethod(int method)
    {
        // Requests are numbered from 1, and subtracting one maps them as follows: 1 gives the byte
        // 1, 3 the message info, 4 a new message, 5 a builder, 6 the default instance and 7 the
        // parser. Request 2 and any other number reach the default branch and throw a
        // NullPointerException.
        switch (method - 1)
        {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = {"", "", FieldConstants.SPEED_VERIFIER, "", FieldConstants.MODE_VERIFIER};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked lazy creation. The volatile field plus a second read under the
                // class lock means only one parser is created and stored, even when threads race.
                if (parser == null)
                {
                    synchronized (ConfigMessage.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new ProtoParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                }

                return parser;
            default:
                throw null;
        }
    }

    /**
     * Returns a fresh builder created from the default instance, not the instance itself.
     */
    public static ConfigBuilder getDefaultInstance()
    {
        GeneratedMessageBase instance = DEFAULT_INSTANCE;

        return (ConfigBuilder) instance.createBuilder();
    }

    static {
        // Registered when the class loads, so the runtime can look up the default instance by
        // class.
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, instance);
    }
}
