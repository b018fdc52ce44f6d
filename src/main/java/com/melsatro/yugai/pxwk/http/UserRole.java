package com.melsatro.yugai.pxwk.http;

import java.io.Serializable;

/**
 * description: 用户角色
 */

public enum UserRole implements Serializable {
    /**
     * Renaming a constant changes its name() and its serialized form.
     */
    employer,      // 雇主端
    facilitator,   // 推广者端
    visitor        // 游客
}
