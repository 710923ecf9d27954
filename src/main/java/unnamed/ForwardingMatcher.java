/*
 * TextMatcher that forwards match and length calls to a wrapped matcher; unwrap reuses existing
 * wrappers instead of nesting them.
 */
package unnamed;

public final class ForwardingMatcher implements TextMatcher {
    public final TextMatcher delegate;

    public ForwardingMatcher(TextMatcher matcher) {
        this.delegate = matcher;
    }

    public static ForwardingMatcher unwrap(TextMatcher matcher) {
        // A MatcherAdapter already holds a ForwardingMatcher, which is returned directly; null
        // fails both instanceof checks and then returns null.
        if (matcher instanceof MatcherAdapter) {
            return ((MatcherAdapter) matcher).wrapped;
        }
        if (matcher instanceof ForwardingMatcher) {
            return (ForwardingMatcher) matcher;
        }
        if (matcher == null) {
            return null;
        }
        return new ForwardingMatcher(matcher);
    }

    @Override
    public final int match(ParseContext context, CharSequence charSequence, int i) {
        return this.delegate.match(context, charSequence, i);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ForwardingMatcher) {
            // Two wrappers are equal when their delegates are equal, and hashCode follows the
            // delegate to stay consistent.
            return this.delegate.equals(((ForwardingMatcher) obj).delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
