package com.apple.yellow.eocontrol;

/**
 * Conformed to by all qualifiers.
 */
public interface EOQualifierEvaluation {
    /**
     * Returns true when object satisfies this qualifier.
     */
    public boolean evaluateWithObject(java.lang.Object object);
}
