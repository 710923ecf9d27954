/*
 * Describes one registered component: its name, the interface keys it serves, its dependencies,
 * lifecycle and type codes, the Resolver that supplies it, and its exported interfaces. The
 * constructor stores each set behind an unmodifiable view. The static builder methods hand off to
 * ComponentBuilder. componentOf wraps an existing object directly. It gives that object no
 * dependencies or exports, and lifecycle and type 0.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class Component {
    public final String name;
    public final Set publicInterfaces;
    public final Set dependencies;
    public final int lifecycle;
    public final int componentType;
    public final Resolver factory;
    public final Set exportedInterfaces;

    public Component(String str,
                      Set publicInterfaces,
                      Set dependencies,
                      int lifecycle,
                      int componentType,
                      Resolver resolver,
                      Set exportedInterfaces) {
        this.name = str;
        // unmodifiableSet gives a read-only view rather than a copy, so later changes to the
        // caller's set still show through. componentOf passes fresh sets.
        this.publicInterfaces = DesugarCollections.unmodifiableSet(publicInterfaces);
        this.dependencies = DesugarCollections.unmodifiableSet(dependencies);
        this.lifecycle = lifecycle;
        this.componentType = componentType;
        this.factory = resolver;
        this.exportedInterfaces = DesugarCollections.unmodifiableSet(exportedInterfaces);
    }

    public static ComponentBuilder builderForInterface(TypeKey typeKey) {
        return new ComponentBuilder(typeKey, new TypeKey[0]);
    }

    public static ComponentBuilder builderForClass(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    public static Component componentOf(Object obj, Class cls, Class... clsArr) {
        HashSet interfaces = new HashSet();
        HashSet deps = new HashSet();
        HashSet exported = new HashSet();
        interfaces.add(TypeKey.of(cls));
        for (Class iface : clsArr) {
            // Each extra class is checked against null before it is added. cls itself is not
            // checked here.
            ThemeColors.checkNotNull(iface, "Null interface");
            interfaces.add(TypeKey.of(iface));
        }
        // The name is null, and the dependency and export sets are empty. The object is supplied
        // through an InstanceResolver.
        return new Component((String) null, (Set) new HashSet(interfaces), (Set) new HashSet(deps), 0, 0, new InstanceResolver(1, obj), (Set) exported);
    }

    @Override
    public final String toString() {
        // With no dependencies and lifecycle and type 0, this prints Component<[k]>{0, type=0,
        // deps=[]}, where k is the key's own toString.
        return "Component<" + Arrays.toString(this.publicInterfaces.toArray()) + ">{" + this.lifecycle + ", type=" + this.componentType + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
