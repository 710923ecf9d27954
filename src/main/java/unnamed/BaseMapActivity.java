package unnamed;

/**
 * Base of the app's map screens (LocationSpotsActivity): a BaseActivity whose toolbar keeps the
 * location chooser; the map itself is driven by a MapFragmentHolder.
 */
public abstract class BaseMapActivity extends BaseActivity {
}
