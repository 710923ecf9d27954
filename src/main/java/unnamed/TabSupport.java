package unnamed;

/**
 * Tab types of the main screen: 1 spots, 2 my, 3 community (street news, when the crowd's forum feature
 * is on), 4 feed (when the crowd's feed feature is on). Index = position among the shown tabs.
 */
public final class TabSupport {
    private TabSupport() {
    }

    public static boolean isShown(int tabType) {
        switch (tabType) {
            case 1:
            case 2:
                return true;
            case 3:
                return GeoFenceConfig.isForumEnabled();
            case 4:
                return GeoFenceConfig.isFeedEnabled();
            default:
                return false;
        }
    }

    /** Position of the tab type among the shown tabs, -1 when it is not shown. */
    public static int indexOf(int tabType) {
        if (!isShown(tabType)) {
            return -1;
        }
        int index = 0;
        for (int type = 1; type < tabType; type++) {
            if (isShown(type)) {
                index++;
            }
        }
        return index;
    }

    /** Tab type at a position among the shown tabs, 0 when there is none. */
    public static int typeAt(int position) {
        for (int type = 1; type <= 4; type++) {
            if (isShown(type) && position-- == 0) {
                return type;
            }
        }
        return 0;
    }

    public static int count() {
        int count = 0;
        for (int type = 1; type <= 4; type++) {
            if (isShown(type)) {
                count++;
            }
        }
        return count;
    }

    /** Fragment tag of FragmentPagerAdapter: prefix ("android:switcher:<pager id>:") + item id (= position). */
    public static String withIndex(int index, String prefix) {
        return prefix + index;
    }
}
