/*
 * Each create call returns a value chosen by the kind given at construction. Kinds 0 and 2 and
 * unknown kinds give new state objects, kinds 3, 5 and 6 return static values, and kind 1 returns
 * null.
 */
package unnamed;

public final class ObjectFactory implements CleanupListener {
   public final int kind;

   public ObjectFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object create() {
      switch(this.kind) {
      case 0:
         return new InitialState(0);
      case 1:
         // Reads the registry entry; the result is not used
         RegistryEntry entry = LazyRegistry.instance;
         return null;
      case 2:
         return new FreshState();
      case 3:
         return SharedDefaults.DEFAULT;
      case 4:
         // Kind 4 has side effects on every call: it stores false for "map_tile_as_list",
         // broadcasts "com.melvelio.tilesDidChange" and then returns UnitValue.INSTANCE.
         TypeConverter.getApplication().getPreferences().edit().putBoolean("map_tile_as_list", false).apply();
         Broadcaster.instance.notifyAll(null, "com.melvelio.tilesDidChange");
         return UnitValue.INSTANCE;
      case 5:
         return EmptyState.INSTANCE;
      case 6:
         return Palette.accentColor;
      default:
         return new FallbackState();
      }
   }
}
