package app.components;

import java.util.Set;

import app.inject.ListenableResult;

/**
 * A set filled from providers: while values is null, providers wait in pending.
 */
public class DeferredList {
    public Set<Object> values;
    public Set<ListenableResult> pending;
}
