/*
 * Holds a name, a byte sequence, a label, a time and a list of ProfileItemMessage values on top of
 * GeneratedMessageBase. Setters mark presence bits in bitField, and addItems copies a list that is
 * not mutable before its first change. dynamicMethod maps a method number to a new instance, a
 * builder, the default instance, field info or a lazily made parser. The default instance is
 * registered with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class UserProfileMessage extends GeneratedMessageBase {
   private static final UserProfileMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private long time_;
   private MessageList items_;
   private ByteSequence data_;
   /**
    * Presence bits set by the setters: 1 for name, 2 for data, 4 for label and 8 for time; nothing
    * here clears them.
    */
   private int bitField;
   private String label_;
   private String name_;

   static {
      UserProfileMessage defaultInstance = new UserProfileMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(UserProfileMessage.class, defaultInstance);
   }

   public UserProfileMessage() {
      ByteSequence emptyData = ByteSequence.EMPTY;
      this.name_ = "";
      this.data_ = emptyData;
      this.label_ = "";
      this.items_ = ArrayMessageList.EMPTY;
   }

   public final void setName(String name) {
      // getClass() on a null argument throws a NullPointerException, so null is rejected before
      // the bit or the field changes.
      name.getClass();
      this.bitField |= 1;
      this.name_ = name;
   }

   public final void setData(ByteSequence data) {
      data.getClass();
      this.bitField |= 2;
      this.data_ = data;
   }

   public final void setLabel(String label) {
      label.getClass();
      this.bitField |= 4;
      this.label_ = label;
   }

   public final void setTime(long time) {
      this.bitField |= 8;
      this.time_ = time;
   }

   public final void addItems(ProfileItemMessage item) {
      MessageList items = this.items_;
      // Copy the list before the first change if it is not mutable
      if (!((BaseMessageList)items).mutable) {
         this.items_ = MessageLists.mutableCopyOf(items);
      }

      this.items_.add(item);
   }

   public static UserProfileMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Builders start from DEFAULT_INSTANCE through createBuilder.
    */
   public static UserProfileMessageBuilder newBuilder() {
      return (UserProfileMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Method numbers are shifted down by one. 1 returns byte 1, 3 field info, 4 a new empty
      // message, 5 a builder over DEFAULT_INSTANCE, 6 DEFAULT_INSTANCE itself and 7 the parser. 2
      // and any other number throw a NullPointerException.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", "", "", ProfileItemMessage.class};
         UserProfileMessage instance = DEFAULT_INSTANCE;
         return new MessageFieldInfo(instance, "", objects);
      case 3:
         return new UserProfileMessage();
      case 4:
         return new UserProfileMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked creation on the volatile PARSER: the lock is taken only while no parser
         // exists, and the second read inside it keeps two threads from making two parsers.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(UserProfileMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ProtoParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
   }

   public final ByteSequence getData() {
      return this.data_;
   }

   public final MessageList getItemsList() {
      return this.items_;
   }

   public final int getItemsCount() {
      return this.items_.size();
   }

   public final String getLabel() {
      return this.label_;
   }

   public final String getName() {
      return this.name_;
   }

   public final long getTime() {
      return this.time_;
   }
}
