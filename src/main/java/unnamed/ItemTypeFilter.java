/*
 * Holds per-instance sets of allowed settings, along with flags and numeric ranges. isTypeAllowed
 * picks a candidate collection by the exact runtime class of the code. Some enum types allow all
 * of their values, and others allow only what the matching set holds. A code of any other class is
 * not allowed.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class ItemTypeFilter {
    public boolean enabled;
    public boolean active;
    public boolean adjustable;

    public float minValue;
    public float maxValue;

    public float minAdjustment;
    public float maxAdjustment;

    /**
     * The numbers are only initial capacities; the sets start empty.
     */
    public final HashSet balanceSettings = new HashSet(5);
    public final HashSet sideSettings = new HashSet(2);
    public final HashSet lightSettings = new HashSet(4);
    public final HashSet rangeSettings = new HashSet(2);
    public final HashSet primaryValues = new HashSet(15);
    public final HashSet secondaryValues = new HashSet(5);
    public final HashSet tertiaryValues = new HashSet(4);
    public final HashSet quaternaryValues = new HashSet(3);
    public final HashSet outputSettings = new HashSet(2);
    public final HashSet additionalValues = new HashSet(2);

    public final boolean isTypeAllowed(EnumCode code) {
        // getClass is compared exactly. An enum constant that has its own class body reports an
        // anonymous subclass, matches no branch and yields false.
        Class cls = code.getClass();
        Collection types = null;

        if (cls.equals(ModeSetting.class)) {
            // Every ModeSetting value passes, whatever the sets contain.
            types = Arrays.asList(ModeSetting.values());
        } else if (cls.equals(SideSetting.class)) {
            // Restricted types pass only when their set holds the code, so an empty set rejects
            // all values.
            types = DesugarCollections.unmodifiableSet(this.sideSettings);
        } else if (cls.equals(LightSetting.class)) {
            types = DesugarCollections.unmodifiableSet(this.lightSettings);
        } else if (cls.equals(GridOverlay.class)) {
            types = Arrays.asList(GridOverlay.values());
        } else if (cls.equals(RangeSetting.class)) {
            types = DesugarCollections.unmodifiableSet(this.rangeSettings);
        } else if (cls.equals(StyleSetting.class)) {
            types = Arrays.asList(StyleSetting.values());
        } else if (cls.equals(FormatSetting.class)) {
            types = Arrays.asList(FormatSetting.values());
        } else if (cls.equals(AudioProfile.class)) {
            types = Arrays.asList(AudioProfile.values());
        } else if (cls.equals(BalanceSetting.class)) {
            types = DesugarCollections.unmodifiableSet(this.balanceSettings);
        } else if (cls.equals(EngineSetting.class)) {
            types = Arrays.asList(EngineSetting.values());
        } else if (cls.equals(PreviewSetting.class)) {
            types = Arrays.asList(PreviewSetting.values());
        } else if (cls.equals(OutputSetting.class)) {
            types = DesugarCollections.unmodifiableSet(this.outputSettings);
        }

        // Unmatched classes get an empty list, so contains returns false.
        if (types == null) {
            types = Collections.EMPTY_LIST;
        }

        return types.contains(code);
    }
}
