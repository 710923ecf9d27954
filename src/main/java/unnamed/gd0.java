/*
 * Adds no members to gf2, leaving its methods to concrete subclasses.
 */
package unnamed;

public abstract class gd0 implements gf2 {}
