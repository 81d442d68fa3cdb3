/*
 * Stand-in for Matisse (com.zhihu.matisse), written for this app: where a camera capture would be
 * stored (public directory or not, FileProvider authority). The system picker used by this
 * stand-in offers no capture, so nothing reads it.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
