package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SettingsSnapshot {
  public final boolean enabled;
  public final ObservableValue options;

  public SettingsSnapshot() {
    boolean enabledFlag = GeoFenceConfig.isRulesBannerEnabled();
    // Unboxing throws NullPointerException if the value is null, or ClassCastException if it is
    // not a Boolean.
    boolean showUpcoming = (Boolean) SpotModelFilter.showUpcomingState.value;
    // Presized to the map's size because exactly one option is added per cached entry.
    List<FilterOption> list = new ArrayList<>(SpotModelFilter.cachedIds.size());
    // Copy all cached IDs+names, marking whether they are not currently ignored
    for (Map.Entry<Long,String> e : SpotModelFilter.cachedIds.entrySet()) {
      list.add(new FilterOption(
          e.getKey(),
          e.getValue(),
          !SpotModelFilter.ignoredIds.contains(e.getKey())
      ));
    }
    // Sort the list with the given comparator
    ListUtils.sortWith(list, new ObjectPool(15));

    this.enabled = enabledFlag;
    this.options = StateHolders.of(list);
  }
}
