/*
 * Empty interface with no members, implemented by DefaultSmile.
 */
package com.dallevex.hyvideo.live.emoticon.smile;

public interface SmileConst {
}
