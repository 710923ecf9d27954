/*
 * Property reference whose identity rests on owner, name, signature and bound receiver, with a
 * lazily looked-up reflected form. getReflected caches the computed reflection, and equals,
 * hashCode and toString are built on these fields. Objects of other KPropertyProvider types are
 * compared through the reflected form.
 */
package unnamed;

public abstract class PropertyReferenceImpl extends PropertyBase implements KPropertyProvider
{
    public final boolean isLocal;

    public PropertyReferenceImpl(Object receiver, Class owner, String name, String signature, int flags)
    {
        // Only the lowest bit of flags is passed on, as a boolean.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // isLocal is false for anything built here, so getReflected takes the caching path.
        isLocal = false;
    }

    public final KProperty getReflected()
    {
        if (isLocal)
        {
            return this;
        }
        else
        {
            // Computed on first use and kept in the inherited reflected field for later calls.
            KProperty reflected = this.reflected;
            if (reflected == null)
            {
                reflected = this.computeReflected();
                this.reflected = reflected;
            }
            return reflected;
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other != this) {
            if (other instanceof PropertyReferenceImpl) {
                PropertyReferenceImpl that = (PropertyReferenceImpl)other;
                return this.getOwner().equals(that.getOwner()) && name.equals(that.name) && signature.equals(that.signature) && CommonUtils.areEqual(receiver, that.receiver);
            } else {
                // Other property provider types are compared against the reflected form, so their
                // own equals decides.
                return other instanceof KPropertyProvider ? other.equals(this.getReflected()) : false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes owner, name and signature and leaves the receiver out. This still agrees with
        // equals, since objects equal there also match on these three fields.
        return (((HashStrings.mix((this.getOwner().hashCode() * 31), 31, name)) + this.signature.hashCode()));
    }

    @Override
    public final String toString()
    {
        KProperty reflected = this.getReflected();
        // When reflection resolves to another object, that object's text is used. Otherwise a
        // fallback line naming the property is returned.
        if (reflected != this)
        {
            return reflected.toString();
        }
        else
        {
            return StringHelper.appendAll(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
        }
    }
}
