/*
 * Subclass of BaseFragment that adds no members or behavior.
 */
package unnamed;

public class StreetnewsChannelFragmentBase extends BaseFragment {}
