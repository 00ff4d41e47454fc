/*
 * Declares an empty annotation with source retention, so it is dropped before compiled classes are
 * written.
 */
package com.ku.lan.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileTypeEnum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
    }

}
