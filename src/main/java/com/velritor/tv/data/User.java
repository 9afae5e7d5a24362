/*
 * Serializable type with no fields apart from its version id.
 */
package com.velritor.tv.data;

import java.io.Serializable;

/** 当前用户 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
}
