/*
 * An empty class whose only member is an empty annotation type kept only in source.
 */
package com.ku.lan.projection.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DLANPlayState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface DLANPlayStates {
    }
}
