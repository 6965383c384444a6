/*
 * Declares an empty class with no fields or methods.
 */
package com.dallevex.hyvideo.live;

public class VideoState {
}
