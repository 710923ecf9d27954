/*
 * Final subclass adding nothing; all behaviour comes from BaseTransform.
 */
package unnamed;

public final class ImageTransform extends BaseTransform {
}
