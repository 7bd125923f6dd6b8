/*
 * SettableValue holding a Set, optionally named. The no-value constructors start from the
 * immutable Collections.emptySet(), so the set must be replaced rather than added to.
 */
package com.duowan.ark.property;

import java.util.Collections;
import java.util.Set;

public class SetProperty<E> extends SettableValue<Set<E>> {
    public SetProperty() {
        this(Collections.<E>emptySet());
    }

    public SetProperty(String propName) {
        this(Collections.<E>emptySet(), propName);
    }

    public SetProperty(Set<E> initialValue) {
        super(initialValue);
    }

    public SetProperty(Set<E> initialValue, String propName) {
        super(initialValue, propName);
    }
}
